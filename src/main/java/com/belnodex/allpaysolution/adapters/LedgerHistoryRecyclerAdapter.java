/*
 * Binds BillingData entries to wallet_history_row rows, one row per entry in list order. Each bind
 * formats the amount and the opening and closing balances to two decimals, and splits the entry's
 * date into separate date and time text through ConvertData. It also colours the status and amount
 * by the credit/debit type and shows the transaction type cut to 24 characters. Because rows are
 * recycled, colours and balance texts are set on every bind, with explicit fallbacks when the
 * source value is null.
 */
package com.belnodex.allpaysolution.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.pojo.billing_history.BillingData;
import com.belnodex.allpaysolution.utils.ConvertData;

import java.util.List;

public class LedgerHistoryRecyclerAdapter extends RecyclerView.Adapter<LedgerHistoryRecyclerAdapter.ViewHolder> {

    /**
     * Held by reference without copying; getItemCount reads its size, so a null list throws.
     */
    List<BillingData> walletHistoryDataList;
    private Context mContext;

    public LedgerHistoryRecyclerAdapter(Context mContext,List<BillingData> data){
        this.walletHistoryDataList=data;
        this.mContext=mContext;
    }

    @Override
    public LedgerHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_history_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LedgerHistoryRecyclerAdapter.ViewHolder holder,
                                 int position) {

        // The amount is prefixed with the Rs string resource and a space, boxed into a Double and
        // printed with two decimals in the default locale, e.g. 150.5 becomes "150.50".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs)+" "+String.format("%.2f", new Double(walletHistoryDataList.get(position).getAmount())));
        // Date and time text both derive from the same date value, split apart by ConvertData.
        holder.mTxtDate.setText(ConvertData.getDate(walletHistoryDataList.get(position).getDate()));
        holder.mTxtTime.setText(ConvertData.getTime(walletHistoryDataList.get(position).getDate()));
        holder.mTxtStatus.setText(walletHistoryDataList.get(position).getCrDrType());
        // The entry id is shown with three trailing spaces after it.
        holder.mTxtOrderDetails.setText("Order No #"+walletHistoryDataList.get(position).getId()+"   ");
        // INVISIBLE hides the complaint link while keeping its space in the row layout.
        holder.mTxtRaiseComplain.setVisibility(View.INVISIBLE);

        // Status and amount always share one colour, and every branch sets both so a recycled row
        // cannot keep an earlier entry's colour: Credit is green, Initial Balance Deposit orange,
        // Payment Request Deposit red, and any other or null type colorPrimary.
        if(walletHistoryDataList.get(position).getCrDrType()!=null){

            if(walletHistoryDataList.get(position).getCrDrType().equals("Credit")){
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.green));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext,R.color.green));
            }else if(walletHistoryDataList.get(position).getCrDrType().equals("Initial Balance Deposit")){
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext,R.color.orange));
            }else if(walletHistoryDataList.get(position).getCrDrType().equals("Payment Request Deposit")){
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext,R.color.red));
            }else{
                holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));

            }
        }else{
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }

        // Balances print with a CL or OP prefix and two decimals, e.g. a new balance of 1200.0
        // shows "CL 1200.00"; a null value writes an empty string so a reused row shows no old
        // balance.
        if(walletHistoryDataList.get(position).getNewBalance()!=null){
            holder.mTxtClosingBalance.setText("CL "+ String.format("%.2f", walletHistoryDataList.get(position).getNewBalance()));

        }else{
            holder.mTxtClosingBalance.setText("");
        }
        if(walletHistoryDataList.get(position).getOldBalance()!=null){
            holder.mTxtOpeningBalance.setText("OP "+ String.format("%.2f", walletHistoryDataList.get(position).getOldBalance()));
        }else{
            holder.mTxtOpeningBalance.setText("");
        }

        if(walletHistoryDataList.get(position).getTransType()!=null){
            // Types longer than 24 characters are cut to their first 24, e.g. a 30-character type
            // loses its last 6; shorter types show in full.
            if(walletHistoryDataList.get(position).getTransType().length()>24){
                holder.mTxtOperatorName.setText(walletHistoryDataList.get(position).getTransType().substring(0,24));

            }
            else{
                holder.mTxtOperatorName.setText(walletHistoryDataList.get(position).getTransType());

            }
        }
        // On every row, the operator name view is made visible and the second status label reads
        // "Credit", whatever the entry's type.
        holder.mTxtOperatorName.setVisibility(View.VISIBLE);
        holder.mTxtStatus1.setText("Credit");

    }

    @Override
    public int getItemCount() {
        return walletHistoryDataList.size();
    }


    /**
     * Static holder that looks up each view of wallet_history_row once when the row is inflated,
     * so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTxtOrderDetails,mTxtDate,mTxtAmount,mTxtTime,mTxtNumber,mTxtStatus,mTxtOrder,mTxtRaiseComplain,mtxtOPRID,mTxtOpeningBalance,mTxtClosingBalance,mTxtStatus1,mTxtOperatorName;
        private ImageView mImageOperator;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtOrderDetails = (TextView) itemView.findViewById(R.id.txtOrderDetails);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mImageOperator = (ImageView) itemView.findViewById(R.id.imageOperator);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) itemView.findViewById(R.id.txtTime);
            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtOrder = (TextView) itemView.findViewById(R.id.txtOrder);
            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = (TextView) itemView.findViewById(R.id.txtOPRID);
            mTxtClosingBalance = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mTxtOpeningBalance = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            mTxtStatus1 = (TextView) itemView.findViewById(R.id.txtStatus1);
            mTxtOperatorName= (TextView) itemView.findViewById(R.id.txtOperatorName);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
