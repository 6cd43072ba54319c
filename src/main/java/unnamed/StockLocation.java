package unnamed;

/** A named place that holds orders: a table of the restaurant. */
public final class StockLocation {
    private final String name;

    public StockLocation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The name is the value matched in orders.location, so it must match exactly.
        return name;
    }
}
