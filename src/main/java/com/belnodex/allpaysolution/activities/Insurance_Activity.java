/*
 * Lists the insurance operators stored in the local database as a three-column grid inside
 * MainActivity's frame. onCreate inflates the content and finds the RecyclerView. bindViews then
 * creates the DBHelper that insurance() reads from. insurance() builds one MainOperator section
 * titled "Insurance" from the database rows and appends it to mainOperatorList. That list is then
 * given to the adapter.
 */
package com.belnodex.allpaysolution.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belnodex.allpaysolution.MainActivity;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.adapters.Insurance_Fragment_Adapter;
import com.belnodex.allpaysolution.helper.DBHelper;
import com.belnodex.allpaysolution.pojo.operator.MainOperator;
import com.belnodex.allpaysolution.pojo.operator.OperatorList;

import java.util.ArrayList;
import java.util.List;

public class Insurance_Activity extends MainActivity{
    private RecyclerView mRecyclerView;
    Context mContext;
    DBHelper dbHelper;
    List<MainOperator> mainOperatorList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is inflated into the frameLayout inherited from MainActivity.
        getLayoutInflater().inflate(R.layout.mobileactivity,frameLayout);
        mRecyclerView=(RecyclerView)findViewById(R.id.moblie_opt_recyclerView);
        mContext=this;
        bindViews();

    }

    private void bindViews() {
        // Must be set before GetOperatorList, because insurance() calls dbHelper and a null helper
        // would throw.
        dbHelper =new DBHelper(this);
        mRecyclerView.setHasFixedSize(true);
        GetOperatorList();
    }

    private void GetOperatorList(){
        insurance();
        Insurance_Fragment_Adapter headerAdapter=new Insurance_Fragment_Adapter(mContext,mainOperatorList);
        // Three columns per row in a vertical grid.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // The adapter receives the same layout manager that is attached to the RecyclerView.
        headerAdapter.setLayoutManager(llm);
        mRecyclerView.setAdapter(headerAdapter);
    }


    public void insurance(){
        List<OperatorList> operatorDataArrayList = new ArrayList<OperatorList>();
        operatorDataArrayList.clear();
        MainOperator mainOperatorRecharge=new MainOperator();
        // Copies whatever the query returns; if there are no "Insurance" rows, the section keeps
        // its header and has no items.
        operatorDataArrayList.addAll(dbHelper.fetchAllOperatorByType("Insurance"));
        mainOperatorRecharge.setHeaderTitle("Insurance");
        mainOperatorRecharge.setOperatorList(operatorDataArrayList);
        // Appends to the field without clearing it, so a second call would add a duplicate
        // section.
        mainOperatorList.add(mainOperatorRecharge);
    }
}
