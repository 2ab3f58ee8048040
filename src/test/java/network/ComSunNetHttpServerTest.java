/*
 * Checks the HTTP server demo. Building the panel starts a server on port 8082, and a plain
 * request to its apps context gets the demo page. The panel's button then hands the same address
 * to the browser.
 */
package network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import support.Gui;

class ComSunNetHttpServerTest {

    @Test
    void answersTheDemoPageAndHandsItsAddressToTheBrowser() throws Exception {
        ComSunNetHttpServer panel = Gui.show(ComSunNetHttpServer::new);
        // The request is sent synchronously, so the server must already be listening when the
        // constructor returns.
        HttpResponse<String> page = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://localhost:8082/apps/")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.body().startsWith(
                "<h1><b>This is the response from ComSunNetHttpServer Demo on port: 8082<br><br>"), page.body());

        // Entries are counted before the click, so only the new entry is checked.
        int logged = Gui.browserLog().size();
        Gui.click(panel, "Connect ComSunNetHttpServer in browser");
        Gui.waitForBrowser(logged, "http://localhost:8082/apps/");
    }
}
