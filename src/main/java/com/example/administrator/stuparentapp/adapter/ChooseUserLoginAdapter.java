package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PublicStuMsg;

/**
 * The students of one parent account, one row each: the student's name, school and class.
 */
public class ChooseUserLoginAdapter extends BaseRecyclerAdapter<PublicStuMsg> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_login_user, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, PublicStuMsg item) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.name.setText(item.getStudentName());
            myViewHolder.className.setText(item.getSchoolName() + "\t" + item.getClassName());
        }
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.tv_stu_name)
        TextView name;
        @BindView(R.id.tv_class_name)
        TextView className;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
