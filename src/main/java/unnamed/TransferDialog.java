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

    Hashtable salesHash = new Hashtable();
    private Hashtable tmHash = new Hashtable();
    JTable leftTable;
    JTable rightTable;

    public TransferDialog(RestLogic logic, StockLocation source, StockLocation dest) {
        super("Transfer " + source + " -> " + dest);
        this.logic = logic;
        this.source = source;
        this.dest = dest;

        final TransferDialog dialog = this;
        dialog.setLayout(new GridBagLayout());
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
        JScrollPane spOrder = new JScrollPane(leftTable);
        dialog.add(spOrder, gbc);

        // cell(0,1)
        gbc.gridx++;

        rightTable = createTable(dest, source);
        JScrollPane spOrderT = new JScrollPane(rightTable);
        dialog.add(spOrderT, gbc);

        // next row
        gbc.gridy++;
        gbc.gridx = 0;

        JButton buttonA = new JButton(">>");
        buttonA.addActionListener(new ForwardTransferListener(dialog));
        dialog.add(buttonA, gbc);

        // cell 1
        gbc.gridx++;
        JButton buttonB = new JButton("<<");
        buttonB.addActionListener(new BackTransferListener(dialog));
        dialog.add(buttonB, gbc);

        // next row, spanning both columns
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = 2;

        JButton ok = new JButton("OK");
        ok.addActionListener(new ConfirmTransferListener(dialog));
        ok.setForeground(Color.RED);
        dialog.add(ok, gbc);

        reloadSales();
        dialog.pack();

        dialog.setSizeRatio(2.0, 2.0);

        dialog.setVisible(true);
    }

    private JTable createTable(StockLocation source, StockLocation dest) {
        final TransferDialog dialog = this;

        final SalesTableModel modelA =
            new SalesTableModel(new String[] {DialogOptions.produs, DialogOptions.cantitate},
                new Class[] {String.class, String.class}, new SalesCellRenderer());
        final JTable adaptedTable = new JTable(modelA);
        tmHash.put(adaptedTable, modelA);

        TransferTableMouseListener mouse =
            new TransferTableMouseListener(dialog, adaptedTable, source, dest);
        adaptedTable.addMouseListener(mouse);

        TableUtils.applyStyle(adaptedTable,
            AppConfig.getInstance().tableSettings);
        return adaptedTable;
    }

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
