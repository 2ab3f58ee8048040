/*
 * Runs a small Swing window that, unless the local host name is "localhost", starts an embedded
 * HTTP server on port 8082 and offers a button that opens its /apps/ page in the desktop browser.
 * IfLocalhost decides which branch the constructor takes, and it also creates demoButton, which
 * the constructor then wires to open the address in path. createWebServer records success in
 * serverOK, and the browse button checks that flag before launching the browser. MyHandler answers
 * every request under /apps/ with a small HTML page showing the port and the current time.
 */
package network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ComSunNetHttpServer extends JPanel{
	private JButton demoButton;
	/**
	 * True only when the local host name equals "localhost"; it then selects the layout with just
	 * the demo button, and no server is started.
	 */
	private boolean IsappletContext;
	private String path="http://www.java.mainsite.example/res/ComSunNetHttpServer.jar";
	private JTextArea textarea;
	private JScrollPane scroller;
	private JButton browseButton;
	private int port=8082;
	/**
	 * Set by createWebServer; it stays false if binding fails, so the browse button shows an error
	 * dialog instead of opening the browser.
	 */
	private boolean serverOK;
	 private HttpServer server;

	public ComSunNetHttpServer(){
		// Must run first: besides choosing the branch, IfLocalhost creates demoButton, and the
		// listener attached at the end of this constructor needs that button to exist.
		this.IsappletContext=IfLocalhost();
		if (IsappletContext==false){
			setLayout(new BorderLayout());
			textarea=new JTextArea();
			textarea.setBackground(Color.GREEN);
			textarea.setFont(new Font("Dialog",Font.BOLD,14));
			scroller=new JScrollPane(textarea);
			add("Center",scroller);
			browseButton=new JButton("Connect ComSunNetHttpServer in browser");
			browseButton.setFont(new Font("Dialog",Font.BOLD,20));
			add("South",browseButton);
			browseButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if (serverOK==true){
						try{
							java.awt.Desktop browser=java.awt.Desktop.getDesktop();
							URI localhost=new URI("http://localhost:"+port+"/apps/");
							try{
								browser.browse(localhost);
							}catch(IOException ex){
								JOptionPane.showMessageDialog(null,"browser.browse(localhost) IOException: "+ex,"error",JOptionPane.ERROR_MESSAGE);
							}
						}catch(URISyntaxException ex){
							JOptionPane.showMessageDialog(null,"URISyntaxException: "+ex,"error",JOptionPane.ERROR_MESSAGE);
						}
					}
					else{
						JOptionPane.showMessageDialog(null,"webserver on localhost port: "+port+" couldn't created","error",JOptionPane.ERROR_MESSAGE);
					}
				}//end actionPerformed()
			});//end buttons actionListener annoymous class
			createWebServer();
		}//end not appletContext
		else{
			add(demoButton);
		}
		demoButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				openURL();
			}
			private void openURL(){
				java.awt.Desktop myNewBrowserDesktop=java.awt.Desktop.getDesktop();
				try{
					URI myNewLocation=new URI(path);
					try{
						myNewBrowserDesktop.browse(myNewLocation);
					}catch(IOException ex){
						JOptionPane.showMessageDialog(null,"failed to open: "+path);
					}//end catch(IOException)
				}catch(URISyntaxException ex){
					JOptionPane.showMessageDialog(null,"URI: "+path+"not found");
				}//end catch(URISyntaxException)
			}//end openURL()
		});//end annoymous ActionListener class buttons demoButton
	}
	/**
	 * Compares the name from InetAddress.getLocalHost() with "localhost". If the lookup throws, a
	 * dialog is shown and the field keeps its current value, which is false for a new panel.
	 */
	private boolean IfLocalhost(){
		demoButton=new JButton("Start ComSunNetHttpServer demo");
		demoButton.setFont(new Font("Dialog",Font.BOLD,20));
		try{
			String localHost=InetAddress.getLocalHost().getHostName();
			if(localHost.equals("localhost")){
				IsappletContext=true;
			}//end localhost==true	
		}catch(UnknownHostException ex){
			JOptionPane.showMessageDialog(null,"UnknownHostException: "+ex,"error",JOptionPane.ERROR_MESSAGE);
		}//end catch(UnknownHostException)
		return IsappletContext;
	}//end ifLocalhost()
	private void createWebServer(){ 
        try{
            // Binds to the wildcard address on port; a backlog of 0 lets the system pick its
            // default. A port already in use ends in the IOException branch.
            this.server=HttpServer.create(new InetSocketAddress(port),0);	 	
            this.server.createContext("/apps/",new MyHandler());
            this.server.setExecutor(null); // creates a default executor
            this.server.start();
            // The text area exists here because this method is only called from the non-localhost
            // branch, after the text area is built.
            textarea.append("server.getAddress(): "+server.getAddress()+" created\n");
            serverOK=true;
        }//end try
        catch(IOException ex) {
        	serverOK=false;
            JOptionPane.showMessageDialog(null,"createWebServer() IOException: "+ex,"error",JOptionPane.ERROR_MESSAGE);
        }//end catch(IOException ex)
    }//end createWebServer
	class MyHandler implements HttpHandler{
		public void handle(HttpExchange t)throws IOException{
		    InputStream is=t.getRequestBody();
		    read(is);
		    // Built fresh for each request, so every reload shows the time of that request.
		    String response="<h1><b>This is the response from ComSunNetHttpServer Demo on port: "+port+"<br><br>"+new Date()+"<br></b></h1>";
		    t.sendResponseHeaders(200,response.length());
		    OutputStream os=t.getResponseBody();
		    os.write(response.getBytes());
		    // Closing the body stream ends the exchange.
		    os.close();
		}//end handle(HttpExchange t)
		private void read(InputStream is){
			
		}
	}//end class MyHandler
	public static void main(String args[]){
  	  	// Builds the frame on the event dispatch thread, where Swing components are meant to be
  	  	// created and changed.
  	  	SwingUtilities.invokeLater(new Runnable(){
  	  		public void run(){
  	  			createAndShowGui();
  	  		}//run()
  	  		private void createAndShowGui(){
	  	  		JFrame.setDefaultLookAndFeelDecorated(true);
	  	  		JFrame jf=new JFrame("ComSunNetHttpServer Demo");
	  	  		ComSunNetHttpServer http=new ComSunNetHttpServer();
	  	  		jf.add(http);
	  	  		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  	  		jf.setPreferredSize(new Dimension(500,200));
	  	  		jf.setVisible(true);
	  	  		jf.pack();
  	  		}//end createAndShowGui() 
  	  	});//end annonymous class in SwingUtitities.invokeLater()
    }//end main()
}//end class ComSunNetHttpServer
