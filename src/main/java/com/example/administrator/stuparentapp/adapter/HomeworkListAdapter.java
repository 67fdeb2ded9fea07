/*
 * Shows homework entries as rows of a RecyclerView, one row per Homework item, through the
 * onCreate and onBind hooks of BaseRecyclerAdapter. onCreate inflates item_homework and remembers
 * the parent's Context, which onBind needs to build the picture grid adapter, so onCreate must run
 * before the first onBind. onBind fills the subject, homework text and preparation text, hides the
 * divider on the last row, and either fills the image grid from the item's comma-separated picture
 * list or hides it. A tap on an image passes the full URL list and the tapped index to the
 * listener given to setOnPicClickListener.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Homework;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

import java.util.ArrayList;

public class HomeworkListAdapter extends BaseRecyclerAdapter<Homework> {

    /**
     * Set from the parent in onCreate; every HomeworkPicAdapter built in onBind receives this same
     * Context.
     */
    Context context;
    OnPicClickListener onPicClickListener;
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, Homework homework) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder)holder;

            //作业标题
            myViewHolder.homework_title.setText(homework.getSubjectName());
            //作业内容
            myViewHolder.homework_content.setText(homework.getHomework());
            //预习内容
            myViewHolder.tv_prepare_content.setText("预习：\t"+homework.getPrepare());

            // Divider visibility is set in both branches because a recycled holder keeps whatever
            // the previous item left behind.
            if (pos==getItemCount()-1){
                //最后一个，去掉分割线
                myViewHolder.v_line.setVisibility(View.INVISIBLE);
            }else{
                myViewHolder.v_line.setVisibility(View.VISIBLE);
            }
            if (homework.getPicList()!=null&&homework.getPicList().length()>0){
                myViewHolder.can_do_gridview.setVisibility(View.VISIBLE);
                //添加图片
                CanDoBlankGridView can_do_gridview = myViewHolder.can_do_gridview;
                can_do_gridview.setOnTouchInvalidPositionListener(new CanDoBlankGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int action) {
                        return false;
                    }
                });
                // Example: "a.jpg,b.jpg" yields two names. String.split drops trailing empty
                // strings, so a value made only of commas gives an empty array, and then the whole
                // raw value is kept as one name.
                String[] picNameList = homework.getPicList().split(",");
                if (picNameList.length==0){
                    picNameList=new String[]{homework.getPicList()};
                }
                // A fresh picture adapter and URL list are built on every bind, so a recycled row
                // never shows the images of the item it held before.
                HomeworkPicAdapter picAdapter=new HomeworkPicAdapter(context);
                // Final so the click listener below can capture it; the grid position indexes into
                // this same list because the picture adapter was given it.
                final ArrayList<String> picUrls = new ArrayList<>();
                for (String picName : picNameList) {
                    // Each URL is the prefix from DemoApplication.getSystemPath() followed by the
                    // name exactly as split, with no trimming, so a space after a comma stays in
                    // the URL.
                    picUrls.add(DemoApplication.getSystemPath()+picName);
                }
                picAdapter.setData(picUrls);
                can_do_gridview.setAdapter(picAdapter);

                can_do_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //点击图片，交给监听处理
                        onPicClickListener.onPicClick(picUrls, position);
                    }
                });
            }else{
                //没有图片，隐藏图片列表
                myViewHolder.can_do_gridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife.bind in the constructor fills all six annotated fields from the inflated row.
     */
    public class MyViewHolder extends Holder{
        @BindView(R.id.homework_title)
        TextView homework_title;
        @BindView(R.id.homework_content)
        TextView homework_content;
        @BindView(R.id.tv_prepare_content)
        TextView tv_prepare_content;
        @BindView(R.id.tv_teacher_name_phone)
        TextView tv_teacher_name_phone;
        @BindView(R.id.can_do_gridview)
        CanDoBlankGridView can_do_gridview;//作业图片
        @BindView(R.id.v_line)
        View v_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //点击图片的监听
    public interface OnPicClickListener{
        void onPicClick(ArrayList<String> picUrls, int pos);
    }

    /**
     * The listener is read when an image is tapped, not when a row is bound, so setting it later
     * still applies to rows already on screen.
     */
    public void setOnPicClickListener(OnPicClickListener onPicClickListener){
        this.onPicClickListener=onPicClickListener;
    }
}
