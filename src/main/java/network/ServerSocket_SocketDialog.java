/*
 * Shows a two-panel demo in which a server panel and a client panel talk over a local TCP socket
 * on a shared port. When the local host name is exactly "localhost", it shows only a button that
 * opens the demo's web address in the default browser. The server panel binds the port in its
 * constructor and runs an endless accept loop on its own thread, answering each connection by
 * reading one line and writing back the current time. Each press of the client panel's button
 * opens a new connection, and a new thread sends one request line and shows the single reply line.
 * Each panel writes into its own text area, and the server keeps the current connection's streams
 * in fields that its handler reads.
 */
package network;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Panel whose content is chosen once in the constructor: either the server and client panels
 * stacked together, or the single browser button.
 */
public class ServerSocket_SocketDialog extends JPanel {

    /**
     * Created inside IfLocalhost, which the constructor calls before the listener is attached, so
     * the button exists when the listener is attached.
     */
    private JButton demoButton;


    /**
     * Set only by IfLocalhost and false by default, so it is true only when the host name matches
     * "localhost" exactly.
     */
    private boolean IsappletContext;
    private String path;
    /**
     * Shared by the server panel, which binds it, and the client panel, which connects to it on
     * localhost, so both sides use the same value.
     */
    private int port = 8005;


    public ServerSocket_SocketDialog() {

        path = "http://www.java.demo-site.example/res/ServerSocketDemo.jar";

        // IfLocalhost both creates demoButton and decides the layout: a host name of "localhost"
        // gives only the button, while any other name or a failed lookup gives the live socket
        // demo.
        IsappletContext = IfLocalhost();
        if (!IsappletContext) {
            // Y_AXIS stacks the server panel above the client panel.
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            // Building the server binds the port and starts accepting at once, while the client
            // connects only when its button is pressed.
            SimpleServer ss = new SimpleServer();
            add(ss);
            SimpleClient sc = new SimpleClient();
            add(sc);
        } else {
            add(demoButton);
        }

        // The listener is attached in both branches, although the button is placed on the panel
        // only in the else branch above.
        demoButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openURL();
            }

            private void openURL() {
                Desktop myNewBrowserDesktop = Desktop.getDesktop();
                try {
                    // A malformed path string fails here with URISyntaxException, and no browser
                    // is started.
                    URI myNewLocation = new URI(path);
                    try {
                        myNewBrowserDesktop.browse(myNewLocation);

                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(null, "failed to open: " + path);
                    }
                } catch (URISyntaxException ex) {
                    JOptionPane.showMessageDialog(null, "URI: " + path + "not found");
                }
            }
        });
    }

    /**
     * Creates and styles demoButton as a side effect, then compares the local host name with
     * "localhost". The result is stored in IsappletContext and also returned. A lookup failure
     * shows an error dialog and returns the flag unchanged, which is false on this first call.
     */
    private boolean IfLocalhost() {
        demoButton = new JButton("Start ServerSocket - SocketClient demo");
        demoButton.setFont(new Font("Dialog", Font.BOLD, 20));

        try {
            String localHost = InetAddress.getLocalHost().getHostName();
            if (localHost.equals("localhost")) {
                IsappletContext = true;
            }
        } catch (UnknownHostException ex) {
            JOptionPane.showMessageDialog(null, "UnknownHostException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }

        return IsappletContext;
    }

    /**
     * Server half of the demo. Each accepted connection is handled on the accept thread before the
     * next accept, so a later connection is not read until the current exchange ends.
     */
    private class SimpleServer extends JPanel {

        private JTextArea textarea;
        private JScrollPane scroller;
        private ServerSocket servo;
        private Socket client;
        /**
         * These stream fields belong to the connection now being served: the accept loop sets them
         * and handleRequest uses them.
         */
        PrintWriter pwServer;
        BufferedInputStream binstrServer;
        BufferedReader brServer;
        BufferedOutputStream bosServer;

        public SimpleServer() {
            setLayout(new BorderLayout());

            textarea = new JTextArea();
            textarea.setBackground(Color.CYAN);
            textarea.setFont(new Font("Dialog", Font.BOLD, 14));
            scroller = new JScrollPane(textarea);
            textarea.setText("SERVER AREA:\n");

            add("Center", scroller);

            // Called last so that the text area already exists when the accept thread starts
            // appending to it.
            createServer();
        }

        /**
         * Binds the port once, and starts the accept thread only when binding succeeds; that
         * thread then runs for the life of the program.
         */
        private void createServer() {
            try {
                // Binds the shared port (8005). If binding fails, a dialog is shown and no accept
                // thread is started.
                servo = new ServerSocket(port);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "createServer() IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Each pass waits in accept, prepares the connection's streams, then serves
                    // the connection before accepting the next one.
                    while (true) {

                        client = null;

                        //server accepts connection 
                        try {
                            client = servo.accept();


                            //create the reader and the writer to return a message to the client
                            brServer = new BufferedReader(new InputStreamReader(client.getInputStream()));
                            // The writer wraps a BufferedOutputStream with autoflush on, so each
                            // println pushes the reply to the client at once.
                            bosServer = new BufferedOutputStream(client.getOutputStream());
                            pwServer = new PrintWriter(bosServer, true);

                            // Because the socket was bound with only a port, getInetAddress
                            // reports the wildcard address.
                            textarea.append("Server started on localhost\nserver.getLocalSocketAddress(): " + servo.getLocalSocketAddress() + "\n" + "server.getInetAddress(): " + servo.getInetAddress() + "\n\n");

                        } catch (IOException ex) {
                            JOptionPane.showMessageDialog(null, "servo.accept(); IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                            // no connection to serve: accept the next one
                            continue;
                        }
                        // Runs on the accept thread, so no new connection is accepted until this
                        // exchange has finished.
                        handleRequest(client);
                    }
                }
            }).start();
        }

        /**
         * Serves one exchange: it reads a single request line, writes the current time as a single
         * reply line, then closes the connection. This order matches the client, which sends first
         * and then reads. If the client closes without sending, readLine returns null, "null" is
         * shown, and the reply is still written.
         */
        private void handleRequest(Socket client) {
            textarea.setText("SERVER AREA:\n");
            //the local address of the accepted socket is the server side of the connection
            textarea.append("client " + client.getLocalSocketAddress() + " connected!\n");
            //the remote address of the accepted socket is the client side of the connection
            textarea.append("client on getRemoteSocketAddress(): " + client.getRemoteSocketAddress() + " connected!\n\n");

            try {
                textarea.append("request from client:  \n");
                // Blocks until the client sends a full line or closes its side of the connection.
                textarea.append(brServer.readLine() + "\n");
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "client.getInputStream() IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
            Date now = new Date();
            textarea.append("the follow message responded to client: \n");
            textarea.append("time on SimpleServer: " + now + "\n");
            // println ends the reply with a line terminator, which the client's readLine needs in
            // order to return.
            pwServer.println("time on SimpleServer: " + now);
            // closing the writer closes the accepted socket and its streams
            pwServer.close();
        }

        /**
         * Runs only if the garbage collector finalizes the panel. It closes the listening socket
         * and then the last connection's streams in order, and the first IOException skips the
         * closes after it.
         */
        @Override
        protected void finalize() {
            try {
                servo.close();
                client.close();
                pwServer.flush();
                pwServer.close();
                brServer.close();
                bosServer.close();
				binstrServer.close();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "server finalize() IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Client half of the demo: nothing is connected until the button is pressed, and each press
     * opens a new socket to localhost on the shared port.
     */
    private class SimpleClient extends JPanel {

        private JTextArea textarea;
        private JScrollPane scroller;
        /**
         * This socket and the streams below belong to the most recent press, and each press
         * overwrites them.
         */
        private Socket server;
        private JButton browseButton;
        private BufferedReader brClient;
        private BufferedOutputStream bosC;
        private PrintWriter pwC;

        public SimpleClient() {
            setLayout(new BorderLayout());

            textarea = new JTextArea();
            textarea.setBackground(Color.GREEN);
            textarea.setFont(new Font("Dialog", Font.BOLD, 14));
            scroller = new JScrollPane(textarea);
            textarea.setText("CLIENT AREA:\n");

            add("Center", scroller);

            browseButton = new JButton("send request and retrieve respond from SimpleServer");
            browseButton.setFont(new Font("Dialog", Font.BOLD, 20));
            add("South", browseButton);

            //Client communication with Server
            browseButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The socket and streams are built on the event thread before the exchange
                    // thread starts, so the thread sees the new pwC and brClient; a failed
                    // connect starts no exchange.
                    if (createClient()) {
                        communicateServer();
                    }

                }
            });
        }

        /**
         * Connects to localhost on the shared port and builds a writer and a reader on the new
         * socket, returning true only when every step succeeds. Each failure shows a dialog naming
         * the step that failed.
         */
        private boolean createClient() {
            try {
                // Fails with an IOException, such as a refused connection, when nothing is
                // listening on the port.
                server = new Socket("localhost", port);


            } catch (UnknownHostException ex) {
                JOptionPane.showMessageDialog(null, "UnknownHostException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                return false;
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "new Socket('localhost'" + port + ") IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            try {
                bosC = new BufferedOutputStream(server.getOutputStream());
                // Autoflush is needed here: the server reads the request before it replies, so
                // println must push the request through the BufferedOutputStream before the client
                // waits for the answer.
                pwC = new PrintWriter(bosC, true);
                brClient = new BufferedReader(new InputStreamReader(server.getInputStream()));

            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "server.getOutputStream() IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        }

        /**
         * Runs the exchange on a new thread, so the event thread is not blocked while readLine
         * waits for the server.
         */
        private void communicateServer() {
            // The thread keeps this press's socket and streams, which the next press replaces.
            final Socket server = this.server;
            final PrintWriter pwC = this.pwC;
            final BufferedReader brClient = this.brClient;
            //communicate with the server in a separate thread
            new Thread(new Runnable() {
                @Override
                public void run() {


                    //client communicates with the server
                    textarea.setText("CLIENT AREA:\n");
                    String line = "the next connection data retrieved from SimpleServer: \n";
                    textarea.append(line);
                    //the remote socket address represents the server attributes:
                    textarea.append("socket.getRemoteSocketAddress(): " + server.getRemoteSocketAddress() + "\n");
                    //the local socket address represents the client attributes:
                    textarea.append("socket.getLocalSocketAddress(): " + server.getLocalSocketAddress() + "\n\n");
                    //request from client
                    String request = "What is the time on server?";


                    try {
                        //flushing the writer is done automatically with autoflush
                        pwC.println(request);
                        line = "the next message received from SimpleServer: \n";
                        textarea.append(line);
                        // Blocks until the server's reply line arrives; "null" is appended if the
                        // server closes without replying.
                        textarea.append(brClient.readLine() + "\n");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(null, "brClient.readLine() IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                    }
                    // closing the writer closes this press's socket and its streams
                    pwC.close();
                }
            }).start();
        }

        /**
         * Runs only on finalization: closes the last press's socket, then its writer and reader,
         * and shows a dialog if a close throws.
         */
        @Override
        protected void finalize() {
            try {
                server.close();
                pwC.close();
                brClient.close();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "client finalize() IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Builds the frame on the event dispatch thread; constructing the panel here binds the server
     * port unless the host name is "localhost".
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                createAndShowGui();

            }

            private void createAndShowGui() {
                JFrame.setDefaultLookAndFeelDecorated(true);
                JFrame jf = new JFrame("ServerSocket_SocketDialog Demo");
                ServerSocket_SocketDialog sce = new ServerSocket_SocketDialog();
                jf.add(sce);
                jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                jf.setPreferredSize(new Dimension(600, 600));
                jf.setVisible(true);
                jf.pack();

            }
        });
    }
}
