/*
 * Renders payment-notice items whose text depends on charge type, agreement state and payment
 * state, inside a BaseRecyclerAdapter that calls onCreate and onBind. For each item, onBind sets
 * the name and price line and shows the agree box ticked or not. It builds a detail sentence in
 * mSchoolClothesDetail for charge type 5 or mSchoolCarDetail for type 2, then decides which rows
 * are visible. Taps on the agree row go to AgreeClickListener only while the item is unpaid. Taps
 * on the detail text go to ViewItemClickListener.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ForAdvice;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;

/**
 * 缴费需知Item
 * */
public class ForAdviceItemAdapter extends BaseRecyclerAdapter<ForAdvice>{
    
    Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // The Context captured here is reused by onBind for colour lookups, and RecyclerView only
        // calls onBind after a holder has been created.
        mContext = viewGroup.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_for_advice, viewGroup, false));
    }

    /**
     * Shared by all rows: each holds the last value written, either by its setter or by an earlier
     * onBind, until a later bind overwrites it.
     */
    String mSchoolClothesDetail = "";
    String mSchoolCarDetail = "";

    public void setSchoolClothesDetail(String schoolClothesDetail) {
        mSchoolClothesDetail = schoolClothesDetail;
    }

    public void setSchoolCarDetail(String schoolCarDetail) {
        mSchoolCarDetail = schoolCarDetail;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, final ForAdvice forAdvice) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;

            holder.item_pay_name.setText(forAdvice.getTypeNick());
            // For charge type 2 the price line uses getSitePrice, and before agreement (isAgree 0)
            // a prompt replaces it. Other types show typePrice and unit, so "300" and "学期" give
            // "300元 / 学期".
            if (forAdvice.getChargeTypeId() != 2) {
                holder.pay_price.setText(forAdvice.getTypePrice()+"元 / "+forAdvice.getTypeUnit());
            } else {
                if (forAdvice.getIsAgree() == 0) {
                    holder.pay_price.setText("点击同意后可选择站点");
                } else {
                    holder.pay_price.setText(stringIsNull(forAdvice.getSitePrice())+"元 / "+forAdvice.getTypeUnit());
                }
            }

            // The listener is attached on every bind and replaces the one from the row's previous
            // item, so the captured forAdvice and position always match the current row. Paid
            // items ignore the tap. mAgreeClickListener is called without a null check, so it must
            // be set before an unpaid row can be tapped.
            holder.agree_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (forAdvice.getIsPay() == 0) {
                        mAgreeClickListener.onAgreeClick(forAdvice, position);
                    }
                }
            });

            if (forAdvice.getIsPay() == 0) {
                if (forAdvice.getIsAgree() == 1) {
                    holder.agree_tv.setTextColor(mContext.getResources().getColor(R.color.main_top_bg));
                    holder.agree_img.setImageResource(R.drawable.checkbook_selected);
                    // Marking the bean, not the holder, keeps the detail row shown whenever this
                    // item is bound again.
                    forAdvice.setDetailShow(true);
                    if (forAdvice.getChargeTypeId() == 5) {
                        // A null or empty uniform name leaves the clothes detail empty. Otherwise
                        // the detail becomes the quoted name plus the height in cm, and
                        // stringIsNull turns a null height into an empty string.
                        if (forAdvice.getUniformName() == null || forAdvice.getUniformName().length() == 0) {
                            mSchoolClothesDetail = "";
                        } else {
                            mSchoolClothesDetail = "已选择\t"+"“"+stringIsNull(forAdvice.getUniformName())+"”";
                            mSchoolClothesDetail += "，学生身高为"+stringIsNull(forAdvice.getStature())+"cm";
                        }
                    } else if (forAdvice.getChargeTypeId() == 2) {
                        if (forAdvice.getSiteName() == null || forAdvice.getSiteName().length() == 0) {
                            mSchoolCarDetail = "";
                        } else {
                            mSchoolCarDetail = "已选择\t"+"“"+forAdvice.getSiteName()+"”\t站";
                        }
                    } else {
                        mSchoolCarDetail = "";
                        mSchoolClothesDetail = "";
                    }
                } else {
                    holder.agree_tv.setTextColor(mContext.getResources().getColor(R.color.color_6));
                    holder.agree_img.setImageResource(R.drawable.checkbook_normal);
                }
            } else {
                // Paid items always show the ticked box. Their detail strings are rebuilt only
                // when typeDesc is non-null, matching the branch below that is the only place the
                // detail row is updated.
                holder.agree_tv.setTextColor(mContext.getResources().getColor(R.color.main_top_bg));
                holder.agree_img.setImageResource(R.drawable.checkbook_selected);
                if (forAdvice.getTypeDesc() != null) {
                    if (forAdvice.getChargeTypeId() == 5) {
                        mSchoolClothesDetail = "已选择\t"+"“"+stringIsNull(forAdvice.getUniformName())+"”";
                        mSchoolClothesDetail += "，学生身高为"+stringIsNull(forAdvice.getStature())+"cm";
                    } else if (forAdvice.getChargeTypeId() == 2){
                        mSchoolCarDetail = "已选择\t"+"“"+stringIsNull(forAdvice.getSiteName())+"”\t站";
                    } else {
                        mSchoolCarDetail = "";
                        mSchoolClothesDetail = "";
                    }
                }
            }

            // Detail visibility is decided only for items with a description. Showing the detail
            // row needs both isDetailShow and charge type 5 or 2.
            if (forAdvice.getTypeDesc() == null) {
                holder.remarks_ll.setVisibility(View.GONE);
            } else {
                holder.remarks_ll.setVisibility(View.VISIBLE);
                holder.remarks_tv.setText(forAdvice.getTypeDesc());
                if (forAdvice.isDetailShow()) {
                    if (forAdvice.getChargeTypeId() == 5) {
                        holder.detail_ll.setVisibility(View.VISIBLE);
                        holder.detail_tv.setText(mSchoolClothesDetail);
                    } else if (forAdvice.getChargeTypeId() == 2) {
                        holder.detail_ll.setVisibility(View.VISIBLE);
                        holder.detail_tv.setText(mSchoolCarDetail);
                    } else {
                        holder.detail_ll.setVisibility(View.GONE);
                    }
                } else {
                    holder.detail_ll.setVisibility(View.GONE);
                    holder.detail_tv.setText("");
                }
            }

            // Charge types 3, 4 and 6 hide all_other_item_ll entirely. Every other type sets it
            // visible, so a recycled row that was hidden for one of these types is shown again.
            if (forAdvice.getChargeTypeId() == 3 || forAdvice.getChargeTypeId() == 4
                || forAdvice.getChargeTypeId() == 6) {
                holder.all_other_item_ll.setVisibility(View.GONE);
            } else {
                holder.all_other_item_ll.setVisibility(View.VISIBLE);
            }

            holder.detail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the agree listener, this one is optional: if viewItemClickListener is
                    // not set, a tap on the detail text does nothing.
                    if (viewItemClickListener != null) {
                        viewItemClickListener.click(position, forAdvice);
                    }
                }
            });
        }
    }

    public class MyViewHolder extends Holder {
        
        @BindView(R.id.item_pay_name)
        TextView item_pay_name;
        @BindView(R.id.pay_price)
        TextView pay_price;
        @BindView(R.id.agree_ll)
        LinearLayout agree_ll;
        @BindView(R.id.agree_tv)
        TextView agree_tv;
        @BindView(R.id.agree_img)
        ImageView agree_img;
        @BindView(R.id.all_other_item_ll)
        LinearLayout all_other_item_ll;
        @BindView(R.id.detail_ll)
        LinearLayout detail_ll;
        @BindView(R.id.detail_tv)
        TextView detail_tv;
        @BindView(R.id.remarks_ll)
        LinearLayout remarks_ll;
        @BindView(R.id.remarks_tv)
        TextView remarks_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private AgreeClickListener mAgreeClickListener;

    public interface AgreeClickListener{
        void onAgreeClick(ForAdvice item, int position);
    }

    public void setAgreeClickListener(AgreeClickListener agreeClickListener) {
        mAgreeClickListener = agreeClickListener;
    }

    ViewItemClickListener viewItemClickListener;
    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }

    /**
     * Returns "" for null and the string unchanged otherwise, so concatenations such as the price
     * and detail lines never print "null".
     */
    public String stringIsNull(String key) {
        String result = "";
        if (key != null) {
            result = key;
        }
        return result;
    }
}
