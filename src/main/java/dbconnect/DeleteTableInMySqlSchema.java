/*
 * Drops a table named midisounds from a MySQL schema, using a Swing panel whose combo box picks
 * how to connect. The box's listener calls either connectToHost, which asks for url, user and
 * password in three dialogs, or connectLocalhost, which uses a fixed root login. Both store the
 * connection in sqlconn and set isconn, then pass a DROP TABLE statement to
 * dropTableInGivenSchema. That method runs the statement only while isconn is true and closes the
 * connection afterwards, so each drop needs a new login.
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

public class DeleteTableInMySqlSchema extends JPanel {

    private final JTextArea textarea;
    private PreparedStatement ps = null;
    private Connection sqlconn = null;
    /**
     * Set true by a successful login and false by a failed one; dropTableInGivenSchema runs no
     * statement while it is false.
     */
    private boolean isconn;//connection state
    String url, user, password;
    private JToolBar optionBar;
    private JComboBox optionBox;
    private String initText;

    /**
     * The driver is loaded and the box filled before the listener is attached, so the selection
     * made while the box is filled starts no login.
     */
    public DeleteTableInMySqlSchema() {
        setLayout(new BorderLayout());// border layout
        
        optionBar = new JToolBar();
        optionBox = new JComboBox();
        
        textarea = new JTextArea();
        textarea.setFont(new Font("SansSerif", Font.BOLD, 14));
        textarea.setBackground(Color.LIGHT_GRAY);
        initText = "You can test this feature only with your own hired database or Localhost Database.\n"
                + "The source code is correct.";
        textarea.setText(initText);
        
        //assemble the optionBar
        optionBar.add(optionBox);
        add(optionBar, BorderLayout.NORTH);
        
        //assemble the textarea
        add(textarea);
        // load the JDBC driver
        loadJDBCDriver();
        // set up the options box
        setUpOptionBox();
        
//add ActionListener to optionBox
        optionBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox jcb = (JComboBox) e.getSource();
                // Index 0 logs in to a custom server, index 1 to localhost; "no connection" clears
                // the text.
                if (jcb.getSelectedIndex() == 0) {
                    connectToHost();
                } else if (jcb.getSelectedIndex() == 1) {
                    connectLocalhost();
                } else {
                    textarea.setText("");
                }
            }
        });
    }//end constructor

//------------------------------------------------------------------------------
    private void loadJDBCDriver() {
        // load the JDBC driver
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException cnf) {
            JOptionPane.showMessageDialog(null, "ClassNotFoundException: " + cnf, "error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Adding the first item to the empty box selects it, which fires an action event; no listener
     * is attached yet, so nothing connects. The item order sets the indexes the listener tests.
     */
    private void setUpOptionBox() {
        optionBox.setToolTipText("choose an option to connect a host or localhost");
        optionBox.setFont(new Font("SansSerif", Font.BOLD, 14));
        
        optionBox.addItem("connect to custom MySQL Server");//0
        optionBox.addItem("connect to localhost MySQL ");//1
        optionBox.addItem("no connection");//2
    }//end setUpOptionBox
    
    private void connectToHost() {
        boolean cancel = false;
        String tmp = JOptionPane.showInputDialog(null, "insert url/your database(schema):(dbhost.example/demouser_d) ");

        if (tmp == null) {
            url = "";
            cancel = true;
            textarea.setText("url Input:\n");
        } else if ("".equals(tmp)) {
            url = "dbhost.example/demouser_d";
        } else {
            url = tmp;
        }
        
        tmp = JOptionPane.showInputDialog(null, "insert username:(demouser_d) ");

        if (tmp == null) {
            user = "";
            cancel = true;
            textarea.setText("username Input:\n");
        } else if ("".equals(tmp)) {
            user = "demouser_d";
        } else {
            user = tmp;
        }
        
        tmp = JOptionPane.showInputDialog(null, "insert password:(xxxxxxxxx) ");
        
        if (tmp == null) {
            password = "";
            cancel = true;
            textarea.setText("password Input:\n");
        } else {
            if ("".equals(tmp)) {
                password = "";
            } else {
                password = tmp;
            }
        }
        
        // One cancelled dialog out of three is enough to skip both the connection and the drop.
        if (cancel == false) {
            try {
                sqlconn = DriverManager.getConnection("jdbc:mysql://" + url, user, password);
                // isconn is set here only when the connection has a default schema; a url without
                // one leaves isconn as it was.
                if (sqlconn.getCatalog() != null) {
                    isconn = true;
                    JOptionPane.showMessageDialog(null, "connected to jdbc:mysql://" + sqlconn.getCatalog());
                }
            } catch (SQLException ex) {
                JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                isconn = false;
            }
            // The table is dropped in the schema that the url names.
            String drop_table = "DROP TABLE `midisounds`";
            dropTableInGivenSchema(drop_table);

        } else {
            textarea.setText("the login process was canceled!\n");
        }
        
    }//connectToHost()
    
    /**
     * Runs the given SQL as a PreparedStatement without parameters. The text area then shows the
     * statement followed by "is executed", or an error line; it stays empty when isconn is false.
     */
    private void dropTableInGivenSchema(String drop_table) {
        textarea.setText("");
        if (isconn == true) {
            try {
                ps = sqlconn.prepareStatement(drop_table);
                ps.execute();
                textarea.setText(drop_table + " is executed");
            } catch (SQLException ex) {
                textarea.setText("drop_table: ERROR_MESSAGE");
                JOptionPane.showMessageDialog(null, "drop_table: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            } finally {
                // closing the connection closes the statement too; each login opens a new one
                try {
                    // Runs whether the drop worked or failed.
                    sqlconn.close();
                } catch (SQLException ex) {
                    JOptionPane.showMessageDialog(null, "sqlconn.close(): " + ex, "error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }//dropTableInGivenSchema
    
    private void connectLocalhost() {
        try {
            // This URL names no default schema, so the statement below must qualify the table with
            // its schema.
            sqlconn = DriverManager.getConnection("jdbc:mysql://localhost/", "root", "");
            isconn = true;
            JOptionPane.showMessageDialog(null, "connected to jdbc:mysql://localhost/");
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "DriverManager.getConnection - SQLException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            isconn = false;
        }
        // The backticks quote the schema name, because it contains an & that an unquoted MySQL
        // identifier cannot hold.
        String drop_table = "DROP TABLE `picture&sound`.`midisounds`";
        dropTableInGivenSchema(drop_table);

    }//connectLocalhost

    /**
     * pack runs before setVisible, so the frame appears at its 500 by 400 preferred size.
     */
    public static void main(String... args) throws ClassNotFoundException, SQLException, FileNotFoundException, IOException {
        JFrame.setDefaultLookAndFeelDecorated(true);
        // Create a new Frame
        JFrame jf = new JFrame("Drop Table in MySql Schema Demo");
        //the program exits when the user closes the main frame
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        //Create a DeleteTableInMySqlSchema instance
        DeleteTableInMySqlSchema deleteTable = new DeleteTableInMySqlSchema();
        //Add it to the frame
        jf.add(deleteTable);
        //Set frame size
        jf.setPreferredSize(new Dimension(500, 400));
        //Adjusts components for their preferred size
        jf.pack();
        //show jf
        jf.setVisible(true);
    }//end main
}//end class DeleteTableInMySqlSchema
