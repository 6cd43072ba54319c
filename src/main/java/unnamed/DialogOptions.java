/*
 * Romanian interface texts (product, quantity, cannot continue, confirmation) kept as constants.
 */
package unnamed;

final class DialogOptions {
    public static final String produs = "Produs";
    public static final String cantitate = "Cantitate";
    public static final String nuPotContinua = "Nu pot continua";
    public static final String confirmare = "Confirmare";
}
