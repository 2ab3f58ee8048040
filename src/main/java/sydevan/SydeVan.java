/*
 * Builds a panel of three demo sections stacked in split panes. The first picks a date from three
 * combo boxes, the second copies a word list's multi-selection into a text area, and the third
 * echoes a date spinner's value in formatted form. Each section is built by its own setUp method,
 * called in turn by the constructor before the split panes are created, and keeps its state in
 * listener or class fields. The combo boxes report through one shared listener that waits for all
 * three parts; the list reacts to the CONTROL key rather than to selection events; the spinner
 * copies every change straight into a formatted field.
 */
package sydevan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SydeVan extends JPanel
{
    private JPanel     comboPanel;
    private JPanel     listPanel;
    private JPanel     spinnerPanel;
    private JSplitPane upperSplit;
    private JSplitPane lowerSplit;   
    private JComboBox  dayBox;
    private JComboBox  monthBox;
    private JComboBox  yearBox;
    private JList      list;
    private JScrollPane listScroller;
    private DefaultListModel listModel;
    private JSpinner   spinner;
    private JLabel     comboLabel;
    private JLabel     dayLabel;
    private JLabel     monthLabel;
    private JLabel     yearLabel;
    /**
     * Last joined date text, also shown in outputComboValueLabel; set only once all three parts
     * are known.
     */
    private String     selectedCombo;
    private JLabel     outputComboLabel;
    private JLabel     outputComboValueLabel;
    private JLabel     listLabel;
    private JLabel     listSelectedLabel;
    private JTextArea  listResumeTextArea;
    private JLabel     spinnerLabel;
    private JLabel     spinnerResumeLabel;
    private JFormattedTextField spinnerSelectedDate;
    /**
     * Last value read from the spinner.
     */
    private Date       selected;
    /**
     * Indices recorded while CONTROL is down; the release handler only checks it for null, to know
     * that CONTROL was pressed at least once.
     */
    private int[]      resume;
    
   public SydeVan()
   {
       super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
       
       comboPanel = new JPanel();
       comboPanel.setBorder(BorderFactory.createTitledBorder("JComboBox Panel"));
       comboPanel.setBackground(Color.CYAN);
       setUpComboPanel();

       listPanel = new JPanel();
       listPanel.setBorder(BorderFactory.createTitledBorder("JList Panel"));
       listPanel.setBackground(Color.GREEN);
       setUpListPanel();

       spinnerPanel = new JPanel();
       spinnerPanel.setBorder(BorderFactory.createTitledBorder("JSpinner Panel"));
       spinnerPanel.setBackground(Color.ORANGE);
       setUpSpinnerPanel();    
      
       upperSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, comboPanel, listPanel);      
       upperSplit.setOneTouchExpandable(true);
       // A weight of 0.1 gives the combo section a tenth of any extra height and the list the
       // rest; the outer weight of 0.95 below gives nearly all extra height to this upper pair and
       // little to the spinner.
       upperSplit.setResizeWeight(0.1);
       super.add(upperSplit);
       lowerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upperSplit, spinnerPanel);
       lowerSplit.setOneTouchExpandable(true);
       lowerSplit.setResizeWeight(0.95);
       super.add(lowerSplit);      
   }
   
   private void setUpComboPanel()
   {
      comboLabel = new JLabel("crucial date ");
      dayLabel   = new JLabel("day: ");
      monthLabel = new JLabel("month: ");
      yearLabel  = new JLabel("year:");

      dayBox = new JComboBox();
      dayBox.setToolTipText("day");
      monthBox = new JComboBox();
      monthBox.setToolTipText("month");
      yearBox = new JComboBox();
      yearBox.setToolTipText("year");
      
      outputComboLabel = new JLabel("selected: ");
      // The blank text and the fixed 100 by 20 preferred size keep the yellow box visible before
      // any date is chosen.
      outputComboValueLabel = new JLabel("                       ");
      outputComboValueLabel.setOpaque(true);
      outputComboValueLabel.setBackground(Color.yellow);
      outputComboValueLabel.setPreferredSize(new Dimension(100,20));
      
      comboPanel.add(comboLabel);
      comboPanel.add(dayLabel);
      comboPanel.add(dayBox);
      comboPanel.add(monthLabel);
      comboPanel.add(monthBox);
      comboPanel.add(yearLabel);
      comboPanel.add(yearBox);
      comboPanel.add(outputComboLabel);
      comboPanel.add(outputComboValueLabel);
 
      //fill the ComboBox comboPanel
      for(int day = 1; day <= 31; day++)
          dayBox.addItem(day);    
      for(String month : ("January,February,March,April,May,June,July,August,September,"
                       + "October,November,December").split(","))
          monthBox.addItem(month);     
      for(int year = 2000; year <= 2100; year++)
          yearBox.addItem(year);
      
            // One listener serves all three boxes and keeps the last value each reported in its
            // own fields, which start at 0 and null. The text appears only after each box has
            // fired at least once, even though every box shows a first item from the start.
            ActionListener comboListener = new ActionListener()
            {int day;
             int year;
             String month;
            
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // The source is compared by identity with each box field to tell which part
                // changed; the day and year items are Integers unboxed by the cast, and the month
                // item is a String.
                JComboBox jcb = (JComboBox) e.getSource();
                 if(jcb == dayBox)
                   day = (int) jcb.getSelectedItem();        
                if(jcb == monthBox)
                   month = (String) jcb.getSelectedItem();     
                if(jcb == yearBox)
                  year = (int) jcb.getSelectedItem();
                
                if(day != 0 && month != null && year != 0)
                {
                  // Joins day, month name and year with dots; each later change to any box
                  // rebuilds the whole text from the stored parts.
                  selectedCombo = day + "." + month + "." + year;
                  outputComboValueLabel.setText(selectedCombo);
                }
            }
        };
       dayBox.addActionListener(comboListener);
       monthBox.addActionListener(comboListener);
       yearBox.addActionListener(comboListener);
   }
   
   private void setUpListPanel()
   {
       setUpListModel();
       list = new JList(listModel);
       // Dragging is enabled so selected items can be dragged out of the list.
       list.setDragEnabled(true);
       listLabel = new JLabel("List the vocabulary: ");
       listSelectedLabel = new JLabel("selected words: ");
       listResumeTextArea = new JTextArea();
       listResumeTextArea.setPreferredSize(new Dimension(150,400));
       listResumeTextArea.setEditable(true);
       listResumeTextArea.setBackground(Color.yellow);
       listResumeTextArea.setToolTipText("edit the selection");
       listScroller = new JScrollPane(list);
       listScroller.setPreferredSize(new Dimension(150, 400));
       listPanel.add(listLabel);
       listPanel.add(listScroller);
       listPanel.add(listSelectedLabel);
       listPanel.add(listResumeTextArea);
       list.setToolTipText("press CONTROL key + click mouse LEFT to select one or more items");
       listPanel.setToolTipText("press CONTROL key + click mouse LEFT to select one or more items");
       
       // Key events reach this listener only while the list has keyboard focus, which clicking an
       // item gives it.
       list.addKeyListener(new KeyListener() 
       {           
           @Override
           public void keyTyped(KeyEvent e) { }

           @Override
           public void keyPressed(KeyEvent e) 
           {
               // Any key press while CONTROL is held, including CONTROL itself and its
               // auto-repeat, empties the text area and records the current selection, so each new
               // CONTROL press starts a fresh summary.
               if(e.isControlDown())
               {listResumeTextArea.setText("");
                resume = list.getSelectedIndices();
                list.setToolTipText("RELEASE CONTROL key to fix selections");
                listPanel.setToolTipText("RELEASE CONTROL key to fix selections");
               }       
           }

           @Override
           public void keyReleased(KeyEvent e) 
           {

               // The selection is read when CONTROL itself is released, so the items clicked while
               // it was held are in it also where a held CONTROL repeats no key press (Linux);
               // other keys leave the text and the selection alone.
               if(e.getKeyCode() == KeyEvent.VK_CONTROL)
               {
                   // nothing recorded yet if CONTROL was never pressed
                   if(resume != null)
                   for(int i : list.getSelectedIndices())
                   {
                   // The indices are read against the current model; the model is only filled
                   // once, in setUpListModel, so they stay in range.
                   String text = (String) listModel.getElementAt(i);
                   listResumeTextArea.append(text+"\n");
                   }
                   
                // Clearing the selection after copying readies the list for the next round; this
                // runs on every CONTROL release, even when nothing was recorded.
                list.clearSelection();
                list.setToolTipText("press CONTROL key + click mouse LEFT to select one or more items");
                listPanel.setToolTipText("press CONTROL key + click mouse LEFT to select one or more items");              
               }
           }
           
       });

   }
   
   private void setUpListModel()
   {
       listModel = new DefaultListModel();
       // The text is split only at commas, so each element keeps its surrounding spaces and some
       // hold several words; for example "This, particular" gives "This" and " particular".
       for(String data : ("This, particular, program, uses, an instance, of DefaultListModel, a "
                        + "class, provided by Swing., In spite ,of the class name, a list does, "
                        + "not have ,a DefaultListModel, unless your, program explicitly, makes "
                        + "it so. ,If DefaultListModel, does not suit, your needs, you can write,"
                        + " a custom ,list model, which must adhere ,to the ListModel interface. ").split(","))
       {
          listModel.addElement(data);
       }
   }
   
   private void setUpSpinnerPanel()
   {
       // A SpinnerDateModel built with no arguments starts at the current time, has no bounds and
       // steps by the day-of-month field.
       spinner = new JSpinner(new SpinnerDateModel());
       spinnerLabel = new JLabel("Date: ");
       spinnerResumeLabel = new JLabel("selected date: ");
       // The pattern shows the weekday, date, week of year, day of year, time and time zone; the
       // field stays empty until the spinner first changes, since nothing sets it before then.
       spinnerSelectedDate = new JFormattedTextField(new SimpleDateFormat("E dd.MM.yyyy 'week:'w 'day:'D 'time:' HH:mm z"));
       spinnerSelectedDate.setPreferredSize(new Dimension(270, 20));
       spinnerSelectedDate.setBackground(Color.yellow);
       spinnerPanel.add(spinnerLabel);
       spinnerPanel.add(spinner);
       spinnerPanel.add(spinnerResumeLabel);
       spinnerPanel.add(spinnerSelectedDate);
          
       ChangeListener valueChange = new ChangeListener()   
       {
           @Override
           public void stateChanged(ChangeEvent e) 
           {
               JSpinner source = (JSpinner) e.getSource();
               selected = (Date) source.getValue();
               // setValue formats the Date through the pattern above, while the spinner's own
               // editor keeps its text, so both show the same instant in different formats.
               spinnerSelectedDate.setValue(selected);
           }
       };
       spinner.addChangeListener(valueChange);
   }
   
   /**
    * Runs the panel on its own in a frame; pack runs after setVisible and lays the frame out at
    * its 600 by 600 preferred size.
    */
   public static void main(String...arg)
   {
       JFrame.setDefaultLookAndFeelDecorated(true);
       JFrame jf = new JFrame("List and Choose Data");
       jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       jf.setPreferredSize(new Dimension(600,600));
       SydeVan landc = new SydeVan();
       jf.add(landc);
       jf.setVisible(true);
       jf.pack();
   }
}
