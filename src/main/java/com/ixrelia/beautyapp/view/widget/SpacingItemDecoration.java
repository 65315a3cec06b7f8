/*
 * A RecyclerView decoration that adds mSpacing pixels to the left, right and bottom of every item,
 * and to the top of the item at adapter position 0 only. With a spacing of 8 in a vertical list,
 * the first item gets 8 above and 8 below, while each later item gets only 8 below, so
 * neighbouring items are 8 apart rather than 16.
 */
package com.ixrelia.beautyapp.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing = 0;

    /**
     * RecyclerView item间距设置
     * @param spacing 间距
     */
    public SpacingItemDecoration(int spacing){
        mSpacing = spacing;
    }

     @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         outRect.left = mSpacing;
         outRect.right = mSpacing;
         outRect.bottom = mSpacing;

         //只有第一个设置top值
         if (parent.getChildAdapterPosition(view) == 0){
             outRect.top = mSpacing;
         }
    }

}
