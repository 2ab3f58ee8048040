package tables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * <h2><b>Default Model in JTable </b></h2>
 */
public class DefaultModelOfJTable extends JPanel
{

//table-vars
private JTable                           mainTable;
private JTable                           outputTable;
private DefaultTableModel           defModelMain;
private DefaultTableModel           defModelOutput;

private JScrollPane                   scrollerMain;
private JScrollPane                   scrollerOutput;
private JLabel                            mainLabel;
private JLabel                            outputLabel;

//data
private Vector rowDataVektorMainTable = new Vector();
private Vector colNamesVektorMainTable= new Vector();

//the constructor for this box
public DefaultModelOfJTable()
{
  //table-specific methods

  //TableDefaultModel for the mainTable
  defModelMain = new DefaultTableModel( 0,//number of rows
                                             12   //number of cols
                                           );

   //the mainTable
  setUPmainTableDefModel();

 // The tooltip follows the cell under the mouse rather than being fixed, so long text cut off in
 // narrow cells can still be read.
 mainTable    = new JTable( defModelMain ){
                public String getToolTipText( MouseEvent e )
                {
                  //the tooltip shows the content of the pointed cell
                  Point pointed = e.getPoint(); //pointed cell
                  int rowindex = rowAtPoint( pointed );  //int of the row
                  int colindex = columnAtPoint( pointed );//int of the col
                  // The cast assumes every cell holds a String or null. The combo editor on column
                  // 2 stores its item as a String, so this holds while only these editors write to
                  // the model.
                  return (String)getValueAt( rowindex, colindex );
                }
            }//end of annonym class overriding getToolTipText..
              ;
  setUPmainTableTableHeader();

  setUPmainTableCellRenderer();

  //TableDefaultModel for the outputTable
  setUPOutputTableDefModel();

  //the outputTable
 outputTable    = new JTable( defModelOutput ){
                int rowindex;
                int colindex;
                Object data;
                public String getToolTipText( MouseEvent e )
                {
                  Point pointed = e.getPoint(); //pointed cell
                  rowindex = rowAtPoint( pointed );  //int of the row
                  colindex = columnAtPoint( pointed );//int of the col
                  data  = getValueAt( rowindex, colindex );
                  // Column 2 is edited with a check box and holds a Boolean after a click, so
                  // values are tested by type before they are turned into tooltip text.
                  if(data instanceof String)
                    {return (String)data;}
                  else if(data instanceof Boolean)
                    {  return "click to change the Boolean value";}
                  else return "";
                }
            }//end of annonym class overriding getToolTipText..;
            ;
  setUPOutputTableTableHeader();

  setUPOutputTableCellRenderer();

  //panelcode-specific methods



  //the JPanel
  setUPtheJPanel();

}//end of constr. of this class


private void setUPmainTableDefModel(){

  String rowArr[] = "January,February,March,April,May,June,July,August,September,October,November,December".
          split(",");
  //add the colNames to an existent Vector of colNames
  for(String month:rowArr){colNamesVektorMainTable.add(month);}
  defModelMain.setColumnIdentifiers(colNamesVektorMainTable);
  //add some rows manually (as an array)
  rowArr = "new year,Valentin day,Fasching End,Easter,officialholiday,Whitsuntide,very hot,Ascencion day,scool begin,Nationalholiday,All Saints' Day,Christmas Day"
           .split(",");
   defModelMain.addRow(rowArr);
   // setRowCount pads the model to 15 rows with null cells after the single added row. Cells left
   // null show no tooltip, because the cast in the table's getToolTipText returns null.
   defModelMain.setRowCount(15);
   String rowDataArray[] = "By default all columns in a table, start out with, equal width and the, columns automatically, fill the entire width of the table. When the table becomes wider or narrower, (which might happen when the user resizes, the window containing the table), all the column widths change appropriately., When the user resizes a column by dragging, its right border then, either other columns, must change size, or the table's size must change., By default the table's size remains, the, same and all, columns to the right, of the drag point resize, to accommodate space added, to or removed from the, column to the left, of the drag point.,You can add a tool tip, to a column header, by setting the tool, tip text for the, table's JTableHeader. Often, different column headers, require different, tool tip text., You can change the, text by overriding, the table header's, getToolTipText, method. Alternately, you can invoke, TableColumn.setHeaderRenderer, to provide, a custom renderer, for the header.,An example, of using the, same tool tip text, for all column, headers is, in TableToolTipsDemo.java, has an example, of implementing, column header tool tips, that vary by column., If you run, TableToolTipsDemo, (click the Launch button), using Java\u2122, Web Start, (download JDK 6). Or, to compile and run, the example yourself, consult the example index.    ".
                        split(",");
   for(String data:rowDataArray){rowDataVektorMainTable.add(data);}
   /*
     the text is saved in a first Vektor (rowDataVektorMainTable)
     the data is then saved into the table, in the set of col and rows
   */

   int element = 0;
   // Rows 0 and 1 are skipped: row 0 holds the holiday names added by addRow and row 1 stays
   // empty, so the text starts at row 2. The bound adds to those two rows the rows that the text
   // pieces fill, 12 to a row, rounded up, so the 59 pieces fill rows 2 to 6 and rows 7 to 14
   // stay empty.
   for(int r=2;r<2+(rowDataVektorMainTable.size()+colNamesVektorMainTable.size()-1)/colNamesVektorMainTable.size();r++)
  {
    for(int c=0;c<colNamesVektorMainTable.size();c++)
      {
        defModelMain.setValueAt( rowDataVektorMainTable.get( element ), r, c );
        // element stops at the last index instead of running past it, so once the text runs out
        // any further cell repeats the last piece rather than throwing from get().
        if(element<rowDataVektorMainTable.size()-1)element++;
      }
  }

  //MainTableModelListener
   /*
     the new data in the Output table describing what happens in the Main Table
   */
  TableModelListener mainListener = new TableModelListener()
  {
    public void tableChanged( TableModelEvent e )
    {
      // For a cell edit getFirstRow and getColumn give the edited cell. For a whole-table or row
      // event the column is ALL_COLUMNS (-1) and getValueAt would throw, so this listener assumes
      // single-cell edits only.
      int row  = e.getFirstRow();
      int col  = e.getColumn();
      // The listener only writes to row 0 of the output model. It must be added after the
      // setValueAt loop above, or every filled cell would fire into defModelOutput, which is still
      // null at that point in the constructor.
      Object data = defModelMain.getValueAt( row, col );
      defModelOutput.setValueAt( data, 0, 0 );
      defModelOutput.setValueAt( "row:"+row, 0, 1 );
      defModelOutput.setValueAt( "col:"+col, 0, 2 );
    }//end of tableChanged
  };
  defModelMain.addTableModelListener( mainListener );

}//end of setUP method defModelMain

private void setUPmainTableTableHeader(){

  TableColumnModel tcm = mainTable.getColumnModel();
  JTableHeader jth     = new JTableHeader(tcm)
  {
    String[] colToolTips;
    {colToolTips= new String[]{
                                    "January",
                                    "February",
                                    "click in the cell area to set another event by ComboBox in March",
                                    "April",
                                    "May",
                                    "June",
                                    "July",
                                    "August",
                                    "September",
                                    "October",
                                    "November",
                                    "December"
                                  };
    }
    public String getToolTipText( MouseEvent me )
    {//the inner class implements this method to give other tooltiptexts to the individual header

      Point pointed = me.getPoint(); //pointed column Header
      // The view index is mapped to the model index so each tooltip stays with its month after the
      // user drags columns into a new order. getColumnIndexAtX returns -1 past the last column,
      // and getColumn would then throw.
      int colindex  = tcm.getColumnIndexAtX( pointed.x );
      int modindex  = tcm.getColumn( colindex ).getModelIndex(); //int of the col
      // The array needs one entry per model column, 12 here. Entry 2 points to the combo box
      // editor on March.
      return colToolTips[modindex];
    }//end of method getToolTipText in annonym class for constructing a JTableHeader Object
  };
  // A header replaced by setTableHeader drops the default look, so the font is set on this new
  // header.
  jth.setFont( new Font( "Dialog", Font.BOLD, 15 ) );
  mainTable.setTableHeader( jth );

}//end of setUPmainTableTableHeader

private void setUPmainTableCellRenderer(){

  //Cell Renderer
  DefaultTableCellRenderer defRenderer = new DefaultTableCellRenderer();
  defRenderer.setToolTipText("click to set another event in March");
  defRenderer.setBackground(Color.GREEN);
  TableColumnModel tcm = mainTable.getColumnModel();
  // Column 2 (March, the third column) gets its own renderer and the combo box editor, and both
  // use the view index at this point, before any columns are moved.
  tcm.getColumn(2).setCellRenderer( defRenderer );

  //cell editor
  JComboBox combo = new JComboBox();
   combo.addItem("Fat Tuesday");
   combo.addItem("Ash Wednesday");
   combo.addItem("Mardi Gras party");
   tcm.getColumn(2).setCellEditor(new DefaultCellEditor(combo));
     //cell editor will be triggered in column 3 when clicked

}//end of setUPmainTableCellRenderer

private void setUPOutputTableDefModel(){
 // Row 0 is the only row the main table's listener writes to. Columns 0 to 2 hold the value, the
 // row and the column of the last edit.
 defModelOutput = new DefaultTableModel( 15, //number of rows
                                                12  //number of cols
                                                );
//in this case all 12 columns and all 15 rows have empty cells except the very first one
//set some Value in the first Cell
defModelOutput.setValueAt( "new value from main", 0, 0 );

}//end of setUPOutputTableDefModel

private void setUPOutputTableTableHeader(){

  TableColumnModel tcm = outputTable.getColumnModel();
  JTableHeader jth     = new JTableHeader(tcm)
  {
    public String getToolTipText( MouseEvent me )
    {
      Point pointed = me.getPoint(); //pointed column Header
      int colindex  = tcm.getColumnIndexAtX( pointed.x );
      int modindex  = tcm.getColumn( colindex ).getModelIndex(); //int of the col
      if(modindex==2)return "click in the cells to set as Boolean";
      // getColumn takes the view index, so the pointed header is named also after the columns
      // were dragged. The header value is a String because the default model names columns "A",
      // "B" and so on.
      return (String)tcm.getColumn(colindex).getHeaderValue();
     }//end of method getToolTipText in annonym class for constructing a JTableHeader Object
  };
  jth.setFont( new Font( "Dialog", Font.BOLD, 15 ) );
  outputTable.setTableHeader( jth );

}//end of setUPOutputTableTableHeader

private void setUPOutputTableCellRenderer(){

  //Cell Editor  (triggered in column 3 when clicked)
  TableColumnModel tcm = outputTable.getColumnModel();
  JCheckBox check      = new JCheckBox();
  tcm.getColumn(2).setCellEditor(new DefaultCellEditor(check));
  // This renderer applies to every Object column. Column 2, once it holds Booleans, still uses it,
  // because the column class of a default model is Object.
  outputTable.setDefaultRenderer(Object.class,new ColoredTableCellRenderer());

}//end of setUPOutputTableCellRenderer

private void setUPtheJPanel(){

  //the panel
  this.setLayout( new BoxLayout(this,BoxLayout.Y_AXIS));

  //the scroller
  scrollerMain   = new JScrollPane(mainTable);
  scrollerOutput = new JScrollPane(outputTable);
  // Both scrollers get the same preferred height, so the box layout splits the vertical space
  // evenly between the two tables.
  scrollerMain.setPreferredSize(new Dimension(100,200));
  scrollerOutput.setPreferredSize(new Dimension(100,200));

    //Labels
  mainLabel      = new JLabel("Main Table");
  mainLabel.setOpaque(true);
  mainLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
  outputLabel    = new JLabel("Output Table");
  outputLabel.setOpaque(true);
  outputLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

  //the components added to the panel
  this.add(mainLabel);
  this.add(scrollerMain);                // (label, table main, label, table output)
  this.add(outputLabel);
  this.add(scrollerOutput);

  this.setBackground(Color.ORANGE);

}//end of setUPtheJPanel

 //the main method
  public static void main(String... args) {

  JFrame.setDefaultLookAndFeelDecorated(true);
  JFrame jf  = new JFrame("Default Model of JTable");
  DefaultModelOfJTable defViewInTable = new DefaultModelOfJTable();
  jf.add(defViewInTable);
  jf.setPreferredSize(new Dimension(1000,400)); //size
  jf.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
  jf.setVisible(true);
  // The frame is shown before pack, so it may briefly appear at its minimum size and then grow to
  // the preferred 1000x400.
  jf.pack();
  }//end of method main

}//end of outer class DefaultModelOfJTable
