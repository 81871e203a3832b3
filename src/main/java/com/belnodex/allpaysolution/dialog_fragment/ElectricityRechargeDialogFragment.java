/*
 * Shows an electricity-bill payment form as a centered, wrap-content dialog whose extra fields
 * depend on the operator code passed in the arguments. onCreateView reads the arguments and binds
 * the views, hiding every optional field, and setValidationData then reveals the fields that code
 * needs. The validate button checks the inputs and calls ValidateOperator, which asks the server
 * for the bill and on success fills the amount and due date. The submit button sends the
 * subscriber id, amount and per-operator fields, closes the dialog and shows the server's reply.
 * Both requests send the user id and password read from PrefUtils, and a contacts-permission
 * result and a contact pick are also handled.
 */
package com.belnodex.allpaysolution.dialog_fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnodex.allpaysolution.ApplicationConstant;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.ApiServiceGenerator;
import com.belnodex.allpaysolution.helper.CustomProgressDialog;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.helper.ServiceCallApi;
import com.belnodex.allpaysolution.pojo.recharge_response.RechargeResponse;
import com.belnodex.allpaysolution.pojo.utility_bill.CheckUtilityBIll;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ElectricityRechargeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Request code checked in onRequestPermissionsResult; only this code leads to the contact
     * picker.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private FrameLayout mServiceTypeLayout;
    private LinearLayout mTopLayout;

    private TextView txtValidatebtn;
    private EditText moperator;
    private EditText mEdSubscriberId;
    private EditText mEditTextCycle;
    private EditText mEditTextCity;
    private EditText mEditTextBillingUnit;
    private EditText mEdAmount, mEddueDate;
    private Button mSubmitRequest;
    Context mContext;
    String getOpId, getOpName, getOpType;
    PrefUtils prefs;
    ServiceCallApi service;
    /**
     * Set only from the SELECTOPERATOR result in onActivityResult.
     */
    String opcode;
    String ele = "MSEDC LIMITED";

    String id;


    /**
     * Request codes for the operator picker and the contact picker, matched in onActivityResult.
     */
    private int SELECTOPERATOR = 1101;
    private int CONTACTPICK = 301;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // center the dialog window
        final Window window = dialog.getWindow();
        // A fresh LayoutParams with CENTER gravity is applied to the window so the dialog sits in
        // the middle of the screen.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;

    }


    @Override
    public void onStart() {
        super.onStart();

        // Sizing is done in onStart because the dialog's window exists by then; getDialog is null
        // when the fragment is embedded as a plain view rather than shown as a dialog, hence the
        // check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public ElectricityRechargeDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.utility_screen, container, false);

        setStyle(DialogFragment.STYLE_NORMAL, 0);

        // Requires arguments with OPERATOR_CODE set: a missing bundle throws here, and a missing
        // code throws in setValidationData, which calls equals on it. getOpId drives every
        // per-operator branch in onClick.
        getOpId = getArguments().getString("OPERATOR_CODE");
        getOpName = getArguments().getString("OPERATOR");
        getOpType = getArguments().getString("OPERATOR_OPTYPE");

        // bindViews must run first: it assigns the fields and hides all optional inputs, and
        // setValidationData then reveals only the ones this operator uses.
        bindViews(rootView);

        setValidationData(getArguments().getString("OPERATOR_CODE"));

        return rootView;
    }

    private void setValidationData(String stringExtra) {
        // ER shows the cycle field; EM shows the cycle and a numeric-only billing unit; ET shows
        // the city field; any other code keeps them all hidden. The due date stays hidden in every
        // case and only appears after a successful validation.
        if (stringExtra.equals("ER")) {
            SetVisibilityVisible(mEditTextCycle);
            mEditTextCycle.setFocusable(true);
            SetVisibilityGone(mEddueDate);
            SetVisibilityGone(mEditTextBillingUnit);
            mEditTextCity.setVisibility(View.GONE);
        } else if (stringExtra.equals("EM")) {
            SetVisibilityVisible(mEditTextCycle);
            SetVisibilityVisible(mEditTextBillingUnit);
            mEditTextCity.setVisibility(View.GONE);
            mEditTextBillingUnit.setInputType(InputType.TYPE_CLASS_NUMBER);
            SetVisibilityGone(mEddueDate);
        } else if (stringExtra.equals("ET")) {
            mEditTextCity.setVisibility(View.VISIBLE);
            mEditTextCycle.setVisibility(View.GONE);
            SetVisibilityGone(mEddueDate);
            SetVisibilityGone(mEditTextBillingUnit);
        } else {
            SetVisibilityGone(mEddueDate);
            mEditTextCycle.setVisibility(View.GONE);
            SetVisibilityGone(mEditTextBillingUnit);
        }
    }

    private void bindViews(View rootView) {
        // mContext comes from the host activity and is later used for toasts and preference reads,
        // so it is only set once this method has run.
        this.mContext = getActivity();
        mTopLayout = (LinearLayout) rootView.findViewById(R.id.topLayout);
        moperator = (EditText) rootView.findViewById(R.id.mobile_operator);
        txtValidatebtn = (TextView) rootView.findViewById(R.id.txtValidate);
        mEdSubscriberId = (EditText) rootView.findViewById(R.id.edSubscriberId);
        mEditTextCycle = (EditText) rootView.findViewById(R.id.editTextCycle);
        mEditTextCity = (EditText) rootView.findViewById(R.id.editTextCity);
        mEditTextBillingUnit = (EditText) rootView.findViewById(R.id.editTextBillingUnit);
        mEdAmount = (EditText) rootView.findViewById(R.id.edAmount);
        mEddueDate = (EditText) rootView.findViewById(R.id.eddueDate);
        mSubmitRequest = (Button) rootView.findViewById(R.id.submitRequest);

        getOpName = getArguments().getString("OPERATOR");
        moperator.setText(getOpName);

        // Both buttons route to onClick, which tells them apart by view id.
        txtValidatebtn.setOnClickListener(this);
        mSubmitRequest.setOnClickListener(this);


        SetVisibilityGone(mEddueDate);
        SetVisibilityGone(mEditTextCycle);
        SetVisibilityGone(mEditTextCity);
        SetVisibilityGone(mEditTextBillingUnit);
    }

    private void SetVisibilityGone(EditText mEd) {

        mEd.setVisibility(View.GONE);
    }

    private void SetVisibilityVisible(EditText mEd) {
        mEd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtValidate: {

                // The subscriber id is required for every operator. ER sends its cycle without
                // requiring it. EM requires the billing unit and then the cycle. ET requires the
                // city and passes it in the cycleNumber slot. Other codes send two empty strings.
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter ConsumerID");
                } else {
                    mEdSubscriberId.setError(null);
                    if (getOpId.equals("ER")) {
                        ValidateOperator(getOpId, mEdSubscriberId.getText().toString().trim(), "", mEditTextCycle.getText().toString().trim());
                    } else if (getOpId.equals("EM")) {
                        if (TextUtils.isEmpty(mEditTextBillingUnit.getText().toString().trim())) {
                            mEditTextBillingUnit.setError("Enter Bil Unit");
                        } else {
                            mEditTextBillingUnit.setError(null);
                            if (TextUtils.isEmpty(mEditTextCycle.getText().toString().trim())) {
                                mEditTextCycle.setError("Enter Cycle");
                            } else {
                                mEditTextCycle.setError(null);
                                ValidateOperator(getOpId, mEdSubscriberId.getText().toString().trim(), mEditTextBillingUnit.getText().toString().trim(), mEditTextCycle.getText().toString().trim());
                            }
                        }

                    } else if (getOpId.equals("ET")) {
                        if (TextUtils.isEmpty(mEditTextCity.getText().toString().trim())) {
                            mEditTextCity.setError("Enter Cycle");
                        } else {
                            mEditTextCity.setError(null);
                            ValidateOperator(getOpId, mEdSubscriberId.getText().toString().trim(), "", mEditTextCity.getText().toString().trim());
                        }
                    } else {
                        ValidateOperator(getOpId, mEdSubscriberId.getText().toString().trim(), "", "");
                    }

                }
            }
            break;
            case R.id.submitRequest:
                // Submission needs the subscriber id and the amount; the amount may be typed or
                // filled in by an earlier validation.
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter Subscriber Id");
                } else {
                    mEdSubscriberId.setError(null);
                    if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                        mEdAmount.setError("Enter Amount");
                    } else {
                        mEdAmount.setError(null);
                        // params1 and params2 carry the operator-specific inputs: ER the cycle; EM
                        // the billing unit then the cycle; ET the city; SRS the cycle then the due
                        // date; any other code sends both empty. For example, EM with billing unit
                        // 4512 and cycle 07 sends "4512" and "07".
                        String params1 = "";
                        String params2 = "";
                        if (getOpId.equals("ER")) {
                            params1 = mEditTextCycle.getText().toString().trim();
                        } else if (getOpId.equals("EM")) {
                            params1 = mEditTextBillingUnit.getText().toString().trim();
                            params2 = mEditTextCycle.getText().toString().trim();
                        } else if (getOpId.equals("ET")) {
                            params1 = mEditTextCity.getText().toString().trim();
                        } else if (getOpId.equals("SRS")) {
                            params1 = mEditTextCycle.getText().toString().trim();
                            params2 = mEddueDate.getText().toString().trim();
                        }
                        // The keyboard is hidden and a progress dialog shown before the
                        // asynchronous call; each callback below dismisses it.
                        ApplicationConstant.hideKeypad(getActivity());
                        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
                        progressDialog.show();
                        // A service instance is created per request and stored in the shared
                        // field, replacing any earlier one.
                        service = ApiServiceGenerator.createService(ServiceCallApi.class);
                        // Credentials are read from preferences under userid and password with an
                        // empty default; the fixed "0", "Electricity" and four trailing empty
                        // strings are sent as they are.
                        Call<RechargeResponse> topup = service.submitElectricityRequest(prefs.getFromPrefs(mContext, "userid", ""), prefs.getFromPrefs(mContext, "password", ""), mEdAmount.getText().toString().trim(),
                                mEdSubscriberId.getText().toString().trim(), getOpId, "0", "Electricity", params1, params2, "", "", "", "");
                        topup.enqueue(new Callback<RechargeResponse>() {
                            @Override
                            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                                // body() is null for a non-2xx reply, in which case the HTTP
                                // status message is shown instead.
                                RechargeResponse topUpParser = response.body();
                                // The progress dialog is dismissed before the early return below
                                // so it never stays on screen.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // the user may have closed the dialog while the request ran
                                if (getDialog() == null) return;
                                // The form is closed before the result is shown, so the message
                                // dialog appears over the activity.
                                getDialog().dismiss();

                                if (topUpParser == null)
                                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", response.message());
                                else if (topUpParser.getData() != null) {
                                    // With data present, status "0" shows the remarks and any
                                    // other status shows the data text; with data null, the
                                    // remarks are shown. Both data paths first ask the activity to
                                    // rebuild its options menu.
                                    if ("0".equals(topUpParser.getResponseStatus())) {

                                        getActivity().invalidateOptionsMenu();
                                        ApplicationConstant.DisplayMessageDialog(getActivity(), topUpParser.getStatus(), topUpParser.getRemarks());

                                    } else {
                                        getActivity().invalidateOptionsMenu();
                                        ApplicationConstant.DisplayMessageDialog(getActivity(), topUpParser.getStatus(), topUpParser.getData());
                                    }
                                } else
                                    ApplicationConstant.DisplayMessageDialog(getActivity(), topUpParser.getStatus(), topUpParser.getRemarks());
                            }

                            @Override
                            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // On a network or conversion failure the form stays open, so the
                                // user can submit again.
                                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                break;
        }

    }

    /**
     * Sends the consumer details for validation; billingUnit and cycleNumber may be empty strings
     * depending on the operator.
     */
    private void ValidateOperator(String opcode, String SubscriberID, String billingUnit, String cycleNumber) {

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApi.class);

        Call<CheckUtilityBIll> utilityBillCall = service.validateUtilityBill(prefs.getFromPrefs(mContext, "userid", ""), prefs.getFromPrefs(mContext, "password", ""), opcode, SubscriberID, billingUnit, cycleNumber);
        utilityBillCall.enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(Call<CheckUtilityBIll> call, Response<CheckUtilityBIll> response) {
                // Dismissed first on both paths so the spinner never outlives the request.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CheckUtilityBIll utilityBill = response.body();

                // A null body (a non-2xx reply) only dismisses the spinner and shows nothing
                // further. On status "Success" the bill's price becomes the amount and its due
                // date is revealed, so the submit path can read both. Any other status shows the
                // remarks as a long toast.
                if (utilityBill != null) {
                    if (utilityBill.getStatus().equals("Success")) {
                        if (utilityBill.getStatus().equals("Success")) {

                            mEdAmount.setText(utilityBill.getData().getPrice());
                            mEddueDate.setText(utilityBill.getData().getDueDate());
                            mEddueDate.setVisibility(View.VISIBLE);


                        } else {
                            Toast.makeText(mContext, utilityBill.getRemarks(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, utilityBill.getRemarks(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<CheckUtilityBIll> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /* Handles the result of the contacts permission request */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is read; on grant the contacts picker is launched, and its
                // result returns to onActivityResult under CONTACTPICK.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted, open the contact picker
                    Intent it = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(it, CONTACTPICK);
                } else {
                    // On Android 6.0 and later, if the system still expects a rationale, the user
                    // is told why and OK does nothing. Otherwise, as after a permanent refusal, OK
                    // opens this app's settings page. Below 6.0 a denial shows nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {

                            showMessageOKCancel("You need to allow access to Contacts",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            return;
                        } else {
                            showMessageOKCancel("You need to allow access to Contacts to read contact..go to app setting and enable permission",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI points the settings screen at this
                                            // app's own details page.
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);

                                            return;
                                        }
                                    });
                        }
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

    private void showMessageOKCancel(String message,
                                     DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so it only closes the alert.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The operator picker must return its own request code 1101 as the result code; only then
        // is OPERATOR_OPCODE stored.
        if (requestCode == SELECTOPERATOR && resultCode == SELECTOPERATOR) {
            opcode = data.getStringExtra("OPERATOR_OPCODE");


        }

        if (requestCode == CONTACTPICK) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked contact's URI is queried for its row; that row's id is then used to
                // look up its numbers in the phone table.
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData,
                        null, null, null, null);

                if (c.moveToFirst()) {
                    String id = c.getString(c
                            .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    String hasNumber = c
                            .getString(c
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // HAS_PHONE_NUMBER reads as the text "1" when the contact has at least one
                    // number.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        Cursor numbers = getActivity().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                                        + id, null, null);
                        // Only the first matching number is read.
                        numbers.moveToFirst();
                        String phn_no = numbers
                                .getString(numbers
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phn_no = phn_no.trim();
                        phn_no = phn_no.replace(" ", "");
                        // Spaces are removed before the length check: "+91 12345 67890" becomes
                        // "+911234567890", length 13, giving 3, and a bare 10-digit number gives
                        // 0.
                        int numberCountry = phn_no.length() % 10;
                        numbers.close();
                    }
                }
                // The contact cursor is closed here; the numbers cursor is closed inside the
                // branch above.
                c.close();

            }

        }


    }
}
