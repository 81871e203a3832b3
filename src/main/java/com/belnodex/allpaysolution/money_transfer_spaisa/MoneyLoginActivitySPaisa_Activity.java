/*
 * Asks for a sender's mobile number and looks the sender up on the server. It reuses the forgot
 * password layout, retitling its field, button and description. A non-blank entry is posted with
 * the stored credentials. On Success the number is saved under senderMobile, and the sender's
 * beneficiaries and past transfers are copied into ArrayLists and passed to MoneyHistory; any
 * other outcome shows a message dialog and the screen stays open.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.MoneyHistory;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.history.TransDetail;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login.Beneficiary;
import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login.SenderDetails;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyLoginActivitySPaisa_Activity extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditBoxForget;
    private AppCompatButton mBtnForgetPassword;
    private TextView mTxtDesc;
    /**
     * The same object as this, kept so anonymous callbacks can reach a Context without qualifying
     * this.
     */
    private Context mContext;
    /**
     * Used only to call PrefUtils' static methods.
     */
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The forgot password layout is reused and bindViews replaces its texts, so the view ids
        // keep their old names.
        setContentView(R.layout.forgot_password);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mEditBoxForget = (EditText) findViewById(R.id.editBoxForget);
        mBtnForgetPassword = (AppCompatButton) findViewById(R.id.btnForgetPassword);
        mTxtDesc = (TextView) findViewById(R.id.txtDesc);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow closes only this screen, through finish.
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Money Transfer");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditBoxForget.setHint("Sender Mobile Number");
        mBtnForgetPassword.setText("Submit");
        mTxtDesc.setText("Enter the sender's mobile number to see the beneficiaries and the past transfers.");
        // The activity itself is the listener, and onClick tells buttons apart by id.
        mBtnForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.btnForgetPassword:
                // The text is trimmed, so a blank entry shows the field error and no request is
                // sent.
                if (TextUtils.isEmpty(mEditBoxForget.getText().toString().trim())) {
                    mEditBoxForget.setError("Enter Mobile Number");
                } else {
                    mEditBoxForget.setError(null);
                    ApplicationConstant.hideKeypad(this);
                    getSenderDetails(mEditBoxForget.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * mobile is final so the callback can save it once the lookup succeeds.
     */
    private void getSenderDetails(final String mobile) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Missing credentials are sent as empty strings rather than null.
        Call<SenderDetails> senderDetailsCall = serviceCallApi.getSenderDetails(prefs.getFromPrefs(mContext, "userid", ""),
                prefs.getFromPrefs(mContext, "password", ""), mobile);
        senderDetailsCall.enqueue(new Callback<SenderDetails>() {
            @Override
            public void onResponse(Call<SenderDetails> call, Response<SenderDetails> response) {
                // Closed first, so every branch, including the early return, leaves no dialog
                // behind.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                SenderDetails senderDetails = response.body();
                // error responses carry no body
                if (senderDetails == null) {
                    // A non-2xx reply shows the HTTP reason phrase under the title Error.
                    ApplicationConstant.DisplayMessageDialog(MoneyLoginActivitySPaisa_Activity.this, "Error", response.message());
                    return;
                }
                // Only the exact string Success counts; any other status, including different
                // capitalisation, goes to the dialog branch.
                if (senderDetails.getStatus().equals("Success")) {
                    // The number is stored only after the server accepts it, so a failed lookup
                    // leaves any earlier value in place.
                    prefs.saveToPrefs(mContext, "senderMobile", mobile);
                    // Copying into ArrayLists matches the Serializable overload of putExtra.
                    ArrayList<Beneficiary> beneficiary = new ArrayList<>(senderDetails.getBeneficiary());
                    ArrayList<TransDetail> transDetails = new ArrayList<>(senderDetails.getTransDetail());
                    Intent mIntent = new Intent(mContext, MoneyHistory.class);
                    // The keys Beneficiary and value are what the receiving screen has to read to
                    // get the two lists.
                    mIntent.putExtra("Beneficiary", beneficiary);
                    mIntent.putExtra("value", transDetails);
                    // This screen is not finished, so going back from MoneyHistory returns to the
                    // number entry.
                    startActivity(mIntent);
                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyLoginActivitySPaisa_Activity.this,
                            senderDetails.getStatus(), senderDetails.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<SenderDetails> call, Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Transport failures show the exception message, and nothing is saved.
                ApplicationConstant.DisplayMessageDialog(MoneyLoginActivitySPaisa_Activity.this, "Error", t.getMessage());
            }
        });
    }
}
