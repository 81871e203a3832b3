/*
 * Recharge dialog opened by the operator adapters. It reads the operator code, name, type and an
 * input hint from its arguments, shows the operator name, and takes a number in a text field and
 * an amount on the custom keyboard view. For "Mobile" operators a plans link opens
 * RechargePlanFilterActivity for a result that fills in the amount. Submit checks both fields and
 * then sends the saved user ID and password, the amount, the number, the operator code and the
 * type to submitElectricityRequest. When a reply arrives, the dialog closes itself and shows the
 * outcome in a message dialog on the host activity.
 */
package com.belnodex.allpaysolution.dialog_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.recharge_response.RechargeResponse;
import com.belnodex.allpaysolution.recharge_plan.RechargePlanFilterActivity;
import com.belnodex.allpaysolution.utils.KeyboardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidRechargeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The request code passed to startActivityForResult for the plan screen and compared in
     * onActivityResult.
     */
    private final int PLANREQUESTCODE = 200;

    private TextView mTxtOperator;
    private EditText mEdNumber;
    private TextView mTxtPlans;
    private KeyboardView mKeyboardView;
    private Button mBtnSubmit;
    Context mContext;
    String getOpId, getOpName, getOpType;
    PrefUtils prefs;
    ServiceCallApi service;

    /**
     * Empty public constructor needed so the framework can recreate the fragment. Operator values
     * arrive through the arguments bundle instead.
     */
    public PrepaidRechargeDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // center the dialog window
        final Window window = dialog.getWindow();
        // A new LayoutParams object is applied, so only the gravity is set here. The size is set
        // in onStart.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the dialog span the full screen width, with its height following the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.prepaid_recharge_dialog, container, false);

        // The caller must have set the arguments. These keys match the ones the adapters put into
        // the bundle.
        getOpId = getArguments().getString("OPERATOR_CODE");
        getOpName = getArguments().getString("OPERATOR");
        getOpType = getArguments().getString("OPERATOR_OPTYPE");

        bindViews(rootView);

        return rootView;
    }

    private void bindViews(View rootView) {
        this.mContext = getActivity();
        mTxtOperator = (TextView) rootView.findViewById(R.id.txtOperator);
        mEdNumber = (EditText) rootView.findViewById(R.id.edNumber);
        mTxtPlans = (TextView) rootView.findViewById(R.id.txtPlans);
        mKeyboardView = (KeyboardView) rootView.findViewById(R.id.keyboardView);
        mBtnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);

        mTxtOperator.setText(getOpName);
        mEdNumber.setHint(getArguments().getString("HINT"));

        // The check is case-sensitive, so only the exact type "Mobile" shows the plans link. DTH
        // and Data Card dialogs hide it.
        if ("Mobile".equals(getOpType)) {
            mTxtPlans.setVisibility(View.VISIBLE);
        } else {
            mTxtPlans.setVisibility(View.GONE);
        }

        mTxtPlans.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtPlans:
                Intent mIntent = new Intent(getActivity(), RechargePlanFilterActivity.class);
                mIntent.putExtra("operator_name", getOpName);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(mIntent, PLANREQUESTCODE);
                break;
            case R.id.btnSubmit:
                // The number is checked before the amount. A blank number shows a field error, a
                // blank amount shows a toast, and only trimmed values are submitted.
                if (TextUtils.isEmpty(mEdNumber.getText().toString().trim())) {
                    mEdNumber.setError("Enter Number");
                } else {
                    mEdNumber.setError(null);
                    if (TextUtils.isEmpty(mKeyboardView.getInputText().trim())) {
                        Toast.makeText(mContext, "Enter Amount", Toast.LENGTH_SHORT).show();
                    } else {
                        submitRecharge(mEdNumber.getText().toString().trim(), mKeyboardView.getInputText().trim());
                    }
                }
                break;
        }
    }

    private void submitRecharge(String number, String amount) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The credentials are read from the preferences saved at login, with empty strings as
        // defaults. The remaining positional arguments are fixed at "0" and empty strings.
        Call<RechargeResponse> topup = service.submitElectricityRequest(prefs.getFromPrefs(mContext, "userid", ""), prefs.getFromPrefs(mContext, "password", ""), amount,
                number, getOpId, "0", getOpType, "", "", "", "", "", "");
        topup.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                RechargeResponse topUpParser = response.body();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // the user may have closed the dialog while the request ran
                if (getDialog() == null) return;
                // The host activity is captured before the dialog is dismissed, because it is used
                // for the messages shown afterwards.
                Activity activity = getActivity();
                getDialog().dismiss();

                // With no body, the dialog closes and no message is shown.
                if (topUpParser != null) {
                    if (topUpParser.getData() != null) {
                        // A response status of "0" shows the remarks, any other status shows the
                        // data text, and a missing data field shows the remarks. Both branches
                        // with data first have the host rebuild its options menu.
                        if ("0".equals(topUpParser.getResponseStatus())) {

                            activity.invalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(activity, topUpParser.getStatus(), topUpParser.getRemarks());

                        } else {
                            activity.invalidateOptionsMenu();
                            ApplicationConstant.DisplayMessageDialog(activity, topUpParser.getStatus(), topUpParser.getData());
                        }
                    } else
                        ApplicationConstant.DisplayMessageDialog(activity, topUpParser.getStatus(), topUpParser.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure the dialog stays open so the user can try again, and the error
                // appears only as a toast.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only when the result code equals PLANREQUESTCODE and data is present. The chosen
        // "Amount" extra is then written into amountField inside the keyboard view.
        if (resultCode == PLANREQUESTCODE && data != null) {
            ((EditText) mKeyboardView.findViewById(R.id.amountField)).setText(data.getStringExtra("Amount"));
        }
    }
}
