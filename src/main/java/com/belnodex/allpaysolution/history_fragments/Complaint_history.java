/*
 * Dispute report tab. It gives ReportFragment the dispute report call and a
 * TransactionHistoryRecyclerAdapter for the rows, so loading, progress, and empty or error display
 * all come from the base class. It differs from Transaction_history only in the endpoint it calls.
 */
package com.belnodex.allpaysolution.history_fragments;

import android.support.v7.widget.RecyclerView;

import com.belnodex.allpaysolution.adapters.TransactionHistoryRecyclerAdapter;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.ListResponse;
import com.belnodex.allpaysolution.pojo.recharge_history.TransHistoryData;

import java.util.List;

import retrofit2.Call;

public class Complaint_history extends ReportFragment<TransHistoryData> {

    @Override
    protected Call<ListResponse<TransHistoryData>> getReport(ServiceCallApi serviceCallApi, String userid, String password) {
        return serviceCallApi.getDisputeReport(userid, password);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List<TransHistoryData> data) {
        return new TransactionHistoryRecyclerAdapter(getActivity(), data);
    }
}
