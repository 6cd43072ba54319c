/*
 * A button action that moves whole lines between two stock locations. It takes the lines last
 * loaded for one table from dialog.salesHash, moves each at its full quantity through
 * RestLogic.transferSale, then has the dialog reload both tables.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

/** ">>": moves every line of the left table, whole, from source to dest. */
class ForwardTransferListener implements ActionListener {
    private final TransferDialog dialog;
    private final JTable table;
    private final StockLocation from;
    private final StockLocation to;

    ForwardTransferListener(TransferDialog dialog) {
        this(dialog, dialog.leftTable, dialog.source, dialog.dest);
    }

    /**
     * Used for both directions: BackTransferListener passes the right table and swaps from and to.
     */
    ForwardTransferListener(TransferDialog dialog, JTable table, StockLocation from, StockLocation to) {
        this.dialog = dialog;
        this.table = table;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Walks the vector from the last reload; each move is written as it goes, and the tables
        // refresh only after the loop.
        for (Object line : (Vector) dialog.salesHash.get(table)) {
            dialog.logic.transferSale(from, to, (SalesLine) line, ((SalesLine) line).quantity);
        }
        dialog.reloadSales();
    }
}
