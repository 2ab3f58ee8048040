/*
 * Drives a shown SydeVan panel through its private components, read by reflection, and checks what
 * its output widgets show. The date label is filled from three combo boxes, the word list collects
 * Control-clicked words through the real mouse and keyboard, and the spinner's date is formatted
 * into a text field. Selections are made on the event thread, so the panel's listeners have run
 * before each assertion.
 */
package sydevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Gui;

class SydeVanTest {

    @Test
    void showsTheDateOnlyOnceDayMonthAndYearAreChosen() {
        SydeVan panel = Gui.show(SydeVan::new);
        JLabel selected = Gui.field(panel, "outputComboValueLabel");
        String blank = selected.getText();
        // With only the day and month chosen, the label must stay as it was.
        Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, "dayBox")).setSelectedItem(5));
        Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, "monthBox")).setSelectedItem("March"));
        assertEquals(blank, selected.getText());
        // Once the year is set too, the label reads day.month.year, so 5, March and 2012 give
        // 5.March.2012.
        Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, "yearBox")).setSelectedItem(2012));
        assertEquals("5.March.2012", selected.getText());
        // Changing one part after all three are set updates the label at once.
        Gui.onEdt(() -> ((JComboBox<?>) Gui.field(panel, "dayBox")).setSelectedItem(17));
        assertEquals("17.March.2012", selected.getText());
    }

    @Test
    void listsTheWordsClickedWithControlWhenControlIsReleased() throws Exception {
        SydeVan panel = Gui.show(SydeVan::new);
        JList<?> list = Gui.field(panel, "list");
        JTextArea chosen = Gui.field(panel, "listResumeTextArea");
        // A real Robot is used because the behaviour depends on the Control key being released,
        // which setting the selection in code does not send. The auto delay of 50 ms spaces out
        // the events.
        Robot robot = new Robot();
        robot.setAutoDelay(50);
        // Rows 0, 2 and 4 are clicked, the first plainly and the others with Control held. The
        // expected text lists them as This, program and an instance.
        click(robot, list, 0);
        robot.keyPress(KeyEvent.VK_CONTROL);
        click(robot, list, 2);
        click(robot, list, 4);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        robot.waitForIdle();
        // The words arrive only after the key release is handled, so the test polls for them.
        // After that, the list's selection is expected to be empty.
        Gui.waitUntil("the chosen words, now: " + chosen.getText(),
                () -> chosen.getText().equals("This\n program\n an instance\n"));
        assertEquals(0, list.getSelectedIndices().length);

        // another key moves the selection and leaves the chosen words alone
        click(robot, list, 6);
        // After a plain click on row 6, the Down key must move the selection to row 7 without
        // adding to the chosen words.
        robot.keyPress(KeyEvent.VK_DOWN);
        robot.keyRelease(KeyEvent.VK_DOWN);
        robot.waitForIdle();
        assertEquals(7, list.getSelectedIndex());
        assertEquals("This\n program\n an instance\n", chosen.getText());
    }

    /**
     * Clicks a list row with the left button at 10 pixels right of and 5 pixels below the row's
     * top-left corner, converted to screen coordinates on the event thread.
     */
    private void click(Robot robot, JList<?> list, int index) {
        Point at = Gui.onEdt(() -> {
            Point p = list.indexToLocation(index);
            p.translate(10 + list.getLocationOnScreen().x, 5 + list.getLocationOnScreen().y);
            return p;
        });
        robot.mouseMove(at.x, at.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    @Test
    void showsTheSpinnersDateInTheField() {
        SydeVan panel = Gui.show(SydeVan::new);
        JFormattedTextField field = Gui.field(panel, "spinnerSelectedDate");
        // A fixed instant, so the expected text is SimpleDateFormat's output for the same pattern
        // in the default time zone and locale.
        Date date = new Date(1_331_000_000_000L);
        Gui.onEdt(() -> ((JSpinner) Gui.field(panel, "spinner")).setValue(date));
        assertEquals(new SimpleDateFormat("E dd.MM.yyyy 'week:'w 'day:'D 'time:' HH:mm z").format(date), field.getText());
    }
}
