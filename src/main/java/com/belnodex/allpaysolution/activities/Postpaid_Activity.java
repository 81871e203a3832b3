/*
 * Shows the locally stored "Postpaid" operators as one titled section in a three-column grid,
 * inside the base activity's content frame. It reuses the mobile screen's layout and RecyclerView
 * id and differs only in the operator type queried and the adapter class. Nothing is loaded from
 * the network, so the screen lists only what DBHelper already holds.
 */
package com.belnodex.allpaysolution.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belnodex.allpaysolution.MainActivity;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.adapters.Postpaid_Fragment_Adapter;
import com.belnodex.allpaysolution.helper.DBHelper;
import com.belnodex.allpaysolution.pojo.operator.MainOperator;
import com.belnodex.allpaysolution.pojo.operator.OperatorList;

import java.util.ArrayList;
import java.util.List;

public class Postpaid_Activity extends MainActivity {
    DBHelper dbHelper;
    private RecyclerView mRecyclerView;
    List<MainOperator> mainOperatorList = new ArrayList<>();
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs frameLayout, which is set by the base onCreate, so it must come after the super
        // call.
        getLayoutInflater().inflate(R.layout.mobileactivity, frameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.moblie_opt_recyclerView);
        mContext = this;
        bindViews();
    }

    private void bindViews() {
        dbHelper = new DBHelper(this);
        mRecyclerView.setHasFixedSize(true);
        GetOperatorList();
    }

    private void GetOperatorList() {
        // Populates mainOperatorList first, because the adapter built below holds that same list
        // and reads it when it binds.
        postpaid();
        Postpaid_Fragment_Adapter headerAdapter = new Postpaid_Fragment_Adapter(mContext, mainOperatorList);
        // With three columns, seven operators fill rows of 3, 3 and 1.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        headerAdapter.setLayoutManager(llm);
        mRecyclerView.setAdapter(headerAdapter);
    }

    private void postpaid() {
        List<OperatorList> operatorDataArrayList = new ArrayList<>();
        operatorDataArrayList.clear();
        MainOperator mainOperatorPostpaid = new MainOperator();

        // The type string must match the stored type exactly. With no matches, the section is
        // still added with only its header.
        operatorDataArrayList.addAll(dbHelper.fetchAllOperatorByType("Postpaid"));
        mainOperatorPostpaid.setHeaderTitle("Postpaid");
        mainOperatorPostpaid.setOperatorList(operatorDataArrayList);
        // Appends to the field, so the adapter sees exactly one "Postpaid" section.
        mainOperatorList.add(mainOperatorPostpaid);
    }

}
