/*
 * Tests the login screen. Empty fields must show field errors and send nothing. A Failure reply
 * must show its remarks, keep the screen open and store nothing. A Success reply must store the
 * user id, password and the user type from its Data, save the operator list to the local database,
 * finish the screen and start the dashboard, which greets the user and shows the news without its
 * HTML tags. messageDialog is shared with other tests to wait for a reply's dialog.
 */
package com.belnodex.allpaysolution.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.TestSupport;
import com.belnodex.allpaysolution.helper.DBHelper;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.pojo.operator.OperatorList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

    /**
     * JUnit makes a new test instance per test method, so each test gets a freshly built login
     * screen.
     */
    private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final EditText userId = (EditText) login.findViewById(R.id.userId);
    private final EditText password = (EditText) login.findViewById(R.id.password);

    private void submit(String user, String pass) {
        userId.setText(user);
        password.setText(pass);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /**
     * A null default keeps a missing preference distinguishable from an empty one.
     */
    private String pref(String key) {
        return PrefUtils.getFromPrefs(login, key, null);
    }

    /** Waits for the message dialog the server's answer brings (the progress dialog is an AlertDialog too). */
    static AlertDialog messageDialog() throws Exception {
        // ProgressDialog extends AlertDialog, so without the instanceof check the progress dialog
        // shown during the request would satisfy the wait.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && !(dialog instanceof ProgressDialog);
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void emptyUserIdOrPasswordShowsFieldErrorAndSendsNothing() {
        // A lone space counts as an empty user id.
        submit(" ", "ret@123");
        assertEquals("Enter User ID", userId.getError().toString());
        submit("ret01", "");
        // Filling the user id clears its error on the next submit.
        assertNull(userId.getError());
        assertEquals("Enter Password", password.getError().toString());
        // Neither invalid submit reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void wrongPasswordShowsServerRemarksAndStoresNothing() throws Exception {
        enqueue("{\"Status\":\"Failure\",\"Remarks\":\"Invalid user id or password\",\"Data\":null,\"ResponseStatus\":\"0\"}");
        submit("ret01", "wrong");
        AlertDialog dialog = messageDialog();
        assertEquals("Invalid user id or password", shadowOf(dialog).getMessage().toString());
        RecordedRequest sent = takeRequest();
        assertEquals("/api/login", sent.getPath());
        // The raw body, undecoded, shows the credentials go out form-encoded.
        assertEquals("userid=ret01&password=wrong", sent.getBody().readUtf8());
        assertEquals(1, server.getRequestCount());
        assertFalse(login.isFinishing());
        // No user id is stored after a Failure.
        assertNull(pref("userid"));
    }

    @Test
    public void loginStoresUserAndOperatorsThenDashboardWelcomesWithNews() throws Exception {
        // Data carries the user type, which ends up stored under userType.
        enqueue("{\"Status\":\"Success\",\"Remarks\":\"Login successful\",\"Data\":\"Distributor\",\"ResponseStatus\":\"1\"}");
        // The second reply answers the operators request that follows a successful login; the
        // queued replies must be in the order the app asks.
        enqueue("[{\"OpId\":\"AT\",\"OpName\":\"AIRTEL\",\"OpType\":\"Mobile\",\"OpImageURL\":\"airtel.png\"},"
                + "{\"OpId\":\"TS\",\"OpName\":\"TATA SKY\",\"OpType\":\"DTH\",\"OpImageURL\":\"tatasky.png\"}]");
        submit("dist01", "dist@123");
        // The checks below expect the prefs and operator table to be filled by the time the screen
        // is finishing.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("/api/login?userid=dist01&password=dist@123", call(takeRequest()));
        assertEquals("/api/operators?userid=dist01&password=dist@123", call(takeRequest()));
        assertEquals("dist01 dist@123 Distributor", pref("userid") + " " + pref("password") + " " + pref("userType"));
        // Operators are fetched by OpType, so DTH yields only the one DTH entry from the reply.
        List<OperatorList> dth = new DBHelper(login).fetchAllOperatorByType("DTH");
        assertEquals(1, dth.size());
        assertEquals("TS TATA SKY tatasky.png", dth.get(0).getOpId() + " " + dth.get(0).getOpName() + " " + dth.get(0).getOpImageURL());
        assertEquals("AIRTEL", new DBHelper(login).fetchAllOperatorByType("Mobile").get(0).getOpName());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DashBoardFragment.class.getName(), next.getComponent().getClassName());
        // Queued before the dashboard is built, because it asks for news while starting.
        enqueue("{\"Status\":\"Success\",\"ResponseStatus\":\"1\",\"Data\":\"<b>Diwali</b> offer live\"}");
        final DashBoardFragment dashboard = Robolectric.buildActivity(DashBoardFragment.class, next).setup().get();
        final TextView news = (TextView) dashboard.findViewById(R.id.txtNews);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return news.getText().length() > 0;
            }
        });
        assertEquals("Welcome : dist01", ((TextView) dashboard.findViewById(R.id.dashboardID)).getText().toString());
        // The <b> markup in the reply is not part of the shown text.
        assertEquals("Diwali offer live", news.getText().toString());
        assertEquals("/api/news?userid=dist01&password=dist@123", call(takeRequest()));
    }
}
