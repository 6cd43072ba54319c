// Stand-in for the maker's Soft1 ERP library (domain class), not to be had.
package ro.deversoft.integrations.erp.api.domain;

public enum OrderType {
    PLAIN_FISCAL_RECEIPT, CIF_FISCAL_RECEIPT, INVOICE_FISCAL_RECEIPT
}
