/*
 * An empty type that only serves as a loadSales argument.
 */
package unnamed;

public final class SalesLineFilter {
}
