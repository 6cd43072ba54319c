/*
 * One order line as loadSales reads it. price and quantity are public mutable fields that
 * transferSale and the table model read.
 */
package unnamed;

public final class SalesLine {
    public final int id;
    private final int productId;
    final String productName;
    public double price;
    public double quantity;

    public SalesLine(int id, int productId, String productName, double price, double quantity) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.quantity = quantity;
    }

    public int getProductId() {
        return productId;
    }
}
