/*
 * The entry point. args[0] becomes configDir before RestLogic first opens its database there.
 * "transfer" with two location names opens the transfer dialog on the Swing thread. "export" with
 * order ids exports those orders, writes each error as one line of erp_errors.txt in the config
 * directory, prints them and exits. Any other command does nothing.
 */
package ro.atreides.xmllauncher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.utils.Order;
import unnamed.ErpOrderExporter;
import unnamed.StockLocation;
import unnamed.TransferDialog;

public final class XmlLauncher {
    public static String configDir;

    public static void main(String[] args) throws IOException {
        configDir = args[0];
        if ("transfer".equals(args[1])) {
            SwingUtilities.invokeLater(() -> new TransferDialog(RestLogic.getInstance(),
                new StockLocation(args[2]), new StockLocation(args[3])));
        } else if ("export".equals(args[1])) {
            List<Order> orders = new ArrayList<Order>();
            for (int i = 2; i < args.length; i++) {
                // An id with no order adds null to the list.
                orders.add(RestLogic.getInstance().findOrder(Integer.parseInt(args[i])));
            }
            List<String> errors = new ArrayList<String>();
            ErpOrderExporter.getInstance().exportOrders(orders, errors, new JFrame());
            Files.write(Paths.get(configDir, "erp_errors.txt"), errors);
            errors.forEach(System.out::println);
            System.exit(0);
        }
    }
}
