/*
 * Drives the real login and dashboard screens under Robolectric and prints what appeared instead
 * of asserting anything. It fills the login form and clicks login, and stops early if a field
 * shows an error or a message dialog appears. Otherwise it follows the intent LoginActivity
 * started into the dashboard and waits for the news progress dialog to close. It then prints the
 * dashboardID text, the news text and every tile title.
 */
package com.belnodex.allpaysolution;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.activities.DashBoardFragment;
import com.belnodex.allpaysolution.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would, against the server at api.base.url (default: the stubs/ stand-in on
 * localhost:8080): LoginActivity as the launcher, logs in as -Duserid / -Dpassword (default ret01 / ret@123)
 * and prints what the user then sees. Not a test: surefire's default includes skip it; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * ProgressDialog extends AlertDialog, so a latest dialog that is only a progress dialog is
     * discarded; null means no message has appeared yet.
     */
    private static AlertDialog messageDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    @Test
    public void start() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText userId = (EditText) login.findViewById(R.id.userId);
        EditText password = (EditText) login.findViewById(R.id.password);
        userId.setText(System.getProperty("userid", "ret01"));
        password.setText(System.getProperty("password", "ret@123"));
        login.findViewById(R.id.btnLogin).performClick();
        // The userId error wins when both fields have one; either way the run prints it and ends
        // without waiting for an answer.
        CharSequence fieldError = userId.getError() != null ? userId.getError() : password.getError();
        if (fieldError != null) {
            System.out.println(fieldError);
            return;
        }
        // Login ends in one of two ways: the activity finishes after starting the next screen, or
        // a message dialog appears. The wait lasts until either is seen.
        TestSupport.waitFor(() -> login.isFinishing() || messageDialog() != null);
        if (!login.isFinishing()) {
            System.out.println(shadowOf(messageDialog()).getTitle() + ": " + shadowOf(messageDialog()).getMessage());
            return;
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class, next).setup().get();
        // Read right after setup, so it is the dialog the dashboard opened while loading news; the
        // wait ends once it is dismissed.
        final Dialog newsProgress = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.waitFor(() -> !newsProgress.isShowing());
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recyclerView);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // findViewByPosition only finds attached rows, so scrolling to i and idling the main
            // looper first lets that row be laid out.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(((TextView) tiles.getLayoutManager().findViewByPosition(i).findViewById(R.id.tvItem)).getText());
        }
        System.out.println(((TextView) dashboard.findViewById(R.id.dashboardID)).getText());
        System.out.println(((TextView) dashboard.findViewById(R.id.txtNews)).getText());
        System.out.println(String.join(" | ", titles));
    }
}
