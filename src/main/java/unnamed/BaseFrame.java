/*
 * A base window that is disposed rather than hidden when closed, and that can size itself as a
 * fraction of the screen.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

class BaseFrame extends JFrame {

    BaseFrame(String title) {
        super(title);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Screen width and height divided by the ratios, centred. */
    final void setSizeRatio(double widthRatio, double heightRatio) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: ratios 2 and 1.5 on a 1920×1080 screen give 960×720, and the int casts truncate
        // any fraction.
        setSize((int) (screen.width / widthRatio), (int) (screen.height / heightRatio));
        setLocationRelativeTo(null);
    }
}
