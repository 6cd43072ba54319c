/*
 * Wraps an ERP Article for a choice list; toString shows the product name and external code, such
 * as "Pizza (A1)".
 */
package unnamed;

import ro.deversoft.integrations.erp.api.domain.Article;

final class RemoteArticleItem {
    public final Article article;
    final int id;

    RemoteArticleItem(Article article, int id) {
        this.article = article;
        this.id = id;
    }

    @Override
    public String toString() {
        return article.getProductName() + " (" + article.getExternalCode() + ")";
    }
}
