/*
 * Robolectric tests drive the bill-payment dialog that opens from the operator grid of the
 * electricity screen, and of the gas and insurance screens, against a mock web server. Each test
 * seeds operator rows and opens a dialog by grid position. It then fills fields and clicks the
 * bill-check control (txtValidate) or submit. Finally it checks field errors, the request paths
 * the server recorded and the answer shown. A successful bill check fills the amount and due date
 * while the dialog stays open, and submit sends the payment with operator-specific values in
 * param1 and param2.
 */
package com.belnodex.allpaysolution.dialog_fragment;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.RechargeSupport;
import com.belnodex.allpaysolution.activities.Electricity_Activity;
import com.belnodex.allpaysolution.activities.Gas_Activity;
import com.belnodex.allpaysolution.activities.Insurance_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElectricityRechargeDialogFragmentTest extends RechargeSupport {

    /**
     * Success reply shared by the payment tests; its Data string is the text every successful
     * payment answer is expected to equal.
     */
    private static final String PAID = "{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Remarks\":\"Done\",\"Data\":\"Bill paid. TXN ID 31\"}";
    /**
     * Expected start of every payment request path; it ends at the amount value, so tests append
     * amount, number, operator and params after it.
     */
    private static final String PATH = "/api/recharge?userid=ret01&password=ret@123&amount=";
    /**
     * Trailing parameters that every payment path ends with, all sent empty.
     */
    private static final String TAIL = "&param3=&param4=&param5=&param6=";
    /**
     * The order is cycle, billing unit, city, due date, and the visibility strings in the first
     * test index into it by position.
     */
    private static final int[] FIELDS = {R.id.editTextCycle, R.id.editTextBillingUnit, R.id.editTextCity, R.id.eddueDate};

    /**
     * Rows are code, name, service type, icon; the first test shows grid position i + 1 opening
     * the operator in row i, so ER is 1 and BE is 4.
     */
    private static final String[] OPERATORS = {"ER,RELIANCE ENERGY,Electricity,e.png", "EM,MSEDC LIMITED,Electricity,e.png",
            "ET,TORRENT POWER,Electricity,e.png", "BE,BEST,Electricity,e.png"};

    /**
     * Positions are 1-based, so open(1) gives the first seeded operator.
     */
    private static DialogFragment open(int position) {
        return tap(grid(Electricity_Activity.class), position);
    }

    private static EditText field(DialogFragment dialog, int id) {
        return (EditText) v(dialog, id);
    }

    /**
     * Clicks bill check first so its validation sets the field's error; if it sets none,
     * getError() is null and toString() throws, failing the test.
     */
    private static String error(DialogFragment dialog, int id) {
        v(dialog, R.id.txtValidate).performClick();
        return field(dialog, id).getError().toString();
    }

    private static void type(DialogFragment dialog, int id, String text) {
        field(dialog, id).setText(text);
    }

    /**
     * Each shown string maps onto FIELDS: '1' means visible, '0' gone, so "1000" (ER) shows only
     * the cycle, "0010" (ET) only the city and BEST none.
     */
    @Test
    public void fieldsPerOperatorAndBillCheckRefusesEmptyFields() {
        seed(OPERATORS);
        String[] shown = {"1000", "1100", "0010", "0000"};
        for (int i = 0; i < 4; i++) {
            DialogFragment dialog = open(i + 1);
            assertEquals(OPERATORS[i].split(",")[1], ((TextView) v(dialog, R.id.mobile_operator)).getText().toString());
            for (int f = 0; f < 4; f++) {
                assertEquals(shown[i].charAt(f) == '1' ? View.VISIBLE : View.GONE, v(dialog, FIELDS[f]).getVisibility());
            }
            // Bill check and submit report the same empty subscriber field with different
            // messages.
            assertEquals("Enter ConsumerID", error(dialog, R.id.edSubscriberId));
            v(dialog, R.id.submitRequest).performClick();
            assertEquals("Enter Subscriber Id", field(dialog, R.id.edSubscriberId).getError().toString());
            type(dialog, R.id.edSubscriberId, "C100");
            // EM (i == 1) asks for the billing unit and then, once that is typed, the cycle; ET (i
            // == 2) reports its empty city field as "Enter Cycle".
            if (i == 1) {
                assertEquals("Enter Bil Unit", error(dialog, R.id.editTextBillingUnit));
                type(dialog, R.id.editTextBillingUnit, "4521");
                assertEquals("Enter Cycle", error(dialog, R.id.editTextCycle));
            } else if (i == 2) {
                assertEquals("Enter Cycle", error(dialog, R.id.editTextCity));
            }
            // With the subscriber filled in, submit stops at the empty amount.
            v(dialog, R.id.submitRequest).performClick();
            assertEquals("Enter Amount", field(dialog, R.id.edAmount).getError().toString());
        }
        // None of the refused clicks reached the server.
        assertEquals(0, server.getRequestCount());
    }

    /**
     * ER at position 1: a Failure reply only toasts its Remarks, and a Success reply fills the
     * amount and due date used by the later payment.
     */
    @Test
    public void billCheckFillsTheOpenDialogAndPaymentSendsTheCycle() throws Exception {
        seed(OPERATORS);
        final DialogFragment dialog = open(1);
        type(dialog, R.id.edSubscriberId, "C100");
        type(dialog, R.id.editTextCycle, "07");
        enqueue("{\"Status\":\"Failure\",\"Remarks\":\"Consumer not found\",\"Data\":null}");
        v(dialog, R.id.txtValidate).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Consumer not found".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // In a bill-check reply, Data is an object holding Price and DueDate, unlike payment
        // replies where it is a string.
        enqueue("{\"Status\":\"Success\",\"Remarks\":\"ok\",\"Data\":{\"Price\":\"540.00\",\"DueDate\":\"2026-12-20\"}}");
        v(dialog, R.id.txtValidate).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return field(dialog, R.id.edAmount).getText().length() > 0;
            }
        });
        assertEquals("540.00", field(dialog, R.id.edAmount).getText().toString());
        assertEquals("2026-12-20", field(dialog, R.id.eddueDate).getText().toString());
        // The due date starts hidden for ER ("1000") and becomes visible once a check succeeds.
        assertEquals(View.VISIBLE, v(dialog, R.id.eddueDate).getVisibility());
        // The dialog stays open after the check so the filled amount can be submitted.
        assertTrue(dialog.getDialog().isShowing());
        // Both checks send the same query; billingUnit is empty because ER hides that field, and
        // the cycle carries 07.
        String check = "/api/bill/check?userid=ret01&password=ret@123&operatorCode=ER&subscriberId=C100&billingUnit=&cycle=07";
        assertEquals(check, call(takeRequest()));
        assertEquals(check, call(takeRequest()));

        enqueue(PAID);
        v(dialog, R.id.submitRequest).performClick();
        assertEquals("Bill paid. TXN ID 31", answer());
        // ER sends its cycle as param1 with an empty param2; the amount 540.00 is the Price from
        // the check reply.
        assertEquals(PATH + "540.00&number=C100&operatorCode=ER&circleCode=0&serviceType=Electricity"
                + "&param1=07&param2=" + TAIL, call(takeRequest()));
        // Runs the main looper so the pending dismissal happens before isAdded() is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void emSendsUnitAndCycleAndEtTheCity() throws Exception {
        seed(OPERATORS);
        DialogFragment em = open(2);
        type(em, R.id.edSubscriberId, "C200");
        type(em, R.id.editTextBillingUnit, "4521");
        type(em, R.id.editTextCycle, "03");
        type(em, R.id.edAmount, "820");
        enqueue(PAID);
        v(em, R.id.submitRequest).performClick();
        assertEquals("Bill paid. TXN ID 31", answer());
        assertEquals(PATH + "820&number=C200&operatorCode=EM&circleCode=0&serviceType=Electricity&param1=4521&param2=03" + TAIL,
                call(takeRequest()));

        final DialogFragment et = open(3);
        type(et, R.id.edSubscriberId, "C300");
        type(et, R.id.editTextCity, "Surat");
        enqueue("{\"Status\":\"Success\",\"Remarks\":\"ok\",\"Data\":{\"Price\":\"310.00\",\"DueDate\":\"2026-12-22\"}}");
        v(et, R.id.txtValidate).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return field(et, R.id.edAmount).getText().length() > 0;
            }
        });
        assertTrue(call(takeRequest()).endsWith("&operatorCode=ET&subscriberId=C300&billingUnit=&cycle=Surat"));
        enqueue(PAID);
        v(et, R.id.submitRequest).performClick();
        // The answer text is not checked here; only the payment path is.
        answer();
        assertEquals(PATH + "310.00&number=C300&operatorCode=ET&circleCode=0&serviceType=Electricity&param1=Surat&param2=" + TAIL,
                call(takeRequest()));
    }

    @Test
    public void serverErrorIsShownAndNetworkFailureEndsTheProgress() throws Exception {
        seed(OPERATORS);
        MockResponse[] responses = {new MockResponse().setResponseCode(500), new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
        for (MockResponse response : responses) {
            DialogFragment dialog = open(4);
            type(dialog, R.id.edSubscriberId, "B1");
            type(dialog, R.id.edAmount, "90");
            server.enqueue(response);
            v(dialog, R.id.submitRequest).performClick();
            if (response == responses[0]) assertEquals("Server Error", answer());
        }
        // Waits for any toast, then requires the latest alert dialog, the progress, to be closed.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void gasAndInsuranceBillsGoThroughTheSameDialog() throws Exception {
        seed("MG,MAHANAGAR GAS,Gas,g.png", "LI,LIC,Insurance,l.png");
        Object[][] screens = {{Gas_Activity.class, "MG", PAID, "Bill paid. TXN ID 31"},
                {Insurance_Activity.class, "LI", "{\"Status\":\"Failure\",\"ResponseStatus\":\"0\",\"Remarks\":\"Policy lapsed\",\"Data\":null}", "Policy lapsed"}};
        for (Object[] screen : screens) {
            // The unchecked cast lets a class taken from the Object row be passed where a
            // FragmentActivity class is required.
            @SuppressWarnings("unchecked")
            DialogFragment dialog = tap(grid((Class<FragmentActivity>) screen[0]), 1);
            for (int f : FIELDS) assertEquals(View.GONE, v(dialog, f).getVisibility());
            type(dialog, R.id.edSubscriberId, "P77");
            type(dialog, R.id.edAmount, "1500");
            enqueue((String) screen[2]);
            v(dialog, R.id.submitRequest).performClick();
            // For the Failure reply the answer is its Remarks text.
            assertEquals(screen[3], answer());
            assertEquals(PATH + "1500&number=P77&operatorCode=" + screen[1] + "&circleCode=0&serviceType=Electricity"
                    + "&param1=&param2=" + TAIL, call(takeRequest()));
        }
    }
}
