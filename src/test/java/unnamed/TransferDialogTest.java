/*
 * Drives TransferDialog without a user. press sends a left-button press on a table row to its
 * TransferTableMouseListener, click finds a content-pane button by its text and clicks it, and
 * rows flattens both tables into one string. The first test covers row presses, the >> and <<
 * buttons, and OK closing the window. The second calls transferSale directly to check partial
 * moves, clamping, merging and emptied lines.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.atreides.restaurant.logic.RestLogic;
import ro.atreides.xmllauncher.XmlLauncher;

class TransferDialogTest {
    @TempDir
    static Path configDir;

    @BeforeAll
    static void setUp() {
        // load MouseEvent before any window shows: else the X toolkit's thread may deadlock with us
        MouseEvent.getMouseModifiersText(0);
        // Must come before the first RestLogic.getInstance in the JVM, which opens the database
        // here.
        XmlLauncher.configDir = configDir.toString();
        // Loaded once for the class; the two tests use different locations, so they do not disturb
        // each other in any order.
        RestLogic.getInstance().update("RUNSCRIPT FROM 'config/example.sql'");
    }

    @Test
    void clicksAndButtonsMoveLinesBetweenTheTables() {
        TransferDialog dialog = new TransferDialog(RestLogic.getInstance(), new StockLocation("Masa 1"),
            new StockLocation("Masa 2"));
        press(dialog.leftTable, 0);
        assertEquals("|Pizza 1,Cola 0.5,|Cola 1,Pizza 1,", rows(dialog));
        press(dialog.leftTable, 1);
        // Cola 0.5 merged into the right table's Cola 1 as 1.5, so the two lines had the same
        // price.
        assertEquals("|Pizza 1,|Cola 1.5,Pizza 1,", rows(dialog));
        click(dialog, ">>");
        // >> moves every left line whole; Pizza 1 joins the right Pizza 1 as Pizza 2 and the left
        // table is left empty.
        assertEquals("||Cola 1.5,Pizza 2,", rows(dialog));
        click(dialog, "<<");
        // << walks the right rows in table order, so Cola is inserted first and shows first.
        assertEquals("|Cola 1.5,Pizza 2,|", rows(dialog));
        click(dialog, "OK");
        // dispose makes the window non-displayable.
        assertEquals(false, dialog.isDisplayable());
    }

    @Test
    void transferSaleMovesPartMergesAndEmptiesLines() {
        TransferDialog dialog = new TransferDialog(RestLogic.getInstance(), new StockLocation("Bar"),
            new StockLocation("Terasa"));
        // transfer reloads after each call, so both calls take row 0 of the refreshed left table.
        transfer(dialog, 0, 0.5);
        transfer(dialog, 0, 0.5);
        assertEquals("|Pizza 1,Cola 0.5,Pizza 1,|Pizza 1,", rows(dialog));
        // never more than the line holds, and the emptied line is removed; another price is another line
        transfer(dialog, 1, 5);
        // The first call moved all of Cola 0.5 and removed it, so row 1 is now the second Pizza.
        // Its price differs from the right Pizza, so it arrives as a new line.
        transfer(dialog, 1, 1);
        assertEquals("|Pizza 1,|Pizza 1,Cola 0.5,Pizza 1,", rows(dialog));
    }

    private static void transfer(TransferDialog dialog, int row, double q) {
        // Reads the vector from the last reload, so row indexes refer to the table as it was last
        // shown.
        SalesLine line = (SalesLine) ((Vector) dialog.salesHash.get(dialog.leftTable)).get(row);
        dialog.logic.transferSale(dialog.source, dialog.dest, line, q);
        dialog.reloadSales();
    }

    private static void press(JTable table, int row) {
        for (MouseListener listener : table.getMouseListeners()) {
            if (listener instanceof TransferTableMouseListener) {
                // y is row × row height + 5, which falls inside that row; only
                // TransferTableMouseListener receives the event.
                listener.mousePressed(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK,
                    5, row * table.getRowHeight() + 5, 1, false, MouseEvent.BUTTON1));
            }
        }
    }

    private static void click(TransferDialog dialog, String button) {
        for (Component component : dialog.getContentPane().getComponents()) {
            // doClick runs the button's action listeners on this thread before returning; only
            // direct children of the content pane are searched.
            if (component instanceof AbstractButton && button.equals(((AbstractButton) component).getText())) {
                ((AbstractButton) component).doClick();
            }
        }
    }

    private static String rows(TransferDialog dialog) {
        // Each table's part starts with | and each row reads as name, space, quantity, comma, such
        // as "|Pizza 1,".
        String rows = "";
        for (JTable table : new JTable[] {dialog.leftTable, dialog.rightTable}) {
            rows += "|";
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 1 holds NumberFormatter's text, so a quantity of 1.0 reads as 1.
                rows += table.getValueAt(row, 0) + " " + table.getValueAt(row, 1) + ",";
            }
        }
        return rows;
    }
}
