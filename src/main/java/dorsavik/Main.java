/*
 * Builds a Swing applet that shows a row of Swing and network demo panels inside nested tabbed
 * panes, and can also run as a standalone window through main. The constructor creates every demo
 * panel and adds each one to one of four inner tabbed panes, each followed by a "code" tab holding
 * a ViewSourceCode viewer. Each viewer is given the class name of its paired demo. A strip across
 * the top has a button that opens a website in the system browser and a read-only date field that
 * a Swing timer refreshes. A change listener on the first inner pane starts the animation of the
 * AnimIconsAudio panel only while its tab is selected, and stops it otherwise.
 */
package dorsavik;

import animations.AnimIconsAudio;

import codeview.ViewSourceCode;

import dbconnect.ConnectMySqlRetrieveBLOB;
import dbconnect.DeleteTableInMySqlSchema;
import dbconnect.InsertObjectIntoMySql;

import desktop.InternalFrames;

import gallery.PictureGallery;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sydevan.SydeVan;

import network.ComSunNetHttpServer;
import network.EvaluateSocketConn;
import network.GetINetAddress;
import network.ReadURLAsStream;
import network.ServerSocket_SocketDialog;
import network.WebLink;

import progress.Progress;

import tables.DefaultModelOfJTable;

import velrira.VelriRa;

import timepiece.AnalogTicker;

import toolbar.JToolBarDemo;

import trafficLight.TrafficLight;

import welcome.Welcome;

/**
 * The JApplet content pane uses BorderLayout by default, so the clock strip goes NORTH and the
 * main tabbed pane fills the centre.
 */
public class Main extends JApplet {

    /**
     * Horizontal strip holding the site button, the date label and the live date field, laid out
     * left to right in that order.
     */
    private JPanel           clockpane          = new JPanel();
    private JButton          mysite             = new JButton("go to my main site");

    private JLabel           datetoday          = new JLabel("Date is today: ");
    /**
     * The pattern shows the short day name, day.month.year, week of the year, day of the year,
     * then 24-hour time with seconds and the time zone. The day names follow the default locale.
     */
    private JFormattedTextField dateField         = new JFormattedTextField(
                                                             new SimpleDateFormat(
                                                    "E dd.MM.yyyy 'week:'w 'day:'D 'time:' HH:mm:ss z"));
    /**
     * Holds the time last written to dateField; the timer replaces it on every tick.
     */
    private Date             date               = new Date();
    /**
     * Created and started in the constructor and stopped in destroy, so it must exist before
     * destroy is called.
     */
    private Timer            clk;

    /**
     * mainPane holds the Welcome panel and the four inner panes demo1 to demo4; only demo1 has a
     * change listener.
     */
    private JTabbedPane      mainPane, demo1, demo2, demo3, demo4;
    private Welcome          welcome;
    private InternalFrames   ifrs;
    private SydeVan    landc;
    private AnalogTicker     atr;
    private TrafficLight     tcl;
    private AnimIconsAudio   aia;
    private PictureGallery   pig                = new PictureGallery();
    private Progress         progress;
    private VelriRa        velrira;
    private DefaultModelOfJTable defmodeljtable;
    private JToolBarDemo     jtbdemo;
    private ConnectMySqlRetrieveBLOB connMysqlRetrieve;
    private DeleteTableInMySqlSchema delTable;
    private InsertObjectIntoMySql insertObj;
    private WebLink          weblink;
    private ReadURLAsStream  readurlstream;
    private GetINetAddress   getip;
    private EvaluateSocketConn evaluatesocketconn;
    private ServerSocket_SocketDialog serverSocket;
    private ComSunNetHttpServer webServer;


    /**
     * Viewer numbers do not follow tab order (vsc9 belongs to List and Choose, vsc2 to Internal
     * Frames). Each viewer is tied to its demo twice, once in addTab and once in showSource, and
     * both must change together.
     */
    private ViewSourceCode vsc1, vsc2, vsc3,
                   vsc4, vsc5, vsc6,
                   vsc7, vsc8, vsc9,
                   vsc10, vsc11, vsc12,
                   vsc13, vsc14, vsc15,
                   vsc16, vsc17, vsc18,
                   vsc19;

    /**
     * Builds the whole interface eagerly: every demo panel and viewer is created before any tab is
     * added, because addTab and showSource below dereference these fields.
     */
    public Main() {
        super();
        aia = new AnimIconsAudio();
        connMysqlRetrieve = new ConnectMySqlRetrieveBLOB();
        delTable = new DeleteTableInMySqlSchema();
        insertObj = new InsertObjectIntoMySql();
        ifrs = new InternalFrames();
        landc = new SydeVan();
        atr = new AnalogTicker();
        tcl = new TrafficLight();
        progress = new Progress();
        jtbdemo = new JToolBarDemo();
        velrira = new VelriRa();
        defmodeljtable = new DefaultModelOfJTable();
        weblink = new WebLink();
        readurlstream = new ReadURLAsStream();
        getip = new GetINetAddress();
        evaluatesocketconn = new EvaluateSocketConn();
        serverSocket = new ServerSocket_SocketDialog();
        webServer=new ComSunNetHttpServer();
        vsc1 = new ViewSourceCode();
        vsc2 = new ViewSourceCode();
        vsc3 = new ViewSourceCode();
        vsc4 = new ViewSourceCode();
        vsc5 = new ViewSourceCode();
        vsc6 = new ViewSourceCode();
        vsc7 = new ViewSourceCode();
        vsc8 = new ViewSourceCode();
        vsc9 = new ViewSourceCode();
        vsc10 = new ViewSourceCode();
        vsc11 = new ViewSourceCode();
        vsc12 = new ViewSourceCode();
        vsc13 = new ViewSourceCode();
        vsc14 = new ViewSourceCode();
        vsc15 = new ViewSourceCode();
        vsc16 = new ViewSourceCode();
        vsc17 = new ViewSourceCode();
        vsc18 = new ViewSourceCode();
        vsc19 = new ViewSourceCode();
        mainPane = new JTabbedPane();
        demo1 = new JTabbedPane();
        demo2 = new JTabbedPane();
        demo3 = new JTabbedPane();
        demo4 = new JTabbedPane();
        welcome = new Welcome();

        this.add(clockpane, BorderLayout.NORTH);
        // Setting BoxLayout.LINE_AXIS after the panel is added still takes effect, because the
        // children are added afterwards.
        clockpane.setLayout(new BoxLayout(clockpane, BoxLayout.LINE_AXIS));
        mysite.setToolTipText("demosite.example");
        mysite.setPreferredSize(new Dimension(400, 30));
        mysite.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        clockpane.add(mysite);
        clockpane.add(datetoday);
        clockpane.add(dateField);
        datetoday.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        dateField.setBackground(Color.yellow);
        dateField.setFont(new Font(Font.DIALOG, Font.BOLD, 15));
        // Read-only display: the value only changes through the timer. setValue formats the Date
        // with the SimpleDateFormat given to the formatter.
        dateField.setEditable(false);
        dateField.setValue(date);
        ActionListener clk4date = new ActionListener() {
        	
        	  public void actionPerformed(ActionEvent e) {
                // Each tick builds a fresh Date and stores it back into the field before showing
                // it. The Swing timer fires on the event dispatch thread, so updating the
                // component here needs no extra hand-off.
                dateField.setValue(date = new Date());
              
            }
        };
        // A 100 ms delay refreshes ten times a second. That keeps the seconds shown in the pattern
        // close to the real clock, even though most ticks redisplay the same second.
        clk = new Timer(100, clk4date);
        clk.start();
        // The button only delegates to getNewSite; any failure there ends in an error dialog
        // rather than an exception.
        this.mysite.addActionListener(new ActionListener() {
        
            public void actionPerformed(ActionEvent e) {
                getNewSite() ;
            }

        });
        // Adds the JTabbedPanes and Panels
        mainPane.addTab("Welcome", welcome);
        mainPane.addTab("paint in swing", null, demo1,
                        "shows several paint options in swing");
        mainPane.addTab("swing component demos", null, demo2,
                        "shows several component implementations in swing");
        mainPane.addTab("Database Issues", null, demo3,
                        "shows several JDBC MySQL features");
        mainPane.addTab("Network Issues", null, demo4,
                "shows several network features");
        // demo1 JTabbedPane
        demo1.addTab("timepiece", null, atr,
                     "shows paint with double buffering ");
        // Each demo tab is followed by a "code" tab, so within each inner pane the viewer always
        // sits at the index right after its demo.
        demo1.addTab("code", null, vsc1,
                     "shows the source code of timepiece");
        demo1.addTab("Traffic Light", null, tcl,
                     "shows paint with double buffering, JButton, swing.Timer, BorderLayout");
        demo1.addTab("code", null, vsc3,
                     "shows the source code of Traffic Light");
        demo1.addTab("AnimIconsAudio", null, aia,
                "shows image animation with sound and background resource loading, scale BuffereImage, Exception Handling ");
        demo1.addTab("code", null, vsc4,
                     "shows the source code of AnimIconsAudio");
        
        // demo2 JTabbedPane
        demo2.addTab("List and Choose", null, landc,
                "shows JSplitPane, BoxLayout, JComboBox, ActionListener, "
                        + "JList, JListModel, \nJTextArea, JSrollPane, "
                        + "KeyListener, JSpinner, ChangeListener, SimpleDateFormat, "
                        + "JFormattedTextField");
        demo2.addTab("code", null, vsc9,
                     "shows the source code of List and Choose");
        demo2.addTab("DefaultTableModel", null,defmodeljtable, 
        "shows JTable, Header & Cell ToolTips, DefaultTableModel, Vector, "+
        "TableModelListener, DefaultTableCellRenderer DefaultCellEditor, "+
        "customized TableCellRenderer, JTableHeader ");
        demo2.addTab("code", null, vsc10,
                     "shows the source code of DefaultTableModel");
        demo2.addTab("Picture Gallery", null, pig,
                "shows JSlider, JLabel, BorderLayout, Component Alignment in JLabel, "+ 
                        "background resource loading, Exception Handling scale ImageIcon, MouseWheelListener");
        demo2.addTab("code", null, vsc5,
                     "shows the source code of Picture Gallery");
        demo2.addTab("Internal Frames", null, ifrs,
                "shows JDesktopPane, JInternalFrame, JTextArea, JSrollPane, JPopupMenu,"+
                " JPopupMenuMouseListener, JMenuBar, JMenu, JMenuItem, JMenuItem ActionListener, "+
                        "interaction between Frames");
        demo2.addTab("code", null, vsc2,
                     "shows the source code of Internal Frames");
        demo2.addTab("Progress Bar Demo", null, progress,
                "shows JProgressBar, JToggleButton, JTextArea, JSrollPane, "+
                "BorderLayout, implements Collection");
        demo2.addTab("code", null, vsc6,
                     "shows the source code of Progress Bar Demo");
        demo2.addTab("JToolBar Demo", null, jtbdemo,
                "shows JToolBar, JRadioButton, JCheckBox, JFileChooser "+ 
                        "java.awt.Desktop, JTextArea, JSrollPane, BoxLayout");
        demo2.addTab("code", null, vsc7,
                     "shows the source code of JToolBar Demo");
        demo2.addTab("VelriRa", null, velrira,
                     "shows JTextPane, JEditorPane, JSplitPane, "+ 
                        "several JTextFields,GridBagLayout");
        demo2.addTab("code", null, vsc8,
                     "shows the source code of VelriRa");
        // demo3 JtabbedPane
        demo3.addTab("ConnectMySqlRetrieveBLOB", null, connMysqlRetrieve,
                "shows how to connect and retrieve metadata and Binary Large Objects"+
                        "(BLOB) from MySQL");
        demo3.addTab("code", null, vsc11,
                     "shows the source code of ConnectMySqlRetrieveBLOB");
        demo3.addTab("DeleteTableInMySqlSchema", null, delTable,
                "shows how to connect and delete a table in MySql Schema(database)");
        demo3.addTab("code", null, vsc12,
                     "shows the source code of DeleteTableInMySqlSchema");
        demo3.addTab("InsertObjectIntoMySql", null, insertObj,
                     "shows how to connect and insert BLOBs in a table");
        demo3.addTab("code", null, vsc13,
                     "shows the source code of InsertObjectIntoMySql");
         // demo4 JTabbedPane
      	demo4.addTab("WebLink", null,weblink,
      			"shows how to link to another server and show webdocument");
        demo4.addTab("code", null,vsc14,
        		"shows the source code of WebLink demo");
        demo4.addTab("ReadURLAsStream", null,readurlstream,
        		"shows how to read over URLConnection a html document character by character and show the URLConnection data");
        demo4.addTab("code", null,vsc15,
        		"shows the source code of ReadURLAsStream demo");
        demo4.addTab("GetINetAddress", null,getip,
        		"shows how evaluate the INet address from host name");
        demo4.addTab("code", null,vsc16,
        		"shows the source code of GetIPAddress demo");
        demo4.addTab("EvaluateSocketConn", null,evaluatesocketconn,
        		"shows how evaluate the connection data from Socket");
        demo4.addTab("code", null,vsc17,
        		"shows the source code of SimleSocketConn demo");
        demo4.addTab("ServerSocket_SocketDialog", null,serverSocket,
        		"shows how to manage connection and data transfer between SocketServer and Socket as client");
        demo4.addTab("code", null,vsc18,
        		"shows the source code of ServerSocket_SocketDialog demo");
        demo4.addTab("ComSunNetHttpServer", null,webServer,
    			"shows how works a simple webserver built in package: com.sun.net.HttpServer");
        demo4.addTab("code", null,vsc19,
    			"shows the source code of ComSunNetHttpServer demo");
        // sets the source code during start-up
        vsc1.showSource(atr.getClass().getName());
        vsc2.showSource(ifrs.getClass().getName());
        vsc3.showSource(tcl.getClass().getName());
        vsc4.showSource(aia.getClass().getName());
        vsc5.showSource(pig.getClass().getName());
        vsc6.showSource(progress.getClass().getName());
        vsc7.showSource(jtbdemo.getClass().getName());
        vsc8.showSource(velrira.getClass().getName());
        vsc9.showSource(landc.getClass().getName());
        vsc10.showSource(defmodeljtable.getClass().getName());
        vsc11.showSource(connMysqlRetrieve.getClass().getName());
        vsc12.showSource(delTable.getClass().getName());
        vsc13.showSource(insertObj.getClass().getName());
        vsc14.showSource(weblink.getClass().getName());
        vsc15.showSource(readurlstream.getClass().getName());
        vsc16.showSource(getip.getClass().getName());
        vsc17.showSource(evaluatesocketconn.getClass().getName());
        vsc18.showSource(serverSocket.getClass().getName());
        vsc19.showSource(webServer.getClass().getName());
        // The listener reads the selected title of demo1 only. It runs only when the selection
        // inside demo1 changes, not when mainPane switches between top-level tabs.
        ChangeListener changeTab = new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                // getSelectedIndex cannot be -1 here because demo1 already holds six tabs when the
                // listener is attached.
                String str = demo1.getTitleAt(demo1.getSelectedIndex());
                // Matches the literal title given to the animation tab above, so renaming that tab
                // without changing this string would leave the animation stopped. Every other
                // demo1 tab, including the animation's own code tab, stops it.
                if (str.equals("AnimIconsAudio"))
                    aia.startAnimation();
                else
                    aia.stopAnimation();

            }

        };

        // Registered after all tabs are added, so adding the tabs does not itself trigger start or
        // stop calls through this listener.
        demo1.addChangeListener(changeTab);
        // With no constraint the BorderLayout content pane puts mainPane in CENTER, below the
        // clock strip added earlier.
        this.add(mainPane);
    }

    /** Stops the clock when the browser destroys the applet. */
    @Override
    public void destroy() {
        // Stopping the timer ends the 100 ms ticks that would otherwise keep writing to the date
        // field.
        clk.stop();
    }


    /**
     * Opens the site in the system browser. URI syntax errors, browser IO errors and a platform
     * without desktop or browse support each raise a separate error dialog.
     */
    private void getNewSite(){
        // The outer try covers URI parsing and Desktop.getDesktop; the inner try covers only the
        // browse call.
        try {
          URI uri=new URI("http://demosite.example");
          // Desktop.getDesktop throws UnsupportedOperationException when the platform has no
          // desktop support. browse throws the same exception when the browse action is
          // unsupported, and both are caught by the outer handler.
          Desktop browser=Desktop.getDesktop();
          try {
            // The inner handler catches browse failures such as a browser that cannot be launched.
            // The exception's text goes into the error dialog.
            browser.browse(uri);
        } catch (IOException ex){
            JOptionPane.showMessageDialog(null,
            "IOException: " + ex,"error",JOptionPane.ERROR_MESSAGE);
        }
        } catch (URISyntaxException ex) {
        // Raised by the URI constructor if the fixed address string is not valid URI syntax,
        // before any browser is contacted.
        JOptionPane.showMessageDialog(null,
        "URISyntaxException: " + ex,"error",JOptionPane.ERROR_MESSAGE);
        } catch (UnsupportedOperationException ex) {
        // Each dialog passes a null parent, so it is not attached to the applet or frame window.
        JOptionPane.showMessageDialog(null,
        "UnsupportedOperationException: " + ex,"error",JOptionPane.ERROR_MESSAGE);
        }
    }
      // main method
    
       public static void main(String[] args) {
    
            // Builds the frame on the event dispatch thread, so the Main constructor creates all
            // the Swing components there.
            SwingUtilities.invokeLater(new Runnable() {
    
                public void run() {
                    createAndShowGui();
                }
    
                private void createAndShowGui() {
    
                    // Must be called before the JFrame is created, because the setting only
                    // applies to frames built after it.
                    JFrame.setDefaultLookAndFeelDecorated(true);
                    JFrame jf = new JFrame("My JDK6 Demo");
                    // Creating Main here also creates all demo panels and starts the clock timer.
                    Main main = new Main();
                    jf.add(main);
                    // Closing the window ends the JVM; the applet's destroy method is not called
                    // on this path.
                    jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    jf.setPreferredSize(new Dimension(900, 600));
                    jf.setVisible(true);
                    jf.pack();
                }

            });

    }

}
