/*
 * Shows a desktop pane of five internal frames: three with editable source texts, one output frame
 * and one holding an AnalogTicker component. A single popup menu, opened by the platform's popup
 * trigger on the desktop or any text area, appends the current text of a source frame to the
 * output area. The output frame's menu bar removes that text again by exact match. The constructor
 * builds text areas, popup and menu before addComponentTo puts them into the frames, and
 * placeInternalFrames cascades frames using static offsets that each call moves.
 */
package desktop;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import timepiece.AnalogTicker;

/** Visualizing the use of InternalFrames.
 * Implementation of Desktop Swing Components - JPopupMenu and JMenuBar 
 * containing items of data to collect by/from JInternalFrames 
 * as holding a target element <strong>(JTextArea)</strong>.
 * <p>As an additional special feature a real functional <strong>analog Clock</strong>
 * is installed in frame 5</p>
 */
public class InternalFrames extends JDesktopPane
{

    /* internal components */
    private JInternalFrame iFr1;
    private JInternalFrame iFr2;
    private JInternalFrame iFr3;
    private JInternalFrame iFr4;
    private JInternalFrame iFr5;
    /**
     * textArea1 to textArea3 are the sources; textArea4 is the output, which the popup appends to
     * and the menu removes from.
     */
    private JTextArea textArea1;
    private JTextArea textArea2;
    private JTextArea textArea3;
    private JTextArea textArea4;
    private JScrollPane scroller1;
    private JScrollPane scroller2;
    private JScrollPane scroller3;
    private JScrollPane scroller4;
    /* is used to append the text of an input frame
     * to the output field
     */
    private JPopupMenu popmen;
    private JMenuItem miPopupHead;
    private JMenuItem miPopupItem1;
    private JMenuItem miPopupItem2;
    private JMenuItem miPopupItem3;
    //texts of the frames, also used to remove entries in the output field
    private String[] textArr;
    private JMenuBar mbar;
    private JMenu menu1;
    private JMenuItem miMenuItem1;
    private JMenuItem miMenuItem2;
    private JMenuItem miMenuItem3;
    /** <code>xoffset/yoffset</code> defines the initial position (JInternalframes) on the screen*/
    static int xoffset = 100, yoffset = 100, index = 0;
    /** <code>xSize/ySize</code> holds the size of the screen */
    static int xSize, ySize;
    /**
     * Static, so each new InternalFrames replaces the ticker held here; addComponentTo places it
     * in frame five.
     */
    private static AnalogTicker atr;

    public InternalFrames()
    {
        // The desktop's preferred size is the whole screen, and xSize also fixes the ticker
        // frame's x position.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        xSize = screenSize.width;
        ySize = screenSize.height;
        setPreferredSize(new Dimension(xSize, ySize));
        atr = new AnalogTicker();
        setBackground(Color.DARK_GRAY);
        createInternalFrames();
        textArea1 = new JTextArea();
        textArea2 = new JTextArea();
        textArea3 = new JTextArea();
        textArea4 = new JTextArea();
        scroller1 = new JScrollPane(textArea1);
        scroller2 = new JScrollPane(textArea2);
        scroller3 = new JScrollPane(textArea3);
        scroller4 = new JScrollPane(textArea4);
        createPopup();
        createMenu();
        // Index 3 is empty, so the output area starts blank.
        textArr = new String[]
                {
                    "Seit Java 6 lassen sich Icons in die System-Tray setzen und zusätzlich mit Popup-Menüs ausstatten. Im Zentrum stehen ",
                    "dabei zwei neue Klassen aus dem java.awt-Paket: TrayIcon repräsentiert",
                    "die Symbole und Meldungen, die in die Tray kommen,und SystemTray repräsentiert die System-Tray selbst.",
                    ""
                };
        // The frames placed and filled below are those from this call, which replaces the ones
        // built near the start of the constructor.
        createInternalFrames();
        // Starting from offsets of 100, the first three calls place frames one to three at 75, 50
        // and 25; the calls for frames four and five are overridden by their fixed bounds.
        placeInternalFrames(iFr1);
        placeInternalFrames(iFr2);
        placeInternalFrames(iFr3);
        placeInternalFrames(iFr4);
        placeInternalFrames(iFr5);
        addComponentTo();
    }

    private void createInternalFrames()
    {
        // Arguments are title, resizable, closable (false, so no frame can be closed), maximizable
        // and, for the first three frames only, iconifiable.
        iFr1 = new JInternalFrame("iFrame one.......", true, false, true, true);
        iFr2 = new JInternalFrame("iFrame two.......", true, false, true, true);
        iFr3 = new JInternalFrame("iFrame three.......", true, false, true, true);
        iFr4 = new JInternalFrame("Output InternalFrame", true, false, true);
        iFr5 = new JInternalFrame("Analog Ticker", true, false, true);
    }

    private void placeInternalFrames(JInternalFrame iFrX)
    {
        // Each call moves the shared offsets 25 pixels up and left before placing the frame; the
        // fourth call reaches (0, 0) and the fifth (-25, -25).
        xoffset -= 25;
        yoffset -= 25;
        iFrX.setBounds(xoffset, yoffset, 350, 150);
        // Frames four and five get fixed bounds on every call, which also overrides the cascade
        // position when iFrX is one of them; both frames must exist before the first call.
        iFr4.setBounds(10, 300, 350, 150);
        // The ticker frame sits 250 pixels left of the right screen edge and is 200 wide, leaving
        // a 50 pixel gap; on a 1920 pixel wide screen its x is 1670.
        iFr5.setBounds(xSize - 250, 0, 200, 200);
        iFrX.setVisible(true);
        add(iFrX);
    }

    private void addComponentTo()
    {
        setToolTipText("right mouse click to popupmenu");
        // One popup instance serves the desktop and all four text areas; each listener shows it at
        // the press point of whichever component received the event.
        add(popmen);
        addMouseListener(new PopupMenuMouseListener(popmen));

        iFr1.add(scroller1);
        // Each frame's text area starts with its entry in textArr and wraps lines within the
        // frame's width.
        textArea1.setText(textArr[0]);
        textArea1.setLineWrap(true);
        textArea1.add(popmen);
        textArea1.addMouseListener(new PopupMenuMouseListener(popmen));
        textArea1.setToolTipText("right mouse click to popupmenu");

        iFr2.add(scroller2);
        textArea2.setText(textArr[1]);
        textArea2.setLineWrap(true);
        textArea2.add(popmen);
        textArea2.addMouseListener(new PopupMenuMouseListener(popmen));
        textArea2.setToolTipText("right mouse click to popupmenu");

        iFr3.add(scroller3);
        textArea3.setText(textArr[2]);
        textArea3.setLineWrap(true);
        textArea3.add(popmen);
        textArea3.addMouseListener(new PopupMenuMouseListener(popmen));
        textArea3.setToolTipText("right mouse click to popupmenu");

        iFr4.add(scroller4);
        textArea4.setText(textArr[3]);
        textArea4.setLineWrap(true);
        textArea4.add(popmen);
        textArea4.addMouseListener(new PopupMenuMouseListener(popmen));
        textArea4.setToolTipText("right mouse click to popupmenu");
        // The removal menu is attached only to the output frame.
        iFr4.setJMenuBar(mbar);

        iFr5.add(atr);
    }

    private void createPopup()
    {
        popmen = new JPopupMenu();
        miPopupHead = new JMenuItem("put text together");
        popmen.add(miPopupHead);
        popmen.addSeparator();

        miPopupItem1 = new JMenuItem("put text ONE in output");
        popmen.add(miPopupItem1);
        miPopupItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Appends the source text directly after the existing output with no separator, so
                // appending ONE then TWO joins the two texts end to end; the same text can be
                // appended more than once, and every copy is removed together later.
                textArea4.append(textArea1.getText());
            }
        });

        miPopupItem2 = new JMenuItem("put text TWO in output");
        popmen.add(miPopupItem2);
        miPopupItem2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                textArea4.append(textArea2.getText());
            }
        });
        miPopupItem3 = new JMenuItem("put text THREE in output");
        popmen.add(miPopupItem3);
        miPopupItem3.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                textArea4.append(textArea3.getText());
            }
        });
    }

    private void createMenu()
    {
        mbar = new JMenuBar();
        menu1 = new JMenu("Remove text in output");
        // R is the menu's mnemonic; O, T and H pick the three items inside it.
        menu1.setMnemonic(KeyEvent.VK_R);
        menu1.setToolTipText("reverse functionalty as popup menu");
        mbar.add(menu1);
        miMenuItem1 = new JMenuItem("remove text ONE in output");
        miMenuItem1.setMnemonic(KeyEvent.VK_O);
        miMenuItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The source text is read at click time, so if frame one was edited after its text
                // was appended, the old copy no longer matches and stays in the output.
                String pattern = textArea1.getText();
                String output = textArea4.getText();
                // The frame's current text, as the popup appended it, is removed where the output
                // holds it exactly; it is matched as plain text, not as a regex.
                String result = output.replace(pattern, "");
                textArea4.setText(result);
            }
        });

        miMenuItem2 = new JMenuItem("remove text TWO in output");
        miMenuItem2.setMnemonic(KeyEvent.VK_T);
        miMenuItem2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String pattern = textArea2.getText();
                String output = textArea4.getText();
                // An empty source text leaves the output unchanged, since replacing the empty
                // string with nothing alters no character.
                String result = output.replace(pattern, "");
                textArea4.setText(result);
            }
        });

        miMenuItem3 = new JMenuItem("remove text THREE in output");
        miMenuItem3.setMnemonic(KeyEvent.VK_H);
        miMenuItem3.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String pattern = textArea3.getText();
                String output = textArea4.getText();
                String result = output.replace(pattern, "");
                textArea4.setText(result);
            }
        });
        menu1.add(miMenuItem1);
        menu1.add(miMenuItem2);
        menu1.add(miMenuItem3);
    }

    class PopupMenuMouseListener extends MouseAdapter
    {

        /**
         * Each listener keeps its own reference to the popup it shows; all of them receive the
         * same menu here.
         */
        private final JPopupMenu popmen;

        public PopupMenuMouseListener(JPopupMenu popmen)
        {
            this.popmen = popmen;
        }

        @Override
        public void mousePressed(MouseEvent me)
        {
            mouseReleased(me);
        }

        @Override
        public void mouseReleased(MouseEvent me)
        {
            // The popup trigger arrives on release on Windows and on press on Linux, so both are
            // checked.
            if (me.isPopupTrigger())
            {
                // The popup opens at the mouse position, in the coordinates of the clicked
                // component.
                popmen.show(me.getComponent(), me.getX(), me.getY());
            }
        }
    }

    /*Main method: run class to verify functionality.
     */
    public static void main(String... args)
    {
        //change system look & feel
        JFrame.setDefaultLookAndFeelDecorated(true);
        // create a jframe to deploy InternalFrames
        JFrame jf = new JFrame("Internal Frames Demo");
        InternalFrames ifs = new InternalFrames();
        jf.add(ifs);
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack runs after the frame is shown, so the frame first appears at its default size and
        // is then resized to the desktop's full-screen preferred size.
        jf.setVisible(true);
        jf.pack();

    }
}
