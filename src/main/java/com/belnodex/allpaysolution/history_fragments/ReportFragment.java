/*
 * Base for the report tabs. onCreateView inflates a list layout and starts loading at once, so the
 * report is requested each time the view is created. Subclasses choose the endpoint through
 * getReport and the row adapter through getAdapter. The base sends the stored credentials and
 * shows a progress dialog; when the callback arrives, it either sets the adapter or writes the
 * reason to the empty view.
 */
package com.belnodex.allpaysolution.history_fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.ListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A history tab: loads one report of the logged-in user and shows its rows. */
public abstract class ReportFragment<T> extends Fragment {

    private RecyclerView mRecyclerView;
    private TextView mEmpty_view;
    /**
     * Only reaches PrefUtils' static getters; static calls need no instance.
     */
    PrefUtils prefs;

    /**
     * Must only build the Call, not enqueue it, because loadReport enqueues the returned call.
     */
    protected abstract Call<ListResponse<T>> getReport(ServiceCallApi serviceCallApi, String userid, String password);

    /**
     * Called only with a non-null, non-empty list.
     */
    protected abstract RecyclerView.Adapter getAdapter(List<T> data);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.history_list, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mEmpty_view = (TextView) rootView.findViewById(R.id.empty_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts before the view is returned; the callback arrives later on the main thread, after
        // the fields above are set.
        loadReport();
        return rootView;
    }

    private void loadReport() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<ListResponse<T>> result = getReport(serviceCallApi, prefs.getFromPrefs(getActivity(), "userid", ""),
                prefs.getFromPrefs(getActivity(), "password", ""));
        result.enqueue(new Callback<ListResponse<T>>() {
            @Override
            public void onResponse(Call<ListResponse<T>> call, Response<ListResponse<T>> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                ListResponse<T> report = response.body();
                // error responses carry no body
                if (report == null) {
                    // HTTP error responses show the status message, for example Not Found for a
                    // 404.
                    mEmpty_view.setText(response.message());
                    mEmpty_view.setVisibility(View.VISIBLE);
                    return;
                }
                // Status Success with rows shows the list; any other status, or Success with no
                // rows, shows the remarks.
                if (report.getStatus().equals("Success") && report.getData() != null && !report.getData().isEmpty()) {
                    mRecyclerView.setAdapter(getAdapter(report.getData()));
                    mEmpty_view.setVisibility(View.GONE);
                } else {
                    mEmpty_view.setText(report.getRemarks());
                    mEmpty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<T>> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Transport or parsing failures show the exception message.
                mEmpty_view.setText(t.getMessage());
                mEmpty_view.setVisibility(View.VISIBLE);
            }
        });
    }
}
