/*
 * Gives access to the shared AppConfig singleton.
 */
package unnamed;

final class ArticleHelper {

    AppConfig getSettings() {
        return AppConfig.getInstance();
    }
}
