/*
 * A table model over a Vector of SalesLine. Column 0 shows the product name and every other column
 * shows the quantity through NumberFormatter. setSales swaps in new data and tells any listening
 * table to redraw.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

final class SalesTableModel extends AbstractTableModel {
    private final String[] columnNames;
    private final Class[] columnClasses;
    final SalesCellRenderer renderer;
    private Vector sales = new Vector();

    SalesTableModel(String[] columnNames, Class[] columnClasses, SalesCellRenderer renderer) {
        this.columnNames = columnNames;
        this.columnClasses = columnClasses;
        this.renderer = renderer;
    }

    /**
     * Keeps the caller's vector itself, not a copy. The vector must hold only SalesLine objects,
     * because getValueAt casts each row.
     */
    void setSales(Vector sales) {
        this.sales = sales;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return sales.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Class getColumnClass(int column) {
        // columnClasses needs an entry for every column in columnNames, or this lookup goes out of
        // bounds.
        return columnClasses[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        SalesLine line = (SalesLine) sales.elementAt(row);
        return column == 0 ? line.productName : NumberFormatter.format(line.quantity);
    }
}
