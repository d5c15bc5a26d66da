// Stand-in for the maker's widget library alert dialog builder (not published in any registry): a message
// with up to two buttons, each closing the dialog after its action.
package com.github.widget.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogBuilder {
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, Runnable action) {
        builder.setNegativeButton(textId, (dialog, which) -> {
            if (action != null) action.run();
        });
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, Runnable action) {
        builder.setPositiveButton(textId, (dialog, which) -> {
            if (action != null) action.run();
        });
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public void show() {
        builder.show();
    }
}
