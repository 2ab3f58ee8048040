package dorsavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import codeview.ViewSourceCode;
import support.Dialogs;
import support.Gui;
import welcome.Welcome;

class MainTest {

    @Test
    void opensEveryTabWithTheSourcesAndNoDialog() {
        try (Dialogs dialogs = new Dialogs()) {
            Main.main(new String[0]);
            JFrame frame = Gui.frame("My JDK6 Demo");
            JTabbedPane mainPane = Gui.onEdt(() -> Gui.find(frame, JTabbedPane.class, p -> p.getTabCount() == 5));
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
                for (int i = 0; i < demo.getTabCount(); i += 2) {
                    assertEquals("code", demo.getTitleAt(i + 1));
                    String source = Gui.find(demo.getComponentAt(i + 1), JTextArea.class, a -> true).getText();
                    Class<?> shown = demo.getComponentAt(i).getClass();
                    assertInstanceOf(ViewSourceCode.class, demo.getComponentAt(i + 1));
                    assertTrue(source.startsWith("package " + shown.getPackageName() + ";"), shown.getName());
                    assertTrue(source.contains("class " + shown.getSimpleName() + " "), shown.getName());
                    demos++;
                }
            }
            assertEquals(19, demos);
            // the resources load on workers; their failures would show up as dialogs
            Gui.sleep(2000);
            assertEquals(List.of(), dialogs.messages());
        }
    }
}
