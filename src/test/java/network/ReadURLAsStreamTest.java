package network;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Gui;

/**
 * Checks the panel that reads a web page. Its text area must repeat the page exactly as stored in
 * the local www folder, followed by the connection's header data.
 */
class ReadURLAsStreamTest {

    @Test
    void showsTheLinesOfThePageAndTheConnectionData() throws Exception {
        String page = Files.readString(Path.of("stubs/www/index2.html"));
        ReadURLAsStream reader = Gui.show(ReadURLAsStream::new);
        String shown = ((JTextArea) Gui.field(reader, "textarea")).getText();
        assertTrue(shown.startsWith("the content of 'http://java.mainsite.example/index2.html' character by character:\n"
                + page + "\nthe connection data of 'http://java.mainsite.example/index2.html':\n"), shown);
        assertTrue(shown.contains("Content type    : text/html\n"), shown);
        // String length counts characters while the header counts bytes, so this check holds only
        // while the page is single-byte text.
        assertTrue(shown.contains("Content length  : " + page.length() + "\n"), shown);
        // The date follows the Date.toString layout, starting with three-letter day and month
        // names.
        assertTrue(shown.matches("(?s).*Date            : \\w{3} \\w{3} .*"), shown);
    }
}
