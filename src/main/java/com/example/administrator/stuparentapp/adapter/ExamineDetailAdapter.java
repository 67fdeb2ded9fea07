package com.example.administrator.stuparentapp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ExamineQuestionDetail;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a questionnaire: title and pictures, then the options to choose (one for 单选,
 * any for 多选) or a text box (填空). Answers go into the question beans as they are given; a
 * finished questionnaire shows them without taking input.
 */
public class ExamineDetailAdapter extends RecyclerView.Adapter<ExamineDetailAdapter.ViewHolder> {

    private ArrayList<ExamineQuestionDetail> datas = new ArrayList<>();
    private boolean isFinish;
    /** Gets the option's index and its OptionListBean when an option picture is tapped. */
    private ViewItemClickListener picClickListener;
    /** Gets the picture's index and the list of the title's picture URLs. */
    private ViewItemClickListener titlePicClickListener;

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setDatas(ArrayList<ExamineQuestionDetail> datas) {
        this.datas = datas;
    }

    public void setPicClickListener(ViewItemClickListener listener) {
        picClickListener = listener;
    }

    public void setTitlePicClickListener(ViewItemClickListener listener) {
        titlePicClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_examine_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ExamineQuestionDetail data = datas.get(position);
        String type = data.getTypeId() == Constants.QUESTION_TYPE_SINGLE_CHOOSE ? "（单选）" : data.getTypeId() == Constants.QUESTION_TYPE_SOME_CHOOSE ? "（多选）" : "";
        holder.tv_title.setText(data.getSerialNum() + "." + data.getTitle() + type + (data.getIsMust() == 1 ? " *" : ""));

        final ArrayList<String> picUrls = new ArrayList<>();
        if (data.getTitlePicList() != null) {
            for (String path : data.getTitlePicList()) {
                picUrls.add(DemoApplication.getSystemPath() + path);
            }
        }
        holder.gv_title_pic.setVisibility(picUrls.isEmpty() ? View.GONE : View.VISIBLE);
        TeacTalkPicAdapter picAdapter = new TeacTalkPicAdapter(holder.itemView.getContext());
        picAdapter.setData(picUrls);
        holder.gv_title_pic.setAdapter(picAdapter);
        holder.gv_title_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (titlePicClickListener != null) {
                    titlePicClickListener.click(i, picUrls);
                }
            }
        });

        holder.data = null;
        holder.et_answer.setVisibility(data.getTypeId() == Constants.QUESTION_TYPE_NO_CHOOSE ? View.VISIBLE : View.GONE);
        holder.et_answer.setText(data.getAnswer());
        holder.et_answer.setEnabled(!isFinish);
        holder.data = data;

        holder.ll_options.removeAllViews();
        List<ExamineQuestionDetail.OptionListBean> options = data.getOptionList();
        if (data.getTypeId() == Constants.QUESTION_TYPE_NO_CHOOSE || options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            final ExamineQuestionDetail.OptionListBean option = options.get(i);
            final int index = i;
            View row = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_examine_option, holder.ll_options, false);
            CheckBox checkBox = row.findViewById(R.id.cb_option);
            checkBox.setText(option.getOptionContent());
            checkBox.setChecked(option.isChoose());
            checkBox.setEnabled(!isFinish);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean choose = ((CheckBox) v).isChecked();
                    if (data.getTypeId() == Constants.QUESTION_TYPE_SINGLE_CHOOSE) {
                        for (ExamineQuestionDetail.OptionListBean other : data.getOptionList()) {
                            other.setChoose(false);
                        }
                    }
                    option.setChoose(choose);
                    for (int j = 0; j < holder.ll_options.getChildCount(); j++) {
                        ((CheckBox) holder.ll_options.getChildAt(j).findViewById(R.id.cb_option)).setChecked(data.getOptionList().get(j).isChoose());
                    }
                }
            });
            ImageView pic = row.findViewById(R.id.iv_option_pic);
            if (option.getOptionPic() != null && option.getOptionPic().length() > 0) {
                pic.setVisibility(View.VISIBLE);
                Glide.with(pic).load(DemoApplication.getSystemPath() + option.getOptionPic())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_place_holder).error(R.drawable.ic_place_holder)).into(pic);
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picClickListener != null) {
                            picClickListener.click(index, option);
                        }
                    }
                });
            } else {
                pic.setVisibility(View.GONE);
            }
            holder.ll_options.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        CanDoBlankGridView gv_title_pic;
        LinearLayout ll_options;
        EditText et_answer;
        /** The question the text box writes to (null while it is being filled on bind). */
        ExamineQuestionDetail data;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            gv_title_pic = itemView.findViewById(R.id.gv_title_pic);
            ll_options = itemView.findViewById(R.id.ll_options);
            et_answer = itemView.findViewById(R.id.et_answer);
            et_answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (data != null) {
                        data.setAnswer(s.toString());
                    }
                }
            });
        }
    }
}
