/*
 * Accepts comma decimals ("1,5" parses as 1.5); codes lose all whitespace and are upper-cased.
 */
package unnamed;

final class ValueUtils {

    static double parseDouble(String value) {
        return Double.parseDouble(value.replace(',', '.'));
    }

    static String normalizeCode(String code) {
        return code.replaceAll("\\s", "").toUpperCase();
    }
}
