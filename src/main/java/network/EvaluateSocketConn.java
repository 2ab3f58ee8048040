/*
 * Shows four buttons, each holding a host name, above a text area. Clicking one opens a TCP
 * connection to port 80 of that host and lists the socket's addresses, ports and option values. A
 * single shared buttonListener reads the host name from whichever WebButton was clicked. Any
 * failure to resolve or connect is reported in an error dialog.
 */
package network;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Socket;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class EvaluateSocketConn extends JPanel{
	private final JTextArea textarea;
	private final JScrollPane scroller;
	private final WebButton[] targets;

	 public EvaluateSocketConn(){
    	setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
    	textarea=new JTextArea();
  		textarea.setBackground(Color.pink);
  		textarea.setFont(new Font("Dialog", Font.BOLD, 14));
  		scroller=new JScrollPane(textarea);
    	// The fourth argument becomes the action command: "host" for the first two entries and
    	// empty for the other two.
    	targets=new WebButton[]{
    	 new WebButton("MyWebAppsDemo","webapps.example","my main site","host"),
    	 new WebButton("My JDK6 Demo","java.mainsite.example","this site","host"),
    	 new WebButton("Oracle","oracle.com","oracle main site",""),
    	 new WebButton("java resources","java.com","java info and resources site","")
    	 };    	
    	// buttonListener is a field initializer, and field initializers run before this
    	// constructor body, so the listener is already set when it is attached here.
    	for(WebButton each:targets){
    		each.addActionListener(buttonListener);
    		add(each);
    	}
    	add(scroller);
       }//ende Konstruktor
     
    ActionListener buttonListener=new ActionListener(){
    	boolean host;
    	public void actionPerformed(ActionEvent e){
    		// The cast holds because this listener is only added to the WebButton instances
    		// created in the constructor.
    		WebButton target=(WebButton)e.getSource();
    		String command=target.getActionCommand();
    		if (command.equals("host")){
    			host=true;
    		}
    		else{
    			host=false;
    		}
    		// Connects synchronously on the event thread, so the window stays unresponsive until
    		// the connect completes or fails; the socket is closed once its data is listed.
    		try(Socket socket=new Socket(target.hostname,80)){
    			// Cleared only after the connect succeeds, so a failed click leaves the previous
    			// host's listing in place.
    			textarea.setText("");
    			// After connecting, getPort() shows 80, while getLocalPort() shows the ephemeral
    			// port the system chose for this end.
    			textarea.append("socket.getRemoteSocketAddress(): "+socket.getRemoteSocketAddress()+"\n");
    			textarea.append("socket.getKeepAlive(): "+socket.getKeepAlive()+"\n");
    			textarea.append("socket.getLocalAddress(): "+socket.getLocalAddress()+"\n");
    			textarea.append("socket.getLocalPort(): "+socket.getLocalPort()+"\n");
    			textarea.append("socket.getLocalSocketAddress(): "+socket.getLocalSocketAddress()+"\n");
    			textarea.append("socket.getOOBInline(): "+socket.getOOBInline()+"\n");
    			textarea.append("socket.getPort(): "+socket.getPort()+"\n");
    			textarea.append("socket.getReuseAddress(): "+socket.getReuseAddress()+"\n");
    			textarea.append("socket.getReceiveBufferSize(): "+socket.getReceiveBufferSize()+"\n");
    			textarea.append("socket.getSendBufferSize(): "+socket.getSendBufferSize()+"\n");
    			textarea.append("socket.getSoLinger(): "+socket.getSoLinger()+"\n");
    			textarea.append("socket.getTcpNoDelay(): "+socket.getTcpNoDelay()+"\n");
    			textarea.append("socket.getTrafficClass(): "+socket.getTrafficClass()+"\n");
    		}catch(Exception ex){
    			// Catches any exception from the lookup, the connect or the option reads, and
    			// shows it in a modal dialog.
    			JOptionPane.showMessageDialog(null,"UnknownHostException: "+ex,"error",JOptionPane.ERROR_MESSAGE);
    		}
    	}//end actionPerformed()
    };//end anonymous ActionListener

	/**
	 * Keeps the host name; the label is only what the button shows.
	 */
	class WebButton extends JButton{
      String hostname;
      String tooltip;
      public WebButton(String label,String hostname,String tooltip,String command){
        super(label);
        this.tooltip=tooltip;
        setToolTipText(tooltip);
        this.hostname=hostname;
        // The listener compares this command with "host".
        setActionCommand(command);
        }//end Konstruktor
     }//end class WebButton

	/**
	 * Creates the frame on the event dispatch thread; closing the window exits the program.
	 */
	public static void main(String[] args){
    	  	SwingUtilities.invokeLater(new Runnable(){
    	  		public void run(){
    	  			createAndShowGui();
    	  		}//run()
    	  		private void createAndShowGui(){
      	  		JFrame.setDefaultLookAndFeelDecorated(true);
      	  		JFrame jf=new JFrame("Evaluate Socket connection demo");
      	  		EvaluateSocketConn ssc=new EvaluateSocketConn();
      	  		jf.add(ssc);
      	  		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      	  		jf.setPreferredSize(new Dimension(700,400));
      	  		jf.setVisible(true);
      	  		jf.pack();
    	  		}//end createAndShowGui() 
    	  	});//end annonymous class in SwingUtitities.invokeLater()
        }//end main()
}//Schluss class EvaluateSocketConn
