/*
 * Robolectric tests cover the recharge dialog opened from the mobile, DTH, data card and postpaid
 * screens. They check number validation, the on-screen keypad building the amount, the recharge
 * request path and the answer shown. Mobile is the only screen tested with the plans link visible.
 * One test dismisses the dialog before a delayed reply arrives to check that only the progress is
 * ended.
 */
package com.belnodex.allpaysolution.dialog_fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.RechargeSupport;
import com.belnodex.allpaysolution.activities.DTH_Activity;
import com.belnodex.allpaysolution.activities.Datacard_Activity;
import com.belnodex.allpaysolution.activities.Mobile_Activity;
import com.belnodex.allpaysolution.activities.Postpaid_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeDialogFragmentTest extends RechargeSupport {

    /**
     * Template whose %s is filled with the amount sent, so the expected answer names the same
     * amount.
     */
    private static final String OK = "{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Remarks\":\"Done\",\"Data\":\"Recharge of Rs %s successful. TXN ID 12\"}";

    /**
     * Clicks keys in the given order and returns the amount field's text; the field keeps its
     * content between calls, so each call continues from the last.
     */
    private static String amount(DialogFragment dialog, int... keys) {
        for (int key : keys) v(dialog, key).performClick();
        return ((EditText) v(dialog, R.id.amountField)).getText().toString();
    }

    /**
     * An empty number sets a field error, while an empty amount only toasts, and neither sends a
     * request.
     */
    @Test
    public void mobileRechargeTypedOnThePadIsSentAndAnswered() throws Exception {
        seed("AT,AIRTEL,Mobile,at.png");
        DialogFragment dialog = tap(grid(Mobile_Activity.class), 1);
        EditText number = (EditText) v(dialog, R.id.edNumber);
        assertEquals("AIRTEL", ((TextView) v(dialog, R.id.txtOperator)).getText().toString());
        assertEquals("Mobile Number", number.getHint().toString());
        assertEquals(View.VISIBLE, v(dialog, R.id.txtPlans).getVisibility());

        v(dialog, R.id.btnSubmit).performClick();
        assertEquals("Enter Number", number.getError().toString());
        number.setText("9876543210");
        v(dialog, R.id.btnSubmit).performClick();
        assertNull(number.getError());
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // Trace: 1, 5, 0 gives "150" and backspace drops the last digit, giving "15"; next, clear
        // empties the field and backspace on empty leaves "", then 1, 9, 9 builds "199".
        assertEquals("15", amount(dialog, R.id.t9_key_1, R.id.t9_key_5, R.id.t9_key_0, R.id.t9_key_backspace));
        assertEquals("", amount(dialog, R.id.t9_key_clear, R.id.t9_key_backspace));
        assertEquals("199", amount(dialog, R.id.t9_key_1, R.id.t9_key_9, R.id.t9_key_9));
        enqueue(String.format(OK, "199"));
        v(dialog, R.id.btnSubmit).performClick();
        assertEquals("Recharge of Rs 199 successful. TXN ID 12", answer());
        // Mobile sends circleCode 0 and all six params empty.
        assertEquals("/api/recharge?userid=ret01&password=ret@123&amount=199&number=9876543210&operatorCode=AT"
                + "&circleCode=0&serviceType=Mobile&param1=&param2=&param3=&param4=&param5=&param6=", call(takeRequest()));
        // A successful recharge removes the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void answerAfterTheDialogWasClosedEndsTheProgressOnly() throws Exception {
        seed("AT,AIRTEL,Mobile,at.png");
        DialogFragment dialog = tap(grid(Mobile_Activity.class), 1);
        ((EditText) v(dialog, R.id.edNumber)).setText("9876543210");
        amount(dialog, R.id.t9_key_5);
        server.enqueue(new MockResponse().setBody(String.format(OK, "5")).setBodyDelay(300, TimeUnit.MILLISECONDS));
        v(dialog, R.id.btnSubmit).performClick();
        dialog.dismiss();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dthDataCardAndPostpaidSendTheirTypeAndShowTheAnswer() throws Exception {
        seed("TS,TATA SKY,DTH,ts.png", "PH,PHOTON,Data Card,ph.png", "AP,AIRTEL POSTPAID,Postpaid,ap.png");
        Object[][] screens = {
                {DTH_Activity.class, "Subscriber ID", "DTH", String.format(OK, "300"), "Recharge of Rs 300 successful. TXN ID 12"},
                {Datacard_Activity.class, "Data Card Number", "Data Card",
                        "{\"Status\":\"Failure\",\"ResponseStatus\":\"0\",\"Remarks\":\"Insufficient balance\",\"Data\":null}", "Insufficient balance"},
                {Postpaid_Activity.class, "Postaid Number", "Postpaid",
                        "{\"Status\":\"Failure\",\"ResponseStatus\":\"0\",\"Remarks\":\"Operator down\",\"Data\":\"\"}", "Operator down"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            DialogFragment dialog = tap(grid((Class<FragmentActivity>) screen[0]), 1);
            EditText number = (EditText) v(dialog, R.id.edNumber);
            assertEquals(screen[1], number.getHint().toString());
            assertEquals(View.GONE, v(dialog, R.id.txtPlans).getVisibility());
            number.setText("1234567");
            // Keys 3, 0, 0 build the amount "300" checked in the path below.
            amount(dialog, R.id.t9_key_3, R.id.t9_key_0, R.id.t9_key_0);
            enqueue((String) screen[3]);
            v(dialog, R.id.btnSubmit).performClick();
            assertEquals(screen[4], answer());
            String path = call(takeRequest());
            // The path is passed as the failure message, and each expected piece ends in "&" so it
            // matches a whole parameter value.
            assertTrue(path, path.contains("&amount=300&number=1234567&") && path.contains("&serviceType=" + screen[2] + "&"));
        }
    }
}
