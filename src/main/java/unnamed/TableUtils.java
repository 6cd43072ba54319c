/*
 * Applies the shared row height and font size to a table and, for sales tables, sets the model's
 * renderer for Object columns.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;

final class TableUtils {
    /** Where input dialogs are centred; null until set. */
    static Component parentFrame;

    static void applyStyle(JTable table, TableSettings settings) {
        table.setRowHeight(settings.rowHeight);
        // The float cast matters: deriveFont(int) would set the style instead of the size.
        table.setFont(table.getFont().deriveFont((float) settings.fontSize));
        if (table.getModel() instanceof SalesTableModel) {
            table.setDefaultRenderer(Object.class, ((SalesTableModel) table.getModel()).renderer);
        }
    }
}
