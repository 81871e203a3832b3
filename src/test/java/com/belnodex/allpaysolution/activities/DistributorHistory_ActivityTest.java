package com.belnodex.allpaysolution.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnodex.allpaysolution.HistorySupport;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.history_fragments.Leader_History;
import com.belnodex.allpaysolution.history_fragments.PaymentRequestHistory;
import com.belnodex.allpaysolution.history_fragments.Transaction_history;
import com.belnodex.allpaysolution.history_fragments.WalletHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.belnodex.allpaysolution.activities.RetailerHistoryTab_ActivityTest.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier gives the lists room to lay out every row, so a list's child count
 * equals its number of items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class DistributorHistory_ActivityTest extends HistorySupport {

    @Test
    public void sixTabsWithPaymentRequests() throws Exception {
        // One Success transaction; the transactions page must list exactly one row.
        answers.put("/api/report/transactions", report(RetailerHistoryTab_ActivityTest.txn(12, "Success")));
        // A Failure reply with no rows: the ledger page must put its remarks in the visible empty
        // view.
        answers.put("/api/report/ledger", "{\"Status\":\"Failure\",\"Remarks\":\"No ledger entries\",\"Data\":[]}");
        // Two payment requests. The second has no debit user, closing balance or remarks, which
        // the rebind check below relies on.
        answers.put("/api/report/paymentrequests", report("{\"Amount\":\"2000\",\"PaymentDate\":\"2026-12-08T11:00:00\","
                + "\"Paymentmode\":\"Initial Balance Deposit\",\"DrUsername\":\"ret01\",\"CrUsername\":\"dist01\","
                + "\"OpeningBalance\":\"0\",\"ClosingBalance\":\"2000\",\"Remarks\":\"Please top up\"},{\"Amount\":\"500\","
                + "\"PaymentDate\":\"2026-12-08T12:00:00\",\"Paymentmode\":\"Credit\",\"OpeningBalance\":\"2000\"}"));
        answers.put("/api/report/wallet", RetailerHistoryTab_ActivityTest.WALLET);
        // Tile 8 after storing the Distributor type yields the intent for this screen.
        Intent next = tapTile("Distributor", 8);
        assertEquals(DistributorHistory_Activity.class.getName(), next.getComponent().getClassName());
        final DistributorHistory_Activity a = Robolectric.buildActivity(DistributorHistory_Activity.class, next).setup().get();
        // The transactions and ledger pages both load when the screen opens, before any tab is
        // picked.
        await(() -> list(page(a, Transaction_history.class), R.id.recyclerView).getChildCount() == 1
                && ((TextView) page(a, Leader_History.class).findViewById(R.id.empty_view)).length() > 0);
        View ledger = page(a, Leader_History.class).findViewById(R.id.empty_view);
        assertEquals("No ledger entries", ((TextView) ledger).getText().toString());
        assertEquals(View.VISIBLE, ledger.getVisibility());

        TabLayout tabs = (TabLayout) a.findViewById(R.id.history_tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("PAYMENT REQ", tabs.getTabAt(4).getText());
        // Selecting tab 4 is what fills the payment-request page; once it is selected, the wallet
        // page fills as well.
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> list(page(a, PaymentRequestHistory.class), R.id.recyclerView).getChildCount() == 2
                && list(page(a, WalletHistory.class), R.id.recyclerView).getChildCount() == 1);
        View requests = page(a, PaymentRequestHistory.class);
        // The amount "2000" is shown with two decimals; the time is the part of PaymentDate after
        // the T.
        assertEquals("Amount : 2000.00", text(requests, 0, R.id.txtAmount));
        assertEquals("11:00:00", text(requests, 0, R.id.TxtTime));
        assertEquals("DU : ret01", text(requests, 0, R.id.txtDebitUserName));
        assertEquals("Remark : Please top up", text(requests, 0, R.id.txtRemark));
        assertEquals(ContextCompat.getColor(a, R.color.basil), cell(requests, 0, R.id.txtAmount).getCurrentTextColor());
        assertEquals("CL : 2000.00", text(requests, 0, R.id.txtClosingBalance));
        RecyclerView rows = list(requests, R.id.recyclerView);
        // Rebinding row 0's holder to item 1 must blank the closing balance, since item 1 has
        // none, rather than keep "CL : 2000.00" from item 0.
        rows.getAdapter().onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 1); // row 0 recycled for item 1
        assertEquals("", text(requests, 0, R.id.txtClosingBalance));
        assertEquals("CU : ret01", text(page(a, WalletHistory.class), 0, R.id.txtCreditUserName));
        // Both new report requests carry the stored user id and password as their form fields.
        List<String> sent = sent();
        assertTrue(sent.contains("/api/report/paymentrequests?userid=ret01&password=ret@123"));
        assertTrue(sent.contains("/api/report/wallet?userid=ret01&password=ret@123"));
    }
}
