/*
 * Shows a list of money transfer history records that arrive fully loaded in the launching Intent,
 * so no network call happens here. onCreate sets the layout and then bindViews does the rest: it
 * wires the toolbar, hides the progress bar and sets up the RecyclerView with a linear layout and
 * dividers. It then reads the serializable extras "Beneficiary" and "value" and hands them, with
 * this activity, to SPaisaMoneyHistoryRecyclerAdapter. That adapter renders each row and can open
 * a re-initiate dialog.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.history.TransDetail;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.allpaysolution.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MoneyHistory extends AppCompatActivity {

    SPaisaMoneyHistoryRecyclerAdapter sPaisaMoneyHistoryRecyclerAdapter;
   /**
    * Application context, given to the adapter for strings, colors and preference reads; the
    * activity itself is passed separately for dialogs.
    */
   Context mContext;

    private ProgressBar mRegistrationProgressBar;
    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts empty and is replaced in bindViews by the list from the "Beneficiary" extra.
     */
    List<Beneficiary> beneficiary = new ArrayList<>();
    private List<TransDetail> transDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_history_spaisa);
        // Must follow setContentView, because every findViewById in bindViews looks inside that
        // layout.
        bindViews();
    }

    /*---Method to bind all controls---*/
    private void bindViews() {
        mContext = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("History");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow just closes this screen and returns to the caller.
                finish();
            }
        });

        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mLayoutManager = new LinearLayoutManager(this);

        // Hidden at once because the list is already in the extras and nothing is loading.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();


        //for intent extra
        beneficiary = (List<Beneficiary>) bundle.getSerializable("Beneficiary");
        // The "value" extra holds the transactions; both casts are unchecked, so the caller must
        // put Serializable lists of these exact types.
        transDetails = (List<TransDetail>) bundle.getSerializable("value");

        // Both the application context and this activity are passed, because the adapter builds
        // AlertDialogs, which need an activity context.
        sPaisaMoneyHistoryRecyclerAdapter = new SPaisaMoneyHistoryRecyclerAdapter(mContext, transDetails, beneficiary,this);
        mMy_recycler_view.setAdapter(sPaisaMoneyHistoryRecyclerAdapter);

    }



}
