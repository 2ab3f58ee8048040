/*
 * Checks JToolBarDemo through its buttons. The check boxes and radio buttons each append a line to
 * the text area, and the open and save buttons show a message and send a jar address to the
 * browser. A copy of the class that cannot find its .gif resources reports the missing icons and
 * still works. Dialogs records and dismisses the message boxes that appear.
 */
package toolbar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class JToolBarDemoTest {

    @Test
    void eachCheckBoxAndRadioButtonChangeAppendsItsLine() {
        JToolBarDemo demo = Gui.show(JToolBarDemo::new);
        JTextArea area = Gui.field(demo, "textarea");
        // Leasing is toggled twice with cash payment chosen in between. The expected text shows
        // that choosing the second availability button also logs the first one as deselected.
        Gui.click(demo, "leasing");
        Gui.click(demo, "spot cash payment");
        Gui.click(demo, "leasing");
        Gui.click(demo, "available immediate");
        Gui.click(demo, "no longer available");
        assertEquals("leasing; label.isSelected(): true\n"
                + "spot cash payment; label.isSelected(): true\n"
                + "leasing; label.isSelected(): false\n"
                + "available immediate; label.isSelected(): true\n"
                + "available immediate; label.isSelected(): false\n"
                + "no longer available; label.isSelected(): true\n", area.getText());
    }

    @Test
    void openAndSaveShowTheirMessageThenHandTheJarToTheBrowser() {
        try (Dialogs dialogs = new Dialogs()) {
            JToolBarDemo demo = Gui.show(JToolBarDemo::new);
            // Browser log lines written before this point are skipped, so only the two addresses
            // from these clicks are matched.
            int logged = Gui.browserLog().size();
            Gui.onEdt(() -> ((JButton) Gui.field(demo, "fileOpen")).doClick());
            Gui.onEdt(() -> ((JButton) Gui.field(demo, "fileSave")).doClick());
            // A modal message keeps doClick from returning until Dialogs presses its button, so
            // both messages are recorded by now.
            assertEquals(2, dialogs.messages().size());
            assertEquals(true, dialogs.messages().get(1).startsWith("JFileChooser access is forbidden in java applet"));
            String jar = "http://www.samples.example/res/JFileDialogDemo.jar";
            Gui.waitForBrowser(logged, jar, jar);
        }
    }

    @Test
    void missingIconsAreReportedAndTheButtonsStillShowTheirMessage() {
        // This class is reloaded by a loader that hides every resource ending in .gif, so the
        // demo's icons fail to load. It is a different class from JToolBarDemo, so it is built by
        // reflection.
        Class<?> withoutIcons = Gui.withoutResource(JToolBarDemo.class, ".gif");
        try (Dialogs dialogs = new Dialogs()) {
            Component demo = Gui.show(() -> (Component) withoutIcons.getConstructor().newInstance());
            assertEquals(true, dialogs.messages().get(0).startsWith("images/open.gif; images/save.gif-> picture failed to load!"));
            Gui.onEdt(() -> ((JButton) Gui.field(demo, "fileSave")).doClick());
            assertEquals(true, dialogs.messages().get(1).startsWith("JFileChooser access is forbidden in java applet"));
        }
    }
}
