/*
 * Shows recharge plans for one operator, named by the operator_name extra, across six tabs in a
 * ViewPager. Picking a circle in the spinner posts a RechargePlanOperatorCircle event on the
 * default EventBus with that circle's id and the operator name, so the pages registered there can
 * load plans. The activity itself holds no plans. filterByRecharegePlans is the static helper that
 * narrows a plan list to one RechargeType.
 */
package com.belnodex.allpaysolution.recharge_plan;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.events.RechargePlanOperatorCircle;
import com.belnodex.allpaysolution.pojo.MobileCircle;
import com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo.PlanDataList;
import com.belnodex.allpaysolution.utils.JSONParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RechargePlanFilterActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private Spinner mSpinnerCircle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Context mContext;
    private String mOperatorName;
    private List<MobileCircle> mCircleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_plan_filter);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        // May be null when the extra is missing; it is passed unchanged to the pager and into
        // every posted event.
        mOperatorName = getIntent().getStringExtra("operator_name");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        mToolbar.setTitle("Recharge Plans");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSpinnerCircle = (Spinner) findViewById(R.id.spinnerCircle);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        // The tab count is read when the pager is created, so every tab must be added before the
        // RechargePlanPager line.
        mTabLayout.addTab(mTabLayout.newTab().setText("Full Talktime"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Top up"));
        mTabLayout.addTab(mTabLayout.newTab().setText("2G"));
        mTabLayout.addTab(mTabLayout.newTab().setText("3G"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Roaming"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Special"));

        // all six pages stay alive (and registered on EventBus) whichever tab is shown
        final RechargePlanPager adapter = new RechargePlanPager(getSupportFragmentManager(), mTabLayout.getTabCount(), mOperatorName);
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        // Two listeners keep the tab strip and the pager in step in both directions: a swipe
        // selects the matching tab, and a tab tap moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The spinner shows each MobileCircle through its toString. The same list is indexed by
        // position on selection, so the adapter and mCircleList must stay one list.
        mCircleList = JSONParser.getCircleList(mContext);
        ArrayAdapter<MobileCircle> circleAdapter = new ArrayAdapter<MobileCircle>(mContext,
                android.R.layout.simple_spinner_item, mCircleList);
        circleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerCircle.setAdapter(circleAdapter);
        // The Spinner reports its first selection from a message it posts during its first layout;
        // the ViewPager adds its pages (commitNow) while being measured in that same traversal, so
        // every page has passed onStart (EventBus.register) before any circle is posted.
        mSpinnerCircle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also runs on every later pick, posting again with the new circle id so the
                // pages reload for it.
                MobileCircle circle = mCircleList.get(position);
                EventBus.getDefault().post(new RechargePlanOperatorCircle(circle.getCircleID(), mOperatorName));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns a new list of the plans whose RechargeType equals type exactly, case included,
     * keeping their order. A null plans gives an empty list, and a plan with a null type never
     * matches. A null type throws NullPointerException as soon as plans has an element. Example:
     * types [Topup, 2G, Topup] with type Topup give the first and third plans.
     */
    public static List<PlanDataList> filterByRecharegePlans(List<PlanDataList> plans, String type) {
        List<PlanDataList> filteredPlans = new ArrayList<>();
        if (plans != null) {
            for (PlanDataList plan : plans) {
                if (type.equals(plan.getRechargeType())) {
                    filteredPlans.add(plan);
                }
            }
        }
        return filteredPlans;
    }
}
