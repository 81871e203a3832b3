package com.belnodex.allpaysolution.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnodex.allpaysolution.R;

/**
 * Fixed grid of nine service tiles, all with the launcher icon. The adapter position is the index
 * into mTitles.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MainVH> {

    // in the order of DashBoardFragment's switch
    private final String[] mTitles = {"Mobile", "DTH", "Data Card", "Postpaid", "Electricity", "Gas",
            "Insurance", "Money Transfer", "History"};
    private Context mContext;

    public DashboardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View v = LayoutInflater.from(mContext).inflate(R.layout.op_item, parent, false);
        return new MainVH(v);
    }

    @Override
    public void onBindViewHolder(MainVH holder, int position) {
        holder.title.setText(mTitles[position]);
        holder.imageView.setImageResource(R.mipmap.ic_launcher);
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }

    public class MainVH extends RecyclerView.ViewHolder {

        final TextView title;
        final ImageView imageView;

        public MainVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvItem);
            imageView = (ImageView) itemView.findViewById(R.id.imgItem);
        }
    }
}
