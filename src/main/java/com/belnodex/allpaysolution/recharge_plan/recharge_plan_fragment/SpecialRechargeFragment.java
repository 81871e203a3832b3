/*
 * Shows the plans of three categories, "Other", "Local" and "SMS", in one list for the operator
 * named in the fragment arguments. Setup and EventBus handling follow the other plan tabs: the
 * fragment registers in onStart, unregisters in onStop, and each RechargePlanOperatorCircle event
 * triggers rechargeplanget. The reply is filtered three times and the results are appended in that
 * fixed order. So "Other" plans come first, then "Local", then "SMS". Unlike the other tabs, a
 * non-null body is used without checking whether its data list is null or empty. Failures only
 * show a toast.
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

public class SpecialRechargeFragment extends Fragment {
    /**
     * The last circle event received, overwritten on each delivery.
     */
    RechargePlanOperatorCircle dataS;
    RechargePlanFilterActivity filterObj;

    RecyclerView rv;
    View rootView;
    FixAdapter fixAdapter;
    String getOpName;
    /**
     * Merged plan list for the current reply; replaced wholesale on every response.
     */
    List<PlanDataList> data;

    public SpecialRechargeFragment() {
        // Required empty public constructor
    }
    /**
     * Needs the "operator_name" argument that RechargePlanPager puts in its Bundle.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fulltalktime, container, false);
        rv=(RecyclerView)rootView.findViewById(R.id.recycleview_fulltalktime);
        rv.setHasFixedSize(true);
        getOpName=this.getArguments().getString("operator_name");
        LinearLayoutManager llm=new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        return rootView;
    }

    /**
     * Main-thread delivery; every circle event starts a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargePlanOperatorCircle event) {
       dataS=event;
        rechargeplanget(dataS);
    }
    /**
     * Balanced with onStop so the subscriber is never registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a dialog, fetches plans and rebuilds the list; the dialog is closed in both callbacks.
     */
    private void rechargeplanget(RechargePlanOperatorCircle d) {
         final ProgressDialog progressDialog= CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        final ServiceCallApi restinterface = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Uses the event's circle and the stored operator name as query values.
        Call<RechargePlan> objrecharge = restinterface.getplan(d.getCircle(),getOpName);
        objrecharge.enqueue(new Callback<RechargePlan>() {
            @Override
            public void onResponse(Call<RechargePlan> call, Response<RechargePlan> response) {
                final RechargePlan rs = response.body();
                // Dismissed before the body is read, so the dialog closes on every reply.
                if(progressDialog!=null) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
                if (rs != null) {
                    // The first filter's result becomes the base list and must be mutable, because
                    // the next two lines append to it.
                    data=filterObj.filterByRecharegePlans(rs.getResult().getData(),"Other");
                    // The appends keep the category order. For example, 2 Other, 3 Local and 1 SMS
                    // plans give a list of 6 in that order.
                    data.addAll(filterObj.filterByRecharegePlans(rs.getResult().getData(),"Local"));
                    data.addAll(filterObj.filterByRecharegePlans(rs.getResult().getData(),"SMS"));
                    fixAdapter = new FixAdapter(getActivity(), data);
                    fixAdapter.notifyDataSetChanged();
                    // Replaces any earlier adapter with one showing the merged list.
                    rv.setAdapter(fixAdapter);

                }

            }

            @Override
            public void onFailure(Call<RechargePlan> call, Throwable t) {
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                if(progressDialog!=null) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }

            }
        });
    }
}
