package network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

/**
 * Checks the socket demo. Each button opens a socket to a named host on port 80 and writes the
 * socket's data into the text area. An unknown host leaves the text as it was and shows a dialog,
 * and every socket is closed again afterwards.
 */
class EvaluateSocketConnTest {

    @Test
    void connectsToPort80AndListsTheSocketAndAnUnknownHostKeepsTheText() throws IOException {
        try (Dialogs dialogs = new Dialogs()) {
            EvaluateSocketConn panel = Gui.show(EvaluateSocketConn::new);
            JTextArea area = Gui.field(panel, "textarea");
            Gui.click(panel, "MyWebAppsDemo");
            // The remote address shows the host name followed by the resolved loopback address.
            assertTrue(area.getText().startsWith("socket.getRemoteSocketAddress(): webapps.example/127.0.0.1:80\n"),
                    area.getText());
            Gui.click(panel, "My JDK6 Demo");
            String shown = area.getText();
            assertTrue(shown.startsWith("socket.getRemoteSocketAddress(): java.mainsite.example/127.0.0.1:80\n"), shown);
            // Local port and receive buffer size depend on the system, so only a positive number
            // is required.
            assertTrue(shown.matches("(?s).*socket.getLocalPort\\(\\): [1-9]\\d*\n.*"), shown);
            assertTrue(shown.contains("socket.getPort(): 80\n"), shown);
            assertTrue(shown.matches("(?s).*socket.getReceiveBufferSize\\(\\): [1-9]\\d*\n.*"), shown);

            Gui.click(panel, "java resources");
            // A failed lookup must leave the last result untouched.
            assertEquals(shown, area.getText());
            assertTrue(dialogs.waitFor("java.com").startsWith("UnknownHostException: java.net.UnknownHostException"));

            // each click's socket is closed again
            long open = openSockets();
            for (int i = 0; i < 5; i++) {
                Gui.click(panel, "MyWebAppsDemo");
            }
            assertEquals(open, openSockets());
        }
    }

    /**
     * Counts this process's descriptors whose link starts with socket:, which works only where
     * /proc/self/fd exists, as on Linux.
     */
    private static long openSockets() throws IOException {
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().startsWith("socket:");
                } catch (IOException e) {
                    return false; // the descriptor that lists the folder is gone already
                }
            }).count();
        }
    }
}
