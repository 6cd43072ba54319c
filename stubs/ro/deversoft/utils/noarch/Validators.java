// Stand-in for the maker's utils library, not to be had.
package ro.deversoft.utils.noarch;

public final class Validators {

    public static boolean correctString(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean correctDouble(String value) {
        try {
            Double.parseDouble(value.replace(',', '.'));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
