/*
 * Shows a row of buttons, each holding a label, a web address and a tooltip, and opens the clicked
 * button's address in the default browser. The constructor builds a fixed array of buttons and
 * registers one shared listener on each of them. The listener reads the address from the event
 * source, so it needs no per-button state. Malformed addresses and browser failures are reported
 * in error dialogs.
 */
package network;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class WebLink extends JPanel {

    /**
     * Fixed list of link buttons, added to the panel in this order.
     */
    private WebButton[] targets;
   
    public WebLink() {
        targets = new WebButton[]{new WebButton("MyWebAppsDemo", "http://demo-site.example",
                   "my main site"),
 
            new WebButton("php webshop sample", "http://www.demo-site.example/myshop/produkt-liste.php",
                    "my php sample"),
 
            new WebButton("Oracle", "http://www.oracle.com/index.html",
                    "oracle main site"),
 
            new WebButton("java developer resources","http://www.oracle.com/technetwork/java/index.html",
                            "oracle java developer site")
        };
 
        // add the web button
        for (WebButton each : targets) {
            // buttonListener is a field initializer, which Java runs before the constructor body,
            // so it is already set here.
            each.addActionListener(buttonListener);
            add(each);
        }
    }
    
    //listener to open the url of the clicked button in the default browser
    ActionListener buttonListener = new ActionListener(){
        @Override
        public void actionPerformed(ActionEvent e) {
            // The cast holds because the constructor registers this listener only on WebButton
            // instances.
            WebButton target = (WebButton) e.getSource();
            try {
                    // A malformed address string fails here with URISyntaxException, so no browser
                    // is launched.
                    URI uri = new URI(target.uri);
 
                    // open the default web browser
                    Desktop browser = Desktop.getDesktop();
                    try {
                        browser.browse(uri);
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(null, "IOException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
                    }
            } catch (URISyntaxException ex) {
                JOptionPane.showMessageDialog(null, "URISyntaxException: " + ex, "error", JOptionPane.ERROR_MESSAGE);
            }
        }
    };


    /**
     * Builds the frame on the event dispatch thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                createAndShowGui();
            }
 
            private void createAndShowGui() {
                JFrame.setDefaultLookAndFeelDecorated(true);
                JFrame jf = new JFrame("WebLink Demo");
                WebLink wm = new WebLink();
                jf.add(wm);
                jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                jf.setPreferredSize(new Dimension(400, 400));
                jf.setVisible(true);
                jf.pack();
            }
        });
    }

    /**
     * JButton that also carries its target address; the tooltip text is stored and shown on hover.
     */
    class WebButton extends JButton {
        String uri;
        String tooltip;
 
        public WebButton(String label, String uri, String tooltip) {
            super(label);
            this.tooltip = tooltip;
            setToolTipText(tooltip);
            this.uri = uri;
        }
    }
}
