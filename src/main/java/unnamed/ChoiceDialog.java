package unnamed;

import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

final class ChoiceDialog {

    /** A modal list of the items: the item picked, or null when cancelled. */
    static Object show(String title, List items) {
        // Items show by toString, as RemoteArticleItem's does.
        JList list = new JList(items.toArray());
        int answer = JOptionPane.showConfirmDialog(TableUtils.parentFrame, new JScrollPane(list), title,
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // OK with nothing selected also gives null.
        return answer == JOptionPane.OK_OPTION ? list.getSelectedValue() : null;
    }
}
