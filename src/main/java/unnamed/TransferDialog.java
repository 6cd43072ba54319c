/*
 * Shows a window for moving sale lines between the orders of two stock locations. The left table
 * lists the source location's order lines and the right table lists the destination's. Each table
 * gets its own mouse listener built with the direction reversed, so a click in either table moves
 * the clicked line toward the other side. After every transfer the listener calls reloadSales to
 * refresh both tables.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.utils.Order;

public final class TransferDialog extends BaseFrame {
    RestLogic logic;
    StockLocation source;
    StockLocation dest;

    /**
     * Maps each table to the sales Vector it currently shows. The mouse listener reads the clicked
     * line from here by row index.
     */
    Hashtable salesHash = new Hashtable();
    /**
     * Maps each table to its model, so reloadSales can push new sales into it.
     */
    private Hashtable tmHash = new Hashtable();
    JTable leftTable;
    JTable rightTable;

    public TransferDialog(RestLogic logic, StockLocation source, StockLocation dest) {
        super("Transfer " + source + " -> " + dest);
        this.logic = logic;
        this.source = source;
        this.dest = dest;

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = 0;
        gbc.gridy = 0;

        // row 1
        // cell(0,0)
        leftTable = createTable(source, dest);
        JScrollPane leftPane = new JScrollPane(leftTable);
        add(leftPane, gbc);

        // cell(0,1)
        gbc.gridx++;

        // Direction is swapped here, so clicks in the right table move lines from dest back to
        // source.
        rightTable = createTable(dest, source);
        JScrollPane rightPane = new JScrollPane(rightTable);
        add(rightPane, gbc);

        // next row
        gbc.gridy++;
        gbc.gridx = 0;

        JButton forwardButton = new JButton(">>");
        forwardButton.addActionListener(new ForwardTransferListener(this));
        add(forwardButton, gbc);

        // cell 1
        gbc.gridx++;
        JButton backButton = new JButton("<<");
        backButton.addActionListener(new BackTransferListener(this));
        add(backButton, gbc);

        // next row, spanning both columns
        gbc.gridy++;
        gbc.gridx = 0;
        // The OK button spans both columns on the third row.
        gbc.gridwidth = 2;

        JButton ok = new JButton("OK");
        ok.addActionListener(new ConfirmTransferListener(this));
        ok.setForeground(Color.RED);
        add(ok, gbc);

        // Must run after both tables exist, because it looks up their models by table.
        reloadSales();
        pack();

        setSizeRatio(2.0, 2.0);

        setVisible(true);
    }

    private JTable createTable(StockLocation source, StockLocation dest) {
        final SalesTableModel model =
            new SalesTableModel(new String[] {DialogOptions.produs, DialogOptions.cantitate},
                new Class[] {String.class, String.class}, new SalesCellRenderer());
        final JTable table = new JTable(model);
        tmHash.put(table, model);

        TransferTableMouseListener mouse =
            new TransferTableMouseListener(this, table, source, dest);
        table.addMouseListener(mouse);

        TableUtils.applyStyle(table,
            AppConfig.getInstance().tableSettings);
        return table;
    }

    /**
     * Loads each location's current order lines and stores the same Vector both in salesHash and
     * in the table model, which keeps row indexes matching between the listener and the display.
     */
    final void reloadSales() {
        Order sourceOrder = logic.findOrder(source);

        // 1.
        Vector sales = logic.loadSales(sourceOrder.getId(), false, -1, new SalesLineFilter());

        salesHash.put(leftTable, sales);
        SalesTableModel stm = (SalesTableModel) tmHash.get(leftTable);
        stm.setSales(sales);

        // 2.
        Order destOrder = logic.findOrder(dest);

        sales = logic.loadSales(destOrder.getId(), false, -1, new SalesLineFilter());

        salesHash.put(rightTable, sales);
        stm = (SalesTableModel) tmHash.get(rightTable);
        stm.setSales(sales);
    }
}
