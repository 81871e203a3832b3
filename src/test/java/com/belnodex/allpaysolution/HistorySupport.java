package com.belnodex.allpaysolution;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnodex.allpaysolution.activities.DashBoardFragment;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** Answers by path prefix (map {@link #answers}); taps dashboard tiles; reads rows of the screens' lists. */
public abstract class HistorySupport extends TestSupport {

    /**
     * Concurrent because the server's dispatcher reads it on its own thread while tests add
     * answers.
     */
    protected final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void dispatchByPath() {
        // A default news answer; a test replaces it by putting the same key.
        answers.put("/api/news", "{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Data\":\"news\"}");
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest r) {
                // The first matching prefix wins, and the map order is unspecified, so keys that
                // prefix one another may match either.
                for (Map.Entry<String, String> e : answers.entrySet())
                    if (r.getPath().startsWith(e.getKey())) return new MockResponse().setBody(e.getValue());
                // Paths with no matching prefix get a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** waitFor, letting the clock run so that frames (layout of new list rows) come too. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper's clock by 20 ms, so delayed messages and frames
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** The requests received so far, as {@link #call} gives them. */
    protected List<String> sent() throws Exception {
        List<String> paths = new ArrayList<>();
        RecordedRequest r;
        while ((r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null) paths.add(call(r));
        return paths;
    }

    /** Opens the dashboard as userType, taps tile number tile and returns the intent it started. */
    protected static Intent tapTile(String userType, int tile) {
        loginAs(userType);
        DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class).setup().get();
        // Runs the work posted during setup, so tiles exist before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        return tapTile(dashboard, tile);
    }

    /** The view of the live fragment of that class. */
    protected static View page(AppCompatActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        return null;
    }

    protected static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The TextView id of the row-th row of root's list. */
    protected static TextView cell(View root, int row, int id) {
        // row counts visible children, not adapter positions, so it holds only for rows that are
        // laid out.
        return (TextView) list(root, R.id.recyclerView).getChildAt(row).findViewById(id);
    }

    protected static String text(View root, int row, int id) {
        return cell(root, row, id).getText().toString();
    }
}
