/*
 * Drives the login screen's forgot links through one shared helper that the password and TPIN
 * tests both call. The helper taps the given link, checks which screen it starts, builds that
 * screen from the intent and submits the email field, first empty and then filled. The empty
 * submit must set a field error and send nothing. The filled submit is answered by the given
 * reply, and the helper returns the message dialog that reply brings.
 */
package com.belnodex.allpaysolution.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends TestSupport {

    /** Taps the login screen's link, opens the screen it starts, submits an empty then a filled field. */
    static AlertDialog forgot(MockWebServer server, int link, Class<?> screen, String reply) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // asSubclass turns the Class<?> into an Activity class so Robolectric can build it from
        // the started intent.
        android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), next).setup().get();
        EditText email = (EditText) activity.findViewById(R.id.editBoxForget);
        activity.findViewById(R.id.btnForgetPassword).performClick();
        assertEquals("Enter Email ID", email.getError().toString());
        // Neither the login screen nor the empty submit sent anything to this server.
        assertEquals(0, server.getRequestCount());
        // The reply is queued only after the empty check, so only the filled submit can consume
        // it.
        server.enqueue(new MockResponse().setBody(reply));
        email.setText("ret01@mail.com");
        activity.findViewById(R.id.btnForgetPassword).performClick();
        return LoginActivityTest.messageDialog();
    }

    @Test
    public void emptyEmailShowsErrorElseServerAnswerInDialog() throws Exception {
        AlertDialog dialog = forgot(server, R.id.txtForgotPassword, ForgetPassword.class,
                "{\"Status\":\"Failure\",\"Remarks\":\"Email id is not registered\"}");
        // The reply's Status becomes the dialog title and its Remarks the message.
        assertEquals("Failure", shadowOf(dialog).getTitle().toString());
        assertEquals("Email id is not registered", shadowOf(dialog).getMessage().toString());
        // The email travels in the query of the path rather than in a form body.
        assertEquals("/api/forgotpassword?email=ret01@mail.com", takeRequest().getPath());
    }
}
