// Stand-in for the maker's Soft1 ERP library (domain class), not to be had.
package ro.deversoft.integrations.erp.api.domain;

public final class Article {
    private String externalCode;
    private String productName;
    private String unitName;

    public static Article builder() {
        return new Article();
    }

    public String getExternalCode() {
        return externalCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnitName() {
        return unitName;
    }

    public Article setExternalCode(String externalCode) {
        this.externalCode = externalCode;
        return this;
    }

    public Article build() {
        return this;
    }
}
