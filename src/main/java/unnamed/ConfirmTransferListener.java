package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** "OK": closes the window; the moves are saved already. */
final class ConfirmTransferListener implements ActionListener {
    private final TransferDialog dialog;

    ConfirmTransferListener(TransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Nothing is written or undone when the window closes.
        dialog.dispose();
    }
}
