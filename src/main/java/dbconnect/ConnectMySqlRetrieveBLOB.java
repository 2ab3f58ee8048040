package dbconnect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * Swing panel that connects to MySQL, prints database metadata and table lists, and plays MIDI
 * files stored as BLOBs in the midisounds table. Only one connection, result set and statement are
 * held at a time; a new selection in connBox closes the previous connection first.
 */
public class ConnectMySqlRetrieveBLOB extends JPanel {

    /**
     * Stream of the selected BLOB; it is set in getSelectedFile() and read once by
     * MidiSystem.getSequence in tryToPlay().
     */
    InputStream is = null;
    PreparedStatement pstmt;
    /**
     * Result set of the midisounds query. getSelectedFile() positions it with absolute(), so it
     * must stay open after showMidiTable() returns and is closed only in closeConn().
     */
    ResultSet rs;
    Connection sqlconn;
    /**
     * Set true only after DriverManager.getConnection succeeds. reset() and the connBox listener
     * use it to decide whether closeConn() must run.
     */
    boolean isconn;//connection state
    JTextArea textarea;
    JScrollPane scroller;
    public Sequencer player;
    /**
     * One row per connection, holding url, user and password. The row index equals the connBox
     * item index.
     */
    String[][] connArr;
    int conncount;
    int selConnIndex;
    boolean isTitelBoxSetup;
    String selTitel;
    DatabaseMetaData dbmeta;
    ResultSet rsschema;
    ResultSet rsmeta;
    /**
     * True only when showMidiTable() created rs and pstmt, so closeConn() knows whether they exist
     * and must be closed.
     */
    boolean exquery;
    private String url, user, password;
    private JComboBox connBox, titelBox, optionBox;
    private JToolBar connBar, playBar, optionBar;
    private JPanel controlRibbon;
    private String initText;

    public ConnectMySqlRetrieveBLOB() {
        is = null;
        pstmt = null;
        rs = null;
        sqlconn = null;
        setLayout(new BorderLayout());
        //setup ribbon/toolbars & boxes
        controlRibbon = new JPanel();
        add(controlRibbon, BorderLayout.NORTH);
        textarea = new JTextArea();
        textarea.setFont(new Font("SansSerif", Font.BOLD, 14));
        textarea.setBackground(Color.CYAN);
        initText = "1.Database access samples demonstrate different methods of database query\n"
                + "2.Database sample with midi sequence demonstrate binary storing and retrieve a midi file";
        textarea.setText(initText);
        textarea.setEditable(false);
        scroller = new JScrollPane(textarea);
        add(scroller, BorderLayout.CENTER);

        optionBar = new JToolBar();
        optionBar.setBackground(Color.BLUE);
        optionBar.setPreferredSize(new Dimension(300, 30));
        optionBox = new JComboBox();
        connBar = new JToolBar();
        connBar.setBackground(Color.LIGHT_GRAY);
        connBox = new JComboBox();
        connBox.setPreferredSize(new Dimension(300, 30));
        connBox.setToolTipText("choose connection to show the meta data");
        playBar = new JToolBar();
        playBar.setBackground(Color.cyan);
        titelBox = new JComboBox();
        titelBox.setPreferredSize(new Dimension(300, 30));

        controlRibbon.setLayout(new BoxLayout(controlRibbon, BoxLayout.X_AXIS));
        controlRibbon.setPreferredSize(new Dimension(500, 60));

        controlRibbon.add(optionBar);
        controlRibbon.add(connBar);
        controlRibbon.add(playBar);

        titelBox.setToolTipText("choose to play or stop to play midi file");
        titelBox.setFont(new Font("SansSerif", Font.BOLD, 14));

        optionBar.add(optionBox);
        connBar.add(connBox);
        playBar.add(titelBox);

        controlRibbon.setBackground(Color.BLACK);

        //init the MIDI system
        initMidiSystem();

        //load the JDBC driver
        loadJDBCDriver();
        // set up the options box
        setUpOptionBox();

        // load and set up the db connItems in the connBox
        loadConnections();
        // loadConnections() must run first, or connArr is null here.
        conncount = connArr.length;
        setUpConnBox();

        //add ActionListener to optionBox
        optionBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox jcb = (JComboBox) e.getSource();
                // Index 1 asks for manual login data. Index 0 shows the prepared connection list.
                // Any other index resets the panel.
                if (jcb.getSelectedIndex() == 1) {
                    // closes a connection still open from an earlier choice
                    reset();
                    textarea.setBackground(Color.LIGHT_GRAY);
                    textarea.setText("works only with your login data or you take my prepared database\n");
                    connectToAnyHost();
                } else {
                    if (jcb.getSelectedIndex() == 0) {
                        textarea.setBackground(Color.LIGHT_GRAY);
                        textarea.setText("localhost works only if you has any prepared localhost database for this test\n");
                        playBar.setVisible(false);
                        connBar.setVisible(true);
                    } else {
                        reset();
                    }
                }
            }
        });

        //add ActionListener to connBox
        connBox.addActionListener(new ActionListener() {
            boolean init;

            @Override
            public void actionPerformed(ActionEvent e) {
                // Stop any running sequence before the title list is rebuilt. close() also makes
                // isOpen() false, so reset() will not stop the sequencer a second time.
                player.close();
                titelBox.removeAllItems();
                titelBox.setBackground(Color.GREEN);
                // Closing the old connection also closes rs and pstmt, so the old title list could
                // no longer be read and is cleared first.
                isTitelBoxSetup = false;
                if (isconn == true) {
                    closeConn();
                }

                JComboBox jcb = (JComboBox) e.getSource();
                selConnIndex = jcb.getSelectedIndex();//get index of connBox

                // take the row no. for the connection string from the selected connection box
                if (selConnIndex == 2) {             // localhost without schema, user "root"
                    connToLocalhost();
                } else {
                    if (selConnIndex == 3) {         // if localhost schema "picture&sound"
                        connToLocalhostSchema();
                    } else {
                        if (selConnIndex == 1) {
                            connToMyHost();         // remote host, meta data only
                        } else {
                            if (selConnIndex == 0) {
                                connToMyHostSchemaD();  // remote host with the midi table
                            } else {
                                // remote host with the table list
                                if (selConnIndex == 4) {
                                    connToMyHostSchemaV();
                                }
                            }
                        }
                    }
                }
            }
        });
        //add ActionListener to titelBox
        titelBox.addActionListener(new ActionListener() {
            int selIndex;

            @Override
            public void actionPerformed(ActionEvent e) {

                JComboBox jcb = (JComboBox) e.getSource();
                selTitel = (String) jcb.getSelectedItem();

                // Combo index 0 is result set row 1, because JDBC rows are 1-based. For example,
                // the third title (index 2) maps to rs.absolute(3).
                selIndex = jcb.getSelectedIndex() + 1;
                System.out.println(selIndex + ": " + selTitel);
                player.close();
                // the events that come from filling the box are skipped
                if (selTitel != null) {
                    // removeAllItems and each addItem while the box is filled fire events too.
                    // isTitelBoxSetup skips those until the list is complete, and the null check
                    // skips the event from clearing the list.
                    if (isTitelBoxSetup) {
                        // retrieve the selected file
                        getSelectedFile();
                        tryToPlay();
                    }
                }
            }

            private void getSelectedFile() {
                try {
                    // move the cursor to the row with the index selIndex
                    // rs.absolute(int index) - index -of row in the recordset
                    // index >0 row from top, index <0 row from end of recordset
                    // if index =0 the cursor is before the first row or after the last row
                    rs.absolute(selIndex);
                    // retrieve the BLOB data from the column
                    is = rs.getBlob("midifile").getBinaryStream();// get InputStream for the given midifile index
                } catch (SQLException ex) {
                    JOptionPane.showMessageDialog(null, "rs.absolute(selIndex)): " + ex, "error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });//end ActionListener

    }//end constructor

//------------------------------------------------------------------------------
    private void loadJDBCDriver() {
        try {
            // Loads the legacy Connector/J driver class by name. A missing jar shows a dialog here
            // and makes every later getConnection fail.
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException cnf) {
            JOptionPane.showMessageDialog(null, "ClassNotFoundException: " + cnf, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

//------------------------------------------------------------------------------
    private void setUpOptionBox() {

        // reset() runs before the option items exist, so adding items later triggers no action
        // from this call.
        reset();
        textarea.setText(initText);
        playBar.setVisible(false);

        optionBox.setToolTipText("choose an option to connect a host or localhost");
        optionBox.setFont(new Font("SansSerif", Font.BOLD, 14));

        optionBox.addItem("choose a MySQL connection (prepared login)");//0
        optionBox.addItem("connect to custom MySQL Server (manually login)");//1
    }

//------------------------------------------------------------------------------
    private void connectToAnyHost() {
        String tmp = JOptionPane.showInputDialog(null, "insert url/your database(schema):(dbhost.example/demouser_d) ");

        // Cancelling leaves url empty, so the connection attempt below fails with an SQLException.
        // An empty entry falls back to the example host/schema.
        if (tmp == null) {
            url = "";
        } else if ("".equals(tmp)) {
            url = "dbhost.example/demouser_d";
        } else {
            url = tmp;
        }

        tmp = JOptionPane.showInputDialog(null, "insert username:(demouser_d) ");

        if (tmp == null) {
            user = "";
        } else if ("".equals(tmp)) {
            user = "demouser_d";
        } else {
            user = tmp;
        }

        tmp = JOptionPane.showInputDialog(null, "insert password:(xxxxxxxxx) ");

        // Unlike url and user, cancelling the password dialog uses the prepared password, and an
        // empty entry means no password.
        if (tmp == null) {
            password = "DB_PASSWORD_D";
        } else if ("".equals(tmp)) {
            password = "";
        } else {
            password = tmp;
        }

        try {
            sqlconn = DriverManager.getConnection("jdbc:mysql://" + url, user, password);
            isconn = true;
            // The dialog names the default schema; a URL without one shows none.
            if (sqlconn.getCatalog() != null) {
                JOptionPane.showMessageDialog(null, "connected to " + sqlconn.getCatalog());
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
    }

//------------------------------------------------------------------------------
    private void loadConnections() {

        // connection 4 - remote host without schema
        String url4 = "jdbc:mysql://dbhost.example/";
        String user4 = "demouser_v";
        String password4 = "DB_PASSWORD_V";
        // connection 3 - localhost/schema "picture&sound"
        String url3 = "jdbc:mysql://localhost/picture&sound";
        String user3 = "root";
        String password3 = "";
        // connection 2 - localhost without schema
        String url2 = "jdbc:mysql://localhost/";
        String user2 = "root";
        String password2 = "";
        // connection 1 - remote host/schema "v_"
        String url1 = "jdbc:mysql://dbhost.example/demouser_v";
        String user1 = "demouser_v";
        String password1 = "DB_PASSWORD_V";
        // connection 0 - remote host/schema "d_"
        String url0 = "jdbc:mysql://dbhost.example/demouser_d";
        String user0 = "demouser_d";
        String password0 = "DB_PASSWORD_D";
        //connection ListArray: url, user, password per row
        connArr = new String[][]{
            {url0, user0, password0},
            {url1, user1, password1},
            {url2, user2, password2},
            {url3, user3, password3},
            {url4, user4, password4}
        };
    }

//------------------------------------------------------------------------------
    private void setUpConnBox() {
        textarea.setBackground(Color.LIGHT_GRAY);

        // Items are added only once. Adding them again would fire more connBox events and
        // duplicate the list.
        if (connBox.getItemCount() == 0) {
            connBox.setBackground(Color.MAGENTA);
            connBox.setForeground(Color.yellow);
            connBox.setFont(new Font("SansSerif", Font.BOLD, 14));

            for (int i = 0; i < conncount; i++) {
                String url_ = connArr[i][0];// insert all connection urls in the connection box
                connBox.addItem(url_);
            }
        }
    }

//------------------------------------------------------------------------------
    private void connToLocalhostSchema() {

        try {
            // isconn is set before the metadata calls, so a later failure in those calls still
            // leaves the connection marked open for closeConn().
            sqlconn = DriverManager.getConnection(connArr[selConnIndex][0], connArr[selConnIndex][1], connArr[selConnIndex][2]);
            isconn = true;
            showMetaData();
            showTables();
            showMidiTable();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
    }

//------------------------------------------------------------------------------
    private void connToLocalhost() {

        try {
            sqlconn = DriverManager.getConnection(connArr[selConnIndex][0], connArr[selConnIndex][1], connArr[selConnIndex][2]);
            isconn = true;
            showMetaData();
            showTables();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
    }

//------------------------------------------------------------------------------
    private void connToMyHost() {

        try {
            sqlconn = DriverManager.getConnection(connArr[selConnIndex][0], connArr[selConnIndex][1], connArr[selConnIndex][2]);
            isconn = true;
            showMetaData();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
    }

//------------------------------------------------------------------------------
    private void connToMyHostSchemaD() {

        try {
            sqlconn = DriverManager.getConnection("jdbc:mysql://dbhost.example/demouser_d", "demouser_d", "DB_PASSWORD_D");
            isconn = true;
            showMetaData();
            showMidiTable();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
    }

//------------------------------------------------------------------------------
    private void connToMyHostSchemaV() {

        try {
            sqlconn = DriverManager.getConnection("jdbc:mysql://dbhost.example/demouser_v", "demouser_v", "DB_PASSWORD_V");
            isconn = true;
            showMetaData();
            showTables();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
    }

//------------------------------------------------------------------------------
    private void showMetaData() {
        textarea.setBackground(Color.LIGHT_GRAY);
        textarea.append("private void showMetaData()->\n");

        try {
            dbmeta = sqlconn.getMetaData();// get the meta data of the database
            // setText replaces the header appended just above, so each metadata view starts with a
            // fresh text area.
            textarea.setText("connected url: [" + dbmeta.getURL() + "]\n");
            textarea.append("connected database(schema): " + sqlconn.getCatalog() + "\n\n");

            textarea.append("DatabaseProductName: " + dbmeta.getDatabaseProductName() + "\n");
            textarea.append("DatabaseProductVersion: " + dbmeta.getDatabaseProductVersion() + "\n");
            textarea.append("DriverVersion: " + dbmeta.getDriverVersion() + "\n");

            // boolean - database supports a batch process
            // if supported the batch process can be used - a collection of SQL commands can be send to the database at ones(batch)
            textarea.append("BatchUpdates: " + dbmeta.supportsBatchUpdates() + "\n");
            textarea.append("supportsStoredProcedures: " + dbmeta.supportsStoredProcedures() + "\n\n");
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "showMetaData(): " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

//------------------------------------------------------------------------------
    private void showMidiTable() {

        textarea.setBackground(Color.GREEN);
        textarea.append("you can CHOOSE an item from titelbox and PLAY or STOP the mide sequence ->\n");
        String query = "select id, titel, midifile FROM midisounds";
        try {
            // Creates a PreparedStatement object for sending
            // SQL statements to the database, 
            // precompiled and stored in the PreparedStatement object
            pstmt = sqlconn.prepareStatement(query);
            rs = pstmt.executeQuery();  //query=what data to retrieve       

            textarea.append("\ncontent of table midisounds: ");
            // loop through the result set and output the data to textarea
            while (rs.next()) {
                textarea.append("\n" + String.valueOf(rs.getInt(1)) + ": ");
                textarea.append(" " + rs.getString("titel"));
                // getBlob is called for every row only to report its size. The stream itself is
                // fetched later for the selected row only.
                textarea.append("\trs.getBlob(`midifile`).length(): " + rs.getBlob("midifile").length() + " byte");

                //fill the titelBox with the titels
                titelBox.addItem(rs.getString("titel"));
            }
            isTitelBoxSetup = true;
            exquery = true;//result set and statement are closed in closeConn()
            connBar.setVisible(false);//hide connBar after connection
            playBar.setVisible(true);//show playBar after hiding the connBar

        } catch (Exception ex) {

            playBar.setVisible(false);
            exquery = false;

            JOptionPane.showMessageDialog(null, "showTable() - pstmt.executeQuery(): " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

//------------------------------------------------------------------------------
    private void showTables() {
        textarea.setBackground(Color.LIGHT_GRAY);

        try {
            textarea.append("private void showTables()->\n");

            dbmeta = sqlconn.getMetaData();// get the meta data of the database - can be used for administration
            rsschema = dbmeta.getCatalogs();// get the names of the databases(schemas)
            textarea.append("databases(schemas): \n");
            while (rsschema.next()) {
                textarea.append(rsschema.getString("TABLE_CAT") + "\n");// output the name to textarea
            }

            // A null catalog (a connection without a schema) widens the lookup to tables in every
            // visible schema.
            rsmeta = dbmeta.getTables(sqlconn.getCatalog(), null, null, null);// get all table names from the schema where
            // sqlconn.getCatalog() - the database name is used
            textarea.append("\ntables in schema '" + sqlconn.getCatalog() + "': \n");
            while (rsmeta.next()) {
                textarea.append(rsmeta.getString("TABLE_NAME") + "\n");// output the table names to textarea
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "sqlconn.getMetaData();dbmeta.getCatalogs(): " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

//------------------------------------------------------------------------------
    private void initMidiSystem() {
        try {
            // get the sequencer to play the midi sequence
            // - the sequencer is a media player
            player = MidiSystem.getSequencer();
        } catch (MidiUnavailableException ex) {
            JOptionPane.showMessageDialog(null, "MidiUnavailableException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

//------------------------------------------------------------------------------
    private void tryToPlay() {
        playBar.setBackground(Color.GREEN);
        playBar.setVisible(true);
        connBar.setVisible(false);
        try {
            // Reads the title from rs's current row, which getSelectedFile() set just before this
            // call.
            int option = JOptionPane.showConfirmDialog(null, "do you want to play the midi file?: " + rs.getString("titel"));
            if (option == JOptionPane.YES_OPTION) {
                titelBox.setBackground(Color.GREEN);
                // The sequencer must be open before setSequence. The connBox and titelBox
                // listeners close it again before each new choice.
                player.open();
                player.setSequence(MidiSystem.getSequence(is));
                player.start();
            } else {
                if (option == JOptionPane.NO_OPTION) {
                    titelBox.setBackground(Color.LIGHT_GRAY);
                }
            }
        } catch (InvalidMidiDataException ex) {
            JOptionPane.showMessageDialog(null, "InvalidMidiDataException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "player.setSequence(MidiSystem.getSequence(is)): " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

//------------------------------------------------------------------------------
    private void closeConn() {
        //close the connection
        try {
            // The connection is closed before rs and pstmt. The driver may already have closed
            // them with it, and it is closed a second time below.
            sqlconn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "conn.close();: " + ex, "error", JOptionPane.ERROR_MESSAGE);
        }

        if (exquery == true) {
            try {
                // tidy up the JDBC objects
                rs.close();
                pstmt.close();
                sqlconn.close();
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, "at close SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public void reset() {
        textarea.setText(initText);
        connBar.setVisible(false);

        // Only an open sequencer is stopped, since stop() on a closed sequencer throws
        // IllegalStateException.
        if (player.isOpen() == true) {
            player.stop();
            player.close();
        }
        titelBox.removeAllItems();// all titel items from titelBox are removed.
        titelBox.setBackground(Color.LIGHT_GRAY);
        isTitelBoxSetup = false;

        if (isconn == true) {
            closeConn();
        }
    }//end reset

    public static void main(String... args) {
        // Must be called before the frame is created to take effect.
        JFrame.setDefaultLookAndFeelDecorated(true);
        // Create a new Frame
        JFrame jf = new JFrame("Connect to MySQL and retrieve BLOB Demo");
        //the program exits when the user closes the main frame
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        //Create a ConnectMySqlRetrieveBLOB instance
        ConnectMySqlRetrieveBLOB cms = new ConnectMySqlRetrieveBLOB();
        //Add it to the frame
        jf.add(cms);
        //Set frame size
        jf.setPreferredSize(new Dimension(700, 600));
        //show jf
        jf.setVisible(true);
        //Adjusts components for their preferred size
        jf.pack();

    }//end main
}//end class ConnectMySqlRetrieveBLOB
