/*
 * Checks the panel that reads MIDI blobs back over JDBC. Before all tests, both midisounds tables
 * are dropped and refilled through the insert panel. Each test builds a fresh panel and drives its
 * combo boxes on the event thread, and the text area shows what each connection branch found.
 * Connection indices 0 to 4 are a fixed list inside the panel, so reordering it changes every
 * expectation in the second test.
 */
package dbconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.sound.midi.ShortMessage;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import support.Db;
import support.Dialogs;
import support.Gui;

class ConnectMySqlRetrieveBLOBTest {

    ConnectMySqlRetrieveBLOB panel;
    JTextArea text;

    /** The midisounds tables, filled by the Insert panel as a user would. */
    @BeforeAll
    static void insertTheMidiFiles() {
        // Dropping first makes the insert panel create the tables anew, so each holds exactly the
        // five files.
        Db.execute(Db.DROP_LOCAL_TABLE, Db.DROP_HOSTED_TABLE);
        InsertObjectIntoMySql insert = Gui.show(InsertObjectIntoMySql::new);
        JComboBox<?> options = Gui.field(insert, "optionBox");
        // The three answers serve the hosted login of option 0; option 1 is localhost and asks
        // nothing.
        try (Dialogs dialogs = new Dialogs("dbhost.example/demouser_d", "demouser_d", "DB_PASSWORD_D")) {
            Gui.onEdt(() -> options.setSelectedIndex(0));
            Gui.onEdt(() -> options.setSelectedIndex(1));
        }
    }

    @BeforeEach
    void show() {
        panel = Gui.show(ConnectMySqlRetrieveBLOB::new);
        text = Gui.field(panel, "textarea");
    }

    private void select(String box, int index) {
        Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, box)).setSelectedIndex(index));
    }

    /**
     * Any dialog during a prepared connection fails the check, since these connections need no
     * prompt.
     */
    private String connect(int connection) {
        try (Dialogs dialogs = new Dialogs()) {
            select("connBox", connection);
            assertEquals(List.of(), dialogs.messages());
        }
        return text.getText();
    }

    private static void assertMidiRows(String shown) {
        // Rows 1, 2 and 5 stand for all five; each blob is 58 bytes, as in
        // InsertObjectIntoMySqlTest.
        assertTrue(shown.contains("content of table midisounds: \n1:  beach_boys_fun_fun_fun.mid"
                + "\trs.getBlob(`midifile`).length(): 58 byte\n2:  Elvis_Presley_Cant_Help_Falling_In_Love.mid"), shown);
        assertTrue(shown.contains("5:  beatles_free_as_a_bird.mid\trs.getBlob(`midifile`).length(): 58 byte"), shown);
    }

    @Test
    void theFirstOptionShowsTheConnectionBar() {
        select("optionBox", 0);
        assertTrue(((JToolBar) Gui.field(panel, "connBar")).isVisible());
        assertFalse(((JToolBar) Gui.field(panel, "playBar")).isVisible());
    }

    @Test
    void eachPreparedConnectionShowsWhatItsBranchShows() {
        String hostedMidi = connect(0);
        assertTrue(hostedMidi.startsWith("connected url: [jdbc:mysql://dbhost.example/demouser_d]\n"
                + "connected database(schema): demouser_d\n\nDatabaseProductName: MySQL\n"), hostedMidi);
        assertMidiRows(hostedMidi);
        // One title per stored row: five rows give five items.
        assertEquals(5, ((JComboBox<?>) Gui.field(panel, "titelBox")).getItemCount());

        String hostedMeta = connect(1);
        assertTrue(hostedMeta.contains("connected database(schema): demouser_v\n"), hostedMeta);
        assertTrue(hostedMeta.endsWith("supportsStoredProcedures: true\n\n"), hostedMeta);

        String local = connect(2);
        // Connection 2 names no schema, so the schema line is empty and the table list for schema
        // '' is the last thing written.
        assertTrue(local.startsWith("connected url: [jdbc:mysql://localhost/]\nconnected database(schema): \n"), local);
        assertTrue(local.contains("databases(schemas): \n"), local);
        assertTrue(local.contains("\npicture&sound\n"), local);
        assertTrue(local.endsWith("tables in schema '': \n"), local);

        String localMidi = connect(3);
        assertTrue(localMidi.contains("tables in schema 'picture&sound': \nmidisounds\n"), localMidi);
        assertMidiRows(localMidi);

        String hostedTables = connect(4);
        assertTrue(hostedTables.contains("tables in schema 'demouser_v': \n"), hostedTables);
        // A connection that only lists tables must not read the midi contents.
        assertFalse(hostedTables.contains("content of table midisounds"), hostedTables);
    }

    @Test
    void aChosenTitleAnsweredYesIsPlayedFromItsBlob() throws Exception {
        connect(0);
        try (Dialogs dialogs = new Dialogs("Yes")) {
            // Index 3 is the fourth row, whose title the confirmation names.
            select("titelBox", 3);
            assertEquals(List.of("do you want to play the midi file?: Supertramp_Dreamer.mid"), dialogs.messages());
        }
        // The sequence is built from the blob just read, and the player runs once Yes is answered.
        assertTrue(panel.player.isRunning());
        // the five files differ in pitch: the fourth starts at note 63
        assertEquals(63, ((ShortMessage) panel.player.getSequence().getTracks()[0].get(0)
                .getMessage()).getData1());
    }

    @Test
    void theManualLoginConnectsToATypedServerAndAWrongPasswordShowsTheError() {
        // The answers go in order: three prompts and an OK for the success message, then the same
        // server with a wrong password.
        try (Dialogs dialogs = new Dialogs("dbhost.example/demouser_v", "demouser_v", "DB_PASSWORD_V", "OK",
                "dbhost.example/demouser_v", "demouser_v", "wrong")) {
            select("optionBox", 1);
            // Index 3 is the fourth dialog, the success message after the three prompts.
            assertEquals("connected to demouser_v", dialogs.messages().get(3));
            select("optionBox", 1);
            // The second login shows prompts 4 to 6, so its error is dialog 7.
            assertTrue(dialogs.messages().get(7).startsWith("DriverManager.getConnection - SQLException: "
                    + "java.sql.SQLException: Access denied for user 'demouser_v'"), dialogs.messages().get(7));
        }
    }
}
