/*
 * Binds a list of CreditReportData wallet entries to rows of the wallethistory_adapter layout for
 * a RecyclerView. onCreateViewHolder inflates a row, and the ViewHolder looks up its nine
 * TextViews once. onBindViewHolder then reads the entry at the given position and writes the
 * formatted amount, date, time, payment mode, user names, balances and remark into those views. It
 * also colors the amount and debit-user text by payment mode. The adapter reads the caller's list
 * directly, and getItemCount reports its size.
 */
package com.belnodex.allpaysolution.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.helper.PrefUtils;
import com.belnodex.allpaysolution.pojo.wallet_report.CreditReportData;
import com.belnodex.allpaysolution.utils.ConvertData;

import java.util.List;

public class WalletReportRecycleviewAdapter extends RecyclerView.Adapter<WalletReportRecycleviewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so it must be non-null and every later bind and getItemCount
     * read its current contents.
     */
    List<CreditReportData> walletHistoryDataList;
    /**
     * Used only to resolve color resources in onBindViewHolder.
     */
    private Context mContext;
    PrefUtils prefs;


    public WalletReportRecycleviewAdapter(Context context, List<CreditReportData> data) {
        this.walletHistoryDataList = data;
        this.mContext = context;
    }

    @Override
    public WalletReportRecycleviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallethistory_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The amount string is parsed as a Double and printed with two decimals in the default
        // locale, so "1234.5" becomes "Amount : 1234.50"; non-numeric text throws
        // NumberFormatException.
        holder.mTxtAmount
                .setText("Amount : "
                        + String.format("%.2f",
                        (new Double(walletHistoryDataList.get(position).getAmount()))));
        // Date and time shown in the row are both derived from the same payment-date value through
        // ConvertData.
        holder.mTxtdate
                .setText(ConvertData.getDate(walletHistoryDataList
                .get(position).getPaymentDate()));
        holder.mTxtPaymentMode.setText("PAY Mode : " + walletHistoryDataList.get(position).getPaymentmode());
        holder.mTxtDebitUserName.setText("DU : " + walletHistoryDataList.get(position).getDrUsername());
        holder.mTxtCreditUserName.setText("CU : " + walletHistoryDataList.get(position).getCrUsername());
        // The raw opening balance is written first so a recycled row never keeps an old value;
        // when the balance is non-null it is replaced below by the formatted "OP :" text.
        holder.mTxtOpeningBalance.setText(walletHistoryDataList.get(position).getOpeningBalance());
        holder.mTxtRemark.setText("Remark : " + walletHistoryDataList.get(position).getRemarks());
        holder.mTxtTime.setText(ConvertData.getTime(walletHistoryDataList.get(position).getPaymentDate()));

        // Every branch sets both colors, because a recycled holder would otherwise keep the color
        // of the row it showed before. Matching is exact and case-sensitive: "Credit", any other
        // mode and a null mode use colorPrimary, "Initial Balance Deposit" uses basil and "Payment
        // Request Deposit" uses red.
        if (walletHistoryDataList.get(position).getPaymentmode() != null) {
            if (walletHistoryDataList.get(position).getPaymentmode().equals("Credit")) {
                holder.mTxtDebitUserName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else if (walletHistoryDataList.get(position).getPaymentmode().equals("Initial Balance Deposit")) {
                holder.mTxtDebitUserName.setTextColor(ContextCompat.getColor(mContext, R.color.basil));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.basil));
            } else if (walletHistoryDataList.get(position).getPaymentmode().equals("Payment Request Deposit")) {
                holder.mTxtDebitUserName.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            } else {
                holder.mTxtDebitUserName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }
        } else {
            holder.mTxtDebitUserName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // A missing closing balance is cleared to empty text so recycled rows show no stale value;
        // "500" is shown as "CL : 500.00".
        if (walletHistoryDataList.get(position).getClosingBalance() != null) {
            holder.mTxtClosingBalance.setText("CL : " + String.format("%.2f", (new Double(walletHistoryDataList.get(position).getClosingBalance()))));
        } else {
            holder.mTxtClosingBalance.setText("");
        }
        // Same two-decimal formatting, with no space after the colon: "250.5" becomes "OP
        // :250.50".
        if (walletHistoryDataList.get(position).getOpeningBalance() != null) {
            holder.mTxtOpeningBalance.setText("OP :" + String.format("%.2f", (new Double(walletHistoryDataList.get(position).getOpeningBalance()))));
        }


    }

    @Override
    public int getItemCount() {
        return walletHistoryDataList.size();
    }

    /**
     * Caches the row's TextViews so binding does not search the view tree on every scroll.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView mTxtdate,
                mTxtAmount,
                mTxtCreditUserName,
                mTxtDebitUserName,
                mTxtOpeningBalance,
                mTxtClosingBalance,
                mTxtPaymentMode,
                mTxtRemark,
                mTxtTime;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in wallethistory_adapter; a missing one leaves its field null,
            // and binding then fails on setText.
            mTxtdate = (TextView) itemView.findViewById(R.id.txtdate);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtPaymentMode = (TextView) itemView.findViewById(R.id.txtPaymentMode);
            mTxtOpeningBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            mTxtClosingBalance = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mTxtCreditUserName = (TextView) itemView.findViewById(R.id.txtCreditUserName);
            mTxtDebitUserName = (TextView) itemView.findViewById(R.id.txtDebitUserName);
            mTxtRemark = (TextView) itemView.findViewById(R.id.txtRemark);
            mTxtTime = (TextView) itemView.findViewById(R.id.TxtTime);
        }

        @Override
        public void onClick(View v) {
        }
    }

}
