/*
 * Runs the shared forgot helper with the login screen's TPIN link, so the same empty-then-filled
 * email flow is checked on ForgetTPIN. A Success reply's status and remarks become the dialog's
 * title and message, and the email goes to the forgot-pin path.
 */
package com.belnodex.allpaysolution.activities;

import android.app.AlertDialog;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetTPINTest extends TestSupport {

    @Test
    public void emptyEmailShowsErrorElseServerAnswerInDialog() throws Exception {
        AlertDialog dialog = ForgetPasswordTest.forgot(server, R.id.txtForgotTPIN, ForgetTPIN.class,
                "{\"Status\":\"Success\",\"Remarks\":\"Your TPIN has been sent to your registered email\"}");
        assertEquals("Success", shadowOf(dialog).getTitle().toString());
        assertEquals("Your TPIN has been sent to your registered email", shadowOf(dialog).getMessage().toString());
        assertEquals("/api/forgotpin?email=ret01@mail.com", takeRequest().getPath());
    }
}
