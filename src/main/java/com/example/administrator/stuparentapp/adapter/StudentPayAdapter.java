/*
 * Shows a class's payment status as a grid of student name cells plus a header that spans the full
 * row. The grid's span lookup is installed when the adapter attaches to its RecyclerView. Each
 * bound cell is coloured by isPay and set in bold when it belongs to the student id given at
 * construction.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StudentPay;

/**
 * The class's payment seating: one cell per seat, coloured by whether that student has paid; the
 * current student's own seat is shown in bold. The header spans the whole row.
 */
public class StudentPayAdapter extends BaseRecyclerAdapter<StudentPay> {

    Context mContext;
    /**
     * Compared with each record's student id to choose the bold typeface.
     */
    int mStudentId;

    public StudentPayAdapter(Context context, int studentId) {
        mContext = context;
        mStudentId = studentId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already use a GridLayoutManager when the adapter is attached, or
        // this cast fails.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header cells take every span; all others take one. With a span count of 5, the
                // header fills a row and the name cells then fill five per row.
                return getItemViewType(position) == TYPE_HEADER ? manager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_student_pay, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int pos, StudentPay data) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.tv_name.setText(data.getStudentName());
            // Only isPay 1 counts as paid and gets the main-colour background with white text; any
            // other value gets the gray background and dark text.
            if (data.getIsPay() == 1) {
                holder.tv_name.setBackgroundResource(R.drawable.bg_main_color_r5);
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.tv_name.setBackgroundResource(R.drawable.bg_gray_r5);
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_3));
            }
            // Set on every bind, so a recycled cell drops bold once it shows another student.
            holder.tv_name.setTypeface(null, data.getStudentId() == mStudentId ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
