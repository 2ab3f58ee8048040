/*
 * Checks the progress panel. It reveals its text file a line at a time while the toggle button
 * cycles through Start, Stop and Continue. The bar counts the characters shown, and a missing file
 * is reported without stopping the panel from being built.
 */
package progress;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class ProgressTest {

    @Test
    void startRevealsALineATickStopPausesAndContinueResumes() throws IOException {
        String text;
        // The expected text is the same resource the panel loads, read as UTF-8.
        try (InputStream in = Progress.class.getResourceAsStream("files/Progress.txt")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Progress progress = Gui.show(Progress::new);
        JTextArea area = Gui.field(progress, "textarea");
        JProgressBar bar = Gui.field(progress, "progressbar");
        JToggleButton toggle = Gui.field(progress, "StartStop");

        Gui.click(progress, "Start");
        assertEquals("Stop", toggle.getText());
        Gui.waitUntil("two lines", () -> area.getLineCount() > 2);
        Gui.click(progress, "Stop");
        assertEquals("Continue", toggle.getText());
        String paused = area.getText();
        // The bar's value equals the number of characters shown, so it counts characters, not
        // lines.
        assertEquals(paused.length(), bar.getValue());
        assertEquals(true, text.startsWith(paused));
        // A 1.2 second pause with no change shows that Stop really halts the reveal.
        Gui.sleep(1200);
        assertEquals(paused, area.getText());

        Gui.click(progress, "Continue");
        Gui.waitUntil("the whole text", () -> area.getText().equals(text));
        // Once the whole text is shown, the bar stands at its maximum.
        assertEquals(bar.getMaximum(), bar.getValue());
    }

    @Test
    void aMissingTextIsReportedAndThePanelIsStillBuilt() {
        // A copy of the class that cannot find Progress.txt; its constructor is called by
        // reflection.
        Class<?> withoutText = Gui.withoutResource(Progress.class, "Progress.txt");
        try (Dialogs dialogs = new Dialogs()) {
            Gui.show(() -> (Component) withoutText.getConstructor().newInstance());
            // Exactly one dialog appears, naming the path, and show still builds the panel.
            assertEquals(List.of("file: files/Progress.txt not found"), dialogs.messages());
        }
    }
}
