/*
 * Lets the user look up transactions by an entered ID. The search button checks the field, hides
 * the keypad and calls searchTransaction, which posts the ID with the stored userid and password
 * to the report search endpoint. The asynchronous callback then either fills the RecyclerView with
 * a TransactionHistoryRecyclerAdapter, or clears it and shows the server's remarks or the failure
 * message in the empty view. Views are bound in onCreateView, so a search can only start once the
 * view exists.
 */
package com.belnodex.allpaysolution.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.adapters.TransactionHistoryRecyclerAdapter;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.ListResponse;
import com.belnodex.allpaysolution.pojo.recharge_history.TransHistoryData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHistoryByTxnId extends Fragment {

    private EditText mEditTxnId;
    private Button mBtnSearch;
    private RecyclerView mRecyclerView;
    private TextView mEmpty_view;
    /**
     * Used only to reach PrefUtils' static getFromPrefs; static calls made through a field do not
     * need an instance.
     */
    PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_history, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        mEditTxnId = (EditText) rootView.findViewById(R.id.editTxnId);
        mBtnSearch = (Button) rootView.findViewById(R.id.btnSearch);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mEmpty_view = (TextView) rootView.findViewById(R.id.empty_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so an input of only spaces counts as empty
                // and shows the field error instead of searching.
                if (TextUtils.isEmpty(mEditTxnId.getText().toString().trim())) {
                    mEditTxnId.setError("Enter Transaction ID");
                } else {
                    // Clears an error left over from an earlier empty attempt.
                    mEditTxnId.setError(null);
                    ApplicationConstant.hideKeypad(getActivity());
                    // The same trimmed text is sent, so leading or trailing spaces never reach the
                    // server.
                    searchTransaction(mEditTxnId.getText().toString().trim());
                }
            }
        });
    }

    private void searchTransaction(String txnId) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from the default shared preferences, and a missing key is sent as an
        // empty string rather than null.
        Call<ListResponse<TransHistoryData>> result = serviceCallApi.searchByTransactionId(prefs.getFromPrefs(getActivity(), "userid", ""),
                prefs.getFromPrefs(getActivity(), "password", ""), txnId);
        // enqueue runs the request off the main thread and Retrofit on Android delivers the
        // callback on the main thread, so the callbacks may touch views directly.
        result.enqueue(new Callback<ListResponse<TransHistoryData>>() {
            @Override
            public void onResponse(Call<ListResponse<TransHistoryData>> call, Response<ListResponse<TransHistoryData>> response) {
                // The dialog is dismissed first on every outcome, before any early return, so it
                // never stays on screen.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                ListResponse<TransHistoryData> transHistory = response.body();
                // error responses carry no body; the dialog needs the activity
                if (transHistory == null || !isAdded()) return;
                // Success alone is not enough: a null or empty data list takes the else branch.
                // For example, status Success with an empty list shows the remarks and a dialog
                // instead of rows.
                if (transHistory.getStatus().equals("Success") && transHistory.getData() != null && !transHistory.getData().isEmpty()) {
                    mRecyclerView.setAdapter(new TransactionHistoryRecyclerAdapter(getActivity(), transHistory.getData()));
                    mEmpty_view.setVisibility(View.GONE);
                } else {
                    // Dropping the adapter removes rows from a previous search, so they are not
                    // mistaken for this result.
                    mRecyclerView.setAdapter(null);
                    mEmpty_view.setText(transHistory.getRemarks());
                    mEmpty_view.setVisibility(View.VISIBLE);
                    // The dialog's title is the server status and its body is the remarks, the
                    // same text put in the empty view.
                    ApplicationConstant.DisplayMessageDialog(getActivity(), transHistory.getStatus(), transHistory.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<TransHistoryData>> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Nothing is shown when the fragment is no longer attached to its activity; only
                // the dialog is closed.
                if (!isAdded()) return;
                mRecyclerView.setAdapter(null);
                // Network or conversion failures show the throwable's message in place of the
                // list, and no dialog is raised, unlike on the server-error path.
                mEmpty_view.setText(t.getMessage());
                mEmpty_view.setVisibility(View.VISIBLE);
            }
        });
    }
}
