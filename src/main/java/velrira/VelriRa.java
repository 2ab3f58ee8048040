/*
 * Builds a Swing demo panel with three areas: an HTML resource in a read-only editor pane that
 * follows clicked links, an editable styled text pane, and a form whose fields copy their text
 * into one shared output field. The constructor builds the two panes first and places them side by
 * side in a horizontal split. It then calls initTFP and puts that split above the form panel in a
 * vertical split. initTFP registers grid constraints for each label and field through
 * initGbcAndSetGBL and only then adds them to the panel. The text pane's content comes from two
 * parallel arrays, which the reset button reads again.
 */
package velrira;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class VelriRa extends JPanel
{

private JEditorPane           editorpane;
private JTextPane             textpane;
/**
 * getResource resolves this path relative to the velrira package; the same string is shown in the
 * link label and in error messages.
 */
private String                pathHtml    = "files/html.htm";
/**
 * Kept as a field so the reset button reloads the same start page; it is null when the resource is
 * absent.
 */
private URL                   resURL;
private JScrollPane           scrollerEp;
private JScrollPane           scrollerTp;
private JButton               resetEp;
private JButton               resetTp;
private JPanel                editorpanel;
private JPanel                textpanel;

private JPanel                textFieldPanel;
private GridBagLayout         gblTFP;
private GridBagConstraints    gbcTFP;
private JTextField            textfield;
private JLabel                output;
private JPasswordField        passfield;
private JLabel                passlabel;
private JFormattedTextField   decfield;
private JLabel                declabel;
private JFormattedTextField   datefield;
private JLabel                datelabel;
private JSplitPane            splitHorizontal;
private JSplitPane            splitVertical;

/**
 * textArr and styleArr are parallel: string i is inserted with style i, both in the constructor
 * and on reset.
 */
private String[]              textArr;
private Style[]               styleArr;
private JLabel    linklabel;

/**
 * the constructor for this box
 */
public VelriRa(){

  setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
  editorpane    = new JEditorPane();
  editorpanel   = new JPanel();
  linklabel = new JLabel("URI: "+pathHtml);
  linklabel.setBorder(BorderFactory.createEtchedBorder());
  linklabel.setForeground(Color.red);
   editorpanel.setBorder(BorderFactory.createTitledBorder("JEditorPane"));
   editorpanel.setLayout(new BorderLayout());
   editorpanel.add(linklabel,"North");
  editorpane.setEditable(false);
  editorpane.addHyperlinkListener( new HyperlinkListener()
    {
      public void hyperlinkUpdate( HyperlinkEvent e )
      {
        // Only a click (ACTIVATED) navigates; the ENTERED and EXITED events sent on mouse hover
        // are ignored.
        if(e.getEventType()==HyperlinkEvent.EventType.ACTIVATED)
        {try
          {String str = e.getURL().toExternalForm();
           // The label is updated before setPage, so if loading fails it still shows the new URL.
           linklabel.setText(str);
           editorpane.setPage( e.getURL() );

          }catch(Exception ex){JOptionPane.showMessageDialog(null,"an applet cannot connect to or retrieve resources\nfrom any third party server \n"+
                                                              e.getURL().toExternalForm()+
                                                              "\nplease compile and run the sample code standalone  ","",JOptionPane.ERROR_MESSAGE);}

        }//if
      }//hyperlinkupdate
    });//end of annonym inner class HyperlinkListener

  // The path is relative to the velrira package. If the file is missing, getResource returns
  // null and setPage fails with an IOException, which leads to the message below.
  resURL=VelriRa.class.getResource( pathHtml );  //path to the resource
  try{ editorpane.setPage( resURL ); }
  catch( IOException ex ){ JOptionPane.showMessageDialog(null,"resource can not be found: "+pathHtml ); }
  scrollerEp = new JScrollPane( editorpane );
   editorpanel.add(scrollerEp,"Center");
   /*
     reload the start page after having followed links
   */
   resetEp = new JButton("reset JEditorPane");
  resetEp.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        // Reloads the start page and restores the label text; if resURL is null, setPage throws
        // and the message falls back to pathHtml.
        try{editorpane.setPage( resURL );linklabel.setText("URI: "+pathHtml);}
        catch(Exception ex){JOptionPane.showMessageDialog(null,"can not follow the link: "+(resURL==null?pathHtml:resURL.toExternalForm()),"",JOptionPane.ERROR_MESSAGE);}

      }//action perf
    });//end of annon inner clas
  resetEp.setFont( new Font( "Dialog", Font.BOLD, 20 ) );
  resetEp.setToolTipText("set the start page again");
  editorpanel.add(resetEp,"South");

  //own text
   StyleContext sc            = new StyleContext();
  // The document is built on its own StyleContext, so the styles added to sc below are the ones
  // used for inserting.
  DefaultStyledDocument doc  = new DefaultStyledDocument( sc );
  textpane   = new JTextPane( doc );

   textArr            = new String[]{
                                    "Attributes, Styles and Style Contexts\n",
                                    "The Swing text API is powerful and immense, and we could devote an entire ",
                                    "book just to using editor panes and text panes.",
                                    " This section ",
                                    "introduces their capabilities, offers hints on which one you might ",
                                    "want to use, and points to other sources of information.\n\n",
                                    "the text above ist editable"
                                    };
// With a null parent, the style carries only the attributes added here.
Style headingStyle = sc.addStyle("Heading1",null);
 headingStyle.addAttribute(StyleConstants.Foreground,Color.red);
 headingStyle.addAttribute(StyleConstants.FontSize, 25);
 headingStyle.addAttribute(StyleConstants.FontFamily,"serif");
 headingStyle.addAttribute(StyleConstants.Bold, true);

 Style regular = sc.addStyle("regular", null);

  regular.addAttribute( StyleConstants.FontSize, 16 );
  regular.addAttribute( StyleConstants.Foreground, Color.black );

   // With the 7 strings above, indexes 0 to 5 are set here and index 6 by the last assignment, so
   // each string has a style; a string added to textArr needs a matching entry here.
   styleArr       = new Style[textArr.length];
   styleArr[0] = headingStyle;
   styleArr[1] = regular;
   styleArr[2] = regular;
   styleArr[3] = regular;
   styleArr[4] = regular;
   styleArr[5] = regular;
   styleArr[textArr.length-1] = headingStyle; //changeable heading
   try{
         // Each insert happens at the current length, so the pieces are appended in array order
         // and form one continuous text.
         for(int i=0;i<textArr.length;i++)
         {doc.insertString( doc.getLength(), textArr[i], styleArr[i]);}

     }//try
   catch(BadLocationException ex){JOptionPane.showMessageDialog(null,"Exception when constructing document: "+ex,"",JOptionPane.ERROR_MESSAGE);}

   scrollerTp = new JScrollPane( textpane );
  textpane.setToolTipText("edit the text");
  textpanel = new JPanel();
   textpanel.setBorder(BorderFactory.createTitledBorder("JTextPane"));
   textpanel.setLayout(new BorderLayout());
   textpanel.add(scrollerTp,"Center");
    resetTp = new JButton("reset JTextPane");
  resetTp.setFont( new Font( "Dialog", Font.BOLD, 20 ) );
  resetTp.setToolTipText("set the start page again");
    resetTp.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        // insert the original text in the document again
        try{
            // Removing the whole content first makes the reinsert start at offset 0; without it,
            // the original text would be appended after the edited one.
            doc.replace( 0, doc.getLength(),"", null ); //clear the document
            for(int i=0;i<textArr.length;i++)
             {doc.insertString( doc.getLength(), textArr[i], styleArr[i]);}
           }
        catch(Exception et)
          {JOptionPane.showMessageDialog(null,"Exception when constructing document: "+et,"",JOptionPane.ERROR_MESSAGE);}
      }//action perf
    });//end of annon inner clas
   textpanel.add(resetTp,"South");

   // A resize weight of 0.5 shares extra width evenly between the two panes, while 0.8 below gives
   // four fifths of extra height to the upper split.
   splitHorizontal = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, editorpanel, textpanel );
  splitHorizontal.setOneTouchExpandable( true );
  splitHorizontal.setResizeWeight( 0.5 );
   //in the lower part a TextField Panel for the output
  textFieldPanel = new JPanel();
  textFieldPanel.setBorder(BorderFactory.createTitledBorder("JTextField Panel"));
  initTFP();

   splitVertical = new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitHorizontal, textFieldPanel );
  splitVertical.setOneTouchExpandable( true );
  splitVertical.setResizeWeight( 0.8 );

   //add
   add(splitVertical);

}//end of constr. of this class


private void initTFP(){

  gblTFP         = new GridBagLayout();
  textFieldPanel.setLayout( gblTFP );
  gbcTFP         = new GridBagConstraints();

  //the textfield for the output of the the entire panel -
  textfield      = new JTextField(10);
  output         = new JLabel("Output in JTextField:");
  passfield      = new JPasswordField(20);
  passfield.setEchoChar( '*' );
  passlabel      = new JLabel("JPasswordField:");
  // A default DecimalFormat uses the number pattern of the default locale to format and parse the
  // value.
  decfield       = new JFormattedTextField(new DecimalFormat());
  declabel       = new JLabel("decimal in JFormattedTextField:");
  // In this pattern MM stands for the month and yyyy for the four-digit year.
  datefield      = new JFormattedTextField(new SimpleDateFormat("dd.MM.yyyy"));
  datelabel      = new JLabel("date 'dd.mm.yyyy' in JFormattedTextField:");

  // Labels go in column 0 and fields in column 1, rows 0 to 3; the password field keeps its
  // preferred size (NONE), while the other fields fill their cells (BOTH).
  initGbcAndSetGBL( gbcTFP, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
                           passlabel, gblTFP );
  initGbcAndSetGBL( gbcTFP, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
                           passfield, gblTFP );
  initGbcAndSetGBL( gbcTFP, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
                           declabel, gblTFP );
  initGbcAndSetGBL( gbcTFP, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.EAST,
                          decfield, gblTFP );
  initGbcAndSetGBL( gbcTFP, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
                          datelabel, gblTFP );
  initGbcAndSetGBL( gbcTFP, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.EAST,
                          datefield, gblTFP );
  initGbcAndSetGBL( gbcTFP, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST,
                          output, gblTFP );
  initGbcAndSetGBL( gbcTFP, 1, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.EAST,
                          textfield, gblTFP );

      //the password field
  textFieldPanel.add(passlabel);
  textFieldPanel.add(passfield);
  passfield.addActionListener( new ActionListener()
  {
    public void actionPerformed( ActionEvent e )
    {
      JPasswordField source    = (JPasswordField)e.getSource();
      // getPassword returns a char array, which is turned into a String so the entered password
      // appears in clear text in the output field.
      textfield.setText( new String(source.getPassword()));

    }
  } );
  textFieldPanel.add(declabel);
  textFieldPanel.add(decfield);
  decfield.addActionListener( new ActionListener()
  {
    public void actionPerformed( ActionEvent e )
    {
      JFormattedTextField source    = (JFormattedTextField)e.getSource();
      // Fires when Enter is pressed; getText copies the text as displayed, not the parsed value
      // that getValue would return.
      textfield.setText( source.getText() );

    }
  } );
   textFieldPanel.add(datelabel);
  textFieldPanel.add(datefield);
  datefield.addActionListener( new ActionListener()
  {
    public void actionPerformed( ActionEvent e )
    {
      JFormattedTextField source    = (JFormattedTextField)e.getSource();
      textfield.setText( source.getText() );

    }
  } );

      // the textfield for the output of the the entire panel
  textFieldPanel.add(output);
  textFieldPanel.add(textfield);

}//end of initTFP

/**
 * Writes the six positioning fields into the shared constraints object and registers it for one
 * component. GridBagLayout.setConstraints stores a copy, so reusing gbcTFP for the next component
 * leaves earlier ones unchanged. This must run before the component is added to the panel.
 */
private void initGbcAndSetGBL( GridBagConstraints gbc, int col, int line, int width, int height,
                               int fill, int anchor, Component anycomp, GridBagLayout gbl )
{
   gbc.gridx      = col;
  gbc.gridy      = line;
  gbc.gridwidth  = width;
  gbc.gridheight = height;
  gbc.fill       = fill;
  gbc.anchor     = anchor;
  gbl.setConstraints( anycomp, gbc );

}//end of initGbc

//the main method
  public static void main( String ... arg )
  {

  JFrame.setDefaultLookAndFeelDecorated(true);
  JFrame jf = new JFrame("Text in and out demo");
  jf.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
  jf.setPreferredSize(new Dimension(600,600));
  VelriRa tio = new VelriRa();
  jf.add(tio);
  // The frame is shown before pack, so pack then resizes it to the 600 by 600 preferred size.
  jf.setVisible(true);
  jf.pack();
  }//end of method main
}
