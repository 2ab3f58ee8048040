package tables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the output table in DefaultModelOfJTable: row 0, where the main table's last edit
 * is written, is yellow, the check box column 2 is cyan, the other cells white. Booleans from the
 * check box editor are drawn as their text.
 */
public class ColoredTableCellRenderer extends DefaultTableCellRenderer
{

  @Override
  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column )
  {
    // The super call sets the text, font and selection colors. After it, only the background of
    // unselected cells is changed.
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
    // Selected cells keep the selection background, so a selection stays visible over the yellow
    // and cyan cells.
    if( !isSelected )
    {
      setBackground( row == 0 ? Color.YELLOW : column == 2 ? Color.CYAN : Color.WHITE );
    }
    return this;
  }
}
