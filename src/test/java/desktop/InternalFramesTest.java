/*
 * Checks the internal-frame desktop. A right click on the first frame's text opens a shared popup
 * whose items append frame texts to the output frame. Output menu items remove those texts again,
 * and the fifth frame holds a showing clock.
 */
package desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Gui;
import timepiece.AnalogTicker;

class InternalFramesTest {

    @Test
    void thePopupAppendsAFramesTextAndTheOutputMenuRemovesIt() {
        InternalFrames frames = Gui.show(InternalFrames::new);
        JTextArea one = Gui.field(frames, "textArea1");
        JTextArea three = Gui.field(frames, "textArea3");
        JTextArea output = Gui.field(frames, "textArea4");
        JPopupMenu popup = Gui.field(frames, "popmen");

        Gui.rightClick(one);
        Gui.waitUntil("the popup menu", popup::isVisible);
        Gui.click(popup, "put text ONE in output");
        Gui.click(popup, "put text THREE in output");
        // Texts are appended in click order, so ONE comes before THREE.
        assertEquals(one.getText() + three.getText(), output.getText());

        JMenuItem removeOne = Gui.field(frames, "miMenuItem1");
        assertEquals("remove text ONE in output", removeOne.getText());
        // Removing ONE leaves THREE, so a removal takes out only that frame's text.
        Gui.onEdt(() -> removeOne.doClick());
        assertEquals(three.getText(), output.getText());
        Gui.onEdt(() -> ((JMenuItem) Gui.field(frames, "miMenuItem3")).doClick());
        assertEquals("", output.getText());

        JInternalFrame clockFrame = Gui.field(frames, "iFr5");
        // isShowing holds only while the ticker sits in the displayed component tree.
        assertNotNull(Gui.find(clockFrame, AnalogTicker.class, t -> t.isShowing()));
    }
}
