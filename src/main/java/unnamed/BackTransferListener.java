package unnamed;

/** "<<": moves every line of the right table, whole, from dest to source. */
final class BackTransferListener extends ForwardTransferListener {

    BackTransferListener(TransferDialog dialog) {
        // With from and to swapped, the lines land in source's open order.
        super(dialog, dialog.rightTable, dialog.dest, dialog.source);
    }
}
