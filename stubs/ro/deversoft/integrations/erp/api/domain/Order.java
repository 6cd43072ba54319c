// Stand-in for the maker's Soft1 ERP library (domain class), not to be had.
package ro.deversoft.integrations.erp.api.domain;

import java.util.List;
import java.util.Map;

public final class Order {
    private List<Sale> sales;
    private Customer customer;
    private int localOrderId;
    private OrderType orderType;
    private Map<String, Object> groupingKeyValues;

    public static Order builder() {
        return new Order();
    }

    public List<Sale> getSales() {
        return sales;
    }

    public Customer getCustomer() {
        return customer;
    }

    public int getLocalOrderId() {
        return localOrderId;
    }

    public Order setSales(List<Sale> sales) {
        this.sales = sales;
        return this;
    }

    public Order setCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    public Order setLocalOrderId(int localOrderId) {
        this.localOrderId = localOrderId;
        return this;
    }

    public Order setOrderType(OrderType orderType) {
        this.orderType = orderType;
        return this;
    }

    public Order setGroupingKeyValues(Map<String, Object> groupingKeyValues) {
        this.groupingKeyValues = groupingKeyValues;
        return this;
    }

    public Order build() {
        return this;
    }
}
