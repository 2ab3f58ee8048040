package network;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Gui;

/**
 * Checks the server and client dialog. Each press sends the time question from the client to the
 * server socket. The server area logs the connection and the request, and the client area shows
 * the time it received back.
 */
class ServerSocket_SocketDialogTest {

    @Test
    void theClientAsksTheServerForItsTimeAgainAndAgain() {
        ServerSocket_SocketDialog dialog = Gui.show(ServerSocket_SocketDialog::new);
        List<JTextArea> areas = Gui.onEdt(() -> Gui.findAll(dialog, JTextArea.class));
        JTextArea server = areas.get(0);
        JTextArea client = areas.get(1);
        for (int press = 0; press < 2; press++) {
            // Clearing the client area lets the wait tell the new answer from the last one.
            Gui.onEdt(() -> client.setText(""));
            Gui.click(dialog, "send request and retrieve respond from SimpleServer");
            // The label's text is taken when the wait starts, not when it ends.
            Gui.waitUntil("the server's answer, now: " + client.getText(),
                    () -> client.getText().matches("(?s)CLIENT AREA:\n.*received from SimpleServer: \ntime on SimpleServer: .+\n"));
            String asked = server.getText();
            // The server area is never cleared here, so its first line stays the first
            // connection's.
            assertTrue(asked.startsWith("SERVER AREA:\nclient /127.0.0.1:8005 connected!\n"), asked);
            assertTrue(asked.contains("request from client:  \nWhat is the time on server?\n"), asked);
            assertTrue(asked.contains("time on SimpleServer: "), asked);
        }
    }
}
