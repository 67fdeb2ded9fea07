/*
 * Lists school-clothes items, each row with a name and per-set price, a quantity label and
 * increase and decrease icons. The quantity starts at the item's saved pay count if that is
 * positive, otherwise at a minimum chosen by the new-student flag. Every click writes the new
 * quantity back into the item through setPayCount. A per-row text watcher dims the decrease icon
 * whenever the shown quantity equals the minimum, and the decrease handler refuses to go below it.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.SchoolClothes;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;

/**
 * 选购校服
 */
public class ChooseClothesAdapter    extends BaseRecyclerAdapter<SchoolClothes> {

ViewItemClickListener viewItemClickListener;
private Context                context;
boolean isNewStu;
/**
 * Minimum quantity of the row currently being bound; it is overwritten on every bind and read only
 * within that bind.
 */
int countMust;

@Override
public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    context = parent.getContext();

    return new MyViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_choose_clothes1, parent, false));
}

  /**
   * Chooses between the new-student and old-student minimum; the flag is read at bind time and
   * again inside the click handlers and the watcher.
   */
  public void setNewStu(boolean isNewStu) {
        this.isNewStu = isNewStu;
  }

  @Override
public void onBind(RecyclerView.ViewHolder viewHolder, final int position, final SchoolClothes data) {

    if (viewHolder instanceof MyViewHolder) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // The holder may be recycled from another row, and its old watcher refers to that row's
        // data, so it is detached before the setText calls below would trigger it; this also keeps
        // watchers from piling up.
        if (holder.countWatcher != null) {
            holder.tv_count.removeTextChangedListener(holder.countWatcher);
        }

        holder.tv_clothes_name.setText(DataUtil.stringIsNull(data.getTypeName()) +"("+ data.getTotalPrice()+"元/套)");

        if(isNewStu) {
            holder.tv_count.setText(data.getNewMustCount()+"");
            countMust = data.getNewMustCount();
        }else {
            holder.tv_count.setText(data.getOldMustCount()+"");
            countMust = data.getOldMustCount();
        }

        // A positive saved count wins; otherwise the item is seeded with the minimum, e.g. new
        // student, newMustCount 2, payCount 0: the label shows 2 and payCount becomes 2.
        if(data.getPayCount() > 0 ){
            holder.tv_count.setText(data.getPayCount()+"");
        } else {
            data.setPayCount(countMust);
        }

        // Alpha 50 of 255 dims the decrease icon when the count already sits at the minimum.
        if (Integer.valueOf(holder.tv_count.getText().toString()) ==(isNewStu? data.getNewMustCount():data.getOldMustCount())) {
            holder.iv_decrease.setImageAlpha(50);
        } else {
            holder.iv_decrease.setImageAlpha(255);
        }

        // There is no upper bound: each click adds one to the parsed label text.
        holder.iv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentCount = Integer.valueOf(holder.tv_count.getText().toString());
                holder.tv_count.setText((currentCount+1)+"");
                data.setPayCount(currentCount+1);
            }
        });

        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if((isNewStu? data.getNewMustCount():data.getOldMustCount()) ==Integer.valueOf(charSequence.toString())) {
                    holder.iv_decrease.setImageAlpha(50);
                } else {
                    holder.iv_decrease.setImageAlpha(255);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.tv_count.addTextChangedListener(holder.countWatcher);


        holder.iv_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentCount = Integer.valueOf(holder.tv_count.getText().toString());
                // Only counts above the minimum go down; with minimum 2, a shown 3 becomes 2, and
                // the watcher then dims the icon.
                if (currentCount > (isNewStu? data.getNewMustCount():data.getOldMustCount())) {
                    holder.tv_count.setText((currentCount - 1)+"");
                    data.setPayCount(currentCount - 1);
                }
            }
        });

    }
}

public class MyViewHolder extends Holder {

    @BindView(R.id.tv_clothes_name)
    TextView tv_clothes_name;
    @BindView(R.id.iv_decrease)
    ImageView iv_decrease;
    @BindView(R.id.iv_increase)
    ImageView iv_increase;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Kept so the next bind of this holder can remove it.
     */
    TextWatcher countWatcher;

    public MyViewHolder(View itemview) {
        super(itemview);
        ButterKnife.bind(this, itemview);
    }
}

public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
    this.viewItemClickListener = viewItemClickListener;
}
}
