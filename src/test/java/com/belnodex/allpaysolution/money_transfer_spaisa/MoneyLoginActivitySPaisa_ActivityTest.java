/*
 * A Robolectric test follows the money-transfer flow from a retailer home tile through the sender
 * lookup to the transfer history and its reinitiate dialog. Replies come from the answers map
 * keyed by request path, and sent() reads back the requests made. Alert dialog messages and titles
 * carry the outcome of each step. The h1500dp qualifier gives a tall screen, so RecyclerView lays
 * out all four history rows as children.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.allpaysolution.HistorySupport;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.MoneyHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MoneyLoginActivitySPaisa_ActivityTest extends HistorySupport {

    /**
     * Builds one TransDetail entry; the account number is 12345678 followed by n, so n = 2 gives
     * 123456782, shown in the second history row.
     */
    static String transfer(int n, String status, String reinitiate) {
        return "{\"MrTransId\":\"MT" + n + "\",\"AgentTransId\":\"AG" + n + "\",\"Amount\":\"500\",\"TransDateTime\":"
                + "\"2026-12-01T10:00:00\",\"Status\":\"" + status + "\",\"BenefAccNo\":\"12345678" + n
                + "\",\"Reinitiate\":\"" + reinitiate + "\"}";
    }

    /**
     * Builds one Beneficiary entry; n = 2 gives code B2, account 987654322 and IFSC SBIN0000002,
     * which the dialog and reinitiate request are checked against.
     */
    static String beneficiary(int n, String name) {
        return "{\"BeneficiaryCode\":\"B" + n + "\",\"BeneficiaryName\":\"" + name + "\",\"AccountNumber\":\"98765432" + n
                + "\",\"IFSC\":\"SBIN000000" + n + "\"}";
    }

    /**
     * String.valueOf turns a null message into "null" instead of throwing, so await can poll this
     * before any dialog has a message.
     */
    static String message() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void knownSenderReinitiatesAFailedTransfer() throws Exception {
        // Tile 7 on the Retailer home leads to the sender login screen.
        Intent next = tapTile("Retailer", 7);
        assertEquals(MoneyLoginActivitySPaisa_Activity.class.getName(), next.getComponent().getClassName());
        final MoneyLoginActivitySPaisa_Activity login =
                Robolectric.buildActivity(MoneyLoginActivitySPaisa_Activity.class, next).setup().get();
        // The result is dropped here; later checks expect sent() to list only requests made after
        // this call.
        sent();
        EditText mobile = (EditText) login.findViewById(R.id.editBoxForget);
        login.findViewById(R.id.btnForgetPassword).performClick();
        // An empty mobile number is refused on screen, and no request is sent.
        assertEquals("Enter Mobile Number", mobile.getError());
        assertEquals("[]", sent().toString());

        answers.put("/api/moneytransfer/sender", "{\"Status\":\"Failure\",\"Remarks\":\"Sender not registered\"}");
        mobile.setText("9876511111");
        login.findViewById(R.id.btnForgetPassword).performClick();
        // A Failure reply shows its Remarks as the alert message and starts no activity.
        await(() -> "Sender not registered".equals(message()));
        assertNull(shadowOf(login).getNextStartedActivity());
        sent();

        // Two beneficiaries and four transfers; the check below expects a complaint link only on
        // MT2 (FAILED, Reinitiate FALSE), not on MT3 (FAILED, TRUE) or the SUCCESS and PENDING
        // rows.
        answers.put("/api/moneytransfer/sender", "{\"Status\":\"Success\",\"Beneficiary\":[" + beneficiary(1, "Ravi Kumar")
                + "," + beneficiary(2, "Sita Devi") + "],\"TransDetail\":[" + transfer(1, "SUCCESS", "FALSE") + ","
                + transfer(2, "FAILED", "FALSE") + "," + transfer(3, "FAILED", "TRUE") + "," + transfer(4, "PENDING", "FALSE") + "]}");
        mobile.setText("9876500000");
        login.findViewById(R.id.btnForgetPassword).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("/api/moneytransfer/sender?userid=ret01&password=ret@123&senderMobile=9876500000", sent().get(0));
        MoneyHistory history = Robolectric.buildActivity(MoneyHistory.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.my_recycler_view);
        assertEquals(4, rows.getChildCount());
        for (int i = 0; i < 4; i++)
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, rows.getChildAt(i).findViewById(R.id.txtRaiseComplain).getVisibility());
        assertEquals("Ac No 123456782", ((TextView) rows.getChildAt(1).findViewById(R.id.txtOrderDetails)).getText().toString());

        rows.getChildAt(1).findViewById(R.id.txtRaiseComplain).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner beneficiaries = (Spinner) dialog.findViewById(R.id.spinnerBeneficiaryList);
        Spinner type = (Spinner) dialog.findViewById(R.id.spinnerTransferType);
        assertEquals("Sita Devi", beneficiaries.getAdapter().getItem(1).toString());
        assertEquals("NEFT", type.getAdapter().getItem(1));
        // Index 1 in each spinner selects Sita Devi (B2) and NEFT.
        beneficiaries.setSelection(1);
        type.setSelection(1);
        // Idling lets the selection listeners fill the account number from the chosen beneficiary;
        // AG2 comes from the tapped row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("987654322", ((EditText) dialog.findViewById(R.id.editAcountNumber)).getText().toString());
        assertEquals("AG2", ((EditText) dialog.findViewById(R.id.editTransId)).getText().toString());

        dialog.findViewById(R.id.btnSubmit).performClick(); // no answer for it yet: 404
        // With no answer mapped, the failed call surfaces as "Client Error".
        await(() -> "Client Error".equals(message()));
        sent();
        answers.put("/api/moneytransfer/reinitiate", "{\"Status\":\"Failure\",\"Remarks\":\"Bank down\"}");
        dialog.findViewById(R.id.btnSubmit).performClick();
        await(() -> "Bank down".equals(message()));
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The request combines the sender mobile from the login, B2's code and IFSC, the row's
        // amount and agent id, and the chosen transfer type.
        assertEquals("/api/moneytransfer/reinitiate?userid=ret01&password=ret@123&senderMobile=9876500000&beneficiaryCode=B2"
                + "&ifsc=SBIN0000002&amount=500&transferType=NEFT&agentTransId=AG2", sent().get(0));
        // A Failure reply keeps the reinitiate dialog open so it can be sent again; the Success
        // reply below closes it.
        assertTrue(dialog.isShowing());

        answers.put("/api/moneytransfer/reinitiate", "{\"Status\":\"Success\",\"Remarks\":\"Transfer re-initiated\"}");
        dialog.findViewById(R.id.btnSubmit).performClick();
        await(() -> "Transfer re-initiated".equals(message()));
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(!dialog.isShowing());
    }
}
