/*
 * Copies another table model's column names, column classes and rows into a model that reports the
 * copied class for each column, drops writes of an equal value, and can be emptied in one call.
 */
package net.dallefen.textoverflow;

import java.util.Objects;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * 値が変わったときだけ更新を通知するテーブルモデル。DefJDialog のリスナーは正規化した値を同じセルに書き戻すので、
 * 同じ値では何も通知しないことで書き戻しが止まる。
 */
public class ValidatableTableModel extends DefaultTableModel
{

    private final Class<?>[] columnClasses;

    /**
     * @param model 列名、列のクラス、行を引き継ぐモデル
     */
    public ValidatableTableModel(DefaultTableModel model)
    {
        // The source's column count sizes the class array, so getColumnClass with an index outside
        // it throws ArrayIndexOutOfBoundsException.
        columnClasses = new Class<?>[model.getColumnCount()];
        Vector<String> names = new Vector<>();
        for (int i = 0; i < columnClasses.length; i++)
        {
            names.add(model.getColumnName(i));
            columnClasses[i] = model.getColumnClass(i);
        }
        setColumnIdentifiers(names);
        for (Object row : model.getDataVector())
        {
            // Each row goes into a new Vector, so setting a cell here replaces an element of the
            // copy and leaves the source model's row as it was.
            addRow(new Vector<Object>((Vector<?>) row));
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        return columnClasses[columnIndex];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column)
    {
        if (!Objects.equals(aValue, getValueAt(row, column)))
        {
            super.setValueAt(aValue, row, column);
        }
    }

    /**
     * すべての行を削除する
     */
    public void removeAll()
    {
        setRowCount(0);
    }
}
