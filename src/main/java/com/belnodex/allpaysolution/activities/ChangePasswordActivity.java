/*
 * Shows a form that changes the signed-in user's password. The typed current password is checked
 * against the one saved in preferences. The server then receives the saved user id, the saved
 * password and the new password through Retrofit. onCreate adds the layout to the inherited
 * frameLayout and calls bindViews, which finds the views and makes this activity the button's
 * click listener. onClick runs a chain of checks, and each failed check shows a Snackbar through
 * DisplaySnakeBar. The new password is written back to preferences only when the server reports
 * "Success".
 */
package com.belnodex.allpaysolution.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.MainActivity;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.change_password.Changpassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends MainActivity, whose frameLayout holds this screen's layout, and handles its own button
 * clicks in onClick.
 */
@SuppressLint("NewApi")
public class ChangePasswordActivity extends MainActivity implements
        View.OnClickListener {

    Context mContext;
    private CoordinatorLayout mCoordinatorLayout;
    ServiceCallApi service;
    private EditText mOldPassword, mNewPassword, mConfirmPassword;
    private Button mBtnChangePassword;
    /**
     * Hidden field whose typeface is copied onto the three password fields, so all of them use its
     * font.
     */
    private EditText invisible;
    PrefUtils prefs ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the container inherited from MainActivity instead of
        // replacing the whole content, so this form sits inside the parent's layout.
        getLayoutInflater().inflate(R.layout.change_password, frameLayout);
        bindViews();
    }

    public void bindViews() {
        mContext = this;
        mContext = this ;
        mOldPassword = (EditText) findViewById(R.id.oldPassword);
        mNewPassword = (EditText) findViewById(R.id.newPassword);
        mConfirmPassword = (EditText) findViewById(R.id.confirmPassword);
        mBtnChangePassword = (Button) findViewById(R.id.btnChangePassword);
        invisible = (EditText)findViewById(R.id.invisible);
        mOldPassword.setHint("Current Password");
        mNewPassword.setHint("New Password");
        mConfirmPassword.setHint("Confirm Password");
        mBtnChangePassword.setText("Change Password");
        mOldPassword.setTypeface(invisible.getTypeface());
        mNewPassword.setTypeface(invisible.getTypeface());
        mConfirmPassword.setTypeface(invisible.getTypeface());
        //--------------------- coordinator layout -----------------------------------
        mCoordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);
        mBtnChangePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChangePassword:
            // Checks run in a fixed order: the old password is not blank, the old password matches
            // the stored one after trimming, both new fields are non-empty, and both new fields
            // match after trimming. The first check that fails shows its message and stops the
            // chain. For example, an old field holding "  abc " trims to "abc" and passes when the
            // stored password is "abc".
            if (mOldPassword.getText().toString().trim().length() != 0){
                if (mOldPassword.getText().toString().trim().equals(prefs.getFromPrefs(mContext, "password",""))){
                    // Only emptiness is tested here, so a one-character password passes. A field
                    // holding only spaces also passes here but trims to an empty string in the
                    // match check below.
                    if (mNewPassword.getText().toString().length() > 0 && mConfirmPassword.getText().toString().length() > 0){
                        if (mNewPassword.getText().toString().trim().equals(mConfirmPassword.getText().toString().trim())){
                            ApplicationConstant.hideKeypad(this);
                            final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
                            progressDialog.show();
                            service = ApiServiceGenerator.createService(ServiceCallApi.class);
                            // The request sends the stored password, not the typed one; the two
                            // were just shown to be equal after trimming.
                            Call<Changpassword> result = service.changePassword(prefs.getFromPrefs(mContext, "userid", ""),
                                    prefs.getFromPrefs(mContext, "password", ""),mNewPassword.getText().toString().trim());
                            result.enqueue(new Callback<Changpassword>() {
                                @Override
                                public void onResponse(Call<Changpassword> call, Response<Changpassword> response) {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();

                                    // Retrofit gives a null body for a non-2xx response, and that
                                    // case falls to the else branch, which shows the HTTP reason
                                    // message.
                                    if (response.body() != null){
                                        String MyResult = response.body().getRemarks();
                                        // Only the preference update depends on "Success". The
                                        // three fields are cleared and the server's remarks are
                                        // shown for any status that comes back with a body.
                                        if ("Success".equals(response.body().getStatus()))
                                            prefs.saveToPrefs(mContext, "password", mNewPassword.getText().toString().trim());
                                        mConfirmPassword.setText("");
                                        mNewPassword.setText("");
                                        mOldPassword.setText("");
                                        ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this,"", MyResult);

                                    } else
                                        ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this, "Error", response.message());
                                }
                                @Override
                                public void onFailure(Call<Changpassword> call, Throwable t) {
                                    // Reached on network or parsing errors; the dialog is closed
                                    // first so the error dialog is not hidden behind it.
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this, "Error", t.getMessage());
                                }
                            });

                        }else
                            DisplaySnakeBar("Password Dosent Match");
                    }else
                        DisplaySnakeBar("Password Too Short...!");
                }else
                    DisplaySnakeBar("Old Password Dosent Match");
            }else
                DisplaySnakeBar("Enter Old Password ");
        }
    }

    /**
     * Hides the keyboard before showing the message so the bottom-anchored Snackbar is not covered
     * by it.
     */
    private void DisplaySnakeBar(String message) {
        ApplicationConstant.hideKeypad(this);
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

}
