/*
 * Runs the home screen after sign-in. It shows a welcome line with the stored user id, a news line
 * fetched from the server, and a grid of service tiles with three columns built by
 * DashboardAdapter. bindViews sets up the views and starts the asynchronous news request before it
 * attaches the adapter; the Retrofit callback fills txtNews later. A tap on a tile is mapped by
 * its grid position to the activity that opens. onResume refreshes the tiles each time the screen
 * returns.
 */
package com.belnodex.allpaysolution.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.MainActivity;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.adapters.CustomPagerAdapter;
import com.belnodex.allpaysolution.adapters.DashboardAdapter;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.money_transfer_spaisa.MoneyLoginActivitySPaisa_Activity;
import com.belnodex.allpaysolution.pojo.news.NewsLine;
import com.belnodex.allpaysolution.utils.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardFragment extends MainActivity {
    RecyclerView mRecyclerView;
    DashboardAdapter dashboardAdapter;
    CustomPagerAdapter mCustomPagerAdapter;
    int position = 0;
    private TextView txtNews,mdashboardID;
    Context mContext;
    ServiceCallApi restService;
    PrefUtils prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.retsiler_dashboard, frameLayout);
        bindViews();
    }
    private void bindViews() {
        mContext = this;
        setTitle(prefs.getFromPrefs(mContext, "AppName", ""));
        // This second call replaces the title set just above, so the fixed string is what the
        // screen shows.
        setTitle("All Pay Solution");
        // Screen width, height and density are only written to the log here; nothing else reads
        // them.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float dens=getResources().getDisplayMetrics().density;
        Log.d("width", width+" "+"height"+height+" "+"density"+dens);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        txtNews = (TextView) findViewById(R.id.txtNews);
        mdashboardID = (TextView) findViewById(R.id.dashboardID);
        mdashboardID.setText("Welcome : " + prefs.getFromPrefs(mContext, "userid", ""));
        // When the layout gives the TextView a marquee ellipsize, the text only scrolls while the
        // view is selected.
        txtNews.setSelected(true);
        // The request is asynchronous, and txtNews is already assigned above, so the callback can
        // write to it whenever it returns.
        getUserNews();
        dashboardAdapter = new DashboardAdapter(mContext);
        mRecyclerView.setAdapter(dashboardAdapter);
        // Positions map by index to screens, so this switch must follow DashboardAdapter's tile
        // order. A position above 8 matches no case and opens nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        Intent mIntent = new Intent(mContext, Mobile_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 1:
                        mIntent = new Intent(mContext, DTH_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 2:
                        mIntent = new Intent(mContext, Datacard_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 3:
                        mIntent = new Intent(mContext, Postpaid_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 4:
                        mIntent = new Intent(mContext, Electricity_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 5:
                        mIntent = new Intent(mContext,Gas_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 6:
                        mIntent = new Intent(mContext, Insurance_Activity.class);

                        mContext.startActivity(mIntent);
                        break;
                    case 7:
                        mIntent = new Intent(mContext, MoneyLoginActivitySPaisa_Activity.class);
                        mContext.startActivity(mIntent);
                        break;
                    case 8:
                        // Only an exact stored value of "Retailer" opens the retailer history
                        // tabs. Any other value, including the empty default, opens the
                        // distributor history.
                        String user = prefs.getFromPrefs(DashBoardFragment.this,"userType","");
                        if (user.equals("Retailer")){
                            mIntent = new Intent(mContext,RetailerHistoryTab_Activity.class);
                            mContext.startActivity(mIntent);
                        }else {
                            mIntent = new Intent(mContext,DistributorHistory_Activity.class);
                            mContext.startActivity(mIntent);
                        }
                        break;

                }
            }
        }));
    }

    //------------------------------ News  --------------------------------------------------------
    private void getUserNews(){
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        restService = ApiServiceGenerator.createService(ServiceCallApi.class);
        ApplicationConstant.hideKeypad(this);
        progressDialog.show();
        // Sends the stored user id and password as credentials for the news call.
        Call<NewsLine> schemmaobj = restService.getNews(prefs.getFromPrefs(mContext, "userid", ""),
                prefs.getFromPrefs(mContext, "password", ""));

        schemmaobj.enqueue(new Callback<NewsLine>() {
            @Override
            public void onResponse(Call<NewsLine> call, Response<NewsLine> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                NewsLine news = response.body();
                // The news text changes only when status is "Success" and responseStatus is "1";
                // otherwise txtNews keeps its layout text. The data is parsed as HTML, so markup
                // in it is rendered rather than shown as raw tags.
                if (news != null && news.getStatus().equals("Success")) {
                    if (news.getResponseStatus().equals("1")) {
                        txtNews.setText(Html.fromHtml(news.getData()));
                    }
                }
                // After the dismiss at the top of onResponse, this check finds the dialog already
                // closed and does nothing.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NewsLine> call, Throwable t) {
                // A failed request only closes the dialog and shows no message.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        // onResume always runs after onCreate, so dashboardAdapter is set by the time it is
        // refreshed here.
        dashboardAdapter.notifyDataSetChanged();
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the finishing activity leaves with the slide-right
        // animation.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
