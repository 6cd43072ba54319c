/*
 * Keeps the product_sync table, which maps local product ids to remote ERP codes per ERP system
 * and resource type. saveMapping writes one mapping. Both lookups run one query with = ANY over a
 * list of local ids or remote codes and collect the rows into maps.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ro.atreides.nomenclatura.ProductSyncResourceType;
import ro.atreides.nomenclatura.db.ProductSyncBean;
import ro.atreides.restaurant.logic.RestLogic;

final class ProductSyncService {
    private static final ProductSyncService instance = new ProductSyncService();

    static ProductSyncService getInstance() {
        return instance;
    }

    void saveMapping(String system, ProductSyncResourceType type, int localId, String remoteCode, String unitName,
                     String source) {
        // MERGE with KEY updates the row that has the same system, type and local id, or inserts a
        // new one, so saving again replaces a product's remote code. With no column list, the
        // values follow the table's column order.
        RestLogic.getInstance().update("MERGE INTO product_sync KEY (erp_system, resource_type, local_id)"
            + " VALUES (?, ?, ?, ?, ?, ?)", system, type.name(), localId, remoteCode, unitName, source);
    }

    Map<Integer, String> getRemoteCodes(String system, ProductSyncResourceType type, List<Integer> localIds) {
        // Keyed by local id; Collectors.toMap throws IllegalStateException if two rows share one.
        // An empty id list gives an empty map.
        return findBeans(system, type, "local_id", localIds).stream()
            .collect(Collectors.toMap(ProductSyncBean::getLocalResource, ProductSyncBean::getRemoteResource));
    }

    Map<Integer, ProductSyncBean> findBeansByRemoteCodes(String system, ProductSyncResourceType type,
                                                         List<String> remoteCodes) {
        // Keyed by local id, not by the code asked for, so two local ids mapped to one remote code
        // each get their own entry.
        return findBeans(system, type, "remote_code", remoteCodes).stream()
            .collect(Collectors.toMap(ProductSyncBean::getLocalResource, bean -> bean));
    }

    /** The mappings whose column holds one of the values. */
    private List<ProductSyncBean> findBeans(String system, ProductSyncResourceType type, String column, List<?> values) {
        // column is pasted into the SQL and comes only from the two callers above.
        // values.toArray() is one of three varargs, so it binds as the single array for ANY(?).
        return RestLogic.getInstance().list("SELECT local_id, remote_code FROM product_sync WHERE erp_system = ?"
            + " AND resource_type = ? AND " + column + " = ANY(?)",
            rs -> new ProductSyncBean(rs.getInt(1), rs.getString(2)), system, type.name(), values.toArray());
    }
}
