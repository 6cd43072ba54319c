/*
 * Formats a number with at most three decimals, no trailing zeros and a dot in any locale: 1.5
 * gives "1.5" and 2.0 gives "2".
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class NumberFormatter {

    static String format(double value) {
        return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
