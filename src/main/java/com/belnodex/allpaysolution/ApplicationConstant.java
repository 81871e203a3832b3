/*
 * Static UI helpers shared by the screens and dialogs: one hides the soft keyboard from whichever
 * view currently has focus, and the other shows a titled message with a single OK button that only
 * closes it. Neither keeps any state, and each works only on the Activity passed in.
 */
package com.belnodex.allpaysolution;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ApplicationConstant {

    public static void hideKeypad(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to give the input manager, so the call
        // does nothing.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void DisplayMessageDialog(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
