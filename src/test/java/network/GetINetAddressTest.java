/*
 * Checks the address lookup panel. Each button resolves one host name and appends its InetAddress
 * line to the text area. A name that cannot be resolved adds no line and shows one dialog.
 */
package network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class GetINetAddressTest {

    @Test
    void eachPointedNameAppendsItsAddressAndAnUnknownHostShowsTheError() {
        try (Dialogs dialogs = new Dialogs()) {
            GetINetAddress panel = Gui.show(GetINetAddress::new);
            JTextArea area = Gui.field(panel, "textarea");
            Gui.click(panel, "Modellierung in UML");
            Gui.click(panel, "My JDK6 Demo");
            Gui.click(panel, "Oracle");
            // Two resolvable names give two lines, in click order.
            assertEquals("InetAddress: mainsite.example/127.0.0.1\nInetAddress: java.mainsite.example/127.0.0.1\n",
                    area.getText());
            // Only the third name fails, so exactly one dialog appears.
            assertEquals(1, dialogs.messages().size());
            assertTrue(dialogs.messages().get(0).startsWith("UnknownHostException: java.net.UnknownHostException: oracle.com"));
        }
    }
}
