/*
 * Shows recharge plans in the "3G LoginData" category for one operator, and reloads them each time
 * a RechargePlanOperatorCircle event arrives. onCreateView reads the operator name from the
 * fragment arguments and sets up a vertical RecyclerView. onStart and onStop mark the span in
 * which the fragment listens on the default EventBus. Each event calls rechargeplanget, which
 * requests plans for the event's circle and that operator, shows a progress dialog until the call
 * ends, then filters the returned list and installs a new FixAdapter.
 */
package com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.events.RechargePlanOperatorCircle;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.recharge_plan.RechargePlanFilterActivity;
import com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo.PlanDataList;
import com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo.RechargePlan;
import com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.recharge_plan_adapter.FixAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreeGFramgment extends Fragment {
    View rootView;
    RecyclerView rv;
    FixAdapter fixAdapter;
    RechargePlanFilterActivity filterObj;
    RechargePlanOperatorCircle data;
    /**
     * Set once in onCreateView from the "operator_name" argument and sent with every plan request,
     * so the operator stays fixed while the circle changes with each event.
     */
    String getOpName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fulltalktime, container, false);
        rv = (RecyclerView) rootView.findViewById(R.id.recycleview_fulltalktime);
        rv.setHasFixedSize(true);
        // getArguments() must be non-null here: the fragment has to be created with a Bundle
        // holding "operator_name", or this line throws.
        getOpName = getArguments().getString("operator_name");


        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        return rootView;
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop. Each
     * event starts its own request, so two quick events give two requests, and whichever answer
     * arrives last decides the list shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargePlanOperatorCircle event) {
        data = event;
        rechargeplanget(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart. EventBus throws if a subscriber registers
        // twice, so without this a restart of the fragment would fail.
        EventBus.getDefault().unregister(this);
    }

    private void rechargeplanget(RechargePlanOperatorCircle d) {
        // The dialog is shown before the call is enqueued and dismissed in both callbacks, so it
        // closes whether the request answers or fails.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();

        ServiceCallApi restinterface = ApiServiceGenerator.createService(ServiceCallApi.class);
        final Call<RechargePlan> objrecharge = restinterface.getplan(d.getCircle(), getOpName);

        objrecharge.enqueue(new Callback<RechargePlan>() {
            @Override
            public void onResponse(Call<RechargePlan> call, Response<RechargePlan> response) {
                RechargePlan rs = response.body();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // With Retrofit, body() is null for a non-2xx response; in that case the current
                // list stays as it was and no message appears.
                if (rs != null) {

                    if (rs.getResult().getData() != null) {
                        // An empty list also leaves the RecyclerView unchanged; only a null list
                        // reaches the toast below.
                        if (rs.getResult().getData().size() > 0) {
                            // The label "3G LoginData" picks which plans are kept; the sibling tab
                            // fragments pass their own labels to the same filter.
                            List<PlanDataList> data = filterObj.filterByRecharegePlans(rs.getResult().getData(), "3G LoginData");
                            fixAdapter = new FixAdapter(getActivity(), data);
                            fixAdapter.notifyDataSetChanged();
                            // Every non-empty answer builds a new adapter and swaps it in,
                            // replacing whatever an earlier event displayed.
                            rv.setAdapter(fixAdapter);
                        }
                    } else {
                        Toast.makeText(getActivity(), "NO LoginData", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargePlan> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network or parsing errors appear only as a short toast with the throwable's
                // message, and the list keeps its previous content.
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
