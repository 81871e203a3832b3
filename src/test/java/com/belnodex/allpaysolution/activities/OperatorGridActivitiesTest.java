/*
 * Seeds the operator table, then opens each of seven operator grids. In each grid the first row
 * must show the type name and the seeded operators follow. The last row's image must be either a
 * bundled mipmap or an image request, depending on the operator. Tapping that row opens a dialog
 * whose class depends on whether the type is a bill type. Its arguments must carry the operator's
 * name, code and type.
 */
package com.belnodex.allpaysolution.activities;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.RechargeSupport;
import com.belnodex.allpaysolution.dialog_fragment.ElectricityRechargeDialogFragment;
import com.belnodex.allpaysolution.dialog_fragment.PrepaidRechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperatorGridActivitiesTest extends RechargeSupport {

    @Test
    public void eachGridShowsItsTypeAndATapOpensItsDialog() {
        // Each entry is id, name, type and image file, in the field order the operators reply
        // uses.
        seed("AT,AIRTEL,Mobile,at.png", "VF,VODAFONE,Mobile,vf.png", "TS,TATA SKY,DTH,ts.png",
                "PH,PHOTON,Data Card,ph.png", "AP,AIRTEL POSTPAID,Postpaid,ap.png",
                "ER,RELIANCE ENERGY,Electricity,re.png", "MG,MAHANAGAR GAS,Gas,mg.png", "LI,LIC,Insurance,li.png");
        // Per grid: screen class, type name, last operator's name, its code, and the expected
        // mipmap id or 0 when the image is loaded from its URL.
        Object[][] grids = {
                {Mobile_Activity.class, "Mobile", "VODAFONE", "VF", R.mipmap.vodafone},
                {DTH_Activity.class, "DTH", "TATA SKY", "TS", 0},
                {Datacard_Activity.class, "Data Card", "PHOTON", "PH", 0},
                {Postpaid_Activity.class, "Postpaid", "AIRTEL POSTPAID", "AP", R.mipmap.airtel_postpaid},
                {Electricity_Activity.class, "Electricity", "RELIANCE ENERGY", "ER", 0},
                {Gas_Activity.class, "Gas", "MAHANAGAR GAS", "MG", 0},
                {Insurance_Activity.class, "Insurance", "LIC", "LI", 0}};
        for (Object[] g : grids) {
            @SuppressWarnings("unchecked")
            FragmentActivity activity = grid((Class<FragmentActivity>) g[0]);
            RecyclerView list = list(activity);
            // Mobile has two seeded operators, so its last row is 2 and the list has 3 rows; every
            // other type has one operator at row 1, giving 2 rows.
            int last = "Mobile".equals(g[1]) ? 2 : 1;
            assertEquals(last + 1, list.getChildCount());
            assertEquals(g[1], ((TextView) list.getChildAt(0).findViewById(R.id.tvItem)).getText().toString());
            assertEquals(g[2], ((TextView) list.getChildAt(last).findViewById(R.id.tvItem)).getText().toString());
            ImageView image = (ImageView) list.getChildAt(last).findViewById(R.id.imgItem);
            // VODAFONE and AIRTEL POSTPAID must show a bundled drawable instead of their URL
            // image.
            if ((Integer) g[4] != 0) {
                assertEquals(g[4], shadowOf(image.getDrawable()).getCreatedFromResId());
            } else {
                assertNotNull(image.getTag()); // Glide's request for the operator's image
            }
            DialogFragment dialog = tap(activity, last);
            // Electricity, Gas and Insurance get the bill dialog; every other type gets the
            // prepaid one.
            boolean bill = g[1].equals("Electricity") || g[1].equals("Gas") || g[1].equals("Insurance");
            assertEquals(bill ? ElectricityRechargeDialogFragment.class : PrepaidRechargeDialogFragment.class, dialog.getClass());
            Bundle args = dialog.getArguments();
            assertEquals(g[2], args.getString("OPERATOR"));
            assertEquals(g[3], args.getString("OPERATOR_CODE"));
            assertEquals(g[1], args.getString("OPERATOR_OPTYPE"));
        }
    }
}
