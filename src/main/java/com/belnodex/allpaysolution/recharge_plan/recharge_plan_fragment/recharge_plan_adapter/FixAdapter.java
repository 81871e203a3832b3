/*
 * Shows a list of recharge plans in a RecyclerView and hands the tapped plan's amount back to the
 * screen that opened the list. Each row is inflated from one layout, bound through ButterKnife,
 * and filled from the PlanDataList at its position. A tap puts that plan's amount into a result
 * intent and finishes the context given to the constructor. That context is cast to Activity, so
 * it must be one.
 */
package com.belnodex.allpaysolution.recharge_plan.recharge_plan_fragment.recharge_plan_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo.PlanDataList;

import java.util.List;

public class FixAdapter extends RecyclerView.Adapter<FixAdapter.ViewHolder> {
    private List<PlanDataList> dataList;
    private static Context mContext;
    /**
     * This is passed as the result code, so the opening activity receives 200 in its result
     * callback rather than a standard OK code.
     */
    private int PLANREQUESTCODE = 200;

    public FixAdapter(Context context, List<PlanDataList> dataList) {
        this.dataList = dataList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rechargeplan_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlanDataList list = dataList.get(position);
        // Talktime is the third whitespace-separated word of the short description, so "Talktime
        // of 100" gives "100". Fewer than three words throws. Each single whitespace character
        // splits, so a double space yields an empty token.
        String talktime = list.getRechargeShortdesc().split("\\s")[2];
        holder.amount.setText(list.getRechargeAmount());
        holder.validity.setText(list.getRechargeValidity());
        holder.talktime.setText(talktime);
        holder.description.setText(list.getRechargeLongdesc());
        holder.type.setText(list.getRechargeType());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.amount_id)
        TextView amount;
        @BindView(R.id.tilktime_id)
        TextView talktime;
        @BindView(R.id.validity_id)
        TextView validity;
        @BindView(R.id.description_id)
        TextView description;
        @BindView(R.id.type_id)
        TextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the click happens, so it reflects the row's current place
            // in the list, not the place it had when bound.
            int pos = getAdapterPosition();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Amount", dataList.get(pos).getRechargeAmount());
            ((Activity) mContext).setResult(PLANREQUESTCODE, returnIntent);
            ((Activity) mContext).finish();
        }
    }
}
