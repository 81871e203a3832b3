/*
 * Lists recharge transaction records as cards, one per TransHistoryData entry, each showing
 * amount, date, time, number, status, transaction id, operator id and an operator image loaded
 * with Glide. The status sets the text colours and decides whether the raise-complaint link may
 * file a dispute. Filing goes through CallDispute, which sends the stored user id and password
 * with the transaction id and number in a Retrofit call. A progress dialog covers the wait, and a
 * toast then shows the server's remarks or the failure message.
 */
package com.belnodex.allpaysolution.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.recharge_history.TransHistoryData;
import com.belnodex.allpaysolution.pojo.recharge_response.RechargeResponse;
import com.belnodex.allpaysolution.utils.ConvertData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder> {

    PrefUtils prefs;
    /**
     * Used for resources, Glide, toasts and progress dialogs, and cast to Activity for the dispute
     * error dialog, so it has to be an Activity.
     */
    private Context mContext;
    List<TransHistoryData> transactionReport;

    public TransactionHistoryRecyclerAdapter(Context context, List<TransHistoryData> transHistoryData) {

        mContext = context;

        this.transactionReport = transHistoryData;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_history, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The currency string from resources is followed by the amount to two decimals, so an
        // amount of 50 shows as that string then "50.00"; String.format uses the default locale
        // for the decimal separator.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + String.format("%.2f", new Double(transactionReport.get(position).getAmount())));

        // Date and time are both taken from the single recharge date field and split by
        // ConvertData.
        holder.mTxtDate.setText(ConvertData.getDate(transactionReport.get(position).getRechargeDate()));
        holder.mTxtTime.setText(ConvertData.getTime(transactionReport.get(position).getRechargeDate()));

        holder.mTxtNumber.setText(transactionReport.get(position).getNumber());

        holder.mTxtStatus.setText(transactionReport.get(position).getStatus());


        holder.mTxtOrderDetails.setText("TXN ID #" + transactionReport.get(position).getId());

        // A null operator id shows "N/A" instead of the word null.
        if (transactionReport.get(position).getOptID() != null) {

            holder.mtxtOPRID.setText("OP ID :" + transactionReport.get(position).getOptID());
        } else {

            holder.mtxtOPRID.setText("OP ID : N/A");
        }


        // The listener keeps the position from bind time and reads that record when tapped.
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only records with status exactly "Success" or "Pending" can be disputed, and any
                // other status gets an error dialog; a null status throws.
                if (transactionReport.get(position).getStatus().equals("Success") || transactionReport.get(position).getStatus().equals("Pending")) {

                    CallDispute(transactionReport.get(position).getId(), transactionReport.get(position).getNumber());
                } else {

                    ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Error", "Sorry you can't register dispute.Select a valid record..!!");
                }


            }
        });


        // Pending uses the primary colour, Failure red, and every other status, Success included,
        // green, and status and amount always share the colour. Every branch sets both views, so a
        // recycled card never keeps the colours of its previous record.
        if (transactionReport.get(position).getStatus().equals("Pending")) {

            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else if (transactionReport.get(position).getStatus().equals("Failure")) {

            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {

            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));

            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }


        // The record's image name is appended to a fixed server path, and the launcher icon shows
        // while the image loads and if the load fails.
        Glide.with(mContext).load("http://recharge-portal.example//images/Recharge/Operators/" + transactionReport.get(position).getImage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.mImageOperator);


    }

    @Override
    public int getItemCount() {
        return transactionReport.size();
    }


    /**
     * Holds the card's views, looked up once when the card is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtOrderDetails;
        private TextView mTxtAmount;
        private TextView mTxtNumber;
        private TextView mTxtDate;

        private ImageView mImageOperator;

        private TextView mTxtStatus;

        private TextView mTxtRaiseComplain;
        private TextView mTxtTime;
        private TextView mtxtOPRID;


        public ViewHolder(View itemView) {
            super(itemView);


            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);

            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);

            mImageOperator = (ImageView) itemView.findViewById(R.id.imageOperator);

            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) itemView.findViewById(R.id.txtTime);

            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);

            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);

            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);

            mtxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);

        }

        @Override
        public void onClick(View v) {


        }
    }


    /**
     * Starts the dispute request asynchronously and returns at once; the progress dialog stays up
     * until one of the two callbacks dismisses it.
     */
    private void CallDispute(String id, String number) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);

        // Integer.valueOf throws NumberFormatException for a non-numeric transaction id before any
        // request is sent; a missing stored credential is sent as an empty string.
        Call<RechargeResponse> result = serviceCallApi.getDisputeRaised(prefs.getFromPrefs(mContext, "userid", ""), prefs.getFromPrefs(mContext, "password", ""), Integer.valueOf(id), number);


        result.enqueue(new Callback<RechargeResponse>() {


            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                // Checking isShowing first avoids dismissing a dialog that is already closed.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // error responses carry no body
                if (response.body() != null)
                    Toast.makeText(mContext, response.body().getRemarks(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // On a transport failure the throwable's own message is shown as it is.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


}
