/*
 * The constructor collects the texts and the cancel setting, and setOnDiaLogListener takes the
 * listener. Each showDialog call builds and shows a new AlertDialog from them. A click passes the
 * clicked button's view, the dialog and the button id to the listener.
 */
package com.lorrotra.fund.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirm dialog with a title, a message and two buttons. Each button tells the listener and
 * then closes the dialog.
 */
public class CommonDialog {

    public interface OnDialogListener {
        void dialogPositiveListener(View v, DialogInterface dialog, int id);

        void dialogNegativeListener(View v, DialogInterface dialog, int id);
    }

    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * When true, Back dismisses the dialog without calling either listener method.
     */
    private boolean cancelable;
    private OnDialogListener onDialogListener;

    public CommonDialog(Context context, String title, String message, String positiveText, String negativeText,
                        boolean cancelable) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.cancelable = cancelable;
    }

    /**
     * Returns this so the call can chain: new
     * CommonDialog(...).setOnDiaLogListener(l).showDialog().
     */
    public CommonDialog setOnDiaLogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
        return this;
    }

    /**
     * Set the listener first: the click handlers call it without a null check, so a click with
     * none set throws NullPointerException.
     */
    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the button id, here DialogInterface.BUTTON_POSITIVE.
                        // getButton(which) looks up that button's view to pass on.
                        onDialogListener.dialogPositiveListener(((AlertDialog) dialog).getButton(which), dialog, which);
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same path for the negative button, with which equal to
                        // DialogInterface.BUTTON_NEGATIVE.
                        onDialogListener.dialogNegativeListener(((AlertDialog) dialog).getButton(which), dialog, which);
                    }
                })
                .show();
    }
}
