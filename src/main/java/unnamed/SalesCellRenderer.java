/*
 * The default cell renderer under its own type, which TableUtils.applyStyle installs for sales
 * tables.
 */
package unnamed;

import javax.swing.table.DefaultTableCellRenderer;

final class SalesCellRenderer extends DefaultTableCellRenderer {
}
