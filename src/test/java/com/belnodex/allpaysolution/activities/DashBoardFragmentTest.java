package com.belnodex.allpaysolution.activities;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;
import com.belnodex.allpaysolution.money_transfer_spaisa.MoneyLoginActivitySPaisa_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardFragmentTest extends TestSupport {

    private long time = 1000;

    /** Taps tile `position` as a finger would (down, up), well apart in time from the last tap; returns the started screen. */
    private String tap(DashBoardFragment dashboard, int position) {
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recyclerView);
        View tile = tiles.getLayoutManager().findViewByPosition(position);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        time += 1000;
        tiles.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreensAndHistoryByUserType() throws Exception {
        loginAs("Retailer");
        enqueue("{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Data\":\"news\"}");
        DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Class<?>[] screens = {Mobile_Activity.class, DTH_Activity.class, Datacard_Activity.class, Postpaid_Activity.class,
                Electricity_Activity.class, Gas_Activity.class, Insurance_Activity.class,
                MoneyLoginActivitySPaisa_Activity.class, RetailerHistoryTab_Activity.class};
        String[] titles = {"Mobile", "DTH", "Data Card", "Postpaid", "Electricity", "Gas", "Insurance", "Money Transfer", "History"};
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recyclerView);
        for (int i = 0; i < screens.length; i++) {
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], ((TextView) tiles.getLayoutManager().findViewByPosition(i).findViewById(R.id.tvItem)).getText());
            assertEquals(titles[i], screens[i].getName(), tap(dashboard, i));
        }
        loginAs("Distributor");
        assertEquals(DistributorHistory_Activity.class.getName(), tap(dashboard, 8));
    }
}
