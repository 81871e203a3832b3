/*
 * Supplies history fragments to a tabbed pager, mapping positions 0 to 4 to Transaction_history,
 * Leader_History, SearchHistoryByTxnId, Complaint_history and WalletHistory. The page count is
 * whatever tab count the caller passes in.
 */
package com.belnodex.allpaysolution.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belnodex.allpaysolution.fragments.SearchHistoryByTxnId;
import com.belnodex.allpaysolution.history_fragments.Complaint_history;
import com.belnodex.allpaysolution.history_fragments.Leader_History;
import com.belnodex.allpaysolution.history_fragments.Transaction_history;
import com.belnodex.allpaysolution.history_fragments.WalletHistory;

public class History_Pager extends FragmentStatePagerAdapter {

    /**
     * Set once in the constructor; getCount returns it unchanged.
     */
    int tabCount;


    public History_Pager(FragmentManager fm, int tabCount) {

        super(fm);
        this.tabCount = tabCount;
    }

    /**
     * Builds a new fragment on each call; any position outside 0 to 4 falls through the switch and
     * returns null, e.g. a tabCount of 6 leaves position 5 without a fragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new Transaction_history();
                break;
            case 1:
                fragment = new Leader_History();
                break;
            case 2:
                fragment = new SearchHistoryByTxnId();
                break;
            case 3:
                fragment = new Complaint_history();
                break;
            case 4:
                fragment = new WalletHistory();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {

        return tabCount;
    }
}
