/*
 * Reorders rows of a single JTable by drag and drop. createTransferable records the source table
 * and the selected row indexes, and canImport accepts only drops back onto that same table.
 * importData then takes the rows out of the DefaultTableModel from the bottom up, shifts the drop
 * index, reinserts them as one block and reselects them.
 */
package net.dallefen.textoverflow;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

/**
 * テーブルの行をドラッグ＆ドロップで並べ替える。行は removeRow と insertRow で移すので、どの列の更新通知も出さない。
 */
public class TableRowTransferHandler2 extends TransferHandler
{

    /**
     * This flavor carries an int[] of row indexes.
     */
    private static final DataFlavor ROWS_FLAVOR = new DataFlavor(int[].class, "行番号");
    // ドラッグ元のテーブル。ほかからのドロップは受け付けない
    private JTable source;

    @Override
    public int getSourceActions(JComponent c)
    {
        // Move is the only action offered, since the rows are reordered, not copied.
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c)
    {
        // The source is remembered at drag start so canImport can reject drops onto any other
        // component.
        source = (JTable) c;
        // getSelectedRows returns indexes in ascending order, and the bottom-up removal in
        // importData relies on that.
        final int[] rows = source.getSelectedRows();
        return new Transferable()
        {
            @Override
            public DataFlavor[] getTransferDataFlavors()
            {
                return new DataFlavor[]
                {
                    ROWS_FLAVOR
                };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor)
            {
                return ROWS_FLAVOR.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
            {
                if (!isDataFlavorSupported(flavor))
                {
                    throw new UnsupportedFlavorException(flavor);
                }
                return rows;
            }
        };
    }

    @Override
    public boolean canImport(TransferSupport support)
    {
        // isDrop excludes clipboard paste, so only a drag onto the same table is accepted.
        return support.isDrop() && support.getComponent() == source && support.isDataFlavorSupported(ROWS_FLAVOR);
    }

    @Override
    public boolean importData(TransferSupport support)
    {
        if (!canImport(support))
        {
            return false;
        }
        // getRow is the insertion row in the current, pre-removal table.
        int index = ((JTable.DropLocation) support.getDropLocation()).getRow();
        int[] rows;
        try
        {
            rows = (int[]) support.getTransferable().getTransferData(ROWS_FLAVOR);
        }
        catch (UnsupportedFlavorException | IOException ex)
        {
            return false;
        }
        // Any active cell editor is dropped so that it is not left bound to a row that is about to
        // move.
        source.removeEditor();
        DefaultTableModel model = (DefaultTableModel) source.getModel();
        // 下の行から取り出し、ドロップ位置より上の行が抜けた分だけ位置を詰める
        List<Vector<?>> moved = new ArrayList<>();
        // Worked example: with rows A..E, moving {1,3} (B, D) to index 4 removes D and index
        // becomes 3, then removes B and index becomes 2. Inserting at 2 and 3 gives A C B D E.
        for (int i = rows.length - 1; -1 < i; i--)
        {
            // Adding at position 0 keeps the moved rows in their original top-to-bottom order.
            moved.add(0, (Vector<?>) model.getDataVector().get(rows[i]));
            model.removeRow(rows[i]);
            if (rows[i] < index)
            {
                index--;
            }
        }
        for (int i = 0; i < moved.size(); i++)
        {
            model.insertRow(index + i, moved.get(i));
        }
        // The moved rows are selected as one contiguous block at their new position.
        source.getSelectionModel().setSelectionInterval(index, index + moved.size() - 1);
        return true;
    }
}
