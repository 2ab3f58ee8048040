/*
 * Builds a panel with three toolbars stacked above a scrolling text area: one toolbar holds open
 * and save buttons, one holds four radio buttons that allow a single choice, and one holds four
 * independent check boxes. Each radio button and check box reports its label and new selected
 * state as a line in the text area through a shared item listener. Both toolbar buttons show the
 * same notice and then ask the desktop browser to open the address held in path. The listener
 * fields are set by field initializers, which Java runs before the constructor body, so they
 * already exist when the constructor registers them.
 */
package toolbar;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * <p>JToolBar can container javax.swing.JButton components - or also other 
 * JComonents;
 * <p>we use a multi option selection area with JCheckBox's stands side by side
 * or one on one,if we would use a one option selection with JRadioButton's
 * or the JButton's at least
 * 
 * 
 */
public class JToolBarDemo extends JPanel {
 
   /**
    * Created in the constructor and stacked in this order: the file bar, then the one-option bar,
    * then the multi-option bar.
    */
   private JToolBar
                    filedialogBar,
                    oneoptionBar,
                    multioptionBar;
   private JTextArea
                    textarea;
   private JScrollPane 
                    scroller;
   private JButton
                    fileOpen,
                    fileSave;
   private JCheckBox
                     leasing,
                     installment,
                     spotcash,
                     cashin10days; 
   /**
    * Holds the check boxes so the toolbar can be filled in a loop; their order here is their order
    * on screen.
    */
   private JCheckBox[]
                    multiOptionArr;
   /**
    * Groups the radio buttons so that selecting one clears the one chosen before.
    */
   private ButtonGroup
                    availability; 
   private JRadioButton
                    storing,
                    shortnotice,
                    available,
                    noavailable;
   private JRadioButton[]
                    oneOptionArr;
   
   private String   path;
   private URI      uri;
   
    public JToolBarDemo(){
       path = "http://www.samples.example/res/JFileDialogDemo.jar"; 
       // A parse failure here only shows an error dialog; construction goes on and uri stays null.
       try {
            uri = new URI("jar:http://www.samples.example/res/JFileDialogDemo.jar");
            
           
        } catch (URISyntaxException ex) {
             JOptionPane.showMessageDialog(null, "URISyntaxException: " + ex,"error",JOptionPane.ERROR_MESSAGE);
        }
     String 
                 pathfileOpen = "images/open.gif",
                 pathfileSave = "images/save.gif";
     // BoxLayout along the Y axis stacks the children from top to bottom in the order they are
     // added below.
     setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
     textarea = new JTextArea();
     textarea.setFont(new Font("Dialog", Font.BOLD, 14));
     scroller = new JScrollPane(textarea);
     leasing = new JCheckBox("leasing");
     // All four check boxes share one listener, which tells them apart by the event source.
     leasing.addItemListener(il_multioption);
     installment = new JCheckBox("installment payment");
     installment.addItemListener(il_multioption);
     spotcash = new JCheckBox("spot cash payment");
     spotcash.addItemListener(il_multioption);
     cashin10days = new JCheckBox("cash within 10 days payment");
     cashin10days.addItemListener(il_multioption);
     multiOptionArr = new JCheckBox[]{
         leasing, installment, spotcash, cashin10days};
     availability = new ButtonGroup();
     storing = new JRadioButton("available immediate");
     // A change inside the group fires two item events, one for the button being cleared and one
     // for the new choice, so each change after the first adds two lines to the text area.
     storing.addItemListener(il_oneoption);
     shortnotice = new JRadioButton("available at short notice");
     shortnotice.addItemListener(il_oneoption);
     available = new JRadioButton("available in limited supply");
     available.addItemListener(il_oneoption);
     noavailable = new JRadioButton("no longer available");
     noavailable.addItemListener(il_oneoption);
     oneOptionArr = new JRadioButton[]{
         storing, shortnotice, available, noavailable};
                
     filedialogBar = new JToolBar();
     multioptionBar = new JToolBar();
     oneoptionBar = new JToolBar();
     fileOpen = new JButton();
     fileSave = new JButton();
        try { 
         // getResource looks up the path next to this class in the package "toolbar". A missing
         // image is reported by the dialog in the catch block, and its button stays without one.
         fileOpen.setIcon(new ImageIcon(JToolBarDemo.class.getResource(pathfileOpen)));
         fileSave.setIcon(new ImageIcon(JToolBarDemo.class.getResource(pathfileSave)));
        } catch (Exception e) {
         JOptionPane.showMessageDialog(null, pathfileOpen + "; " + pathfileSave +
                 "-> picture failed to load!\ndownload from http://samples.example/res/icons.zip");
       }
      add(filedialogBar);
      add(oneoptionBar); 
      add(multioptionBar); 
      textarea.setBackground(Color.ORANGE);
      add(scroller);
     
      // set in GS-button-arr here
      filedialogBar.add(fileOpen);
      filedialogBar.add(fileSave);
     // set in GS-checkbox-arr here
      for(JCheckBox each : multiOptionArr) { multioptionBar.add(each); }
    // set in GS-radiobutton-arr here
       for(JRadioButton each : oneOptionArr){ // this approach for explanation
          // A ButtonGroup only controls selection, so each button must also be added to the
          // toolbar to be shown.
          availability.add(each);
          oneoptionBar.add(each);
        }
      fileOpen.addActionListener(openfile);
      fileOpen.setToolTipText("access local file is forbidden in Java Applet "
              + "LEFT MOUSE CLICK this modul to download");
      fileSave.addActionListener(savefile);
      fileSave.setToolTipText("access local file is forbidden in Java Applet "
              + "LEFT MOUSE CLICK this modul to download");
      
    }
    
    // action of fileOpen pressed
    ActionListener openfile = new ActionListener(){
        @Override
        public void actionPerformed(ActionEvent e){
          // The dialog blocks until it is closed, and only then is the browser started.
          JOptionPane.showMessageDialog(null,""
                + "JFileChooser access is forbidden in java applet\n"
                + "please open(run) this modul local if immediately possible"
                + "(it depends on your browser and OS)\nor download it\n"
                + "you only need TO SAVE IT AT ALL EVENTS AS ´somename.jar´"
                + "(NOT ´any.ZIP´) then start(open) it ´with Java Platform SE Binary'\n");
          
          // The save button takes the same path, so both buttons open the one address.
          openURL();
        }
    };
    // action of fileSave pressed
    ActionListener savefile = new ActionListener(){
        @Override
        public void actionPerformed(ActionEvent e){
          JOptionPane.showMessageDialog(null,""
                + "JFileChooser access is forbidden in java applet\n"
                + "please open(run) this modul local if immediately possible"
                + "(it depends on your browser and OS)\nor download it\n"
                + "you only need TO SAVE IT AT ALL EVENTS AS ´somename.jar´"
                + "(NOT ´any.ZIP´) then start(open) it ´with Java Platform SE Binary'\n");
          
          openURL();
        }
    }; 
    // open the remote download link in the desktop browser
    private void openURL() {
        // On a platform without desktop support getDesktop throws UnsupportedOperationException,
        // which is not caught in this method.
        Desktop myNewBrowserDesktop = Desktop.getDesktop();
        try {
            // path is parsed again on every call; a syntax error and a browser failure each get
            // their own message.
            URI myNewLocation = new URI(path);
            // try it here under exception handling
            try {
                myNewBrowserDesktop.browse(myNewLocation);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "failed to open: " + path);
            }
        } catch (URISyntaxException ex) {
            JOptionPane.showMessageDialog(null, "URI: " + path + "not found");
        }
    }
   // ItemListener for JCheckBox-arr until JCheckBox for ..., item 3 
   ItemListener il_multioption = new ItemListener(){
        @Override
        public void itemStateChanged(ItemEvent e){
          // The cast holds because the constructor registers this listener only on JCheckBox
          // instances.
          JCheckBox label = (JCheckBox)e.getSource();
          // The new state is already set when the event arrives, so ticking leasing appends
          // "leasing; label.isSelected(): true".
          textarea.append(label.getText() + "; label.isSelected(): " + label.isSelected() + "\n");
        }
    };
    // ItemListener for JRadioButton-arr until JRadioButton for ..., item 3 
   ItemListener il_oneoption = new ItemListener(){
        @Override
        public void itemStateChanged(ItemEvent e){
          JRadioButton label = (JRadioButton)e.getSource();
          textarea.append(label.getText() + "; label.isSelected(): " + label.isSelected() + "\n");
        }
    };
    
 
    public static void main(String...args){ 
    
      // This affects only frames created after the call, so it must come before the JFrame is
      // built.
      JFrame.setDefaultLookAndFeelDecorated(true);
      JFrame jf = new JFrame("JToolBar Demo");
      JToolBarDemo jtd = new JToolBarDemo();
      jf.add(jtd);
      // pack reads this preferred size, so the frame opens at 800 by 800.
      jf.setPreferredSize(new Dimension(800,800));
      jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      jf.setVisible(true);
      jf.pack();
      
    }
  }
