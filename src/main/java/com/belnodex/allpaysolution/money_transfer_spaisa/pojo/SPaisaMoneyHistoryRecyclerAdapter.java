/*
 * Binds transaction records to rows that show the amount, date, MrTransId, status and beneficiary
 * account, colored by status. A FAILED row that has not been re-initiated gets a "Re-Initiate"
 * link. Tapping it runs CallReiniateTransaction, which opens a dialog prefilled with the agent
 * transaction id and amount, plus a beneficiary spinner that fills in the account number and an
 * IMPS/NEFT spinner. Submit sends reIniateTransaction through Retrofit with credentials from
 * preferences and shows the result in a message dialog. The dialog widget fields are reassigned
 * each time a dialog opens, and the submit handler reads them.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.history.TransDetail;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.allpaysolution.pojo.recharge_response.RechargeResponse;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SPaisaMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<SPaisaMoneyHistoryRecyclerAdapter.ViewHolder> {

    List<TransDetail> transTransDetails;
    private Context mContext;
    private Activity activity;
    /**
     * These fields are reassigned on every CallReiniateTransaction call, so they always refer to
     * the most recently opened dialog.
     */
    private EditText mEditAcountNumber, mEditAmount, mEditTransId;
    private Spinner mSpinnerBeneficiaryList, mSpinnerTransferType;
    private Button mBtnSubmit;
    /**
     * Supplies the stored "userid", "password" and "senderMobile" values sent with the re-initiate
     * request.
     */
    PrefUtils prefs;
    List<Beneficiary> beneficiary;
    /**
     * Array order sets the spinner order, so IMPS is the default selection.
     */
    String[] transferType = {"IMPS", "NEFT"};


    /**
     * Keeps references to the given lists rather than copies; the context serves resources and
     * preferences, and the activity hosts the dialogs.
     */
    public SPaisaMoneyHistoryRecyclerAdapter(Context context, List<TransDetail> transDetails, List<Beneficiary> items, Activity activity) {
        mContext= context;
        transTransDetails = transDetails;
        beneficiary= items;
        this.activity= activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_transaction_history, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The amount is prefixed with the R.string.Rs symbol and a space.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs)+" "+ transTransDetails.get(position).getAmount());
        holder.mTxtDate.setText(transTransDetails.get(position).getTransDateTime());
        holder.mTxtTime.setText("MrTransId #" + transTransDetails.get(position).getMrTransId());
        holder.mTxtStatus.setText(transTransDetails.get(position).getStatus());
        holder.mTxtOrderDetails.setText("Ac No " + transTransDetails.get(position).getBenefAccNo());
        // The label is set on every bind; whether it shows is decided just below.
        holder.mTxtRaiseComplain.setText("Re-Initiate");

        // The check is exact and case-sensitive, so a status of "Failed" or a reinitiate value of
        // "false" hides the link. The else branch is needed because recycled holders may still
        // carry VISIBLE from an earlier row.
        if(transTransDetails.get(position).getStatus().equals("FAILED") &&
                transTransDetails.get(position).getReinitiate().equals("FALSE"))
        {
            holder.mTxtRaiseComplain.setVisibility(View.VISIBLE);
  }else
        holder.mTxtRaiseComplain.setVisibility(View.GONE);

        //Re-Initiate call
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(transTransDetails.get(position).getStatus().equals("FAILED") &&
                        transTransDetails.get(position).getReinitiate().equals("FALSE"))
                {
                    // The whole beneficiary list is passed so the user can pick a different payee
                    // for the retry.
                    CallReiniateTransaction(transTransDetails.get(position).getAgentTransId(), transTransDetails.get(position).getAmount(), beneficiary);
                }
                else
                ApplicationConstant.DisplayMessageDialog(activity, "Error", "Sorry you can't Re-Iniate.Select a valid record..!!");

            }
        });

        //UPDATE STATUS
        if (transTransDetails.get(position).getStatus().equals("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));

        } else if (transTransDetails.get(position).getStatus().equals("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

    }

    /**
     * Builds and shows the re-initiate dialog, prefilled with the failed transaction's id and
     * amount; both fields stay editable, and the edited values are what gets sent.
     */
    private void CallReiniateTransaction(String agentTransId, String amount, final List<Beneficiary> beneficiary) {

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is used because the dialog supplies the parent for this view.
        View dialoglayout = inflater.inflate(R.layout.money_transfer_re_iniate, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // setCancelable(false) blocks outside taps; the key listener below handles the back key.
        builder.setTitle("Money Transfer")
                .setCancelable(false)
                .setView(dialoglayout);

        mSpinnerBeneficiaryList = (Spinner) dialoglayout.findViewById(R.id.spinnerBeneficiaryList);
        mEditAcountNumber = (EditText) dialoglayout.findViewById(R.id.editAcountNumber);
        mEditTransId = (EditText) dialoglayout.findViewById(R.id.editTransId);
        mEditAmount = (EditText) dialoglayout.findViewById(R.id.editAmount);
        mSpinnerTransferType = (Spinner) dialoglayout.findViewById(R.id.spinnerTransferType);
        mBtnSubmit = (Button) dialoglayout.findViewById(R.id.btnSubmit);

        //setting text
        mEditTransId.setText(agentTransId);
        mEditAmount.setText(amount);
        // The dialog is created before the listeners are attached, so the submit and key callbacks
        // can dismiss it.
        final AlertDialog alert = builder.create();


        // Each Beneficiary is shown through its toString.
        ArrayAdapter<Beneficiary> spinnerArrayAdapter = new ArrayAdapter<Beneficiary>(activity,
                android.R.layout.simple_spinner_item, beneficiary);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBeneficiaryList.setAdapter(spinnerArrayAdapter);

        // Picking a beneficiary copies its account number into the read-out field; the spinner's
        // initial selection also fires this, so the first beneficiary's number is filled at once.
        mSpinnerBeneficiaryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                mEditAcountNumber.setText(beneficiary.get(position).getAccountNumber());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        ArrayAdapter<String> spinnerTransType = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, Arrays.asList(transferType));

        // Drop down layout style - list view with radio button
        spinnerTransType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(spinnerTransType);


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The progress dialog covers the request and is dismissed in both the response and
                // failure callbacks.
                final ProgressDialog pDialog= CustomProgressDialog.ctor(activity);
                pDialog.show();

                ServiceCallApi serviceCallApi= ApiServiceGenerator.createService(ServiceCallApi.class);

                // The arguments go in this order: credentials, sender mobile, the selected
                // beneficiary's code and IFSC, the trimmed amount, the transfer type text and the
                // trimmed transaction id.
                Call<RechargeResponse> rechargeResponseCall = serviceCallApi.reIniateTransaction(prefs.getFromPrefs(mContext, "userid",""),
                                                            prefs.getFromPrefs(mContext, "password",""),
                                                            prefs.getFromPrefs(mContext, "senderMobile", ""),
                                                            beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getBeneficiaryCode(),
                                                            beneficiary.get(mSpinnerBeneficiaryList.getSelectedItemPosition()).getIFSC(),
                                                            mEditAmount.getText().toString().trim(),
                                                            mSpinnerTransferType.getSelectedItem().toString().trim(),
                                                            mEditTransId.getText().toString().trim());

                rechargeResponseCall.enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {

                      // Retrofit returns a null body for non-2xx responses, so that case shows the
                      // HTTP status message instead.
                      RechargeResponse rechargeResponse = response.body();

                        if (rechargeResponse == null)
                            ApplicationConstant.DisplayMessageDialog(activity, "Failed", response.message());
                        else if (rechargeResponse.getStatus().equals("Success")) {
                            ApplicationConstant.DisplayMessageDialog(activity, "Success", rechargeResponse.getRemarks());
                            alert.dismiss();
                        } else
                            ApplicationConstant.DisplayMessageDialog(activity, "Failed", rechargeResponse.getRemarks());

                        // This runs after whichever result dialog is shown, in every branch.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        ApplicationConstant.DisplayMessageDialog(activity, "Failed", t.getMessage());
                    }
                });



            }
        });

        // Since the dialog is not cancelable, the back key would otherwise do nothing; returning
        // true consumes the event.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();

                    return true;
                }
               return false;
            }
        });

        alert.show();
    }

    @Override
    public int getItemCount() {
        // One row per transaction record.
        return transTransDetails.size();
    }

    /**
     * Caches each row's views once, when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtAmount;
        private TextView mTxtOrderDetails;
        private TextView mTxtNumber;
        private TextView mTxtDate;
        private TextView mTxtTime;
        private TextView mTxtOrder;
        private TextView mTxtStatus;
        private TextView mtxtOPRID;
        private TextView mTxtRaiseComplain;
        private ImageView mImageOperator;

        public ViewHolder(View v) {
            super(v);
            mTxtOrderDetails = (TextView) v.findViewById(R.id.txtOrderDetails);
            mTxtDate = (TextView) v.findViewById(R.id.txtDate);
            mImageOperator = (ImageView) v.findViewById(R.id.imageOperator);
            mTxtAmount = (TextView) v.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) v.findViewById(R.id.txtTime);
            mTxtNumber = (TextView) v.findViewById(R.id.txtNumber);
            mTxtStatus = (TextView) v.findViewById(R.id.txtStatus);
            mTxtOrder = (TextView) v.findViewById(R.id.txtOrder);
            mTxtRaiseComplain = (TextView) v.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = (TextView) v.findViewById(R.id.txtOPRID);

        }

        @Override
        public void onClick(View v) {

        }
    }

}
