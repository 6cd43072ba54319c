/*
 * Thin JOptionPane wrappers for an information message and a yes/no question.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

final class DialogUtils {

    static void showMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    static boolean confirm(Component parent, String message, String title) {
        // Only an explicit Yes gives true; No or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION)
            == JOptionPane.YES_OPTION;
    }
}
