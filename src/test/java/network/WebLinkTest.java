package network;

import org.junit.jupiter.api.Test;

import support.Gui;

/**
 * Checks that each of the four link buttons hands its own address to the browser.
 */
class WebLinkTest {

    @Test
    void eachButtonHandsItsAddressToTheBrowser() {
        WebLink links = Gui.show(WebLink::new);
        int logged = Gui.browserLog().size();
        for (String button : new String[]{"MyWebAppsDemo", "php webshop sample", "Oracle", "java developer resources"}) {
            Gui.click(links, button);
            Gui.waitUntil("the browser", () -> Gui.browserLog().size() > logged);
        }
        // The four addresses must appear after the earlier entries, in the order the buttons were
        // clicked.
        Gui.waitForBrowser(logged, "http://demo-site.example", "http://www.demo-site.example/myshop/produkt-liste.php",
                "http://www.oracle.com/index.html", "http://www.oracle.com/technetwork/java/index.html");
    }
}
