/*
 * A product's id and name as LocalProductService reads them.
 */
package unnamed;

final class Product {
    final int id;
    private final String name;

    Product(int id, String name) {
        this.id = id;
        this.name = name;
    }

    String getName() {
        return name;
    }
}
