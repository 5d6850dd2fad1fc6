/*
 * Lazily creates one shared AlertDialogHolder. Each show call builds and displays a new
 * AlertDialog whose single positive button dismisses it.
 */
package mmo.cashcube.moneycube.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shows an alert with a message and one button that closes it.
 */
public class AlertDialogHolder {
    private static AlertDialogHolder instance;

    public static AlertDialogHolder getInstance() {
        if (instance == null) {
            instance = new AlertDialogHolder();
        }
        return instance;
    }

    /**
     * Nothing keeps the dialog, so calling again while one is open stacks a second dialog on top.
     */
    public void show(Context context, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
