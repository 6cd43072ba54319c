// Stand-in for the maker's Soft1 ERP library (domain class), not to be had.
package ro.deversoft.integrations.erp.api.domain;

public final class Sale {
    private Article article;
    private double price;
    private double qty;

    public static Sale builder() {
        return new Sale();
    }

    public Article getArticle() {
        return article;
    }

    public Sale setArticle(Article article) {
        this.article = article;
        return this;
    }

    public Sale setPrice(double price) {
        this.price = price;
        return this;
    }

    public Sale setQty(double qty) {
        this.qty = qty;
        return this;
    }

    public Sale build() {
        return this;
    }
}
