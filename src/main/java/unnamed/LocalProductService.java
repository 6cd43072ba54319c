/*
 * Reads a product's name by id into a Product, or gives null when no product has that id.
 */
package unnamed;

import ro.atreides.restaurant.logic.RestLogic;

final class LocalProductService {
    private static final LocalProductService instance = new LocalProductService();

    static LocalProductService getInstance() {
        return instance;
    }

    Product findProduct(int id) {
        return RestLogic.getInstance().first("SELECT name FROM products WHERE id = ?",
            rs -> new Product(id, rs.getString(1)), id);
    }
}
