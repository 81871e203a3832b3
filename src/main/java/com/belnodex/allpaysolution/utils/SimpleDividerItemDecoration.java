/*
 * Draws a light grey horizontal line under each visible row except the last, spanning the list's
 * width inside its left and right padding.
 */
package com.belnodex.allpaysolution.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels, not dp, so the line stays one pixel thick on denser screens.
     */
    private static final int DIVIDER_HEIGHT = 1;

    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of childCount, so no line follows the last visible child; with one child
        // or none, nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Placed below the child's bottom margin. No space is reserved through getItemOffsets,
            // and onDrawOver paints after the rows, so the line covers the top pixel of whatever
            // lies beneath.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + DIVIDER_HEIGHT;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
