// Stand-in for the maker's utils library, not to be had.
package ro.deversoft.utils.noarch;

import java.text.SimpleDateFormat;

public final class Formatters {
    public static final SimpleDateFormat DOTTED_DATE_FORMAT_RO = new SimpleDateFormat("dd.MM.yyyy");
}
