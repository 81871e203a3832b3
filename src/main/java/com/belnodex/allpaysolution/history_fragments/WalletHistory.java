/*
 * Wallet report tab on top of ReportFragment. The wallet endpoint returns CreditReportData rows
 * that WalletReportRecycleviewAdapter draws, as in PaymentRequestHistory, and the base class
 * requests the report on view creation and handles empty and failed results.
 */
package com.belnodex.allpaysolution.history_fragments;

import android.support.v7.widget.RecyclerView;

import com.belnodex.allpaysolution.adapters.WalletReportRecycleviewAdapter;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.ListResponse;
import com.belnodex.allpaysolution.pojo.wallet_report.CreditReportData;

import java.util.List;

import retrofit2.Call;

public class WalletHistory extends ReportFragment<CreditReportData> {

    @Override
    protected Call<ListResponse<CreditReportData>> getReport(ServiceCallApi serviceCallApi, String userid, String password) {
        return serviceCallApi.getWalletReport(userid, password);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List<CreditReportData> data) {
        return new WalletReportRecycleviewAdapter(getActivity(), data);
    }
}
