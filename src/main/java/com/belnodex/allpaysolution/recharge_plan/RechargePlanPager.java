/*
 * Feeds the recharge-plan tabs of a pager. For each position from 0 to 5 it builds a fresh
 * fragment of one plan category and passes the operator name in a new Bundle under the key
 * "operator_name". The fragments read that key in onCreateView. getCount reports whatever tab
 * count the caller supplied, and positions without a case return null. So that count must stay
 * between 0 and 6.
 */
package com.belnodex.allpaysolution.recharge_plan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.Fulltalktime;
import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.Roaming;
import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.SpecialRechargeFragment;
import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.ThreeGFramgment;
import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.TopUpTalktime;
import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.TwoGFragment;

public class RechargePlanPager extends FragmentStatePagerAdapter {
    int tabCount;
    String op;
    /**
     * mNumOfTabs becomes getCount's value and must not exceed six, the number of positions getItem
     * can build; operator is copied into every tab's arguments.
     */
    public RechargePlanPager(FragmentManager fm, int mNumOfTabs,String operator) {
        super(fm);
        this.tabCount = mNumOfTabs;
        this.op=operator;

    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0–5.
        Fragment fragment = null;
        // A new Bundle on each call gives every fragment its own arguments. setArguments runs
        // before the fragment is returned, while it is not yet attached, which the Fragment API
        // requires.
        Bundle bundle= new Bundle();
        switch (position) {
            case 0:
                Fulltalktime tab1 = new Fulltalktime();
                fragment=tab1;
                bundle.putString("operator_name", op);
                tab1.setArguments(bundle);
                break;
            case 1:
                TopUpTalktime tab2 = new TopUpTalktime();
                bundle.putString("operator_name", op);
                tab2.setArguments(bundle);
                fragment=tab2;
                break;
            case 2:
                TwoGFragment tab3 = new TwoGFragment();
                bundle.putString("operator_name", op);
                tab3.setArguments(bundle);
                fragment=tab3;
                break;
            case 3:
                ThreeGFramgment tab4 = new ThreeGFramgment();
                bundle.putString("operator_name", op);
                tab4.setArguments(bundle);
                fragment=tab4;
                break;
            case 4:
                // Position 4 carries the same operator argument as the others; the tab filters its
                // plans for roaming.
                Roaming tab5 = new Roaming();
                bundle.putString("operator_name", op);
                tab5.setArguments(bundle);
                fragment=tab5;
                break;
            case 5:
                // Position 5 is the last tab this adapter can build.
                SpecialRechargeFragment tab6 = new SpecialRechargeFragment();
                bundle.putString("operator_name", op);
                tab6.setArguments(bundle);
                fragment=tab6;
                break;
        }
        return fragment;
    }

    /**
     * The pager asks for this many pages, so it decides which positions getItem will be asked for.
     */
    @Override
    public int getCount() {
        return tabCount;
    }
}
