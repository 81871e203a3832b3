package com.belnodex.allpaysolution;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belnodex.allpaysolution.activities.DashBoardFragment;

import com.belnodex.allpaysolution.helper.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test base: a MockWebServer as the portal server, and a wait for Retrofit's callbacks on the main looper. */
public abstract class TestSupport {

    /**
     * A new server per test, so responses queued in one test never reach another.
     */
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Holds the address with the port start() bound; stopServer clears it so no later test
        // sees a closed server's address.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("api.base.url");
    }

    protected void enqueue(String json) {
        // Responses are served in the order queued, one per request, so queue them in the order
        // the app sends its calls.
        server.enqueue(new MockResponse().setBody(json));
    }

    /**
     * Only the user type varies; the id and password are always ret01 / ret@123, which the
     * expected query strings rely on.
     */
    protected static void loginAs(String userType) {
        PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), "userid", "ret01");
        PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), "password", "ret@123");
        PrefUtils.saveToPrefs(RuntimeEnvironment.getApplication(), "userType", userType);
    }

    /** Runs the main looper until the condition holds (callbacks arrive after the network). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit of 5 seconds. Network replies arrive on other threads, so the fake
        // looper clock cannot stand in for it.
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            // Retrofit posts its callbacks to the main looper, so they run only when the looper is
            // idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met in time");
            // Gives the OkHttp threads time to deliver the reply before the next idle.
            Thread.sleep(20);
        }
    }

    /** The next request the app sent; fails when it sent none. */
    protected RecordedRequest takeRequest() throws Exception {
        // Returns null after 5 seconds with nothing received, hence the check below.
        RecordedRequest request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
        if (request == null) fail("no request sent");
        return request;
    }

    /** The request as the server reads it: its path, then its form fields (decoded) as a query. */
    protected static String call(RecordedRequest r) throws Exception {
        // Reading consumes the body, so a second call on the same request sees an empty form.
        // Decoding turns "password=ret%40123" into "password=ret@123".
        String form = java.net.URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
        // An empty body (a GET) leaves the path alone, which already carries any query.
        return form.isEmpty() ? r.getPath() : r.getPath() + "?" + form;
    }

    /**
     * Static, so taps stay 1000 ms apart across all tests in one JVM, not only within one test.
     */
    private static long tapTime = 1000;

    /** Taps dashboard tile `position` as a finger would (down, up), apart in time from the last tap; returns the started intent. */
    protected static Intent tapTile(DashBoardFragment dashboard, int position) {
        RecyclerView tiles = (RecyclerView) dashboard.findViewById(R.id.recyclerView);
        // Null unless the tile is laid out; scroll it into view and idle the looper first.
        View tile = tiles.getLayoutManager().findViewByPosition(position);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        tapTime += 1000;
        tiles.dispatchTouchEvent(MotionEvent.obtain(tapTime, tapTime, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after down, well below the long-press timeout, so it counts as a plain click.
        tiles.dispatchTouchEvent(MotionEvent.obtain(tapTime, tapTime + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Pops the intent; null when the tap started nothing.
        return shadowOf(dashboard).getNextStartedActivity();
    }
}
