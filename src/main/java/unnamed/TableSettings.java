/*
 * Row height in pixels and font size in points, which TableUtils.applyStyle applies.
 */
package unnamed;

final class TableSettings {
    int rowHeight = 28;
    int fontSize = 16;
}
