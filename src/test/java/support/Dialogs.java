package support;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Answers the program's JOptionPane dialogs as a user would: records each message, types a
 * queued answer into an input dialog and presses OK, or presses the queued button ("OK", "Yes",
 * "No", "Cancel"). With nothing queued it presses the dialog's first button.
 */
public class Dialogs implements AutoCloseable {

    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final Deque<String> answers = new LinkedBlockingDeque<>();
    /**
     * Keyed by identity, so each pane is answered once even while its dialog is still showing at
     * the next poll. It is only touched on the event thread.
     */
    private final Map<JOptionPane, Boolean> answered = new IdentityHashMap<>();
    private final Thread watcher;
    private volatile boolean open = true;

    public Dialogs(String... answers) {
        answer(answers);
        // Polls every 50 ms, on the event thread, so components are read and clicked there. Any
        // exception, including an interrupt, ends the polling.
        watcher = new Thread(() -> {
            while (open) {
                try {
                    SwingUtilities.invokeAndWait(this::answerShowingDialogs);
                    Thread.sleep(50);
                } catch (Exception e) {
                    return;
                }
            }
        }, "dialog answerer");
        // A daemon thread, so a Dialogs that is never closed does not keep the JVM alive.
        watcher.setDaemon(true);
        watcher.start();
    }

    /** Queues answers for the next dialogs, in order. */
    public void answer(String... next) {
        Collections.addAll(answers, next);
    }

    /** The messages of the dialogs answered so far. */
    public List<String> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** Waits until a dialog whose message contains part was answered, and returns that message. */
    public String waitFor(String part) {
        Gui.waitUntil("a dialog with '" + part + "', seen: " + messages(),
                () -> messages().stream().anyMatch(m -> m.contains(part)));
        return messages().stream().filter(m -> m.contains(part)).findFirst().get();
    }

    private void answerShowingDialogs() {
        for (Window window : Window.getWindows()) {
            JOptionPane pane = window instanceof JDialog && window.isShowing()
                    ? Gui.find((Container) window, JOptionPane.class, p -> true) : null;
            // put returns non-null for a pane seen before, so a dialog that is still closing is
            // not answered twice.
            if (pane == null || answered.put(pane, true) != null) {
                continue;
            }
            messages.add(String.valueOf(pane.getMessage()));
            // poll gives null once the queue is empty. The null button then matches any text, so
            // the first button is pressed.
            String answer = answers.poll();
            String button = answer;
            // "Cancel" on an input dialog presses Cancel without typing anything.
            if (pane.getWantsInput() && answer != null && !"Cancel".equals(answer)) {
                Gui.find(pane, JTextField.class, f -> true).setText(answer);
                button = "OK";
            }
            String text = button == null ? null
                    : UIManager.getString("OptionPane." + button.toLowerCase() + "ButtonText", pane.getLocale());
            JButton press = Gui.find(pane, JButton.class, b -> text == null || text.equals(b.getText()));
            press.doClick();
        }
    }

    @Override
    public void close() {
        // Polling stops only after the current round, and dialogs that show later stay open.
        open = false;
    }
}
