/*
 * Resolves the host name behind whichever of four buttons is clicked and appends the resulting
 * address to a text area. The shared buttonListener reads the name from the clicked WebButton, so
 * adding a target only takes another entry in the array.
 */
package network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class GetINetAddress extends JPanel{
    private WebButton[] targets;
    private JTextArea textarea;
    private JScrollPane scroller;
	
    public GetINetAddress(){
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        textarea=new JTextArea();
        textarea.setBackground(Color.orange);
        textarea.setFont(new Font("Dialog", Font.BOLD,14));
        scroller=new JScrollPane(textarea);
        targets=new WebButton[]{
         new WebButton("Modellierung in UML","mainsite.example","my main site","host"),
         new WebButton("My JDK6 Demo","java.mainsite.example","this site","host"),
         new WebButton("Oracle","oracle.com","oracle main site",""),
         new WebButton("java resources","java.com","java info and resources site","")
        };
        // buttonListener is set by its field initializer before this constructor body runs, so it
        // is not null here.
        for(WebButton each:targets){
        	each.addActionListener(buttonListener);
        	add(each);
        }//end for visit
        add(scroller);
    }//end Konstruktor

    ActionListener buttonListener=new ActionListener(){
    	boolean host;
    	public void actionPerformed(ActionEvent e){
    		WebButton target=(WebButton)e.getSource();
    		String command=target.getActionCommand();
    		if (command.equals("host")){
    			host=true;
    		}
    		else{
    			host=false;
    		}
    		try{
    			// Resolves synchronously on the event thread, so the window waits for the DNS
    			// answer. InetAddress prints as name/address, for example oracle.com/ followed by
    			// the resolved IP.
    			java.net.InetAddress ip=java.net.InetAddress.getByName(target.hostname);
    			// Appends rather than replaces, so repeated clicks build up a history of lookups.
    			textarea.append("InetAddress: "+ip+"\n");
    		}//try
    		catch(java.net.UnknownHostException ex){
    			// Raised when the name cannot be resolved; nothing is appended in that case.
    			JOptionPane.showMessageDialog(null,"UnknownHostException: "+ex,"error",JOptionPane.ERROR_MESSAGE);    			
    		}//catch
    	}//end actionPerformed()
    };//end Listener

 public static void main(String args[]){
	  		SwingUtilities.invokeLater(new Runnable(){
  	  		public void run(){
  	  			createAndShowGui();
  	  		}//run()
  	  		private void createAndShowGui(){
	  	  		JFrame.setDefaultLookAndFeelDecorated(true);
	  	  		JFrame jf=new JFrame("Hostname - IP Address Demo");
	  	  		GetINetAddress getIp=new GetINetAddress();
	  	  		jf.add(getIp);
	  	  		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	  	  		jf.setPreferredSize(new Dimension(400,400));
	  	  		jf.setVisible(true);
	  	  		jf.pack();
  	  		}//private void createAndShowGui()
  	  	});//end anonymous class in SwingUtilitzies.invokeLater(new Runnable
 }//end main
 
/**
 * A non-static inner class, separate from EvaluateSocketConn's class of the same name; each
 * instance belongs to a GetINetAddress panel.
 */
class WebButton extends JButton{
      String hostname;
      String tooltip;
      
      public WebButton(String label,String hostname,String tooltip,String command){
        super(label);
        this.tooltip=tooltip;
        setToolTipText(tooltip);
        this.hostname=hostname;
        setActionCommand(command);
        }//end cons WebButton
     }//end class WebButton    
}//Schluss class GetINetAddress
