/*
 * Shows mobile recharge operators as a sectioned list: one section per MainOperator group, a
 * header row for the group title and one row per operator under it. The sectioned-list library
 * asks getSectionCount and getItemCount for the shape, then calls onCreateViewHolder and the two
 * bind methods. Headers and rows share one holder type whose fields are found by the same ids in
 * either layout. Each bound row gets a logo chosen by operator name and a click listener that
 * opens the recharge dialog for operators whose type is "Mobile". The binders and listeners all
 * read the shared operator list at the moment they run.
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

public class Mobile_Fragment_Adapter extends SectionedRecyclerViewAdapter<Mobile_Fragment_Adapter.MainVH> {


    /**
     * Used to load drawables, and cast to FragmentActivity in the click listener to reach its
     * fragment manager, so clicks only work when it is an activity of that type.
     */
    private Context mContext;
    /**
     * The outer list holds the sections and each group's getOperatorList holds that section's
     * rows; the constructor keeps the given reference, so later changes to it appear once the
     * adapter is notified.
     */
    public List<MainOperator> mainOperatorList;

    public Mobile_Fragment_Adapter(Context mContext, List<MainOperator> lst) {
        this.mContext = mContext;
        this.mainOperatorList = lst;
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
    public void onBindViewHolder(MainVH holder, int section, final int relativePosition, int absolutePosition) {


        try {
            // A new listener is set on every bind, so a recycled row never keeps the positions of
            // the row it showed before.
            holder.itemView.setOnClickListener(new ItemVIewRowClickListener(section,relativePosition));

            Drawable OperatorImageDrawable = getOperatorImage(mContext, mainOperatorList.get(section).getOperatorList().get(relativePosition).getOpName());

            holder.imageView.setImageDrawable(OperatorImageDrawable);
            holder.title.setText(mainOperatorList.get(section).getOperatorList().get(relativePosition).getOpName());
        }catch (NullPointerException nullPointerException){
            holder.imageView.setImageDrawable(null);
            holder.title.setText(null);
        }



    }

    /**
     * Stores the section and in-section position taken at bind time and looks the operator up in
     * the list only when the row is tapped.
     */
    private class ItemVIewRowClickListener implements View.OnClickListener {
        int groupPosition,childItemPosition;

        public ItemVIewRowClickListener(int section, int relativePosition) {
            this.groupPosition = section;
            this.childItemPosition = relativePosition;
        }

        @Override
        public void onClick(View view) {

            String opType = mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpType();
            String operatorname = mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpName();
            String operatorId = mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpId();
            // Only type "Mobile" opens the dialog, so a tap on a row of any other type does
            // nothing; a null type throws here.
            if (opType.equals("Mobile")) {

                // The cast fails unless mContext is a FragmentActivity.
                FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
                PrepaidRechargeDialogFragment prepaidRechargeDialogFragment = new PrepaidRechargeDialogFragment();
                // The dialog receives the type, the name, the id under OPERATOR_CODE and the hint
                // for its number field as arguments.
                Bundle bundle = new Bundle();
                bundle.putString("OPERATOR_OPTYPE", opType);
                bundle.putString("OPERATOR", operatorname);
                bundle.putString("OPERATOR_CODE", operatorId);
                bundle.putString("HINT", "Mobile Number");
                prepaidRechargeDialogFragment.setArguments(bundle);
                prepaidRechargeDialogFragment.show(manager, "operatorSelectionDialog");
            }
        }
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Every row of section index 1 reports type 0 instead of the library's own type; other
        // sections keep the superclass value, which is what tells header rows from item rows.
        if(section==1)
            return 0;
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The header type inflates the header layout and the item type the row layout; any other
        // type, including a value from the override above that matches neither constant, falls
        // back to the row layout.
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
     * Both layouts must provide tvItem and imgItem; a layout without one leaves that field null.
     */
    public class MainVH extends RecyclerView.ViewHolder {

        final TextView title;
        final ImageView imageView;


        public MainVH(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tvItem);

            imageView = (ImageView)itemView.findViewById(R.id.imgItem);


        }
    }

    /**
     * Tests the name against exact and substring checks in order, and the first match wins; a name
     * that matches nothing keeps the launcher icon. Because substring checks sit among exact ones,
     * a name that contains an earlier token takes that token's logo even when a later exact branch
     * names it. A null name throws NullPointerException, which the caller catches.
     */
    private Drawable getOperatorImage(Context mContext, String opName) {
        Drawable d = ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher);

        if (opName.equals("AIRTEL")) {

            d = ContextCompat.getDrawable(mContext, R.mipmap.airtel);

        } else if (opName.equals("AIRCEL")) {

            d = ContextCompat.getDrawable(mContext, R.mipmap.aircel_mobile);
        } else if (opName.equals("IDEA")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.idea);
        } else if (opName.equals("VODAFONE")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.vodafone);
        } else if (opName.equals("TATA DOCOMO")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.docomo);
        } else if (opName.equals("UNINOR")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.uninor);
        } else if (opName.contains("BSNL") && !opName.equals("BSNL VALIDITY")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.bsnl);
        } else if (opName.contains("JIO")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.jio);
        } else if (opName.equals("TATA INDICOM")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.tata_indicom);
        } else if (opName.contains("MTS")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mts);
        } else if (opName.contains("RELIANCE GSM")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.reliance_mobile);
        } else if (opName.contains("MTNL TOPUP")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mtnl_topup_mobile);
        } else if (opName.contains("UNINOR SPECIAL")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.uninor_special);
        } else if (opName.contains("TATA Docomo special")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.docomo_special_mobile);
        } else if (opName.equals("BSNL VALIDITY")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.bsnl_validity_mobile);

        } else if (opName.equals("MTNL RECHARGE")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mtnl_recharge_mobile);
        } else if (opName.equals("MTNL SPECIAL")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mtnl_special);
        } else if (opName.equals("VIRGIN CDMA")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.vergin_cdma);
        } else if (opName.equals("VIRGIN GSM")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.vergingsm);
        } else if (opName.equals("MTNL DELHI")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mtnl_delhi);
        } else if (opName.equals("MTNL MUMBAI")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.mtnl_mumbai);
        } else if (opName.equals("TATA DOCOMO SPECIAL")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.tata_docomo_special);
        } else if (opName.equals("TATA WALKY")) {
            d = ContextCompat.getDrawable(mContext, R.mipmap.wallky);
        }


        return d;


    }


}
