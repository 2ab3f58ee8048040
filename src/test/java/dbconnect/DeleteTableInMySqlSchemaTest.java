/*
 * Checks the panel that drops the midisounds table. Tables are created directly through Db. The
 * panel's option box is then switched on the event thread, with the answers its login prompts
 * should get, and Db afterwards shows which schema lost the table.
 */
package dbconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Db;
import support.Dialogs;
import support.Gui;

class DeleteTableInMySqlSchemaTest {

    /**
     * Smallest valid table definition; only the table's existence matters here.
     */
    private static final String TABLE = " (`id` INT NOT NULL AUTO_INCREMENT, PRIMARY KEY (`id`))";

    /**
     * Returns all dialog texts joined by newlines, so a caller can search any of them.
     */
    private static String drop(DeleteTableInMySqlSchema panel, int option, String... answers) {
        try (Dialogs dialogs = new Dialogs(answers)) {
            Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, "optionBox")).setSelectedIndex(option));
            return String.join("\n", dialogs.messages());
        }
    }

    @Test
    void theCustomLoginDropsTheTableInTheUrlsSchemaAndASecondDropShowsTheError() {
        Db.execute("CREATE TABLE IF NOT EXISTS `demouser_d`.`midisounds`" + TABLE,
                "CREATE TABLE IF NOT EXISTS `demouser_v`.`midisounds`" + TABLE);
        DeleteTableInMySqlSchema panel = Gui.show(DeleteTableInMySqlSchema::new);
        JTextArea text = Gui.field(panel, "textarea");

        drop(panel, 0, "dbhost.example/demouser_v", "demouser_v", "DB_PASSWORD_V");
        assertEquals("DROP TABLE `midisounds` is executed", text.getText());
        // The hosted login drops the table only in the schema its address names; the other schema
        // keeps its table.
        assertEquals(List.of(), Db.rows("show tables from demouser_v"));
        assertEquals(List.of("midisounds"), Db.rows("show tables from demouser_d"));

        drop(panel, 0, "dbhost.example/demouser_d", "demouser_d", "DB_PASSWORD_D");
        assertEquals("DROP TABLE `midisounds` is executed", text.getText());
        assertEquals(List.of(), Db.rows("show tables from demouser_d"));

        // The table is gone by now, so this third drop fails: the dialog carries the driver's
        // exception and the text area a fixed error line.
        String messages = drop(panel, 0, "dbhost.example/demouser_d", "demouser_d", "DB_PASSWORD_D");
        assertTrue(messages.contains("drop_table: com.mysql.jdbc.exceptions"), messages);
        assertEquals("drop_table: ERROR_MESSAGE", text.getText());
    }

    @Test
    void localhostDropsThePictureAndSoundTable() {
        Db.execute("CREATE SCHEMA IF NOT EXISTS `picture&sound`",
                "CREATE TABLE IF NOT EXISTS `picture&sound`.`midisounds`" + TABLE);
        DeleteTableInMySqlSchema panel = Gui.show(DeleteTableInMySqlSchema::new);
        // Option 1 connects to localhost and asks no question, so no answers are given.
        drop(panel, 1);
        assertEquals("DROP TABLE `picture&sound`.`midisounds` is executed",
                ((JTextArea) Gui.field(panel, "textarea")).getText());
        assertEquals(List.of(), Db.rows("show tables from `picture&sound`"));
    }
}
