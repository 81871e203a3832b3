/*
 * Drives the change-password screen end to end. A retailer's dashboard is opened first and its
 * news request consumed, then the toolbar menu's first item starts the screen. Each invalid mix of
 * fields is submitted and must answer with its own snackbar while sending nothing. A valid submit
 * posts the stored user id and password with the new one, shows the server's remarks in a dialog
 * and empties the fields. A later 500 reply is checked against the stored password.
 */
package com.belnodex.allpaysolution.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;
import com.belnodex.allpaysolution.helper.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends TestSupport {

    /**
     * Set only once the menu has started the screen, so field and submit may be called only after
     * that point.
     */
    private ChangePasswordActivity screen;

    private EditText field(int id) {
        return (EditText) screen.findViewById(id);
    }

    /**
     * Fills the three fields, taps Change Password and returns the snackbar's text; then lets it time out, as
     * SnackbarManager holds a queued snackbar only weakly (a GC may drop it before it shows).
     */
    private String submit(String old, String pass, String confirm) {
        field(R.id.oldPassword).setText(old);
        field(R.id.newPassword).setText(pass);
        field(R.id.confirmPassword).setText(confirm);
        screen.findViewById(R.id.btnChangePassword).performClick();
        // One second of main-looper time lets the snackbar be added to the coordinator before its
        // text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup coordinator = (ViewGroup) screen.findViewById(R.id.coordinatorLayout);
        // The snackbar is the coordinator's last child, added after the layout's own content.
        View bar = coordinator.getChildAt(coordinator.getChildCount() - 1);
        String text = ((TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        // Four more seconds let the snackbar time out and be removed. The count check below then
        // proves only the layout's own child is left, so the next submit reads its own snackbar
        // and not a stale one.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, coordinator.getChildCount());
        return text;
    }

    @Test
    public void menuOpensItAndEachWrongInputShowsItsSnackbarElseServerRemarks() throws Exception {
        // Stores ret01 / ret@123, the values the screen's old-password check and the request below
        // compare against.
        loginAs("Retailer");
        enqueue("{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Data\":\"news\"}");
        DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class).setup().get();
        // The dashboard asks for news on start. Taking that request here means the later
        // takeRequest returns the password change, and it is the single request counted further
        // down.
        takeRequest();
        Menu menu = ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Change Password", menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();

        // A lone space counts as no old password.
        assertEquals("Enter Old Password ", submit(" ", "new@123", "new@123"));
        // The old password is compared locally with the stored ret@123, so no request goes out.
        assertEquals("Old Password Dosent Match", submit("ret@999", "new@123", "new@123"));
        // An empty new password or an empty confirmation both give the same "too short" message.
        assertEquals("Password Too Short...!", submit("ret@123", "", "new@123"));
        assertEquals("Password Too Short...!", submit("ret@123", "new@123", ""));
        assertEquals("Password Dosent Match", submit("ret@123", "new@123", "new@124"));
        // Still only the dashboard's news request: none of the five invalid submits reached the
        // server.
        assertEquals(1, server.getRequestCount());

        enqueue("{\"Status\":\"Success\",\"Remarks\":\"Password changed successfully\"}");
        // The old and new fields still hold ret@123 and new@123 from the last submit, so only the
        // confirmation needs changing.
        field(R.id.confirmPassword).setText("new@123");
        screen.findViewById(R.id.btnChangePassword).performClick();
        AlertDialog dialog = LoginActivityTest.messageDialog();
        assertEquals("Password changed successfully", shadowOf(dialog).getMessage().toString());
        // call decodes the form body into a query, so this shows the stored user id, the stored
        // old password and the new password sent as form fields.
        assertEquals("/api/changepassword?userid=ret01&password=ret@123&newPassword=new@123", call(takeRequest()));
        // Joining the three fields gives "" only if each one was cleared after the successful
        // reply.
        assertEquals("", field(R.id.oldPassword).getText().toString() + field(R.id.newPassword).getText() + field(R.id.confirmPassword).getText());

        // the new password is now the stored one; a server error shows its status and keeps it
        server.enqueue(new MockResponse().setResponseCode(500));
        // The old password must now be new@123 to pass the local check, because the success stored
        // it.
        field(R.id.oldPassword).setText("new@123");
        field(R.id.newPassword).setText("new@456");
        field(R.id.confirmPassword).setText("new@456");
        screen.findViewById(R.id.btnChangePassword).performClick();
        // The 500 reply arrives through network callbacks, so the main looper is run until a
        // dialog shows "Server Error".
        waitFor(() -> "Server Error".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("new@123", PrefUtils.getFromPrefs(screen, "password", ""));
    }
}
