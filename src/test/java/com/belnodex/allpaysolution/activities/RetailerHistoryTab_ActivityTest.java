/*
 * Opens the retailer's history screen from dashboard tile 8 with canned report replies and checks
 * its five tabs. The static helpers txn, report, WALLET and Q are shared with the distributor
 * test. open registers the replies, starts the screen and waits for the transactions and ledger
 * pages, which load on start. The tests cover row formatting and status colours, disputes that can
 * be raised only on Success or Pending rows and then listed, and search by transaction id. The
 * search cases validate the field, list a match and show a Failure reply's remarks.
 */
package com.belnodex.allpaysolution.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.HistorySupport;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.fragments.SearchHistoryByTxnId;
import com.belnodex.allpaysolution.history_fragments.Complaint_history;
import com.belnodex.allpaysolution.history_fragments.Leader_History;
import com.belnodex.allpaysolution.history_fragments.Transaction_history;
import com.belnodex.allpaysolution.history_fragments.WalletHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class RetailerHistoryTab_ActivityTest extends HistorySupport {

    /**
     * The form fields each request in these tests decodes to, from the credentials stored for the
     * tile tap.
     */
    static final String Q = "?userid=ret01&password=ret@123";

    /**
     * The id is also appended to the number and the operator id: txn(12, ...) gives number
     * 9876543212 and OptID OP12, values the dispute and search checks expect.
     */
    static String txn(int id, String status) {
        return "{\"Id\":\"" + id + "\",\"Amount\":\"100\",\"RechargeDate\":\"2026-12-10T14:30:05\",\"Number\":\"98765432"
                + id + "\",\"Status\":\"" + status + "\",\"OptID\":\"OP" + id + "\"}";
    }

    /**
     * Wraps comma-joined rows in a Success envelope.
     */
    static String report(String rows) {
        return "{\"Status\":\"Success\",\"Data\":[" + rows + "]}";
    }

    static final String WALLET = report("{\"Amount\":\"1000\",\"PaymentDate\":\"2026-12-09T09:15:00\",\"Paymentmode\":"
            + "\"Payment Request Deposit\",\"DrUsername\":\"dist01\",\"CrUsername\":\"ret01\",\"OpeningBalance\":\"4000\","
            + "\"ClosingBalance\":\"5000\",\"Remarks\":\"Top-up\"}");

    private RetailerHistoryTab_Activity open() throws Exception {
        // Rows 0, 1 and 2 are Success, Pending and Failure, the order the colour and dispute
        // checks index by.
        answers.put("/api/report/transactions", report(txn(12, "Success") + "," + txn(13, "Pending") + "," + txn(14, "Failure")));
        answers.put("/api/report/ledger", report("{\"Id\":\"7\",\"Amount\":\"100\",\"Date\":\"2026-12-10T14:30:05\","
                + "\"CrDrType\":\"Credit\",\"OldBalance\":5000.0,\"NewBalance\":5100.0,\"TransType\":\"Wallet credit\"}"));
        answers.put("/api/report/disputes", report(txn(12, "Success")));
        answers.put("/api/report/wallet", WALLET);
        Intent next = tapTile("Retailer", 8);
        assertEquals(RetailerHistoryTab_Activity.class.getName(), next.getComponent().getClassName());
        final RetailerHistoryTab_Activity a = Robolectric.buildActivity(RetailerHistoryTab_Activity.class, next).setup().get();
        // Waits for both pages that load when the screen opens, so every test starts with three
        // transaction rows and one ledger row.
        await(() -> list(page(a, Transaction_history.class), R.id.recyclerView).getChildCount() == 3
                && list(page(a, Leader_History.class), R.id.recyclerView).getChildCount() == 1);
        return a;
    }

    /**
     * Selecting a tab switches pages through the main looper, so it is idled before the page is
     * read.
     */
    static void tab(RetailerHistoryTab_Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.history_tabLayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int color(int id) {
        return ContextCompat.getColor(org.robolectric.RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void tabsShowTheUsersReports() throws Exception {
        final RetailerHistoryTab_Activity a = open();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.history_tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("WALLET", tabs.getTabAt(4).getText());
        View txns = page(a, Transaction_history.class);
        // "100" is shown with the rupee sign and two decimals. RechargeDate is split at the T into
        // separate date and time cells.
        assertEquals("\u20B9100.00", text(txns, 0, R.id.txtAmount));
        assertEquals("2026-12-10", text(txns, 0, R.id.txtDate));
        assertEquals("14:30:05", text(txns, 0, R.id.txtTime));
        assertEquals("TXN ID #12", text(txns, 0, R.id.txtOrderDetails));
        assertEquals("OP ID :OP12", text(txns, 0, R.id.txtOPRID));
        // Success, Pending and Failure rows colour both their status and amount green,
        // colorPrimary and red respectively.
        int[] colors = {color(R.color.green), color(R.color.colorPrimary), color(R.color.red)};
        for (int row = 0; row < 3; row++) {
            assertEquals(colors[row], cell(txns, row, R.id.txtStatus).getCurrentTextColor());
            assertEquals(colors[row], cell(txns, row, R.id.txtAmount).getCurrentTextColor());
        }
        View ledger = page(a, Leader_History.class);
        // The ledger row shows "₹ 100.00" with a space, and its closing balance comes from
        // NewBalance 5100.0; a Credit row is green.
        assertEquals("\u20B9 100.00", text(ledger, 0, R.id.txtAmount));
        assertEquals("CL 5100.00", text(ledger, 0, R.id.txtClosingBalance));
        assertEquals(color(R.color.green), cell(ledger, 0, R.id.txtStatus).getCurrentTextColor());

        // The disputes page fills only after its tab is selected.
        tab(a, 3);
        await(() -> list(page(a, Complaint_history.class), R.id.recyclerView).getChildCount() == 1);
        assertEquals("TXN ID #12", text(page(a, Complaint_history.class), 0, R.id.txtOrderDetails));
        tab(a, 4);
        await(() -> list(page(a, WalletHistory.class), R.id.recyclerView).getChildCount() == 1);
        View wallet = page(a, WalletHistory.class);
        assertEquals("Amount : 1000.00", text(wallet, 0, R.id.txtAmount));
        assertEquals("2026-12-09", text(wallet, 0, R.id.txtdate));
        assertEquals("09:15:00", text(wallet, 0, R.id.TxtTime));
        // OpeningBalance "4000" is shown as "OP :4000.00".
        assertEquals("OP :4000.00", text(wallet, 0, R.id.txtOpeningBalance));
        assertEquals(color(R.color.red), cell(wallet, 0, R.id.txtAmount).getCurrentTextColor());
        List<String> sent = sent();
        for (String report : new String[]{"transactions", "ledger", "disputes", "wallet"})
            assertTrue(sent.contains("/api/report/" + report + Q));
    }

    @Test
    public void disputeIsRaisedOnlyForSuccessOrPendingAndThenListed() throws Exception {
        final RetailerHistoryTab_Activity a = open();
        // Called to drop the requests recorded so far, as the check after the Failure row expects
        // an empty list.
        sent();
        answers.remove("/api/report/disputes");
        answers.put("/api/dispute/raise", "{\"Status\":\"Success\",\"Remarks\":\"Dispute registered\"}");
        View txns = page(a, Transaction_history.class);
        // Row 2 is the Failure row: a dialog refuses it and no request is sent.
        cell(txns, 2, R.id.txtRaiseComplain).performClick();
        assertEquals("Sorry you can't register dispute.Select a valid record..!!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("[]", sent().toString());
        cell(txns, 0, R.id.txtRaiseComplain).performClick();
        await(() -> "Dispute registered".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the last toast so the next wait cannot match the previous dispute's toast.
        ShadowToast.reset();
        answers.put("/api/dispute/raise", "{\"Status\":\"Success\",\"Remarks\":\"Dispute raised for TXN ID 13\"}");
        cell(txns, 1, R.id.txtRaiseComplain).performClick();
        await(() -> "Dispute raised for TXN ID 13".equals(ShadowToast.getTextOfLatestToast()));
        // Each dispute sends the row's id and number: row 0 gives id 12 and number 9876543212, row
        // 1 gives 13 and 9876543213.
        assertEquals("[/api/dispute/raise" + Q + "&id=12&number=9876543212, /api/dispute/raise" + Q
                + "&id=13&number=9876543213]", sent().toString());

        // Registered before the tab is selected so the disputes page loads the transaction 13 row.
        answers.put("/api/report/disputes", report(txn(13, "Pending")));
        tab(a, 3);
        // The page may not exist yet right after the tab switch, so it is checked for null before
        // its list is read.
        await(() -> page(a, Complaint_history.class) != null
                && list(page(a, Complaint_history.class), R.id.recyclerView).getChildCount() == 1);
        assertEquals("9876543213", text(page(a, Complaint_history.class), 0, R.id.txtNumber));
        assertTrue(sent().contains("/api/report/disputes" + Q));
    }

    @Test
    public void searchByTransactionId() throws Exception {
        final RetailerHistoryTab_Activity a = open();
        tab(a, 2);
        final View search = page(a, SearchHistoryByTxnId.class);
        sent();
        search.findViewById(R.id.btnSearch).performClick();
        EditText field = (EditText) search.findViewById(R.id.editTxnId);
        assertEquals("Enter Transaction ID", field.getError());
        // An empty id sets the field error and sends no search.
        assertFalse(sent().toString().contains("search"));

        answers.put("/api/report/search", report(txn(12, "Success")));
        field.setText("12");
        search.findViewById(R.id.btnSearch).performClick();
        await(() -> list(search, R.id.recyclerView).getChildCount() == 1);
        assertEquals("TXN ID #12", text(search, 0, R.id.txtOrderDetails));
        // The search adds the entered id as a txnId field after the credentials.
        assertTrue(sent().contains("/api/report/search" + Q + "&txnId=12"));

        // A Failure reply with no rows must show its remarks in a dialog and in the empty view.
        answers.put("/api/report/search", "{\"Status\":\"Failure\",\"Remarks\":\"No transaction found\",\"Data\":[]}");
        field.setText("99");
        search.findViewById(R.id.btnSearch).performClick();
        await(() -> ((TextView) search.findViewById(R.id.empty_view)).length() > 0);
        assertEquals("No transaction found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("No transaction found", ((TextView) search.findViewById(R.id.empty_view)).getText().toString());
        // The row from the earlier match must be gone.
        assertEquals(0, list(search, R.id.recyclerView).getChildCount());
    }
}
