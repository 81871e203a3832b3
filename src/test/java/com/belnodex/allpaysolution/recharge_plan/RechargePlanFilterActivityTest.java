/*
 * A Robolectric test covers the plan picker. The plans link in the mobile recharge dialog starts
 * RechargePlanFilterActivity for a result. Its six tab fragments each load the plans for the
 * selected circle from a mock server whose dispatcher varies the reply by circle. Tapping a plan
 * finishes the screen with result code 200, and feeding that result back puts the plan amount into
 * the dialog.
 */
package com.belnodex.allpaysolution.recharge_plan;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.RechargeSupport;
import com.belnodex.allpaysolution.activities.Mobile_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargePlanFilterActivityTest extends RechargeSupport {

    // the sixth tab shows the Local, Other and SMS plans
    private static final String[] TYPES = {"Full Talktime", "Top up", "2G LoginData", "3G LoginData", "Roaming", "Local", "SMS"};

    @Test
    public void circlePlansFillTheSixTabsAndAChosenPlanGoesIntoTheAmount() throws Exception {
        // Seven plans, one per entry in TYPES, with amount 100 + i and short description "Talktime
        // of Rs" + i, so the plan at index 1 costs 101.
        StringBuilder plans = new StringBuilder("{\"Result\":{\"Message\":\"ok\",\"Data\":[");
        for (int i = 0; i < TYPES.length; i++) {
            plans.append(i == 0 ? "" : ",").append("{\"RechargeAmount\":\"").append(100 + i).append("\",\"RechargeValidity\":\"28 Days\","
                    + "\"RechargeShortdesc\":\"Talktime of Rs").append(i).append("\",\"RechargeLongdesc\":\"d\",\"RechargeType\":\"").append(TYPES[i]).append("\"}");
        }
        final String body = plans.append("]}}").toString();
        // Circle 9 gets a reply with null Data and a message; circle 3 gets the body with "10
        // replaced by "30, turning amounts 100 to 106 into 300 to 306, e.g. 101 into 301; every
        // other circle gets the body unchanged.
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("circle=9")
                        ? "{\"Result\":{\"Message\":\"No plans found\",\"Data\":null}}"
                        : request.getPath().contains("circle=3") ? body.replace("\"10", "\"30") : body);
            }
        });
        seed("AT,AIRTEL,Mobile,at.png");
        Mobile_Activity mobile = grid(Mobile_Activity.class);
        DialogFragment dialog = tap(mobile, 1);
        v(dialog, R.id.txtPlans).performClick();
        ShadowActivity.IntentForResult forPlans = shadowOf(mobile).getNextStartedActivityForResult();
        assertEquals(RechargePlanFilterActivity.class.getName(), forPlans.intent.getComponent().getClassName());
        assertEquals("AIRTEL", forPlans.intent.getStringExtra("operator_name"));

        RechargePlanFilterActivity planScreen = Robolectric.buildActivity(RechargePlanFilterActivity.class, forPlans.intent).setup().get();
        // The fragment list is read once; the wait then polls until every tab's list has at least
        // one row laid out.
        final List<Fragment> tabs = planScreen.getSupportFragmentManager().getFragments();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment tab : tabs) if (rv(tab).getChildCount() == 0) return false;
                return true;
            }
        });
        // Seven plan types land in six tabs: index 5 holds two items, the Local and SMS plans.
        assertEquals(6, tabs.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 5 ? 2 : 1, rv(tabs.get(i)).getAdapter().getItemCount());
            assertEquals(TYPES[i], text(rv(tabs.get(i)), R.id.type_id));
            // The talktime view shows "Rs" + i, the tail of the short description.
            assertEquals("Rs" + i, text(rv(tabs.get(i)), R.id.tilktime_id));
        }
        // Each of the six tabs sends its own request for the starting circle 5.
        for (int i = 0; i < 6; i++) assertEquals("/api/plans?circle=5&operator=AIRTEL", takeRequest().getPath());

        Spinner circles = (Spinner) planScreen.findViewById(R.id.spinnerCircle);
        // Spinner position 2 requests circle 9 and position 1 circle 3, as the paths and replies
        // below show.
        circles.setSelection(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("No plans found");
            }
        });
        assertEquals("/api/plans?circle=9&operator=AIRTEL", takeRequest().getPath());
        circles.setSelection(1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 301 is the plan of 101 after the circle-3 rewrite, so the wait ends once the
                // reloaded list is shown.
                return text(rv(tabs.get(1)), R.id.amount_id).equals("301");
            }
        });

        // Tapping the row finishes the plan screen with code 200; receiveResult hands that result
        // to the mobile screen, which writes the amount into the dialog.
        rv(tabs.get(1)).getChildAt(0).performClick();
        assertTrue(planScreen.isFinishing());
        Intent result = shadowOf(planScreen).getResultIntent();
        assertEquals(200, shadowOf(planScreen).getResultCode());
        shadowOf(mobile).receiveResult(forPlans.intent, 200, result);
        assertEquals("301", ((EditText) v(dialog, R.id.amountField)).getText().toString());
    }

    /**
     * Every tab lays out its list under the same view id.
     */
    private static RecyclerView rv(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycleview_fulltalktime);
    }

    /**
     * Reads the given view from the first laid-out row of the list.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
