package com.meldaren.yoyo.legacy.fragments.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.ixsavan.yoyo.R;

/**
 * Shows the app's message dialogs. Every method ignores a null context, which fragments pass once
 * they have left their activity.
 */
public class AlertDialogHelper {

    /**
     * Called with the dialog when its OK button is tapped.
     */
    public interface OnClickListener {
        void onClick(DialogInterface dialog);
    }

    public static void showAlertDialog(Context context, @StringRes int messageId) {
        if (context == null) {
            return;
        }
        showAlertDialog(context, context.getString(messageId));
    }

    public static void showAlertDialog(Context context, String message) {
        showAlertDialog(context, null, message);
    }

    public static void showAlertDialog(Context context, String title, String message) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Not cancelable, so the listener's action always runs: OK is the only way out.
     */
    public static void showAlertDialog(Context context, String message, OnClickListener listener) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.okay, (dialog, which) -> listener.onClick(dialog))
                .show();
    }

    /**
     * OK runs the listener; cancel only closes the dialog.
     */
    public static void showDialog(Context context, String title, String message, OnClickListener listener) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.okay, (dialog, which) -> listener.onClick(dialog))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
