/*
 * Lists payable items, each row showing the item type, its price with a unit suffix, and either a
 * paid marker or a selection icon. onBind picks the row state from two PayItem flags: paid rows
 * show finish_pay and hide the icon; unpaid required rows show a fixed selected icon with no click
 * handler; unpaid optional rows show a selected or normal icon by isSelect() and report taps by
 * position to the listener set with setImaClickListenr. Inflation uses the Context given to the
 * one-argument constructor.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PayItem;

public class PayItemAdapter extends BaseRecyclerAdapter<PayItem> {
    /**
     * Compared with getIsPay(); any other value, NO_PAY included, makes the row unpaid.
     */
    public static final int FINISH_PAY = 1;
    public static final int NO_PAY = 0;
    /**
     * Compared with getIsMust(); any value other than 0 makes the item required.
     */
    public static final int NO_MUST = 0;
    Context mContext;
    private ImgClickListenr mImaClickListenr;

    public PayItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public PayItemAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with mContext from the constructor, not with the parent's context.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, PayItem item) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.name.setText(item.getTypeName() + ":");
            myViewHolder.price.setText(item.getTotalPrice() + "\t元/学期");
            if (item.getIsPay() == FINISH_PAY) {
                myViewHolder.ic.setVisibility(View.GONE);
                myViewHolder.finish_pay.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.ic.setVisibility(View.VISIBLE);
                myViewHolder.finish_pay.setVisibility(View.GONE);
                // Required item: the icon is drawn selected and its click listener is cleared,
                // because a recycled holder may still carry one from an optional item.
                if (item.getIsMust() != NO_MUST) {
                    myViewHolder.ic.setImageResource(R.drawable.ic_pay_select);
                    myViewHolder.ic.setOnClickListener(null);
                } else {
                    // Example: an optional item with isSelect() true shows ic_pay_select,
                    // otherwise ic_pay_normal. The adapter never flips the flag itself; the
                    // listener receives only the position.
                    if (item.isSelect()) {
                        myViewHolder.ic.setImageResource(R.drawable.ic_pay_select);
                    } else {
                        myViewHolder.ic.setImageResource(R.drawable.ic_pay_normal);
                    }
                    myViewHolder.ic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //非需要缴纳
                            mImaClickListenr.onImgClick(pos);
                        }
                    });
                }
            }
        }
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.pay_name)
        TextView name;
        @BindView(R.id.pay_price)
        TextView price;
        @BindView(R.id.finish_pay)
        TextView finish_pay;
        @BindView(R.id.choose_pay)
        ImageView ic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //点击缴费项目的监听
    public interface ImgClickListenr {
        void onImgClick(int pos);

    }

    public void setImaClickListenr(ImgClickListenr imaClickListenr) {
        mImaClickListenr = imaClickListenr;
    }
}
