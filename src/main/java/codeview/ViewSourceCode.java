package codeview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * shows the source code of a class in a text area.
 * the source is read from the local src folder, or from the web if it is not found there.
 * a right mouse click offers to open the source in the browser.
 */

public class ViewSourceCode extends JPanel {
    private JTextArea jta;
    private JScrollPane jsrlp;

    private BufferedReader br;
    private String tmp;
    private String thisSrcPath;
    private URL url;
    private InputStream is;
    private InputStreamReader isr;
    private FileInputStream fis;
    private String actualSrcPath;

    public ViewSourceCode() {
        this.setLayout(new BorderLayout());
        jta = new JTextArea();
        jta.setBackground(Color.GREEN);
        jta.setEditable(false);
        jta.setDragEnabled(true);
        jta.setFont(new Font("Dialog", Font.BOLD, 15));
        jta.setToolTipText("right mouse click to open or download");
        jsrlp = new JScrollPane(jta);
        this.add("Center", jsrlp);
        jta.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {

            }

            @Override
            public void mousePressed(MouseEvent e) {
                // the popup trigger comes with the press on Linux, with the release on Windows
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    openURL();
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseExited(MouseEvent e) {

            }
        });
    }

    private void openURL() {
        Desktop browser = Desktop.getDesktop();
        actualSrcPath = "http://code.sample.example/" + thisSrcPath;
        // Any answer other than YES, including cancel or closing the dialog, does nothing.
        int what = JOptionPane.showConfirmDialog(null, actualSrcPath + " will be download\n");
        if (what == JOptionPane.YES_OPTION) {
            try {// java.net.URI aim: This class represents an immutable Uniform Resource Identifier (URI) reference
                URI uri = new URI(actualSrcPath);// need to declare this Exception, different to URL.
                try {
                    browser.browse(uri); // open the resource designated by this URI in the browser.
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, "failed to open: " + actualSrcPath);
                }
            } catch (URISyntaxException ex) {
                JOptionPane.showMessageDialog(null, "URI: " + actualSrcPath + "not found");
            }
        }
    }


    /**
     * @param path is the fully qualified name of the class, without file-postfix. Input: this.getClass().getName()
     */
    public void showSource(String path) {
        // A class name such as codeview.ViewSourceCode becomes
        // src/main/java/codeview/ViewSourceCode.java, relative to the working directory.
        thisSrcPath = "src.main.java." + path;
        thisSrcPath = thisSrcPath.replaceAll("\\.", "/");// "." is a regex wildcard, so it is escaped
        thisSrcPath = thisSrcPath + ".java";
        try {
            fis = new FileInputStream(thisSrcPath);
            System.out.println("fis.available: " + fis.available());
            isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);
            while ((tmp = br.readLine()) != null) {
                // Each line gets a space and newline back, because readLine strips the line
                // terminator.
                jta.append(tmp + " \n");
            }
            isr.close();
            // Closing the reader closes the stream chain beneath it; isr is already closed by this
            // point.
            br.close();// will close fis automatic
        } catch (Exception e) {//including FileNotFoundException which extends IOException
            try {
                // a read error leaves the opened file to be closed here
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                // the web copy is read all the same
            }
            try {
                // The web path reuses the local path with its src/ prefix, the same as openURL.
                url = new URL("http://code.sample.example/" + thisSrcPath);
                try {
                    is = url.openStream();// is from URL inputstream
                    System.out.println("is.available: " + is.available());
                    isr = new InputStreamReader(is, "UTF-8");
                    br = new BufferedReader(isr);
                    while ((tmp = br.readLine()) != null) {
                        jta.append(tmp + " \n");
                    }
                    isr.close();
                    br.close();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, "IOException: " + ex);
                } finally {
                    // an exception skips the close calls above, so the web stream is closed here
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ex) {
                        // nothing is left to read from it
                    }
                }
            } catch (MalformedURLException ex) {
                JOptionPane.showMessageDialog(this, "URLException: " + ex);
            }
        }
    }


    public static void main(String... args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                createAndShowGUI();
            }

            private void createAndShowGUI() {
                JFrame.setDefaultLookAndFeelDecorated(true);
                JFrame jf = new JFrame("demo of sourcecodeview");
                ViewSourceCode vsc = new ViewSourceCode();

                jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                jf.setPreferredSize(new Dimension(600, 600));

                jf.add(vsc);
                jf.pack();
                jf.setVisible(true);

                // The panel shows its own source; a subclass instance would look up the subclass's
                // file instead.
                vsc.showSource(vsc.getClass().getName());

            }
        });

    }

}
