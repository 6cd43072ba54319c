/*
 * Holds a single JDBC connection to an H2 database in the config directory and runs SQL through
 * list, first and update. These bind parameters by position and rethrow SQLException as
 * IllegalStateException. On top of them, findOrder finds or opens a location's open order,
 * loadSales reads an order's lines joined with product names, and transferSale moves quantity
 * between the open orders of two locations. The invoice-number and export-status methods serve the
 * ERP export. XmlLauncher.configDir must be set before the first getInstance call, because the
 * constructor reads it.
 */
package ro.atreides.restaurant.logic;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.atreides.utils.Order;
import ro.atreides.xmllauncher.XmlLauncher;
import unnamed.SalesLine;
import unnamed.SalesLineFilter;
import unnamed.StockLocation;

public final class RestLogic {
    public static boolean erpEnabled;
    private static RestLogic instance;
    private final Connection connection;

    private RestLogic() {
        try {
            // The database is named atreides inside configDir, and the INIT clause makes H2 run
            // schema.sql from the classpath each time this connection opens.
            connection = DriverManager.getConnection("jdbc:h2:"
                + new File(XmlLauncher.configDir, "atreides").getAbsolutePath()
                + ";INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        } catch (SQLException e) {
            // A failed connect escapes getInstance unchecked and leaves instance null, so a later
            // call tries again.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so two threads cannot both open a connection and keep different instances.
     */
    public static synchronized RestLogic getInstance() {
        if (instance == null) {
            instance = new RestLogic();
        }
        return instance;
    }

    /**
     * Called once per row while list advances the cursor, so a reader must not call next itself or
     * rows would be skipped.
     */
    public interface RowReader<T> {
        T read(ResultSet rs) throws SQLException;
    }

    /**
     * JDBC placeholders are 1-based, hence i + 1; the caller must close the returned statement.
     */
    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    /**
     * Collects rows in the order the query returns them; an empty result gives an empty list, not
     * null.
     */
    public <T> List<T> list(String sql, RowReader<T> reader, Object... params) {
        List<T> rows = new ArrayList<T>();
        // try-with-resources closes the result set and then the statement, even when the reader
        // throws.
        try (PreparedStatement statement = prepare(sql, params); ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                rows.add(reader.read(rs));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /**
     * The whole result is read and only the first row is kept; no rows gives null. Callers need an
     * ORDER BY for a stable pick, as readOrder has.
     */
    public <T> T first(String sql, RowReader<T> reader, Object... params) {
        List<T> rows = list(sql, reader, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the affected-row count; transferSale treats 0 as "no line matched".
     */
    public int update(String sql, Object... params) {
        try (PreparedStatement statement = prepare(sql, params)) {
            return statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The location's open order; an empty one is opened when it has none. */
    public Order findOrder(StockLocation location) {
        // A location is keyed by its name, which is what StockLocation.toString returns.
        Order order = readOrder("location = ? AND NOT closed", location.toString());
        if (order == null) {
            // With no open order, one is inserted with only its location set and looked up again;
            // the second lookup finds it, so the recursion stops there.
            update("INSERT INTO orders (location) VALUES (?)", location.toString());
            return findOrder(location);
        }
        return order;
    }

    public Order findOrder(int id) {
        return readOrder("id = ?", id);
    }

    /**
     * condition is pasted into the SQL and receives only the two fixed strings above. ORDER BY id
     * makes first return the lowest id when several rows match.
     */
    private Order readOrder(String condition, Object param) {
        // getInt gives 0 for a NULL id_client.
        return first("SELECT id, cod_fiscal, id_client FROM orders WHERE " + condition + " ORDER BY id",
            rs -> new Order(rs.getInt(1), rs.getString(2), rs.getInt(3)), param);
    }

    /** The order's lines in line order; callers pass false and -1, for which nothing is built. */
    public Vector<SalesLine> loadSales(int orderId, boolean flag, int option, SalesLineFilter filter) {
        // The inner join attaches each product's current name. Ordering by s.id keeps the rows in
        // a fixed order across reloads.
        return new Vector<SalesLine>(list("SELECT s.id, s.product_id, p.name, s.price, s.quantity FROM sales_lines s"
            + " JOIN products p ON p.id = s.product_id WHERE s.order_id = ? ORDER BY s.id",
            rs -> new SalesLine(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getDouble(4), rs.getDouble(5)), orderId));
    }

    public Vector<SalesLine> loadOrderSales(int orderId, boolean flag, int option, SalesLineFilter filter, int other) {
        // Passes the first four arguments on to loadSales.
        return loadSales(orderId, flag, option, filter);
    }

    /** Moves q, never more than the line holds, from that line of source's order to dest's open order. */
    public void transferSale(StockLocation source, StockLocation dest, SalesLine line, double q) {
        // Example: asking for 5 from a line that holds 0.5 moves 0.5, as TransferDialogTest
        // checks.
        double moved = Math.min(q, line.quantity);
        // Subtracts from the stored quantity; line.quantity is read only by the clamp above.
        update("UPDATE sales_lines SET quantity = quantity - ? WHERE id = ?", moved, line.id);
        // A line brought to zero or below is removed, so a whole move leaves no empty row in the
        // source table.
        update("DELETE FROM sales_lines WHERE id = ? AND quantity <= 0", line.id);
        // Opens dest's order first if it has none, so the merge below has an order id.
        int destOrderId = findOrder(dest).getId();
        // The moved quantity joins a dest line with the same product and price. When no row is
        // updated a new line is inserted, so the same product at another price stays a separate
        // line.
        if (update("UPDATE sales_lines SET quantity = quantity + ? WHERE order_id = ? AND product_id = ? AND price = ?",
            moved, destOrderId, line.getProductId(), line.price) == 0) {
            update("INSERT INTO sales_lines (order_id, product_id, price, quantity) VALUES (?, ?, ?, ?)",
                destOrderId, line.getProductId(), line.price, moved);
        }
    }

    /**
     * Maps order id to invoice number for the ids under "ORDER IDS", leaving out orders with no
     * invoice number. On an SQL error, the IllegalStateException message (the cause's class and
     * text) is added to errors and an empty or partial map is returned. A missing key throws
     * NullPointerException, which is not caught here.
     */
    public Map<Integer, Integer> findInvoiceNumbers(Hashtable<String, List<Integer>> params, List<String> errors) {
        Map<Integer, Integer> invoiceNumbers = new HashMap<Integer, Integer>();
        try {
            for (int[] row : list("SELECT id, invoice_number FROM orders"
                + " WHERE invoice_number IS NOT NULL AND id = ANY(?)",
                rs -> new int[] {rs.getInt(1), rs.getInt(2)}, (Object) params.get("ORDER IDS").toArray())) {
                invoiceNumbers.put(row[0], row[1]);
            }
        } catch (IllegalStateException e) {
            errors.add(e.getMessage());
        }
        return invoiceNumbers;
    }

    public void setExportStatus(int orderId, String status) {
        // An unknown id updates nothing and raises no error.
        update("UPDATE orders SET export_status = ? WHERE id = ?", status, orderId);
    }
}
