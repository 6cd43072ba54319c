/*
 * Moves a sale line from one stock location's order to the other when a row of the dialog's table
 * is pressed, then has the dialog reload both tables. A right or middle press asks for the
 * quantity to move, while any other press moves at most one unit.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import ro.deversoft.utils.noarch.Validators;

final class TransferTableMouseListener implements MouseListener {

    private JTable table;
    private StockLocation source;
    private StockLocation dest;
    private TransferDialog owner;

    TransferTableMouseListener(TransferDialog owner, JTable table, StockLocation source, StockLocation dest) {
        this.owner = owner;
        this.table = table;
        this.source = source;
        this.dest = dest;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseExited(MouseEvent mouseEvent) {
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        JTable target = (JTable) mouseEvent.getSource();
        Point p = mouseEvent.getPoint();

        int coordonataRow = target.rowAtPoint(p);
        // Uses the table this listener was built for and takes the line at the clicked row's index
        // in the Vector the dialog stored for it.
        final Vector sales = (Vector) owner.salesHash.get(table);

        if (coordonataRow != -1) {
            SalesLine line = (SalesLine) sales.elementAt(coordonataRow);

            double q = 0.0d;
            boolean doTransfer = false;

            int m = mouseEvent.getModifiers();
            // A right or middle button press prompts with the line's current quantity prefilled; a
            // transfer happens only when the input passes the double check.
            if ((m & InputEvent.BUTTON3_MASK) > 0 || (m & InputEvent.BUTTON2_MASK) > 0) {
                String nouVal = JOptionPane.showInputDialog(TableUtils.parentFrame, "Cantitatea", NumberFormatter
                    .format(line.quantity));
                if (Validators.correctDouble(nouVal)) {
                    q = ValueUtils.parseDouble(nouVal);
                    doTransfer = true;
                }
            } else {
                // Example: a line with quantity 3 moves 1, while a line with quantity 0.5 moves
                // 0.5.
                q = Math.min(1d, line.quantity);
                doTransfer = true;
            }

            if (doTransfer) {
                owner.logic.transferSale(source, dest, line, q);
                // Reloads both tables, so salesHash and the models show the quantities after the
                // transfer.
                owner.reloadSales();
            }
        }
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
    }
}
