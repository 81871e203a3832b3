/*
 * Creates a progress dialog with a fixed wait message that a touch outside it cannot close,
 * without showing it; callers show and dismiss it.
 */
package com.belnodex.allpaysolution.helper;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog {

    public static ProgressDialog ctor(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
