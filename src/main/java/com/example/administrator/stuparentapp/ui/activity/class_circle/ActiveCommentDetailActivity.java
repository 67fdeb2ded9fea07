/*
 * Shows one achievement-interaction comment, passed in as JSON, together with its author, text,
 * time, like count, voice or image attachments and the replies fetched from the server. Users can
 * reply, like, withdraw or delete, and insert emoticons. initView parses the intent extras, fills
 * the header views, builds two emoticon pages, then calls getChildCommentList. A successful fetch
 * fills mList, and setData either creates the reply adapter or refreshes it. mCurrentReplyId is
 * the state these paths share: it starts as the top comment's id, tapping another user's reply
 * changes it, createComment posts to it, and it is reset after a successful send. mPlayer holds
 * the single voice player; playFromHttpFile, its completion listener and onDestroy release it.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ActiveCommentChildAdapter;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.ExpressionAdapter;
import com.example.administrator.stuparentapp.adapter.ExpressionPagerAdapter;
import com.example.administrator.stuparentapp.adapter.TeacherTalkPicRecyclerAdapter;
import com.example.administrator.stuparentapp.bean.InteractionDetail;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.chat.utils.SmileUtils;
import com.example.administrator.stuparentapp.chat.widget.ExpandGridView;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.GlideRoundTransform;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 成果互动评论详情
 */

public class ActiveCommentDetailActivity extends BaseActivity {

    //topbar
    @BindView(R.id.title)
    TextView mTvTitle;
    // 评论区View
    @BindView(R.id.recyclerView_list)
    RecyclerView mRecyclerView;

    /**
     * Fetched in onCreate before initView runs; hideKeyboard uses it to close the soft keyboard
     * when the emoticon panel opens.
     */
    private InputMethodManager manager;
    @BindView(R.id.comment_et_send)
    EditText mComment_Et;

    @BindView(R.id.big_good_img)
    ImageView mImgGoodGif;
    @BindView(R.id.comment_rl)
    RelativeLayout mCommentRl;


    /**
     * Intent key whose value is an InteractionDetail serialized as a JSON string; initView parses
     * it with fastjson into detail, and the rest of the activity reads detail.
     */
    public static final String ACTIVE_COMMENT_DETAIL = "ACTIVE_COMMENT_DETAIL";
    /**
     * Intent key for an int read into position, which defaults to -1 when the extra is absent.
     */
    public static final String ACTIVE_COMMENT_POSITION = "ACTIVE_COMMENT_POSITION";
    // 发布人 照片
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_headPortrait)
    ImageView iv_headPortrait;
    @BindView(R.id.tv_create_name)
    TextView tv_create_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    // 图片
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    // 语音
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    // 语音时长
    @BindView(R.id.tv_length)
    TextView tv_length;
    // 语音播放播动画
    AnimationDrawable voiceAnimationHttp;
    /**
     * Voice icon whose animation is currently running; playFromHttpFile resets it to the static
     * icon before starting another clip.
     */
    ImageView mCurrentVoiceImageView;
    @BindView(R.id.rl_choosed_voice)
    RelativeLayout rl_choosed_voice;

    // 点赞 回复
    @BindView(R.id.good_ll) LinearLayout good_ll;
    @BindView(R.id.good) ImageView iv_good;
    @BindView(R.id.good_count)
    TextView tv_good_count;
    @BindView(R.id.comment_ll) LinearLayout comment_ll;
    @BindView(R.id.comment) ImageView iv_comment;
    @BindView(R.id.comment_count) TextView tv_comment_count;
    /**
     * At most one player exists at a time; it is released and nulled on a new playback request, on
     * completion, on an IOException from setDataSource, and in onDestroy.
     */
    MediaPlayer mPlayer;

    // 回复区域
    @BindView(R.id.tv_comment_area)
    TextView tv_comment_area;
    /**
     * Stays null until the first successful reply fetch reaches setData, so reply-item clicks and
     * long-presses only exist after that.
     */
    ActiveCommentChildAdapter mAdapter;

    @BindView(R.id.iv_emoticons_normal_answer)
    ImageView iv_emoticons_normal_answer;
    @BindView(R.id.ll_face_container_answer)
    LinearLayout ll_face_container_answer;
    @BindView(R.id.viewPager_answer) ViewPager viewPager_answer;
    /**
     * Emoticon field names built in initView; getGridChildView slices this list, so it must be
     * filled before the pages are built.
     */
    private List<String> reslist;

    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    // 数据
    InteractionDetail detail;
    /**
     * Reply list given to the adapter in setData; afterwards it is only cleared, appended to or
     * shrunk, and the adapter is notified instead of being given a new list.
     */
    ArrayList<InteractionDetail.ChildListBean> mList;

    /**
     * Created fresh for each send and dismissed in that request's onFinished.
     */
    LoadingDialog mLoadingDialog;
    int mResearchId;
    /**
     * Discuss id that createComment replies to: the top comment's id by default, or the id of a
     * reply the user tapped.
     */
    int mCurrentReplyId;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The input method service is fetched before initView so it is available once views are
        // wired.
        super.onCreate(savedInstanceState);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView reads the bound views, so the layout must be set before it is called.
        setContentViewAndStatusBar(this, R.layout.activity_active_comment_detail, R.color.top_bar_bg);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releasing here stops any voice clip still playing when the screen is destroyed.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    private void initView() {
        saveScreenSize(this);
        // -1 when the extra is missing; this id is sent with every reply list fetch and every new
        // comment.
        mResearchId = getIntent().getIntExtra(Constants.RESEARCH_ID, -1);
        String data = getIntent().getStringExtra(ACTIVE_COMMENT_DETAIL);
        position = getIntent().getIntExtra(ACTIVE_COMMENT_POSITION, -1);
        // Every header field, the delete check, the like state and the default reply target below
        // come from this parsed object.
        detail = JSONObject.parseObject(data, InteractionDetail.class);
        // 1. 处理发布人信息
        // 1.头像
        Glide.with(this).load(DemoApplication.getSystemPath() + detail.getDiscussUserHead())
                .apply(new RequestOptions().transform(new GlideRoundTransform(this, 5))
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar))
                .into(iv_headPortrait);
        // 2.名字
        tv_create_name.setText(stringIsNull(detail.getDiscussUserName()));
        // 3.内容
        tv_content.setText(stringIsNull(detail.getContent()));
        // Default hint naming the poster; onClick on comment_ll restores the same hint when the
        // reply target goes back to the top comment.
        mComment_Et.setHint("评论" + detail.getDiscussUserName() + "的成果");

        // 4.附件
        List<InteractionDetail.AppendixListBean> list = detail.getAppendixList();
        // Attachments are split by suffix: "amr" entries are voice clips, and every other suffix
        // is treated as an image URL.
        if (list != null && list.size() > 0) {
            // 将图片添加到内部类bean中
            final ArrayList<String> imgList = new ArrayList<>();
            for (final InteractionDetail.AppendixListBean bean : detail.getAppendixList()) {
                // 语音
                if("amr".equals(bean.getSuffix())){
                    // If several amr entries exist, each pass replaces the listener and the length
                    // text, so the last voice entry is the one shown and played.
                    rl_choosed_voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playFromHttpFile(bean.getFilePath() , iv_voice);
                        }
                    });
                    // Voice bubble width grows with duration via right padding: 10 seconds gives
                    // 80 + 10*5 = 130; the cap at 60 seconds or more is 380, which equals 80 +
                    // 60*5.
                    int fileLength = bean.getFileLength();
                    tv_length.setText(fileLength + "\"");
                    if(fileLength >= 60){
                        iv_voice.setPadding(50 , 0, 380, 0);
                    }else {
                        iv_voice.setPadding(50 , 0, 80 + fileLength * 5, 0);
                    }
                }else{  // 图片
                    imgList.add(DemoApplication.getSystemPath() + bean.getFilePath());
                }
            } // for
            // Only the voice branch above sets the length text, so non-empty text means a voice
            // attachment was met in this loop.
            if (tv_length.getText().length() > 0) {
                rl_choosed_voice.setVisibility(View.VISIBLE);
            } else {
                rl_choosed_voice.setVisibility(View.GONE);
            }
            // 图片
            if(imgList.size() > 1){
                // Two or more images go into a four-column grid; tapping one opens the viewer at
                // the tapped index.
                recyclerView.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                TeacherTalkPicRecyclerAdapter adapter = new TeacherTalkPicRecyclerAdapter(this);
                adapter.setDatas(imgList);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        // imgList is final so the click listener can hand the full list to the
                        // viewer.
                        ShowImagesDialog mShowImagesDialog = new ShowImagesDialog(ActiveCommentDetailActivity.this, imgList);
                        mShowImagesDialog.setCanceledOnTouchOutside(true);
                        mShowImagesDialog.setMyCurrentItem(position);
                        mShowImagesDialog.show();
                    }
                });
                recyclerView.setAdapter(adapter);
            }else if(imgList.size() == 1){
                // A single image is shown in iv_pic, and its viewer opens without setting a
                // current item.
                iv_pic.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Glide.with(this).load(imgList.get(0)).apply(new RequestOptions().placeholder(R.drawable.ic_place_holder)
                        .error(R.drawable.ic_place_holder)).into(iv_pic);
                iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImagesDialog mShowImagesDialog = new ShowImagesDialog(ActiveCommentDetailActivity.this, imgList);
                        mShowImagesDialog.setCanceledOnTouchOutside(true);
                        mShowImagesDialog.show();
                    }
                });
            }else{
                recyclerView.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
            }
        } else {
            // No attachments at all, so the grid, the single image and the voice bubble are all
            // hidden.
            recyclerView.setVisibility(View.GONE);
            iv_pic.setVisibility(View.GONE);
            rl_choosed_voice.setVisibility(View.GONE);
        }

        // 5.删除键
        if (getStudentId() == detail.getDiscussUserId())
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDeleteItem false selects the withdraw wording; on success deleteComment
                    // finishes the activity, and pos 0 is not used on this path.
                    showDeleteDialog(detail.getDiscussId(), 0, false);
                }
            });
        else tv_delete.setVisibility(View.GONE);

        // 6.时间 点赞
        tv_time.setText(DateTimeUtil.getTimeStr(detail.getDiscussTime()));
        // Empty-string concatenation turns the int count into text, for example 3 becomes "3".
        tv_good_count.setText(detail.getDiscussCount() + "");
        // Label 0 means the current user has not liked yet, so only then is the like button
        // clickable; a successful like removes the listener again.
        if(detail.getDiscussLabel() == 0){
            iv_good.setImageResource(R.drawable.ic_good_normal);
            good_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodForComment(detail);
                }
            });
        }else iv_good.setImageResource(R.drawable.ic_good_selected);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Replies go to the top comment until a reply item is tapped.
        mCurrentReplyId = detail.getDiscussId();

        // viewPager
        // 表情区
        reslist = getExpressionRes(37);
        List<View> views = new ArrayList<View>();
        // Both pages append into the same input box that the send button reads.
        views.add(getGridChildView(1, mComment_Et));
        views.add(getGridChildView(2, mComment_Et));
        viewPager_answer.setAdapter(new ExpressionPagerAdapter(views));

        // Fetches the replies only after detail has been parsed, since the request needs its
        // discuss id.
        getChildCommentList(mResearchId, detail.getDiscussId());
    }

    /**
     * Handles the back button and the reply button; the latter clears the input and points replies
     * back at the top comment.
     */
    @OnClick({R.id.back , R.id.comment_ll})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back :
                finish();
                break;
            case R.id.comment_ll:
                mComment_Et.setText("");
                mComment_Et.setHint("评论" + detail.getDiscussUserName() + "的成果");
                // Undoes any reply target chosen by tapping a reply item.
                mCurrentReplyId = detail.getDiscussId();
                break;
        }
    }

    /**
     * Bottom bar: tapping the input hides the emoticon panel, the send button posts a comment, and
     * the emoticon button toggles the panel.
     */
    @OnClick({R.id.iv_emoticons_normal_answer , R.id.comment_send , R.id.comment_et_send})
    public void onBottomClick(View view){
        switch (view.getId()){
            case R.id.comment_et_send:
                ll_face_container_answer.setVisibility(View.GONE);
                break;
            case R.id.comment_send:
                // Whitespace-only input is rejected with a toast; otherwise the trimmed text is
                // sent to mCurrentReplyId with no pictures and an audio time of 0.
                if (mComment_Et.getText().toString().trim().length() > 0) {
                    createComment(mResearchId, mCurrentReplyId, mComment_Et.getText().toString().trim(), null, 0);
                } else ToastUtil.toShortToast(this, "回复内容不能为空");
                break;
            case R.id.iv_emoticons_normal_answer:
                if (ll_face_container_answer.getVisibility() == View.VISIBLE) {
                    ll_face_container_answer.setVisibility(View.GONE);

                } else {
                    // The keyboard is hidden before the panel shows so the two do not stack.
                    hideKeyboard();
                    ll_face_container_answer.setVisibility(View.VISIBLE);
                }
        }
    }

    /**
     * 表情
     */
    private View getGridChildView(int page,final TextView et_sendmessage) {
        // Builds one emoticon page: page 1 or 2 selects a slice of reslist, and a delete key is
        // always appended last.
        View view = View.inflate(this, R.layout.expression_gridview, null);
        // 2.新增表情
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();

        // 表情 page 有所限制
        if (page == 1) {
            // Needs reslist to hold at least 20 names; with 37, page 1 gets ee_1 to ee_20 and page
            // 2 gets ee_21 to ee_37.
            list.addAll(reslist.subList(0, 20));
        } else if (page == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }

        // 3. 删除图标
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the grid cell index, not the activity's position field.
                String filename = expressionAdapter.getItem(position);
                try {
                    if (filename != "delete_expression") { // 不是删除键，显示表情

                        // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类

                        Class clz = Class.forName("com.example.administrator.stuparentapp.chat.utils.SmileUtils");
                        Field field = clz.getField(filename);
                        et_sendmessage.append(SmileUtils.getSmiledText(ActiveCommentDetailActivity.this, (String) field.get(null)));
                    } else { // 删除文字或者表情
                        if (!TextUtils.isEmpty(et_sendmessage.getText())) {

                            // Deletion works backwards from the cursor; at position 0 nothing is
                            // removed.
                            int selectionStart = et_sendmessage.getSelectionStart();// 获取光标的位置
                            if (selectionStart > 0) {
                                String body = et_sendmessage.getText().toString().substring(0, selectionStart);
                                // Example: text "ab[xy]" with the cursor at 6 gives i = 2 and cs =
                                // "[xy]"; if SmileUtils knows that key, characters 2 to 6 go in
                                // one step, otherwise only the last character is removed.
                                int i = body.lastIndexOf("[");// 获取最后一个表情的位置
                                if (i != -1) {
                                    CharSequence cs = body.substring(i, selectionStart);
                                    if (SmileUtils.containsKey(cs.toString()))
                                        et_sendmessage.getEditableText().delete(i, selectionStart);
                                    else
                                        et_sendmessage.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    // With no "[" before the cursor, a single character is
                                    // removed.
                                    et_sendmessage.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }

            }
        });
        return view;
    }
    /**
     * 添加表情
     *
     * @param count 表情个数
     */
    public List<String> getExpressionRes(int count) {
        // Builds names "ee_1" up to "ee_" + count; a count of 0 returns an empty list.
        List<String> reslist = new ArrayList<String>();

        // 2 获取资源的名称
        for (int x = 1; x <= count; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    private void hideKeyboard() {
        // Hides the keyboard only if the window's soft input mode is not already the hidden state,
        // and only when a focused view can supply a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 删除时的警告框
     * @param discussId
     * @param isDeleteItem
     */
    public void showDeleteDialog(final int discussId, final int pos, final boolean isDeleteItem) {
        // isDeleteItem true shows reply-delete wording and false shows top-comment withdraw
        // wording; both confirm buttons dismiss first and then call deleteComment with the same
        // arguments, while the cancel button only dismisses.
        final HintDailog dialog = new HintDailog(this);
        if (isDeleteItem) {
            dialog.setContent("删除该评论？");
            dialog.setOnYesBtnClickListener("立即删除", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    deleteComment(discussId, pos, isDeleteItem);

                }
            });
        } else {
            dialog.setContent("撤回后，不可恢复!");
            dialog.setOnYesBtnClickListener("立即撤回", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    deleteComment(discussId, pos, isDeleteItem);
                }
            });
        }

        dialog.setNeedOutAnim(false);
        dialog.setOnNoBtnClickListener("我再想想", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * 实现了流媒体播放
     *
     * @param path
     */
    private void playFromHttpFile(String path, final ImageView imageView) {
        // Any previous player is released and a new one is created, so starting a clip stops the
        // one already playing.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        try {
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }

            // 结束播放正在播放的录音
            if (mCurrentVoiceImageView != null) {
                mCurrentVoiceImageView.setImageResource(R.drawable.chatto_voice_playing);
                if (voiceAnimationHttp != null) {
                    voiceAnimationHttp.stop();
                }
            }
            try {
                // File paths are relative and get the same system path prefix as the image URLs.
                mPlayer.setDataSource(DemoApplication.getSystemPath() + path);
                // Playback and the icon animation start only once asynchronous preparation
                // finishes; the cast relies on the talk_voice_icon resource loading as an
                // AnimationDrawable.
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mPlayer.start();
                        mCurrentVoiceImageView = imageView;
                        imageView.setImageResource(R.anim.talk_voice_icon);
                        voiceAnimationHttp = (AnimationDrawable) imageView.getDrawable();
                        voiceAnimationHttp.start();
                    }
                });
                // On completion the player is released and nulled, so onDestroy and the next play
                // request find nothing to release.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;

                        }
                        if (voiceAnimationHttp != null)
                            voiceAnimationHttp.stop();
                        imageView.setImageResource(R.drawable.chatto_voice_playing);

                    }
                });
                // Starts asynchronous preparation; onPrepared above then starts playback.
                mPlayer.prepareAsync();//prepare之后自动播放
            } catch (IOException e) {
                // A failed data source frees the player so the next tap starts from scratch.
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建评论
     *
     */
    public void createComment(int reseachId, int replyId, String content, List<String> picList, int audioTime) {
        // Shown before the request and dismissed in onFinished, which runs after success, error or
        // cancel.
        mLoadingDialog = new LoadingDialog(this, "正在发送");
        mLoadingDialog.show();
        // All server replies are JSON with statusCode, where 1 means success, and a statusHint
        // message to show on failure.
        RequestUtils.getInstance().createComment(reseachId, getStudentId(), replyId, content, picList, audioTime, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "createComment===========" + result.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int code = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    if (code == 1) {
                        // 成功， 重新获取list
                        getChildCommentList(mResearchId, detail.getDiscussId());
                        mComment_Et.setText("");
                        mCurrentReplyId = detail.getDiscussId();
                        ll_face_container_answer.setVisibility(View.GONE);
                    } else {
                        // getBaseContext is used because this is inside the anonymous callback.
                        ToastUtil.toShortToast(getBaseContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "createComment-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "createComment-onCancelled===========" + cex.toString());

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "createComment-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 点赞
     *
     */
    public void goodForComment(final InteractionDetail detail) {

        // Shows the like animation over the screen and hides it again 1000 ms later, whether or
        // not the request succeeds.
        Glide.with(this).load(R.drawable.ic_good_for_comment).into(mImgGoodGif);
        mImgGoodGif.setVisibility(View.VISIBLE);
        // 设置在动画图片显示一秒之后图片在消失
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mImgGoodGif.setVisibility(View.GONE);
                    }
                });
            }
        } , 1000);

        // The like request is sent at once, independent of the animation timer.
        RequestUtils.getInstance().goodForComment(detail.getDiscussId(), getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "goodForComment===========" + result.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int code = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    if (code == 1) {
                        // Success shows the selected icon and removes the click listener, so the
                        // same user cannot like twice from this screen.
                        iv_good.setImageResource(R.drawable.ic_good_selected);
                        good_ll.setOnClickListener(null);
                        // The parameter detail shadows the field, so the field is named
                        // explicitly; the local count goes up by one, for example 3 becomes 4.
                        ActiveCommentDetailActivity.this.detail.setDiscussCount(ActiveCommentDetailActivity.this.detail.getDiscussCount() + 1);
                        tv_good_count.setText(ActiveCommentDetailActivity.this.detail.getDiscussCount()+"");
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "goodForComment-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "goodForComment-onCancelled===========" + cex.toString());

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "goodForComment-onFinished===========");
            }
        });
    }

    /**
     * 删除评论
     *
     */
    public void deleteComment(final int discussId, final int pos, final boolean isDeleteItem) {
        // Deletes either a reply (isDeleteItem true, pos indexes mList) or the top comment (false,
        // finishes the activity).
        Log.d(TAG, "deleteComment===========" + discussId);
        RequestUtils.getInstance().deleteComment(discussId, getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "deleteComment===========" + result.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int code = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    // The server's hint is shown whether or not the deletion succeeded.
                    ToastUtil.toShortToast(getBaseContext(), msg);
                    if (code == 1) {
                        if (isDeleteItem) {
                            // pos is the adapter position from the long-press, which matches the
                            // mList index because the adapter was given mList.
                            mList.remove(pos);
                            mAdapter.notifyDataSetChanged();
                        } else
                            finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "deleteComment-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "deleteComment-onCancelled===========" + cex.toString());

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "deleteComment-onFinished===========");
            }
        });
    }
    /**
     * 获取评论回复列表
     *
     */
    public void getChildCommentList(int reseachId, int discussId) {
        // The list is emptied before the request, so a failed fetch leaves an empty reply list.
        Log.d(TAG, "getChildCommentList=page==========" + discussId);
        // mList is reused rather than replaced, so once the adapter exists, setData only needs
        // notifyDataSetChanged. The list is cleared before the request, and an existing adapter
        // is told at once.
        if (mList == null) mList = new ArrayList<>();
        else {
            mList.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        RequestUtils.getInstance().getChildCommentList(getStudentId(), reseachId, discussId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getChildCommentList===========" + result.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int code = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    if (code == 1) {
                        // A null data field counts as success with no replies and changes nothing
                        // further.
                        if (!jsonObject.isNull("data")) {
                            List<InteractionDetail.ChildListBean> list = JSONArray
                                    .parseArray(jsonObject.getJSONArray("data").toString(), InteractionDetail.ChildListBean.class);

                            mList.addAll(list);
                            // setData creates the adapter on the first successful fetch and only
                            // notifies it after that.
                            setData();
                            // The reply header is shown once replies exist; nothing here hides it
                            // again.
                            if (mList.size() > 0)
                                tv_comment_area.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtil.toShortToast(getBaseContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getChildCommentList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getChildCommentList-onCancelled===========" + cex.toString());

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getChildCommentList-onFinished===========");
            }
        });
    }


    /**
     * Creates the adapter and its click handlers once, attached to mRecyclerView; on later calls
     * mList already holds the new rows, so a notify is enough.
     */
    private void setData() {
        if (mAdapter == null) {
            // The adapter is given the top comment's discuss id.
            mAdapter = new ActiveCommentChildAdapter(detail.getDiscussId());
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    InteractionDetail.ChildListBean bean = (InteractionDetail.ChildListBean) data;
                    // Tapping another user's reply makes it the reply target and changes the hint;
                    // tapping one's own reply does nothing.
                    if (getStudentId() != (bean.getDiscussUserId())) {
                        mComment_Et.setText("");
                        mComment_Et.setHint("回复" + bean.getDiscussUserName());
                        mCurrentReplyId = bean.getDiscussId();
                    }
                }
            });
            // 长按删除评论
            mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, Object data) {
                    InteractionDetail.ChildListBean bean = (InteractionDetail.ChildListBean) data;

                    // A long-press on any reply, whatever its author, opens the delete dialog with
                    // that row's position.
                    showDeleteDialog(bean.getDiscussId(), position, true);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
