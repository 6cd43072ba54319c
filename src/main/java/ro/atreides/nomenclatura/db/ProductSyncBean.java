/*
 * One product_sync mapping: a local product id paired with its remote ERP code, built by
 * ProductSyncService from the local_id and remote_code columns.
 */
package ro.atreides.nomenclatura.db;

public final class ProductSyncBean {
    private final int localResource;
    private final String remoteResource;

    public ProductSyncBean(int localResource, String remoteResource) {
        this.localResource = localResource;
        this.remoteResource = remoteResource;
    }

    public int getLocalResource() {
        return localResource;
    }

    public String getRemoteResource() {
        return remoteResource;
    }
}
