package com.belnodex.allpaysolution.activities;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void loginOpensDashboardWithWelcomeAndNews() throws Exception {
        enqueue("{\"Status\":\"Success\",\"Remarks\":\"Login successful\",\"Data\":\"Retailer\",\"ResponseStatus\":\"1\"}");
        enqueue("[{\"OpId\":\"AT\",\"OpName\":\"AIRTEL\",\"OpType\":\"Mobile\",\"OpImageURL\":\"airtel.png\"}]");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userId)).setText("ret01");
        ((EditText) login.findViewById(R.id.password)).setText("ret@123");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("/api/login?userid=ret01&password=ret@123", takeRequest().getPath());
        assertTrue(takeRequest().getPath().startsWith("/api/operators?"));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardFragment.class.getName(), next.getComponent().getClassName());
        enqueue("{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Data\":\"<b>Diwali</b> offer live\"}");
        final DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class, next).setup().get();
        final TextView news = (TextView) dashboard.findViewById(R.id.txtNews);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return news.getText().length() > 0;
            }
        });
        assertEquals("Welcome : ret01", ((TextView) dashboard.findViewById(R.id.dashboardID)).getText().toString());
        assertEquals("Diwali offer live", news.getText().toString());
        RecordedRequest newsRequest = takeRequest();
        assertEquals("/api/news?userid=ret01&password=ret@123", newsRequest.getPath());
    }
}
