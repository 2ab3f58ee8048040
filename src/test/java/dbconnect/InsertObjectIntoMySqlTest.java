/*
 * Checks the panel that stores the five MIDI files as blobs. Each test starts with both midisounds
 * tables dropped and picks a login option on the event thread. It then compares the dialogs, the
 * text area and the rows Db reads back.
 */
package dbconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import support.Db;
import support.Dialogs;
import support.Gui;

class InsertObjectIntoMySqlTest {

    /**
     * Each entry is a title and its blob length, joined by a bar as Db.rows returns them; every
     * file is 58 bytes.
     */
    static final List<String> FIVE_MIDI_ROWS = List.of("beach_boys_fun_fun_fun.mid|58",
            "Elvis_Presley_Cant_Help_Falling_In_Love.mid|58", "abba_i_have_a_dream_.mid|58",
            "Supertramp_Dreamer.mid|58", "beatles_free_as_a_bird.mid|58");

    InsertObjectIntoMySql panel;
    JTextArea text;

    @BeforeEach
    void show() {
        // Dropping before each test lets every test see the schema and table being created and
        // exactly five rows inserted.
        Db.execute(Db.DROP_LOCAL_TABLE, Db.DROP_HOSTED_TABLE);
        panel = Gui.show(InsertObjectIntoMySql::new);
        text = Gui.field(panel, "textarea");
    }

    void choose(int option) {
        Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, "optionBox")).setSelectedIndex(option));
    }

    @Test
    void localhostCreatesTheSchemaAndTableAndInsertsTheFiveMidiFiles() {
        try (Dialogs dialogs = new Dialogs()) {
            choose(1);
            // Localhost needs no answers. The four messages show the connect, the schema creation,
            // the reconnect into the schema and the insert notice.
            assertEquals(List.of("connected to jdbc:mysql://localhost/", "Schema `picture&sound created",
                    "connected to jdbc:mysql://localhost/picture&sound",
                    "Wait a minute ... Binary Large Objects (BLOB)s being inserted\n\n"), dialogs.messages());
        }
        // Removing the length part turns the expected rows into the title lines the panel writes.
        assertEquals("Binary Large Objects (BLOB)s being inserted...\n\n" + String.join("\n",
                FIVE_MIDI_ROWS).replace("|58", "") + "\n\nthe records above were inserted\n\n", text.getText());
        assertEquals(FIVE_MIDI_ROWS, Db.rows("select titel, length(midifile) from `picture&sound`.midisounds order by id"));
    }

    @Test
    void theCustomServerLoginInsertsIntoTheTypedSchema() {
        try (Dialogs dialogs = new Dialogs("dbhost.example/demouser_d", "demouser_d", "DB_PASSWORD_D")) {
            choose(0);
            // Indices 0 to 2 are the three prompts, so 3 and 4 are the first messages after login.
            assertEquals("connected to jdbc:mysql://demouser_d", dialogs.messages().get(3));
            assertEquals("TABLE 'demouser_d'.`midisounds`  is created", dialogs.messages().get(4));
        }
        assertEquals(FIVE_MIDI_ROWS, Db.rows("select titel, length(midifile) from demouser_d.midisounds order by id"));
    }

    @Test
    void cancellingAPromptCancelsTheLogin() {
        // Cancel answers the second prompt.
        try (Dialogs dialogs = new Dialogs("dbhost.example/demouser_d", "Cancel", "DB_PASSWORD_D")) {
            choose(0);
            // Three dialogs appear in all, and nothing is created in the schema.
            assertEquals(3, dialogs.messages().size());
        }
        assertEquals("the login process was canceled!\n", text.getText());
        assertEquals(List.of(), Db.rows("show tables from demouser_d"));
    }

    @Test
    void noConnectionClearsTheText() {
        // Option 2 connects nowhere and only empties the text.
        choose(2);
        assertEquals("", text.getText());
    }
}
