/*
 * Empty hooks for an AlertDialog opening and closing, each a no-op until overridden.
 */
package www.app.view.dialog;

import android.app.AlertDialog;

public class ClickAction {
    public void onOpen() {
    }

    public void onOpened(AlertDialog dialog) {
    }

    public void onClose() {
    }

    public void onClosed(AlertDialog dialog) {
    }

}
