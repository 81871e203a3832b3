/*
 * Screen for requesting a transaction PIN by email ID. It reuses the forgot-password layout and
 * changes its toolbar title and description text. Otherwise it follows the same steps as the
 * password screen, but sends the request through forgotPIN. In those steps, onCreate inflates the
 * layout, bindViews wires the views, and a click checks the input. The click then shows a progress
 * dialog and sends an asynchronous call, whose callback closes the dialog and shows either the
 * server's status and remarks or the error message.
 */
package com.belnodex.allpaysolution.activities;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.change_password.Changpassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetTPIN extends AppCompatActivity implements View.OnClickListener{

    private EditText mEditBoxForget;
    private AppCompatButton mBtnForgetPassword;
    private Context mContext;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the password screen, so the view IDs used below are shared with it.
        setContentView(R.layout.forgot_password);
        bindViews();
    }

    /**
     * Must run after setContentView so the lookups find the inflated views instead of returning
     * null.
     */
    private void bindViews() {
        mContext = this;
        mEditBoxForget = (EditText) findViewById(R.id.editBoxForget);
        mBtnForgetPassword = (AppCompatButton) findViewById(R.id.btnForgetPassword);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);

        toolbar.setVisibility(View.VISIBLE);
        // A fixed string replaces the title string resource, so this screen is told apart from the
        // password screen, which uses the same layout.
        toolbar.setTitle("Forget T PIN");
        // The back arrow closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnForgetPassword.setOnClickListener(this);
        // The description is overwritten here because the shared layout carries the password
        // screen's text.
        textView = (TextView) findViewById(R.id.txtDesc);
        textView.setText("We'll send  TPIN to your registered email or mobile  using which  you will be able to create a new password.");

    }

    @Override
    public void onClick(View v) {
        // Clicks from any view ID other than the submit button are ignored.
        switch (v.getId()) {
            case R.id.btnForgetPassword:
                // Input that trims to empty, such as "  ", sets a field error and sends no
                // request.
                if (TextUtils.isEmpty(mEditBoxForget.getText().toString().trim())) {
                    mEditBoxForget.setError("Enter Email ID");
                } else {
                    mEditBoxForget.setError(null);
                    ApplicationConstant.hideKeypad(this);
                    // The dialog reference is final so that the callbacks below can dismiss it.
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
                    pDialog.show();
                    ApplicationConstant.hideKeypad(this);
                    ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
                    // Same response type as the password request, but sent through forgotPIN with
                    // the trimmed input.
                    Call<Changpassword> changpasswordCall = serviceCallApi.forgotPIN(mEditBoxForget.getText().toString().trim());
                    // enqueue does not block, so onClick returns while the request is still in
                    // flight.
                    changpasswordCall.enqueue(new Callback<Changpassword>() {
                        @Override
                        public void onResponse(Call<Changpassword> call, Response<Changpassword> response) {
                            // Dismisses only while the dialog is still showing, so a dialog that
                            // is already closed is not touched.
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // error responses carry no body
                            if (response.body() != null) {
                                ApplicationConstant.DisplayMessageDialog(ForgetTPIN.this, response.body().getStatus(), response.body().getRemarks());
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<Changpassword> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // Transport or parsing failures show the throwable's message with the
                            // literal title text "Error".
                            ApplicationConstant.DisplayMessageDialog(ForgetTPIN.this, "Error", t.getMessage());
                        }
                    });
                }
                break;
        }

    }

}
