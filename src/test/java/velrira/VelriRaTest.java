/*
 * Checks VelriRa's text components. The editor pane loads its HTML start page, follows an
 * activated link and resets, and the styled text pane resets its text and font size. The password,
 * decimal and date fields each copy their text into the output field when their Enter action
 * fires.
 */
package velrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class VelriRaTest {

    @Test
    void theEditorPaneShowsTheStartPageFollowsItsLinkAndResets() throws Exception {
        try (Dialogs dialogs = new Dialogs()) {
            VelriRa panel = Gui.show(VelriRa::new);
            JEditorPane pane = Gui.field(panel, "editorpane");
            JLabel label = Gui.field(panel, "linklabel");
            // The page loads asynchronously, so the test polls for text on it instead of asserting
            // at once.
            Gui.waitUntil("the start page", () -> pane.getText().contains("follow this link"));
            assertTrue(pane.getPage().toString().endsWith("/velrira/files/html.htm"));

            URL link = new URL("http://java.mainsite.example/index2.html");
            // The link activation is fired straight to the pane's listeners, as a click on the
            // link would be. The label is expected to show the URL, and the pane to load that
            // page.
            Gui.onEdt(() -> pane.fireHyperlinkUpdate(
                    new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link)));
            assertEquals(link.toString(), label.getText());
            Gui.waitUntil("the linked page", () -> pane.getText().contains("Swing, database and network demos"));

            // Reset puts the relative start address in the label and reloads the start page. No
            // dialog should have appeared during the whole test.
            Gui.click(panel, "reset JEditorPane");
            assertEquals("URI: files/html.htm", label.getText());
            Gui.waitUntil("the start page again", () -> pane.getText().contains("follow this link"));
            assertEquals(0, dialogs.messages().size());
        }
    }

    @Test
    void theTextPaneResetsToItsStyledText() throws Exception {
        VelriRa panel = Gui.show(VelriRa::new);
        JTextPane pane = Gui.field(panel, "textpane");
        String start = pane.getText();
        assertTrue(start.startsWith("Attributes, Styles and Style Contexts\n"));
        // The reset button must undo any edit, restoring both the text and its styles, with the
        // first character at size 25.
        Gui.onEdt(() -> pane.setText("edited"));
        Gui.click(panel, "reset JTextPane");
        assertEquals(start, pane.getText());
        assertEquals(25, pane.getStyledDocument().getCharacterElement(0).getAttributes()
                .getAttribute(javax.swing.text.StyleConstants.FontSize));
    }

    @Test
    void passwordDecimalAndDateFieldsCopyIntoTheOutputOnEnter() {
        VelriRa panel = Gui.show(VelriRa::new);
        JTextField output = Gui.field(panel, "textfield");
        JPasswordField password = Gui.field(panel, "passfield");
        JFormattedTextField decimal = Gui.field(panel, "decfield");
        JFormattedTextField date = Gui.field(panel, "datefield");
        // postActionEvent fires the field's action listeners as Enter would, without a key event.
        Gui.onEdt(() -> {
            password.setText("secret");
            password.postActionEvent();
        });
        assertEquals("secret", output.getText());
        Gui.onEdt(() -> {
            // The number is typed with a comma as the group separator, and the output must receive
            // the same text, not a reformatted number.
            decimal.setText("1,234.5");
            decimal.postActionEvent();
        });
        assertEquals("1,234.5", output.getText());
        Gui.onEdt(() -> {
            // The date is given as day.month.year and must be copied unchanged.
            date.setText("24.12.2026");
            date.postActionEvent();
        });
        assertEquals("24.12.2026", output.getText());
    }
}
