/*
 * Starts the whole program once and checks its window. It has five top tabs, and each demo tab is
 * a nested tabbed pane of pairs in which a demo is followed by a code view of its own class. The
 * window also has a clock strip with a date field and a link button, and an animation that runs
 * only while shown. The tests share one window, so tab selections made by one test carry over to
 * the next.
 */
package dorsavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import animations.AnimIconsAudio;
import codeview.ViewSourceCode;
import support.Dialogs;
import support.Gui;
import welcome.Welcome;

/** The program started as Main.main starts it: one window for all tests (it binds fixed ports). */
class MainTest {

    /**
     * Created when the class loads, before start, so dialogs raised during startup are recorded
     * too.
     */
    static Dialogs dialogs = new Dialogs();
    static JFrame frame;
    static JTabbedPane mainPane;

    @BeforeAll
    static void start() {
        Main.main(new String[0]);
        frame = Gui.frame("My JDK6 Demo");
        // The top pane is the one with five tabs; the nested panes have other counts.
        mainPane = Gui.onEdt(() -> Gui.find(frame, JTabbedPane.class, p -> p.getTabCount() == 5));
    }

    @AfterAll
    static void stop() {
        dialogs.close();
    }

    @Test
    void opensEveryTabWithTheSourcesAndNoDialog() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            titles.add(mainPane.getTitleAt(i));
        }
        assertEquals(List.of("Welcome", "paint in swing", "swing component demos", "Database Issues",
                "Network Issues"), titles);
        assertInstanceOf(Welcome.class, mainPane.getComponentAt(0));

        // every demo tab is followed by a "code" tab that shows its class's source
        int demos = 0;
        for (int t = 1; t < 5; t++) {
            JTabbedPane demo = (JTabbedPane) mainPane.getComponentAt(t);
            // Even tabs hold demos and odd tabs their code views, so the loop steps by two.
            for (int i = 0; i < demo.getTabCount(); i += 2) {
                assertEquals("code", demo.getTitleAt(i + 1));
                assertInstanceOf(ViewSourceCode.class, demo.getComponentAt(i + 1));
                String source = Gui.find(demo.getComponentAt(i + 1), JTextArea.class, a -> true).getText();
                Class<?> shown = demo.getComponentAt(i).getClass();
                // The source must belong to the demo's own class: its package line first, then its
                // class declaration.
                assertTrue(source.startsWith("package " + shown.getPackageName() + ";"), shown.getName());
                // The trailing space stops a class whose name merely begins with the same letters
                // from matching.
                assertTrue(source.contains("class " + shown.getSimpleName() + " "), shown.getName());
                demos++;
            }
        }
        // 19 pairs across the four demo tabs; adding a demo raises this number.
        assertEquals(19, demos);
        // the resources load on workers; their failures would show up as dialogs
        Gui.sleep(2000);
        assertEquals(List.of(), dialogs.messages());
    }

    @Test
    void clockStripShowsNowAndLinksTheMainSite() {
        JFormattedTextField dateField = Gui.onEdt(() -> Gui.find(frame, JFormattedTextField.class, f -> true));
        Date shown = (Date) dateField.getValue();
        // The value is set from the clock at start, so it lies within a second of now.
        assertTrue(Math.abs(System.currentTimeMillis() - shown.getTime()) < 1000);
        // Both the value and the shown text must move, so the field is updated and redisplayed.
        Gui.waitUntil("the clock to move", () -> !dateField.getValue().equals(shown));
        String text = dateField.getText();
        Gui.waitUntil("the clock text to move", () -> !dateField.getText().equals(text));

        // waitForBrowser looks only at entries after this count.
        int logged = Gui.browserLog().size();
        Gui.click(frame, "go to my main site");
        Gui.waitForBrowser(logged, "http://demosite.example");
    }

    @Test
    void animationRunsOnlyWhileItsTabIsSelected() {
        JTabbedPane paint = (JTabbedPane) mainPane.getComponentAt(1);
        AnimIconsAudio animation = Gui.onEdt(() -> Gui.find(paint, AnimIconsAudio.class, a -> true));
        Gui.onEdt(() -> mainPane.setSelectedIndex(1));
        // Selecting the paint tab alone leaves its inner selection elsewhere, so the animation
        // stays stopped.
        assertFalse(animation.running);
        Gui.onEdt(() -> paint.setSelectedIndex(paint.indexOfTab("AnimIconsAudio")));
        assertTrue(animation.running);
        Gui.onEdt(() -> paint.setSelectedIndex(paint.indexOfTab("Traffic Light")));
        // Leaving the animation's inner tab stops it again.
        assertFalse(animation.running);
    }
}
