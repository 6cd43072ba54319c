/*
 * The kind of resource a product_sync row maps, stored by name().
 */
package ro.atreides.nomenclatura;

public enum ProductSyncResourceType {
    PRODUCT
}
