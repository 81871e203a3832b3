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

    int tabCount;


    public History_Pager(FragmentManager fm, int tabCount) {

        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                Transaction_history transaction_history=new Transaction_history();
                fragment = transaction_history;
                break;
            case 1:
                Leader_History ledgerReportFragment=new Leader_History();
                fragment = ledgerReportFragment;
                break;
            case 2:
                SearchHistoryByTxnId searchHistoryByTxnId=new SearchHistoryByTxnId();
                fragment = searchHistoryByTxnId;
                break;
            case 3:
                Complaint_history disputHistory=new Complaint_history();
                fragment = disputHistory;
                break;
            case 4:
                WalletHistory walletHistory=new WalletHistory();
                fragment = walletHistory;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {

        return tabCount;
    }
}
