/*
 * Checks the dashboard tile grid for a retailer. Each of the nine tiles must show its title and,
 * when tapped, start its own screen. The stored user type is then switched to Distributor and tile
 * 8 must start the distributor history instead. This shows the history screen is picked from the
 * stored type at tap time, not when the dashboard was built.
 */
package com.belnodex.allpaysolution.activities;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;
import com.belnodex.allpaysolution.money_transfer_spaisa.MoneyLoginActivitySPaisa_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardFragmentTest extends TestSupport {

    @Test
    public void tilesOpenTheirScreensAndHistoryByUserType() throws Exception {
        loginAs("Retailer");
        server.enqueue(new MockResponse().setResponseCode(500)); // no news: the dashboard stays up
        DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class).setup().get();
        // Waits until the dialog raised around the news call is no longer showing before any tile
        // is inspected.
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Parallel arrays: index i holds the screen class and title expected at tile position i.
        Class<?>[] screens = {Mobile_Activity.class, DTH_Activity.class, Datacard_Activity.class, Postpaid_Activity.class,
                Electricity_Activity.class, Gas_Activity.class, Insurance_Activity.class,
                MoneyLoginActivitySPaisa_Activity.class, RetailerHistoryTab_Activity.class};
        String[] titles = {"Mobile", "DTH", "Data Card", "Postpaid", "Electricity", "Gas", "Insurance", "Money Transfer", "History"};
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recyclerView);
        for (int i = 0; i < screens.length; i++) {
            // findViewByPosition only returns views that are laid out. Scrolling to tile i and
            // idling the main looper runs the layout that attaches it.
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], ((TextView) tiles.getLayoutManager().findViewByPosition(i).findViewById(R.id.tvItem)).getText());
            // The title is the assertion message, so a failure names the tile.
            assertEquals(titles[i], screens[i].getName(), tapTile(dashboard, i).getComponent().getClassName());
        }
        loginAs("Distributor");
        assertEquals(DistributorHistory_Activity.class.getName(), tapTile(dashboard, 8).getComponent().getClassName());
    }
}
