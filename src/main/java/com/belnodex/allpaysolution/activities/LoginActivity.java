/*
 * Login screen that checks the user ID and password are not blank and sends them to the login
 * endpoint. On a "Success" status it saves the credentials and the returned data to preferences,
 * then fetches the operator list, stores it in the local database, opens DashBoardFragment and
 * finishes itself. Both requests run asynchronously through Retrofit, and each has its own
 * progress dialog that is dismissed before the result is handled. A non-success status, an empty
 * body or a network failure is shown in a message dialog, and the user stays on this screen.
 */
package com.belnodex.allpaysolution.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.DBHelper;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.operator.OperatorList;
import com.belnodex.allpaysolution.pojo.recharge_response.RechargeResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mUserId, mPassword;
    private Button mBtnLogin;
    private TextView mTxtForgotPassword, mTxtForgotTPIN;
    Context mContext;
    ServiceCallApi service;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mUserId = (EditText) findViewById(R.id.userId);
        mPassword = (EditText) findViewById(R.id.password);
        mBtnLogin = (Button) findViewById(R.id.btnLogin);
        mTxtForgotPassword = (TextView) findViewById(R.id.txtForgotPassword);
        mTxtForgotTPIN = (TextView) findViewById(R.id.txtForgotTPIN);

        mBtnLogin.setOnClickListener(this);
        mTxtForgotPassword.setOnClickListener(this);
        mTxtForgotTPIN.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // The checks run in order and stop at the first blank field, so only one error
                // shows at a time. The trimmed values are what get sent, so an entry of "  abc "
                // logs in as "abc".
                if (TextUtils.isEmpty(mUserId.getText().toString().trim())) {
                    mUserId.setError("Enter User ID");
                } else {
                    mUserId.setError(null);
                    if (TextUtils.isEmpty(mPassword.getText().toString().trim())) {
                        mPassword.setError("Enter Password");
                    } else {
                        mPassword.setError(null);
                        login(mUserId.getText().toString().trim(), mPassword.getText().toString().trim());
                    }
                }
                break;
            case R.id.txtForgotPassword:
                Intent mIntent = new Intent(mContext, ForgetPassword.class);
                startActivity(mIntent);
                break;
            case R.id.txtForgotTPIN:
                // mIntent was declared in the previous case. All cases of a switch share one
                // scope, so it is reassigned here rather than declared again.
                mIntent = new Intent(mContext, ForgetTPIN.class);
                startActivity(mIntent);
                break;
        }
    }

    private void login(final String userid, final String password) {
        ApplicationConstant.hideKeypad(this);
        // Shown before the request is enqueued and dismissed at the start of both callbacks, so it
        // never outlives the request.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        // A new service instance is created for each request and stored in the field.
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> loginCall = service.login(userid, password);
        loginCall.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // body() is null for non-2xx HTTP responses, which go to the generic "Error"
                // dialog with the HTTP status message.
                RechargeResponse loginResponse = response.body();
                if (loginResponse != null) {
                    // The status must match "Success" exactly, including case. The user ID and
                    // password are saved because the recharge dialog later reads both back from
                    // preferences.
                    if ("Success".equals(loginResponse.getStatus())) {
                        prefs.saveToPrefs(mContext, "userid", userid);
                        prefs.saveToPrefs(mContext, "password", password);
                        // The response's data field is stored under the "userType" key.
                        prefs.saveToPrefs(mContext, "userType", loginResponse.getData());
                        // The operator request starts only after a successful login, so the
                        // dashboard is reached only through this path.
                        getOperatorList(userid, password);
                    } else {
                        ApplicationConstant.DisplayMessageDialog(LoginActivity.this, loginResponse.getStatus(), loginResponse.getRemarks());
                    }
                } else {
                    ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", response.message());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", t.getMessage());
            }
        });
    }

    private void getOperatorList(String userid, String password) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<List<OperatorList>> operatorListCall = service.getOperatorList(userid, password);
        operatorListCall.enqueue(new Callback<List<OperatorList>>() {
            @Override
            public void onResponse(Call<List<OperatorList>> call, Response<List<OperatorList>> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // A missing body skips the database insert but still moves on to the dashboard.
                // Only a transport failure keeps the user here.
                if (response.body() != null) {
                    new DBHelper(mContext).insertOperatorList(response.body());
                }
                Intent mIntent = new Intent(mContext, DashBoardFragment.class);
                startActivity(mIntent);
                // finish takes the login screen off the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
            }

            @Override
            public void onFailure(Call<List<OperatorList>> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", t.getMessage());
            }
        });
    }
}
