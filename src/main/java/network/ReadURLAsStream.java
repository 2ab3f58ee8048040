/*
 * Fetches one fixed web page when the panel is built, writes its text line by line into a text
 * area, and then lists the connection's date, last-modified, encoding, type and length headers.
 * All of this happens inside the constructor, so the frame appears only after the download
 * finishes or fails. Any I/O failure is reported in a dialog.
 */
package network;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ReadURLAsStream extends JPanel{
	private JTextArea textarea;
	private JScrollPane scroller;
	private URL mylocation;
	public ReadURLAsStream(){
		setLayout(new BorderLayout());
		textarea=new JTextArea();
		textarea.setBackground(Color.CYAN);
		textarea.setFont(new Font("Dialog",Font.BOLD,14));
		scroller=new JScrollPane(textarea);
		add("Center",scroller);
		readURL();
	}
	private void readURL(){
		try{
			mylocation=new URL("http://java.mainsite.example/index2.html");		
		}catch(MalformedURLException ex){
			JOptionPane.showMessageDialog(null,"MalformedURLException: "+ex,"ERROR",JOptionPane.ERROR_MESSAGE);
		}
		try{
			URLConnection conn=mylocation.openConnection();
			conn.connect();
			// Decodes with the platform default charset, whatever charset the server declares.
			InputStreamReader isr=new InputStreamReader(conn.getInputStream());
			BufferedReader br=new BufferedReader(isr);
			String line="the content of '"+mylocation+"' character by character:";
			textarea.append(line+"\n");
			// readLine strips line terminators, so each line gets its newline back when it is
			// appended.
			while((line=br.readLine())!=null){
				textarea.append(line+"\n");
			}
			// closes the reader and the connection's stream beneath it
			br.close();
			line="\nthe connection data of '"+mylocation+"':";
			textarea.append(line+"\n");
			// getDate and getLastModified return 0 when the header is missing, and that prints as
			// the epoch start.
			textarea.append("Date            : "+new Date(conn.getDate())+"\n");
			textarea.append("Last Modified   : "+new Date(conn.getLastModified())+"\n");
			// The encoding is null, and the length is -1, when the server sends no such header.
			textarea.append("Content encoding: "+conn.getContentEncoding()+"\n");
			textarea.append("Content type    : "+conn.getContentType()+"\n");
			textarea.append("Content length  : "+conn.getContentLength()+"\n");
		}catch(IOException ex){
			JOptionPane.showMessageDialog(null,"IOException: "+ex,"ERROR",JOptionPane.ERROR_MESSAGE);
		}
	}
	public static void main(String args[]){
		  		SwingUtilities.invokeLater(new Runnable(){
	  	  		public void run(){
	  	  			createAndShowGui();
	  	  		}//run()
	  	  		private void createAndShowGui(){
		  	  		JFrame.setDefaultLookAndFeelDecorated(true);
		  	  		JFrame jf=new JFrame("Read URL as stream demo");
		  	  		ReadURLAsStream rwd=new ReadURLAsStream();
		  	  		jf.add(rwd);
		  	  		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		  	  		jf.setPreferredSize(new Dimension(800,400));
		  	  		jf.setVisible(true);
		  	  		jf.pack();
	  	  		}//createAndShowGui()
	  	  	});//Schluss anonymous class SwingUtilities.invokeLater()
	 }//main
}//schluss class ReadURLAsStream
