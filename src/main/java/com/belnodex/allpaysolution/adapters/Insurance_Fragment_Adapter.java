/*
 * Shows insurance operators in a sectioned RecyclerView, with a header per MainOperator and an
 * item row per operator in its list. Item rows carry the operator name and an image that Glide
 * loads from a fixed base path joined with the operator's image name. Binding gives each item a
 * click listener that stores its section and position. Clicking reads type, name and id from the
 * shared list and, for type "Insurance" only, opens an ElectricityRechargeDialogFragment with
 * those values and an "Insurance" hint.
 */
package com.belnodex.allpaysolution.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.bumptech.glide.Glide;
import com.belnodex.allpaysolution.R;
import com.belnodex.allpaysolution.dialog_fragment.ElectricityRechargeDialogFragment;
import com.belnodex.allpaysolution.pojo.operator.MainOperator;

import java.util.List;

public class Insurance_Fragment_Adapter extends SectionedRecyclerViewAdapter<Insurance_Fragment_Adapter.MainVH> {
    /**
     * Indexed at bind time and again at click time, so the listener sees whatever the list holds
     * when the row is tapped.
     */
    public List<MainOperator> mainOperatorList;
    private Context mContext;


    public Insurance_Fragment_Adapter(Context mContext, List<MainOperator> mainOperatorList) {
        this.mContext = mContext;
        this.mainOperatorList=mainOperatorList;
    }

    /**
     * Section count is the number of MainOperator entries; zero entries means an empty view.
     */
    @Override
    public int getSectionCount() {
        return mainOperatorList.size();
    }



    /**
     * Items per section equal the size of that section's operator list, e.g. 5 operators give 5
     * item rows under one header.
     */
    @Override
    public int getItemCount(int section) {
        return mainOperatorList.get(section).getOperatorList().size();
    }

    /**
     * Header rows use the same MainVH holder and only get the section's header title.
     */
    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section) {
        holder.title.setText( mainOperatorList.get(section).getHeaderTitle());
    }


    @Override
    public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {
        // The click listener is set before any data lookup, so it stays attached even if a later
        // lookup fails.
        try {
            holder.itemView.setOnClickListener(new ItemVIewRowClickListener(section, relativePosition));
            holder.title.setText(mainOperatorList.get(section).getOperatorList().get(relativePosition).getOpName());
            String IMAGEWEBSERVICEURL = "http://operators-cdn.example//images/Recharge/Operators/";
            // A null image name makes concat throw a NullPointerException, which is caught below
            // along with nulls in the operator chain.
            String imgurl = mainOperatorList.get(section).getOperatorList().get(relativePosition).getOpImageURL();
            Glide.with(mContext).load(IMAGEWEBSERVICEURL.concat(imgurl)).into(holder.imageView);
        }catch (NullPointerException ex){
            // Clears this holder's Glide request so a reused view does not keep an earlier row's
            // image.
            Glide.clear(holder.imageView);
        }
    }

    /**
     * The second section, at index 1, reports type 0 for its items; every other section falls back
     * to the library's item type.
     */
    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        if (section == 1) {
            return 0;
        }
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only header rows use header_item; type 0, regular items and unknown types all inflate
        // op_item.
        int layout;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layout = R.layout.header_item;
                break;
            case VIEW_TYPE_ITEM:
                layout = R.layout.op_item;
                break;
            case 0:
                layout = R.layout.op_item;
                break;
            default:
                layout = R.layout.op_item;
                break;
        }
        final View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MainVH(v);
    }


    /**
     * Shared by header and item rows, so header_item must include tvItem for the header title to
     * be set.
     */
    public class MainVH extends RecyclerView.ViewHolder  {

        final TextView title;
        final ImageView imageView;
        public MainVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvItem);
            imageView = (ImageView) itemView.findViewById(R.id.imgItem);
        }

    }

    /**
     * Keeps only the section and child positions; the operator is resolved from the list when
     * clicked.
     */
    private class ItemVIewRowClickListener implements View.OnClickListener {

        int groupPosition,childItemPosition;

        public ItemVIewRowClickListener(int groupPosition, int childItemPosition) {
            this.groupPosition = groupPosition;
            this.childItemPosition = childItemPosition;
        }

        @Override
        public void onClick(View view) {
            // Type, name and id are looked up again here instead of being captured at bind time.
            String opType=mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpType();
            String operatorname=mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpName() ;
            String operatorId=mainOperatorList.get(groupPosition).getOperatorList().get(childItemPosition).getOpId() ;


            // A null type throws here; any type other than Insurance leaves the click without
            // effect.
            if (opType.equals("Insurance")){
                // Requires the adapter's context to be a FragmentActivity, or this cast throws
                // ClassCastException.
                FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();

                ElectricityRechargeDialogFragment insuranceRechargeDialogFragment=new ElectricityRechargeDialogFragment();
                Bundle bundle=new Bundle();
                bundle.putString("OPERATOR_OPTYPE",opType);
                bundle.putString("OPERATOR",operatorname);
                // The hint sent to the dialog is the fixed text "Insurance", alongside type, name
                // and code.
                bundle.putString("HINT","Insurance");
                bundle.putString("OPERATOR_CODE",operatorId);
                insuranceRechargeDialogFragment.setArguments(bundle);
                insuranceRechargeDialogFragment.show(manager, "operatorSelectionDialog");
            }

        }
    }
}
