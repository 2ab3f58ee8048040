/*
 * Drives the source viewer. Its main method opens a window whose text area fills with the viewer's
 * own source. A right click asks whether to open the source address, and the browser log records
 * what is opened.
 */
package codeview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class ViewSourceCodeTest {

    @Test
    void showsItsOwnSourceAndHandsItsAddressToTheBrowserOnARightClickAnsweredYes() {
        // The answers serve the dialogs in order: the first right click gets No, the second Yes.
        try (Dialogs dialogs = new Dialogs("No", "Yes")) {
            ViewSourceCode.main();
            JFrame frame = Gui.frame("demo of sourcecodeview");
            JTextArea source = Gui.onEdt(() -> Gui.find(frame, JTextArea.class, a -> true));
            Gui.waitUntil("the source", () -> source.getText().contains("public class ViewSourceCode extends JPanel"));

            // Entries before this point come from earlier tests, so the checks count from here.
            int logged = Gui.browserLog().size();
            Gui.rightClick(source); // answered No: nothing is opened
            String address = "http://code.sample.example/src/main/java/codeview/ViewSourceCode.java";
            assertEquals(address + " will be download\n", dialogs.waitFor("will be download"));
            Gui.rightClick(source);
            Gui.waitUntil("the second dialog", () -> dialogs.messages().size() == 2);
            Gui.waitForBrowser(logged, address);
            // Exactly one new entry shows that the click answered No opened nothing.
            assertEquals(logged + 1, Gui.browserLog().size());
        }
    }

    @Test
    void aClassWithoutLocalSourceFallsBackToTheWebAndReportsItsError() {
        try (Dialogs dialogs = new Dialogs()) {
            ViewSourceCode view = Gui.show(ViewSourceCode::new);
            // A class name with no local file makes the view fall back to the web copy, whose
            // failed fetch is reported in a dialog naming that host.
            Gui.onEdt(() -> view.showSource("no.such.Demo"));
            assertTrue(dialogs.waitFor("IOException").contains("code.sample.example"));
        }
    }
}
