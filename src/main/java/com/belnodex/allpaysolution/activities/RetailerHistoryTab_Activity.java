/*
 * History screen with five tabs (Transaction, Ledger, Search, Dispute and Wallet) backed by a
 * ViewPager. The pager's page count is taken from the number of tabs. Swiping updates the selected
 * tab through the page-change listener, and selecting a tab moves the pager, so the two stay in
 * step in both directions.
 */
package com.belnodex.allpaysolution.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.belnodex.allpaysolution.MainActivity;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.adapters.History_Pager;
import com.belnodex.allpaysolution.helper.PrefUtils;

public class RetailerHistoryTab_Activity extends MainActivity {
    private TabLayout H_tabLayout;
    private ViewPager H_viewPager;
    private Context mContext;
    PrefUtils prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the base activity's content frame, so the toolbar and menu from
        // MainActivity stay in place.
        getLayoutInflater().inflate(R.layout.history_new, frameLayout);
        mContext = this;
        H_tabLayout = (TabLayout) findViewById(R.id.history_tabLayout);
        H_viewPager = (ViewPager) findViewById(R.id.history_pager);
        H_tabLayout.addTab(H_tabLayout.newTab().setText("TRANSACTION"));
        H_tabLayout.addTab(H_tabLayout.newTab().setText("LEDGER"));
        H_tabLayout.addTab(H_tabLayout.newTab().setText("SEARCH"));
        H_tabLayout.addTab(H_tabLayout.newTab().setText("DISPUTE"));
        H_tabLayout.addTab(H_tabLayout.newTab().setText("WALLET"));

        // GRAVITY_FILL spreads the tabs evenly across the full width.
        H_tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        H_tabLayout.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        // The page count equals the number of tabs added above, so adding or removing a tab
        // changes how many positions the adapter is asked for.
        final History_Pager adapter = new History_Pager(getSupportFragmentManager(), H_tabLayout.getTabCount());
        H_viewPager.setAdapter(adapter);
        H_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(H_tabLayout));
        // Reselecting or unselecting a tab needs no action, because the pager already shows the
        // right page.
        H_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                H_viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
