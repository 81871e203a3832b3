package com.belnodex.allpaysolution;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnodex.allpaysolution.helper.DBHelper;
import com.belnodex.allpaysolution.pojo.operator.OperatorList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Recharge screens: the operator table as LoginActivity fills it, an operator grid, a tap on an operator. */
public abstract class RechargeSupport extends TestSupport {

    /** Seeds the operators "id,name,type,image" and logs in as a retailer. */
    protected static void seed(String... ops) {
        List<OperatorList> list = new ArrayList<>();
        for (String o : ops) {
            // Each entry needs four comma-separated fields. A comma inside a name shifts them. An
            // empty last field is dropped by split, and then f[3] throws.
            String[] f = o.split(",");
            OperatorList op = new OperatorList();
            op.setOpId(f[0]);
            op.setOpName(f[1]);
            op.setOpType(f[2]);
            op.setOpImageURL(f[3]);
            list.add(op);
        }
        // Stored before login, as LoginActivity would, so screens find operators when they open.
        new DBHelper(RuntimeEnvironment.getApplication()).insertOperatorList(list);
        loginAs("Retailer");
    }

    protected static <A extends FragmentActivity> A grid(Class<A> screen) {
        A activity = Robolectric.buildActivity(screen).setup().get();
        // Lets posted layout work run so the grid has children to read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static RecyclerView list(FragmentActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.moblie_opt_recyclerView);
    }

    /** Taps the grid's item at the position (0 is the header) and returns the dialog it opens. */
    protected static DialogFragment tap(FragmentActivity activity, int position) {
        // getChildAt counts visible children, so position matches the adapter only while the grid
        // is unscrolled.
        list(activity).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog was added under this tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("operatorSelectionDialog");
    }

    protected static View v(DialogFragment dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    /** The message of the answer dialog once the server's answer arrived. */
    protected static String answer() throws Exception {
        final AlertDialog[] shown = new AlertDialog[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                shown[0] = ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog is itself an AlertDialog, so it is excluded; the wait ends only
                // on a message dialog.
                return shown[0] != null && shown[0].isShowing() && !(shown[0] instanceof android.app.ProgressDialog);
            }
        });
        return shadowOf(shown[0]).getMessage().toString();
    }
}
