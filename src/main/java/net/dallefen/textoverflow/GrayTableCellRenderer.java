/*
 * Table cell renderer that keeps the default text and border handling but paints every cell light
 * gray.
 */
package net.dallefen.textoverflow;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class GrayTableCellRenderer extends DefaultTableCellRenderer.UIResource
{

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // This runs after the superclass call has set the selection colors, so selected cells are
        // also light gray rather than highlighted.
        setBackground(Color.LIGHT_GRAY);
        return this;
    }
}
