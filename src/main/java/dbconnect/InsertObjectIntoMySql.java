/*
 * Connects to a MySQL server over JDBC when a combo box entry is picked, makes sure a `midisounds`
 * table exists and stores five bundled MIDI resources in it as rows of name and bytes. Index 0
 * runs connectToHost, which prompts for address and login, creates the table in the schema named
 * in the URL and inserts. Index 1 runs initLocalhost, which creates schema and table, reconnects
 * into that schema and inserts. The fields sqlconn, ps and is are shared by these steps, and
 * isconn gates each database step. insertMidiFiles closes the connection at the end, so each
 * selection opens a new one.
 */
package dbconnect;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class InsertObjectIntoMySql extends JPanel
{

    /**
     * The stream, statement and connection are fields shared across methods; each file's stream
     * is closed after its insert, the last statement and the connection at the end.
     */
    private InputStream is = null;
    private PreparedStatement ps = null;
    private Connection sqlconn = null;
    /**
     * True only after a connection attempt succeeded, and for a custom host only if the URL also
     * named a schema. createSchema, createTable, createTableInGivenSchema and the inserts all
     * check it, and a failed attempt sets it false so those steps are skipped.
     */
    private boolean isconn;
    /**
     * Resource names looked up under sounds/ next to this class; each inserted row's titel is one
     * of these names, and the longest, at 43 characters, fits the VARCHAR(50) column.
     */
    private String[] midiFileNames;
    private JTextArea textarea;
    private String url;
    private String user;
    private String password;
    private JToolBar optionBar;
    private JComboBox optionBox;
    private String initText;

    public InsertObjectIntoMySql()
    {
        // The toolbar with the combo box goes north and the text area fills the centre, where
        // progress and inserted file names are written.
        setLayout(new BorderLayout());
        optionBar = new JToolBar();
        optionBox = new JComboBox();
        textarea = new JTextArea();
        textarea.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        textarea.setBackground(Color.ORANGE);
        initText = "You can test this feature only with your own hired database or Localhost Database.\n"
                + "The source code is correct.";
        textarea.setText(initText);

        optionBar.add(optionBox);
        add(optionBar, BorderLayout.NORTH);
        add(textarea, BorderLayout.CENTER);

        // File names and driver are set up first, and the listener is registered only after the
        // combo box is filled, so any action event fired while the items are added reaches no
        // listener and starts no connection.
        loadMidiFileNames();
        loadJDBCDriver();
        setUpOptionBox();

        optionBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                JComboBox jcb = (JComboBox) e.getSource();
                // Indexes 0 and 1 are the two connect entries; any other choice ("no connection")
                // clears the text area.
                if (jcb.getSelectedIndex() != 0 && jcb.getSelectedIndex() != 1)
                {
                    textarea.setText("");
                }
                else if (jcb.getSelectedIndex() == 0)
                {
                    connectToHost();
                }
                else
                {
                    initLocalhost();
                }
            }
        });
    }

    private void loadJDBCDriver()
    {
        try
        {
            // Loading the driver class by name registers it with DriverManager; if it is missing,
            // only a dialog is shown and construction carries on regardless.
            Class.forName("com.mysql.jdbc.Driver");
        }
        catch (ClassNotFoundException cnf)
        {
            JOptionPane.showMessageDialog(null,
                    "ClassNotFoundException: " + cnf, "error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void setUpOptionBox()
    {
        optionBox.setToolTipText("choose an option to connect a host or localhost");
        optionBox.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        // The order of these three addItem calls fixes indexes 0, 1 and 2, which the listener in
        // the constructor tests; reordering them changes which action each entry starts.
        optionBox.addItem("connect to custom MySQL Server");
        optionBox.addItem("connect to localhost MySQL ");
        optionBox.addItem("no connection");



    }

    private void connectToHost()
    {
        // Records whether any of the three prompts was dismissed; all three prompts are still
        // shown, and the flag is checked only after the last one.
        boolean cancel = false;
        String tmp =
                JOptionPane.showInputDialog(null, "insert url/your database(schema):(db.example/dbuser01) ");

        // Each prompt has three outcomes: null when the dialog is cancelled, an empty string which
        // falls back to a default, and any other text taken as typed. For example, pressing OK on
        // all three empty prompts connects to the default address and user with an empty password.
        if (tmp == null)
        {
            url = "";
            cancel = true;
            textarea.setText("url Input:\n");
        }
        else if ("".equals(tmp))
        {
            url = "db.example/dbuser01";          //optional
        }
        else
        {
            url = tmp;
        }

        tmp = JOptionPane.showInputDialog(null, "insert username:(dbuser01) ");

        if (tmp == null)
        {
            user = "";
            cancel = true;
            textarea.setText("username Input:\n");
        }
        else if ("".equals(tmp))
        {
            user = "dbuser01";
        }
        else
        {
            user = tmp;
        }

        tmp = JOptionPane.showInputDialog(null, "insert password:(xxxxxxxxx) ");

        if (tmp == null)
        {
            password = "";
            cancel = true;
            textarea.setText("password Input:\n");
        }
        else if ("".equals(tmp))
        {
            // An empty password stays empty; unlike url and user, it has no default to fall back
            // to.
            password = "";
        }
        else
        {
            password = tmp;
        }

        if (!cancel)
        {
            try
            {
                sqlconn = DriverManager.getConnection("jdbc:mysql://" + url, user, password);
                // A URL without a schema gives a null catalog: isconn is then false, nothing is
                // created or inserted, and the connection is closed again.
                isconn = sqlconn.getCatalog() != null;
                if (isconn)
                {
                    JOptionPane.showMessageDialog(null, "connected to jdbc:mysql://" + sqlconn.getCatalog());
                }
                else
                {
                    sqlconn.close();
                }
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null,
                        "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);

                isconn = false;
            }
            // Table creation and inserts run only when the catalog check passed; after a failed or
            // schema-less connection the method ends once the dialog is closed.
            if (isconn)
            {
                createTableInGivenSchema();
                insertMidiFiles();
            }
        }
        else
        {
            textarea.setText("the login process was canceled!\n");
        }
    }

    private void createTableInGivenSchema()
    {
        // Clears the log first; the table name is qualified with the connection's catalog, so the
        // table is created in whichever schema the URL named.
        textarea.setText("");
        if (isconn)
        {
            try
            {
                // IF NOT EXISTS lets a later run reuse the table; each run then adds up to five
                // more rows with new AUTO_INCREMENT ids rather than replacing the earlier ones.
                String create_table =
                        "CREATE  TABLE IF NOT EXISTS " + sqlconn.getCatalog() + ".`midisounds` (`id` INT(11) NOT NULL AUTO_INCREMENT ,`titel` VARCHAR(50) NULL DEFAULT NULL ,`midifile` LONGBLOB NULL DEFAULT NULL ,PRIMARY KEY (`id`) )";
                ps = sqlconn.prepareStatement(create_table);
                ps.execute();
                JOptionPane.showMessageDialog(null,
                        "TABLE '" + sqlconn.getCatalog() + "'." + "`midisounds`  is created");
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null,
                        "create_table: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void initLocalhost()
    {
        try
        {
            // This first connection names no schema, since `picture&sound` may not exist yet;
            // createSchema and createTable therefore name the schema explicitly.
            sqlconn = DriverManager.getConnection("jdbc:mysql://localhost/", "root", "");
            isconn = true;
            JOptionPane.showMessageDialog(null, "connected to jdbc:mysql://localhost/");
        }
        catch (SQLException ex)
        {
            JOptionPane.showMessageDialog(null,
                    "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);

            // On failure isconn stays false, so createSchema and createTable do nothing.
            // connToLocalhostSchema still tries its own connection and may set isconn back to
            // true.
            isconn = false;
        }
        // create schema create table insert files
        createSchema();
        createTable();
        // Replaces sqlconn, after closing the first connection.
        connToLocalhostSchema();
        // The inserts use the unqualified table name midisounds, which resolves because the
        // connection now points at `picture&sound`.
        insertMidiFiles();
    }

    private void loadMidiFileNames()
    {
        midiFileNames = new String[]
                {
                    "beach_boys_fun_fun_fun.mid", "Elvis_Presley_Cant_Help_Falling_In_Love.mid",
                    "abba_i_have_a_dream_.mid", "Supertramp_Dreamer.mid", "beatles_free_as_a_bird.mid"
                };
    }

    private void createSchema()
    {
        // The backticks are needed because the schema name contains an ampersand; IF NOT EXISTS
        // makes repeated selections succeed without error.
        String create_schema = "CREATE SCHEMA IF NOT EXISTS `picture&sound`";
        if (isconn)
        {
            try
            {
                ps = sqlconn.prepareStatement(create_schema);
                ps.execute();
                JOptionPane.showMessageDialog(null, "Schema `picture&sound created");
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null,
                        "create_schema: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void createTable()
    {
        String create_table =
                "CREATE  TABLE IF NOT EXISTS `picture&sound`.`midisounds` (`id` INT(11) NOT NULL AUTO_INCREMENT ,`titel` VARCHAR(50) NULL DEFAULT NULL ,`midifile` LONGBLOB NULL DEFAULT NULL ,PRIMARY KEY (`id`) )";
        if (isconn)
        {
            try
            {
                ps = sqlconn.prepareStatement(create_table);
                ps.execute();
                textarea.setText("TABLE `picture&sound`.`midisounds` is created\n");
                textarea.append("Binary Large Objects (BLOB)s being inserted...\n\n");
            }
            catch (SQLException ex)
            {
                JOptionPane.showMessageDialog(null,
                        "create_table: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void connToLocalhostSchema()
    {
        try
        {
            // sqlconn is never reset to null, so it is null only if this panel has never opened a
            // connection; otherwise the earlier connection is closed before being replaced.
            if (sqlconn != null)
            {
                sqlconn.close();
            }
            // Naming the schema in the URL makes `picture&sound` the default database, which the
            // unqualified insert statement relies on.
            sqlconn = DriverManager.getConnection("jdbc:mysql://localhost/picture&sound", "root", "");
            isconn = true;
            JOptionPane.showMessageDialog(null, "connected to jdbc:mysql://localhost/picture&sound");
        }
        catch (SQLException ex)
        {
            JOptionPane.showMessageDialog(null,
                    "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);

            isconn = false;
        }
    }

    private void insertMidiFiles()
    {
        // The dialog blocks until it is dismissed, so the inserts begin only after the user
        // confirms it.
        JOptionPane.showMessageDialog(null,
                "Wait a minute ... Binary Large Objects (BLOB)s being inserted\n\n");
        textarea.setText("Binary Large Objects (BLOB)s being inserted...\n\n");
        // create PreparedStatement to Insert File
        for (String each : midiFileNames)
        {

            // create InputStream for midi File
            is = InsertObjectIntoMySql.class.getResourceAsStream("sounds/" + each);
            if (is == null)
            {
                JOptionPane.showMessageDialog(null,
                        "File not found, please download it\n"
                        + "downloads.example/res/5midi.zip", "error", JOptionPane.ERROR_MESSAGE);
            }
            // A missing file is reported even without a connection. The insert needs both a
            // connection and a stream; otherwise the file is skipped and the loop moves on.
            if (isconn && is != null)
            {
                try
                {
                    String INSERT_SOUND =
                            "insert into midisounds(titel, midifile) values (?,?)";


                    // A fresh statement is prepared for each file and assigned to the shared ps,
                    // replacing the previous one.
                    ps = sqlconn.prepareStatement(INSERT_SOUND);

                    // set parameters for INSERT_SOUND operation and execute
                    ps.setString(1, each);
                    // The driver reads the stream as the statement executes, so the stream is
                    // closed only after executeUpdate returns.
                    ps.setBlob(2, is);
                    ps.executeUpdate();

                    // auto-commit MySQL INSERT operation
                    sqlconn.setAutoCommit(true);

                    // Only files whose row was written are listed; a failed insert shows a dialog
                    // and leaves the name out.
                    textarea.append(each + "\n");

                }
                catch (SQLException ex)
                {
                    JOptionPane.showMessageDialog(null,
                            "SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                }
            }
            // The row is written, so this file's stream is closed before the next file's stream
            // replaces it.
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException ex)
            {
                JOptionPane.showMessageDialog(null, "close()Exception: " + ex, "error",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        // The closing message is appended whether or not any row was inserted.
        textarea.append("\nthe records above were inserted\n\n");
        try
        {
            // Only the last statement is reached here; each stream was closed after its file.
            if (ps != null)
            {
                ps.close();
            }
            // Closing the connection here ends every path that reaches this method, so the next
            // combo box selection must connect again.
            if (sqlconn != null)
            {
                sqlconn.close();
            }
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, "close()Exception: " + ex, "error",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /* Main method: run class to verify functionality.
     */
    public static void main(String... args) throws ClassNotFoundException, SQLException,
            FileNotFoundException, IOException
    {

        //change System Look and Feel
        JFrame.setDefaultLookAndFeelDecorated(true);
        // The frame's size comes from the 500 by 400 preferred size that pack applies.
        JFrame jf = new JFrame("Insert Object Into MySql Demo");
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        InsertObjectIntoMySql insertObj = new InsertObjectIntoMySql();
        jf.add(insertObj);
        jf.setPreferredSize(new Dimension(500, 400));
        jf.pack();
        jf.setVisible(true);
    }
}
