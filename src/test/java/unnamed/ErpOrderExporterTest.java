/*
 * Tests ErpOrderExporter against an ERP whose data lives in a JSON file in a temporary config
 * directory. setUp writes the ERP settings and a data file with two articles and four customers,
 * loads the example database, and maps products 1 and 2 to A1 and A2. The first test exports
 * orders 3 to 6 and checks both the written orders and their export statuses. The second checks
 * that an order whose customer the ERP lacks is not written and produces an error.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.atreides.nomenclatura.ProductSyncResourceType;
import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.utils.Order;
import ro.atreides.xmllauncher.XmlLauncher;

class ErpOrderExporterTest {
    @TempDir
    static Path configDir;

    @BeforeAll
    static void setUp() throws Exception {
        // Only the first RestLogic.getInstance in the JVM reads this, so it must be set before
        // anything touches the database.
        XmlLauncher.configDir = configDir.toString();
        Path erpData = configDir.resolve("soft1_erp.json");
        // Points at the data file by its URI path, which uses forward slashes on every platform.
        Files.writeString(configDir.resolve("erp_soft1.json"), "{'dataFile': '" + erpData.toUri().getPath() + "'}");
        // All four customers are RO; RO404 is not among them, and missingCustomerCancelsTheExport
        // relies on that.
        Files.writeString(erpData, "{articles: [{externalCode: A1, productName: Pizza}, {externalCode: A2, productName: Cola}],"
            + " customers: [{countryCode: RO, nationalId: RO999}, {countryCode: RO, nationalId: RO123},"
            + " {countryCode: RO, nationalId: 1900101123456}, {countryCode: RO, nationalId: 'PF Ionescu Ana 3'}], orders: []}");
        // The script path is relative to the working directory and runs on the shared connection,
        // resetting the example data.
        RestLogic.getInstance().update("RUNSCRIPT FROM 'config/example.sql'");
        // Maps products 1 and 2 to the A1 and A2 articles written above, under the ERP system name
        // the export uses.
        ProductSyncService.getInstance().saveMapping("soft1ERP", ProductSyncResourceType.PRODUCT, 1, "A1", "buc", "test");
        ProductSyncService.getInstance().saveMapping("soft1ERP", ProductSyncResourceType.PRODUCT, 2, "A2", "buc", "test");
    }

    @Test
    void exportPushesOrdersToTheErpAndMarksThemExported() throws Exception {
        List<String> errors = new ArrayList<String>();
        ErpOrderExporter.getInstance().exportOrders(orders(3, 4, 5, 6), errors, null);

        // An empty list prints as "[]", so any error fails here and shows its text.
        assertEquals("[]", errors.toString());
        String erp = erpData();
        // Each fragment is compared after erpData strips spaces and quotes, which is why order 6's
        // spaced national id appears joined. Each order carries its own order type, customer and
        // lines.
        for (String order : new String[] {
            "{article:{externalCode:A1},price:35.5,qty:2.0},{article:{externalCode:A2},price:8.0,qty:1.0}],"
                + "customer:{countryCode:RO,nationalId:RO999,isCompany:true},localOrderId:3,orderType:CIF_FISCAL_RECEIPT",
            "{article:{externalCode:A2},price:8.0,qty:3.0}],customer:{countryCode:RO,nationalId:RO123,isCompany:true},"
                + "localOrderId:4,orderType:INVOICE_FISCAL_RECEIPT",
            "nationalId:1900101123456,isCompany:false},localOrderId:5,orderType:PLAIN_FISCAL_RECEIPT",
            "nationalId:PFIonescuAna3,isCompany:false},localOrderId:6"}) {
            // The fragment doubles as the failure message, so a miss shows which order failed.
            assertEquals(true, erp.contains(order), order);
        }
        // Statuses in id order: orders 3 to 6 are OK and the other four stay null, which also
        // fixes the example at eight orders.
        assertEquals("[null, null, OK, OK, OK, OK, null, null]", exportStatuses().toString());
    }

    @Test
    void missingCustomerCancelsTheExport() throws Exception {
        List<String> errors = new ArrayList<String>();
        ErpOrderExporter.getInstance().exportOrders(orders(7), errors, null);

        // The message ends with the customer key, country and national id joined by |.
        assertEquals("[Customer missing|RO|RO404]", errors.toString());
        assertEquals(false, erpData().contains("localOrderId:7"));
        // Index 6 is order 7, since the first test's list puts orders 3 to 6 at indexes 2 to 5.
        assertEquals(null, exportStatuses().get(6));
    }

    private static List<Order> orders(int... ids) {
        // An unknown id puts null in the list.
        return IntStream.of(ids).mapToObj(RestLogic.getInstance()::findOrder).collect(Collectors.toList());
    }

    /** The stand-in ERP's data without spaces and quotes. */
    private static String erpData() throws Exception {
        // Drops whitespace and double quotes so the expected fragments need not match the writer's
        // spacing or quoting.
        return Files.readString(configDir.resolve("soft1_erp.json")).replaceAll("[\\s\"]", "");
    }

    private static List<String> exportStatuses() {
        // Every order's export_status, in id order.
        return RestLogic.getInstance().list("SELECT export_status FROM orders ORDER BY id", rs -> rs.getString(1));
    }
}
