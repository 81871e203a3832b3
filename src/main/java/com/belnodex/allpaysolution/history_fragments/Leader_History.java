/*
 * Ledger report tab. It plugs the ledger endpoint and a LedgerHistoryRecyclerAdapter into
 * ReportFragment, which loads the report when the view is created and shows the remarks or error
 * text when no rows come back. Its rows are BillingData.
 */
package com.belnodex.allpaysolution.history_fragments;

import android.support.v7.widget.RecyclerView;

import com.belnodex.allpaysolution.adapters.LedgerHistoryRecyclerAdapter;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.ListResponse;
import com.belnodex.allpaysolution.pojo.billing_history.BillingData;

import java.util.List;

import retrofit2.Call;

public class Leader_History extends ReportFragment<BillingData> {

    @Override
    protected Call<ListResponse<BillingData>> getReport(ServiceCallApi serviceCallApi, String userid, String password) {
        return serviceCallApi.getLedgerReport(userid, password);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List<BillingData> data) {
        return new LedgerHistoryRecyclerAdapter(getActivity(), data);
    }
}
