/*
 * Checks the two tables of the DefaultModelOfJTable panel. An edit in the main table must be
 * reported in the output table's first row, cells and headers must give the panel's tooltips, and
 * the output's check-box column must store Booleans drawn by ColoredTableCellRenderer. Tooltips
 * are read through synthetic MOUSE_MOVED events built near a cell's or header's corner, not by
 * moving the mouse, and every Swing call runs on the event thread.
 */
package tables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import support.Gui;

class DefaultModelOfJTableTest {

    /**
     * Builds a mouse-moved event at p in on's coordinates, with no modifiers and a click count of
     * 0. The tooltip checks only need its position.
     */
    private static MouseEvent at(JComponent on, Point p) {
        return new MouseEvent(on, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false);
    }

    /**
     * Picks a point 2 pixels inside the cell's top-left corner, so it lies in that cell and not on
     * a grid line. A cell at x 150, y 64 gives (152, 66).
     */
    private static MouseEvent atCell(JTable table, int row, int col) {
        Rectangle cell = table.getCellRect(row, col, false);
        return at(table, new Point(cell.x + 2, cell.y + 2));
    }

    /**
     * Works as atCell does, but the event's source and coordinates belong to the header component,
     * which is what the header's getToolTipText is asked with.
     */
    private static MouseEvent atHeader(JTable table, int col) {
        Rectangle cell = table.getTableHeader().getHeaderRect(col);
        return at(table.getTableHeader(), new Point(cell.x + 2, cell.y + 2));
    }

    /**
     * Returns the first three columns of row 0 as a list, so a whole row can be compared in one
     * assertion, with nulls kept.
     */
    private static List<Object> firstRow(JTable table) {
        return Arrays.asList(table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(0, 2));
    }

    @Test
    void anEditInMarchIsReportedInTheOutputTable() {
        DefaultModelOfJTable panel = Gui.show(DefaultModelOfJTable::new);
        JTable main = Gui.field(panel, "mainTable");
        JTable output = Gui.field(panel, "outputTable");
        // Before any edit, row 0 of the output holds only the initial text.
        assertEquals(Arrays.asList("new value from main", null, null), firstRow(output));
        Gui.onEdt(() -> {
            // The cell at row 4, column 2 edits through a combo box. The output's row 0 should
            // then hold the chosen value with row:4 and col:2.
            main.editCellAt(4, 2);
            // choosing an item ends the edit
            ((JComboBox<?>) main.getEditorComponent()).setSelectedItem("Ash Wednesday");
        });
        assertEquals(Arrays.asList("Ash Wednesday", "row:4", "col:2"), firstRow(output));
    }

    @Test
    void cellsAndHeadersHaveTheirToolTips() {
        DefaultModelOfJTable panel = Gui.show(DefaultModelOfJTable::new);
        JTable main = Gui.field(panel, "mainTable");
        JTable output = Gui.field(panel, "outputTable");
        Gui.onEdt(() -> {
            assertEquals("Easter", main.getToolTipText(atCell(main, 0, 3)));
            // The tooltip of a column 0 cell is that cell's own value.
            assertEquals(main.getValueAt(2, 0), main.getToolTipText(atCell(main, 2, 0)));
            assertEquals("click in the cell area to set another event by ComboBox in March",
                    main.getTableHeader().getToolTipText(atHeader(main, 2)));
            assertEquals("May", main.getTableHeader().getToolTipText(atHeader(main, 4)));
            assertEquals("new value from main", output.getToolTipText(atCell(output, 0, 0)));
            // An empty output cell gives an empty tooltip, not null.
            assertEquals("", output.getToolTipText(atCell(output, 3, 3)));
            assertEquals("click in the cells to set as Boolean", output.getTableHeader().getToolTipText(atHeader(output, 2)));
            assertEquals("B", output.getTableHeader().getToolTipText(atHeader(output, 1)));
        });
    }

    @Test
    void theCheckBoxColumnTakesBooleansAndTheColoredRendererDrawsThem() {
        DefaultModelOfJTable panel = Gui.show(DefaultModelOfJTable::new);
        JTable output = Gui.field(panel, "outputTable");
        Gui.onEdt(() -> {
            // Column 2 of the output edits with a check box, and one click on the unset cell at
            // row 3 is expected to store Boolean.TRUE.
            output.editCellAt(3, 2);
            ((JCheckBox) output.getEditorComponent()).doClick();
        });
        assertEquals(Boolean.TRUE, output.getValueAt(3, 2));
        Gui.onEdt(() -> {
            assertEquals("click to change the Boolean value", output.getToolTipText(atCell(output, 3, 2)));
            // prepareRenderer gives the component used to paint the cell. Here that is a label
            // reading true, on a background unlike column 3's.
            Component drawn = output.prepareRenderer(output.getCellRenderer(3, 2), 3, 2);
            assertInstanceOf(ColoredTableCellRenderer.class, drawn);
            assertEquals("true", ((JLabel) drawn).getText());
            Color checkColumn = drawn.getBackground();
            Component other = output.prepareRenderer(output.getCellRenderer(3, 3), 3, 3);
            assertNotEquals(other.getBackground(), checkColumn);
        });
    }
}
