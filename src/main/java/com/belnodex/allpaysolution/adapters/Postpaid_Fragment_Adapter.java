/*
 * Shows postpaid and landline operators as a sectioned list, with one header per MainOperator
 * group and one row per operator, each row showing the operator name and a logo chosen by that
 * name. The sectioned-list library drives it through the count methods, onCreateViewHolder and the
 * two binders, all of which read the shared operator list. Tapping a row whose operator type is
 * "Postpaid" opens a PrepaidRechargeDialogFragment whose arguments carry the operator's details
 * and a number hint.
 */
package com.belnodex.allpaysolution.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.dialog_fragment.PrepaidRechargeDialogFragment;
import com.belnodex.allpaysolution.pojo.operator.MainOperator;

import java.util.List;

public class Postpaid_Fragment_Adapter extends SectionedRecyclerViewAdapter<Postpaid_Fragment_Adapter.MainVH> {


    /**
     * Must be a FragmentActivity, because the click listener casts it to reach the fragment
     * manager.
     */
    private Context mContext;
    /**
     * Holds the list given to the constructor, not a copy; its outer list gives the sections and
     * each group's operator list gives that section's rows.
     */
    public List<MainOperator> mainOperatorList;

    public Postpaid_Fragment_Adapter(Context mContext, List<MainOperator> mainOperator) {
        this.mContext = mContext;
        this.mainOperatorList = mainOperator;
    }

    @Override
    public int getSectionCount() {
        return mainOperatorList.size();
    }

    @Override
    public int getItemCount(int section) {


        return mainOperatorList.get(section).getOperatorList().size();
    }


    @Override
    public void onBindHeaderViewHolder(MainVH holder, final int section) {

        holder.title.setText(mainOperatorList.get(section).getHeaderTitle());
    }

    @Override
    public void onBindViewHolder(Postpaid_Fragment_Adapter.MainVH holder, int section, final int relativePosition, int absolutePosition) {


        try {
            // A new listener is set on each bind so recycled rows take the current row's
            // positions.
            holder.itemView.setOnClickListener(new ItemVIewRowClickListener(section, relativePosition));
            // The name is set before the logo, so when the logo lookup throws on a null name the
            // title already holds that null.
            holder.title.setText(mainOperatorList.get(section).getOperatorList().get(relativePosition).getOpName());
            Drawable OperatorImageDrawable = getOperatorImage(mContext, mainOperatorList.get(section).getOperatorList().get(relativePosition).getOpName());
            holder.imageView.setImageDrawable(OperatorImageDrawable);
        } catch (NullPointerException nullPointerException) {
            holder.imageView.setImageDrawable(null);
        }


    }

    /**
     * Keeps the section and in-section position from bind time and reads the operator from the
     * list only when the row is tapped.
     */
    private class ItemVIewRowClickListener implements View.OnClickListener {
        int groupPosition, childItemPosition;

        public ItemVIewRowClickListener(int section, int relativePosition) {
            this.groupPosition = section;
            this.childItemPosition = relativePosition;
        }

        @Override
        public void onClick(View view) {

            String opType = mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpType();
            String operatorname = mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpName();
            String operatorId = mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpId();
            // Only type "Postpaid" opens the dialog, so taps on other types do nothing; a null
            // type throws here.
            if (opType.equals("Postpaid")) {

                FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
                PrepaidRechargeDialogFragment postpaidRechargeDialogFragment = new PrepaidRechargeDialogFragment();
                // The keys are the same ones the mobile adapter sends, and only the hint text
                // differs.
                Bundle bundle = new Bundle();
                bundle.putString("OPERATOR_OPTYPE", opType);
                bundle.putString("OPERATOR", operatorname);
                bundle.putString("OPERATOR_CODE", operatorId);
                bundle.putString("HINT", "Postaid Number");
                postpaidRechargeDialogFragment.setArguments(bundle);
                postpaidRechargeDialogFragment.show(manager, "operatorSelectionDialog");
            }
        }
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Rows in section index 1 report type 0; all other sections use the library's type, which
        // separates headers from items.
        if (section == 1)
            return 0;
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Any type that is neither the header nor the item constant falls back to the row layout.
        switch (viewType) {

            case VIEW_TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
                return new MainVH(v);

            case VIEW_TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.op_item, parent, false);
                return new MainVH(v);
        }
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.op_item, parent, false);
        return new MainVH(v);
    }

    /**
     * Every check is an exact match, so their order does not change the result; an unknown name
     * keeps the launcher icon, and two different names share the same logo. A null name throws,
     * and the binder catches it.
     */
    private Drawable getOperatorImage(Context mContext, String opName) {
        Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher);

        if (opName.equals("BSNL POSTPAID")) {

            d = ContextCompat.getDrawable(mContext, R.mipmap.bsnl_postpaid);

        } else if (opName.equals("IDEA POSTPAID")) {

            d = ContextCompat.getDrawable(mContext, R.mipmap.idea_postpaid);
        } else if (opName.equals("DOCOMO POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.docomo_postpaid);
        } else if (opName.equals("VODAFONE POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.vodafone_postpaid);
        } else if (opName.equals("INDICOM POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.tata_indicom_postpaid);
        } else if (opName.equals("AIRCEL POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.aircel_postpaid);
        } else if (opName.equals("TATA INDICOM POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.tata_indicom_postpaid);
        } else if (opName.equals("AIRTEL POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.airtel_postpaid);
        } else if (opName.equals("TIKONA POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.tikona_postpaid);
        } else if (opName.equals("MTNL LANDLINE")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mtnl_landline);
        } else if (opName.equals("RELIANCE POSTPAID")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.relance_postpaid);
        } else if (opName.equals("BSNL LANDLINE")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.bsnl_landline);
        } else if (opName.equals("AIRTEL LANDLINE")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.airtel_landline);
        }


        return d;


    }

    /**
     * Looks up tvItem and imgItem once per inflated view; both layouts must define these ids.
     */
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
