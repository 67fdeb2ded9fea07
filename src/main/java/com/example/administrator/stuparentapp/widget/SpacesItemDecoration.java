/*
 * Adds spacing to RecyclerView items: every item gets space below it, and also on its left and
 * right when isLR is set.
 */
package com.example.administrator.stuparentapp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean isLR;
   /**
    * 设置间距
    */

    public SpacesItemDecoration(int space,boolean isLR) {
        this.space=space;
        this.isLR=isLR;
    }
    /**
    *rect      当前item的偏移量
    *view      当前item对应的子View
    *parent    RecyclerView的实例
    *state     RecyclerView当前的状态，这里不用
    */
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            if (isLR){
                rect.left = space;
                rect.right =space;
            }
            // Only the bottom is offset vertically, so stacked items end up space apart and the
            // first item gets no gap above it.
            rect.bottom = space;
         }
    }
