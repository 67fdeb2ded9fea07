/*
 * Shows one class discussion: a header with the teacher's post and its attached pictures, a list
 * of comments, and a bottom bar for text, emoji, voice and picture comments. getCommentList
 * fetches comments 10 at a time. Page 1 replaces the list and rebuilds the adapter through
 * setRlAdapter, while later pages requested by pull-to-refresh are inserted in front as older
 * history. Every way of sending (the text button, the reply panel, a finished voice recording, the
 * picture picker result) goes through createComment, which reloads page 1 when the status is 1.
 * The fields mCurrentReplyId and mCurrentPos carry the reply target from a row's reply button to
 * the next send, and the open discussion id is kept in shared preferences until onDestroy resets
 * it to -1. TeacherTalkAdapter renders each row and reports likes back through a listener, and
 * voice clips play through one shared MediaPlayer.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.anye.greendao.gen.InteractionUnreadDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.ExpressionAdapter;
import com.example.administrator.stuparentapp.adapter.ExpressionPagerAdapter;
import com.example.administrator.stuparentapp.adapter.TeacTalkPicAdapter;
import com.example.administrator.stuparentapp.adapter.TeacherTalkPicRecyclerAdapter;
import com.example.administrator.stuparentapp.bean.InteractionDetail;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.bean.eventbean.StuParentTalkEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.AudioRecoderUtils;
import com.example.administrator.stuparentapp.chat.utils.SmileUtils;
import com.example.administrator.stuparentapp.chat.widget.ExpandGridView;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.dialog.CommentDialog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.GlideEngine;
import com.example.administrator.stuparentapp.utils.GlideRoundTransform;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/***
 * 学生家长聊天
 *
 */
public class StuParentTalkActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTvTitle;
    /**
     * Header block with the discussion text. Tapping the title shows it and tv_close hides it
     * again.
     */
    @BindView(R.id.item_talk_list_rl)
    LinearLayout mHeaderTvContentLl;
    @BindView(R.id.tv_content)
    TextView mHeaderTvContent;
    @BindView(R.id.tv_time)
    TextView mHeaderTvTime;
    @BindView(R.id.recycler_view)
    RecyclerView mHeaderRecyclerView;
    @BindView(R.id.list_view)
    ListView mListrView;
    @BindView(R.id.tv_teac_name)
    TextView tv_teac_name;// 老师
    @BindView(R.id.iv_teac_pic)
    ImageView iv_teac_pic;

    @BindView(R.id.rl_mic_image)
    RelativeLayout rl_mic_image;
    @BindView(R.id.iv_emoticons_normal)
    ImageView iv_emoticons_normal;
    @BindView(R.id.iv_emoticons_checked)
    ImageView iv_emoticons_checked;
    @BindView(R.id.ll_face_container)
    LinearLayout ll_face_container;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btn_set_mode_keyboard;
    @BindView(R.id.btn_set_mode_voice)
    Button btn_set_mode_voice;
    @BindView(R.id.ll_press_to_speak)
    LinearLayout ll_press_to_speak;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_btn_container)
    LinearLayout ll_btn_container;
    @BindView(R.id.btn_more)
    Button btn_more;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.et_sendmessage)
    EditText mEditTextContent;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_edittext)
    LinearLayout ll_edittext;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.recording_container)
    RelativeLayout recording_container;
    @BindView(R.id.recording_hint)
    TextView recordingHint;

    /**
     * Like animation. goodForComment shows it on every like tap and hides it again after 1000 ms.
     */
    @BindView(R.id.big_good_img)
    ImageView mImgGoodGif;

    @BindView(R.id.viewPager_answer)
    ViewPager viewPager_answer;
    @BindView(R.id.iv_emoticons_normal_answer)
    ImageView iv_emoticons_normal_answer;
    @BindView(R.id.ll_face_container_answer)
    LinearLayout ll_face_container_answer;
    @BindView(R.id.comment_et_send)
    EditText mComment_Et;

    /**
     * Reply panel. createComment checks whether it is visible to decide which input box to clear
     * after sending.
     */
    @BindView(R.id.comment_rl)
    RelativeLayout mCommentRl;
    /**
     * Finished label. Besides being shown to the user, its visibility serves as the flag that
     * blocks the reply button in each row.
     */
    @BindView(R.id.comment_finish)
    TextView mCommentFinish;

    /**
     * A new dialog is created for each createComment call and dismissed in that request's
     * onFinished.
     */
    LoadingDialog       mLoadingDialog;
    InteractionUnreadDao unreadDao;
    /**
     * Backing list for the comment rows. setRlAdapter hands this same list object to the adapter,
     * so removals by position in createComment and deleteComment change what the ListView shows
     * once notifyDataSetChanged runs.
     */
    ArrayList<InteractionDetail> mList;
    /**
     * At most one player exists at a time. It is released when a new clip starts, when a clip
     * completes, in onPause while playing, and in onDestroy.
     */
    MediaPlayer                  mPlayer;
    /**
     * Stays null until the first page-1 response arrives. Code paths that call
     * notifyDataSetChanged rely on that load having already run.
     */
    TeacherTalkAdapter           mAdapter                = null;
    CommentDialog                mDialog                 = null;
    AudioRecoderUtils            mAudioRecoderUtils;
    /**
     * The animation and icon of the row that last started playing. The next playback resets that
     * icon before it starts its own animation.
     */
    AnimationDrawable            voiceAnimation;
    ImageView                    mCurrentVoiceImageView;
    /**
     * Whole seconds from the most recent recorder update. This value is sent as the clip length
     * when recording stops.
     */
    long                         audioTime;
    String mEndTime;
    /**
     * The text send button sets this to -1, and a row's reply button sets it to that row's
     * position. Voice and picture sends reuse whatever value is currently stored. A status 0 reply
     * from createComment removes the row at this index unless it is -1.
     */
    int    mCurrentPos; //对应item的位置
    int mResearchId; // 讨论的ID
    /**
     * 0 means a plain comment with no reply target. The reply button sets it to the row's
     * discussId. Closing the reply panel, or a send that completes with status 0 or 1 while the
     * panel is open, sets it back to 0.
     */
    int mCurrentReplyId = 0; // 回复的评论id
    int    mType;
    /**
     * The discussion text kept by setHeaderView. tv_close puts it back in the title when it is not
     * null.
     */
    String mHeadContent;

    String mStrCommentHint;
    /**
     * Static, so the value is shared by every instance of this screen. initView sets it to false,
     * and onRestart closes the screen when it is true.
     */
    public static boolean isFinish;

    /**
     * The input method manager is fetched first so that hideKeyboard can use it. initView works on
     * the bound views, so it runs after the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 设置状态栏颜色和布局
        setContentViewAndStatusBar(this, R.layout.activity_stu_parent_talk, R.color.top_bar_bg);
        initView();
    }

    /**
     * The page most recently requested. Pull-to-refresh increments it, a matching event or a
     * successful send resets it to 1, and a failed later page decrements it.
     */
    int                mCurrentPage;

    private void initView() {
        // Registered here and unregistered in onDestroy. onStuParentTalkEvent receives events on
        // the main thread.
        EventBus.getDefault().register(this);
        isFinish=false;
        // -1 is the fallback when the intent has no discussion id, and the check below handles
        // that case.
        mResearchId = getIntent().getIntExtra(Constants.RESEARCH_ID, -1);

        // 删除未读互动消息数据库记录
        unreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        // Only the first unread record that matches this discussion is deleted. Any further
        // matching records stay in the database.
        List<InteractionUnread> listUnread = unreadDao.queryBuilder()
                .where(InteractionUnreadDao.Properties.ResearchId.eq(mResearchId)).list();
        if (listUnread != null && listUnread.size() > 0 && listUnread.get(0) != null) {
            InteractionUnread model = listUnread.get(0);
            unreadDao.delete(model);
        }

        // With no valid id, the screen returns before any listener is attached or any load starts,
        // so the page stays empty.
        if (mResearchId == -1) {
            ToastDataException(this);
            return;
        } else {
            // Stores the open discussion id in shared preferences. onDestroy writes -1 back to the
            // same key.
            SharedPreferencesUtil.setDataToSP(this, "INTERACTION_SP", "CURRENT_INTERACTION_ID", mResearchId, SharedPreferencesUtil.SP_INT);

        }
        initBottomView();
        mCurrentPage = 1;
        saveScreenSize(this);
        // A pull asks for the next page number. getCommentList inserts that page in front of the
        // list as older comments, and onError rolls the number back if the request fails.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage++;
                getCommentList(mResearchId, mCurrentPage);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mCurrentPage = 1;
        mList = new ArrayList<>();
        mSwipeRefreshLayout.setEnabled(true);
        // First load. Its page-1 response creates the adapter and scrolls to the last row.
        getCommentList(mResearchId, mCurrentPage);
        // One dialog is reused for every long press. setRlAdapter swaps its callback and delete
        // visibility for each row.
        mDialog = new CommentDialog(this, getWindowManager());
    }

    /**
     * Any event whose key matches this discussion reloads from page 1. The list is replaced, the
     * adapter is rebuilt, and pull-to-refresh is turned back on. Events for other discussions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStuParentTalkEvent(StuParentTalkEvent event) {
        int key = event.getKey();
        if (key == mResearchId) {
            mCurrentPage=1;
            getCommentList(mResearchId, mCurrentPage);
        }
    }
    
    private void initBottomView() {
        // Fourteen volume frames at indices 0 to 13. onUpdate picks one from the decibel value.
        micImages = new int[]{
                R.drawable.record_animate_01, R.drawable.record_animate_02,
                R.drawable.record_animate_03, R.drawable.record_animate_04,
                R.drawable.record_animate_05, R.drawable.record_animate_06,
                R.drawable.record_animate_07, R.drawable.record_animate_08,
                R.drawable.record_animate_09, R.drawable.record_animate_10,
                R.drawable.record_animate_11, R.drawable.record_animate_12,
                R.drawable.record_animate_13, R.drawable.record_animate_14,};
        mAudioRecoderUtils = new AudioRecoderUtils();
        // 录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {// 录音中....
                Log.d("AAAAAAAAAAAAAAAAAA", "分贝：" + "===================" + db);
                // Frame index is the decibel value halved and truncated. For example, 17.4 dB
                // gives 8, which is record_animate_09. Anything at 26 dB or above is capped at 13.
                int index = (int) (db / 2);
                if (index >= 13) {// 传入的声音分贝值过大，显示时只显示最后一张图片
                    index = 13;
                }
                rl_mic_image.setBackgroundResource(micImages[index]);
                // Integer division by 1000, so a time of 60000 to 60999 gives exactly 60 and
                // triggers the automatic stop below.
                audioTime = time / 1000;
                if (audioTime == 60) {// 如果录音一分钟，停止录音
                    recording_container.setVisibility(View.INVISIBLE);
                    mAudioRecoderUtils.stopRecord();
                }
            }

            @Override
            public void onStop(String filePath) {// 录音完成，回调....
                // The single recorded file is wrapped in a list. It is sent with the current reply
                // target, the current mCurrentPos and the last audioTime, and no text.
                List<String> pathList = new ArrayList<>();
                pathList.add(filePath);
                createComment(mResearchId, mCurrentReplyId, "", mCurrentPos, pathList, (int) audioTime);
            }
        });
        // Press-and-hold recording, handled by PressToSpeakListen.
        ll_press_to_speak.setOnTouchListener(new PressToSpeakListen());
        // 37 emoji names, split across two grid pages by getGridChildView.
        reslist = getExpressionRes(37);
        List<View> views = new ArrayList<View>();
        // The main box's emoji pages pass btn_set_mode_keyboard as the button, so taps are ignored
        // whenever that button is visible (voice mode).
        views.add(getGridChildView(1, mEditTextContent, btn_set_mode_keyboard));
        views.add(getGridChildView(2, mEditTextContent, btn_set_mode_keyboard));
        viewPager
                .setAdapter(new ExpressionPagerAdapter(views));

        // The reply box uses the overload without a mode check, so its emoji taps always reach
        // mComment_Et.
        List<View> answerViews = new ArrayList<View>();
        answerViews.add(getGridChildView(1, mComment_Et));
        answerViews.add(getGridChildView(2, mComment_Et));
        viewPager_answer
                .setAdapter(new ExpressionPagerAdapter(answerViews));

        // Tapping the text box closes the more panel and the emoji panel and restores the emoji
        // icon.
        mEditTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                ll_face_container.setVisibility(View.GONE);
                ll_btn_container.setVisibility(View.GONE);
            }
        });

        mComment_Et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_face_container_answer.setVisibility(View.GONE);
            }
        });

        // Send and more share one slot. Any text in the box shows send, and an empty box shows
        // more.
        mEditTextContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    btn_more.setVisibility(View.GONE);
                    btn_send.setVisibility(View.VISIBLE);
                } else {
                    btn_more.setVisibility(View.VISIBLE);
                    btn_send.setVisibility(View.GONE);
                }
                Log.d(TAG, "==============onTextChanged: content = " + s + ", content.length = " + s.length());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.d(TAG, "==============beforeTextChanged: s = " + s + ", start = " + start + ", count = " + count + ", after = " + after);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds one emoji grid page. Each tapped cell is either inserted into editText or, for the
     * last cell, deletes backwards. Both happen only while btn is not visible.
     */
    private View getGridChildView(int page, final TextView editText, final View btn) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        // With 37 names, page 1 holds ee_1 to ee_20 and page 2 holds ee_21 to ee_37. Any other
        // page number produces a grid with only the delete key.
        if (page == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (page == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        // The delete key always sits in the last cell of each page.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
                1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (btn.getVisibility() != View.VISIBLE) {
                        // 消息文本输入框可点击输入文字
                        if (filename != "delete_expression") { // 不是删除键，显示表情
                            // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                            Class clz = Class
                                    .forName("com.example.administrator.stuparentapp.chat.utils.SmileUtils");
                            // The cell name is looked up as a public static field of SmileUtils.
                            // That field's string value is the text code that getSmiledText turns
                            // into an image span.
                            Field field = clz.getField(filename);

                            editText.append(SmileUtils.getSmiledText(
                                    StuParentTalkActivity.this,
                                    (String) field.get(null)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(editText.getText())) {
                                int selectionStart = editText
                                        .getSelectionStart();// 获取光标的位置
                                // When the cursor is at position 0 there is nothing before it to
                                // delete, so the tap does nothing.
                                if (selectionStart > 0) {
                                    String body = editText.getText().toString()
                                            .substring(0, selectionStart);
                                    // Deletes a whole emoji when the text from the last "[" up to
                                    // the cursor is a known SmileUtils code. Otherwise it deletes
                                    // one character. For example, with the cursor after "ab[x]", i
                                    // is 2: if "[x]" is a known code, three characters are
                                    // removed, otherwise only "]" is removed.
                                    int i = body.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (i != -1) {
                                        CharSequence cs = body.substring(i,
                                                selectionStart);
                                        if (SmileUtils.containsKey(cs
                                                .toString()))
                                            editText.getEditableText().delete(i,
                                                    selectionStart);
                                        else
                                            editText.getEditableText()
                                                    .delete(selectionStart - 1,
                                                            selectionStart);
                                    } else {
                                        // No "[" before the cursor, so one character is removed.
                                        editText.getEditableText().delete(
                                                selectionStart - 1,
                                                selectionStart);
                                    }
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
     * Same grid page as the overload above, but with no mode check. Used for the reply box.
     */
    private View getGridChildView(int page, final TextView editText) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (page == 1) {
            list.addAll(reslist.subList(0, 20));
        } else if (page == 2) {
            list.addAll(reslist.subList(20, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this,
                1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                        if (filename != "delete_expression") { // 不是删除键，显示表情
                            // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                            Class clz = Class
                                    .forName("com.example.administrator.stuparentapp.chat.utils.SmileUtils");
                            Field field = clz.getField(filename);

                            editText.append(SmileUtils.getSmiledText(
                                    StuParentTalkActivity.this,
                                    (String) field.get(null)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(editText.getText())) {
                                int selectionStart = editText
                                        .getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = editText.getText().toString()
                                            .substring(0, selectionStart);
                                    int i = body.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (i != -1) {
                                        CharSequence cs = body.substring(i,
                                                selectionStart);
                                        if (SmileUtils.containsKey(cs
                                                .toString()))
                                            editText.getEditableText().delete(i,
                                                    selectionStart);
                                        else
                                            editText.getEditableText()
                                                    .delete(selectionStart - 1,
                                                            selectionStart);
                                    } else {
                                        editText.getEditableText().delete(
                                                selectionStart - 1,
                                                selectionStart);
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
     * Emoji names filled once by initBottomView and then sliced into pages by both
     * getGridChildView overloads.
     */
    private List<String> reslist;

    /**
     * 显示表情页的gridview数据
     *
     * @return
     */
    public List<String> getExpressionRes(int count) {
        // The local list shadows the field, and the caller stores the result in the field. For
        // example, count 3 gives ee_1, ee_2, ee_3.
        List<String> reslist = new ArrayList<String>();
        // Names run from ee_1 to ee_count, both ends included. getGridChildView relies on at
        // least 20 entries for its first page.
        for (int x = 1; x <= count; x++) {
            String filename = "ee_" + x;

            reslist.add(filename);

        }
        return reslist;

    }

    // 动态权限获取结果：相机、定位和录音
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Constants.REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle("无法拍照或录制")
                        .setMessage("原因：您未开启相机权限，请前往设置权限页面设置允许相机权限。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The package: URI makes the details settings screen open for
                                    // this app.
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .show();
            }
        } else if (requestCode == Constants.REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle("无法发送位置")
                        .setMessage("原因：您未开启定位权限，请前往设置权限页面设置允许定位权限。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .show();
            }
            // The location branch and any unknown code also pass the result on to the superclass.
            // The camera and microphone branches do not.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == Constants.RECORD_AUDIO_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle("无法录音")
                        .setMessage("原因：您未开启麦克风权限，请前往设置权限页面设置允许麦克风权限。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Touch handler for the hold-to-talk bar. Press starts recording, sliding above the bar arms
     * cancel, and lifting the finger either sends or discards the clip.
     */
    class PressToSpeakListen implements View.OnTouchListener { // 按住说话listener

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 动态获取录音权限
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // If the permission is missing it is requested with RECORD_AUDIO_REQUEST_CODE,
                    // and recording is still attempted right away. A failure to start is handled
                    // by the catch below.
                    if (!checkPermission(getBaseContext(),Manifest.permission.RECORD_AUDIO)){
                        requestPermission(Manifest.permission.RECORD_AUDIO,Constants.RECORD_AUDIO_REQUEST_CODE);
                    }
                    try {

                        // The bar is kept in the pressed state for as long as the finger is down.
                        v.setPressed(true);
                        // A clip that is playing is stopped so that playback and recording do not
                        // overlap.
                        if (mPlayer != null && mPlayer.isPlaying()) {// 播放时停止播放
                            mPlayer.stop();
                        }
                        recording_container.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        mAudioRecoderUtils.startRecord();
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        mAudioRecoderUtils.cancelRecord();
                        recording_container.setVisibility(View.INVISIBLE);
                        ToastUtil.toShortToast(getBaseContext(), getResources().getString(R.string.recoding_fail));
                        // Returning false on failure means this gesture's later move and up events
                        // are not delivered to this listener.
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger is above the top edge of the bar. Lifting
                    // there discards the clip.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recording_container.setVisibility(View.INVISIBLE);
                    if (event.getY() < 0) {// 放弃录音
                        // The recorder is touched only when its media recorder exists, which
                        // protects against a press whose start failed.
                        if (!mAudioRecoderUtils.isMediaRecordNull()) {
                            mAudioRecoderUtils.cancelRecord();
                        }
                    } else {// 结束录音（保存录音文件）
                        if (!mAudioRecoderUtils.isMediaRecordNull()) {
                            // stopRecord leads to the recorder's onStop callback, which sends the
                            // file through createComment.
                            mAudioRecoderUtils.stopRecord();
                        }
                    }
                    return true;
                // Any other action hides the overlay. A cancel also discards the recording.
                default:
                    recording_container.setVisibility(View.INVISIBLE);
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setPressed(false);
                        if (!mAudioRecoderUtils.isMediaRecordNull()) {
                            mAudioRecoderUtils.cancelRecord();
                        }
                    }
                    return false;
            }
        }
    }

    /**
     * Playback stops only if a clip is actually playing. A player that is still preparing is kept
     * until it is released elsewhere.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Another screen can set the static isFinish flag, so returning to this screen closes it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isFinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        // Resets the shared id that initView stored, so the key no longer names this discussion.
        SharedPreferencesUtil.setDataToSP(this, "INTERACTION_SP", "CURRENT_INTERACTION_ID", -1, SharedPreferencesUtil.SP_INT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取图片路径，发送评论
        if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST is the code choosePic passes to forResult. All chosen images are sent
            // as one comment with no text and a length of 0.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Each chosen image's local path is collected in the order the picker returned
                // them.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> stringList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    stringList.add(localMedia.getPath());
                }
                createComment(mResearchId, mCurrentReplyId, "", mCurrentPos, stringList, 0);
            }

        }
    }


    /**
     * Opens the image picker for 1 to 4 images with a camera option, compression and no cropping.
     * The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    public void choosePic() {  //跳转到调用系统图库
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_my_style)//主题样式(不设置为默认样式)
                .maxSelectNum(4)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .imageEngine(new GlideEngine())// glide 加载宽高(160×160)，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Called on each page-1 load. It creates a fresh adapter over mList and jumps to the last row.
     * With an empty list the position passed is -1.
     */
    public void setRlAdapter() {
        mAdapter = new TeacherTalkAdapter(this, mList);
        mListrView.setAdapter(mAdapter);
        mListrView.setSelection(mAdapter.getCount() - 1);
        mListrView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The row is read by its click position. The ListView has no header views here, so
                // the position matches the index in mList.
                final InteractionDetail data = mList.get(position);
                // 只有自己的评论可以删除
                if (getStudentId() == data.getDiscussUserId()) {
                    mDialog.setDeleteVisi();
                } else {
                    mDialog.setDeleteGone();
                }
                mDialog.setDialogCallback(new CommentDialog.DialogCallback() {
                    @Override
                    public void copy() {
                        ClipboardManager clipboardManager = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The comment text is used as both the clip label and the clip content.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(data.getContent(), data.getContent()));
                        ToastUtil.toShortToast(getBaseContext(), "复制成功");
                    }

                    @Override
                    public void delete() {
                        // Deletes by the comment's discussId. The row at the captured position is
                        // removed when the server answers with status 1.
                        deleteComment(data.getDiscussId(), position);
                    }
                });
                mDialog.show();
                return false;
            }
        });
        mAdapter.setGoodClickListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object o) {
                InteractionDetail detail = (InteractionDetail) o;
                // A row already marked as liked (label 1) sends no request.
                if (detail.getDiscussLabel() != 1) {
                    goodForComment(detail);
                }
            }
        });
    }

    @BindView(R.id.bar_bottom)
    LinearLayout      bar_bottom;
    /**
     * Input method service fetched in onCreate. hideKeyboard depends on it.
     */
    private InputMethodManager manager;
    /**
     * Frame resources filled by initBottomView. onUpdate indexes them from 0 to 13.
     */
    private int[] micImages;

    @OnClick({R.id.back, R.id.comment_rl, R.id.comment_send, R.id.title, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            /**显示讨论内容*/
            case R.id.title:

                // Shows the header and replaces the title with the plain label, removing its
                // drawable.
                if (mHeaderTvContentLl.getVisibility() == View.GONE) {
                    mHeaderTvContentLl.setVisibility(View.VISIBLE);
                    mTvTitle.setText("讨论");
                    mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            case R.id.tv_close:
                // Hides the header. Once content has loaded, the title becomes the discussion text
                // with the show-header drawable.
                if (mHeaderTvContentLl.getVisibility() == View.VISIBLE) {
                    mHeaderTvContentLl.setVisibility(View.GONE);
                    if (null != mHeadContent) {
                        mTvTitle.setText(mHeadContent);
                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.ic_teacher_talk_show));
                    }
                }
                break;
            /**回复*/
            case R.id.comment_rl:
                // Closing the reply panel also drops the reply target, so the next send is a plain
                // comment.
                mCommentRl.setVisibility(View.GONE);
                mCurrentReplyId = 0;
                break;
            case R.id.comment_send:
                // Trimmed text is required. Whitespace alone shows a toast and nothing is sent.
                if (mComment_Et.getText().toString().trim().length() > 0) {
                    createComment(mResearchId, mCurrentReplyId, mComment_Et.getText().toString().trim(), mCurrentPos, null, 0);
                } else {
                    ToastUtil.toShortToast(this, "回复内容不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Long presses on the button container are not consumed, so the system handles them as usual.
     */
    @OnLongClick(R.id.ll_btn_container)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_container:
                break;
        }
        return false;
    }

    @OnClick({R.id.btn_more, R.id.btn_send, R.id.btn_set_mode_keyboard, R.id.btn_set_mode_voice, R.id.iv_emoticons_checked, R.id.iv_emoticons_normal, R.id.rl_picture, R.id.iv_emoticons_normal_answer})
    public void onBottomClick(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // The more button cycles through states. If the panel is closed, it opens with
                // buttons and closes the keyboard. If it is showing emoji, it switches to the
                // buttons. If it is already showing buttons, it closes.
                if (ll_more.getVisibility() == View.GONE) {
                    Log.d(TAG, "more gone");
                    hideKeyboard();
                    ll_more.setVisibility(View.VISIBLE);
                    ll_btn_container.setVisibility(View.VISIBLE);
                    ll_face_container.setVisibility(View.GONE);
                } else {
                    if (ll_face_container.getVisibility() == View.VISIBLE) {
                        ll_face_container.setVisibility(View.GONE);
                        ll_btn_container.setVisibility(View.VISIBLE);
                        iv_emoticons_normal.setVisibility(View.VISIBLE);
                        iv_emoticons_checked.setVisibility(View.GONE);
                    } else {
                        ll_more.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.rl_picture:
                choosePic();
                break;
            case R.id.btn_send:
                // A text comment has no row of its own, so a status 0 reply removes nothing.
                mCurrentPos = -1;
                if (mEditTextContent.getText().toString().trim().length() > 0) {
                    createComment(mResearchId, mCurrentReplyId, mEditTextContent.getText().toString().trim(), mCurrentPos, null, 0);
                } else {
                    ToastUtil.toShortToast(this, "评论内容不能为空");
                }
                break;
            // Keyboard mode restores the text box and picks send or more from whether it already
            // has text.
            case R.id.btn_set_mode_keyboard:
                ll_edittext.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                btn_set_mode_voice.setVisibility(View.VISIBLE);
                mEditTextContent.requestFocus();
                ll_press_to_speak.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mEditTextContent.getText())) {
                    btn_more.setVisibility(View.VISIBLE);
                    btn_send.setVisibility(View.GONE);
                } else {
                    btn_more.setVisibility(View.GONE);
                    btn_send.setVisibility(View.VISIBLE);
                }
                break;

            // Voice mode hides the text box and keyboard, shows the hold-to-talk bar, and resets
            // the panels to the button layout.
            case R.id.btn_set_mode_voice:
                hideKeyboard();
                ll_edittext.setVisibility(View.GONE);
                ll_more.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                btn_set_mode_keyboard.setVisibility(View.VISIBLE);
                btn_send.setVisibility(View.GONE);
                btn_more.setVisibility(View.VISIBLE);
                ll_press_to_speak.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                ll_btn_container.setVisibility(View.VISIBLE);
                ll_face_container.setVisibility(View.GONE);
                break;
            // Closes the emoji grid and returns the emoji icon to its normal state.
            case R.id.iv_emoticons_checked:
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.GONE);
                ll_btn_container.setVisibility(View.VISIBLE);
                ll_face_container.setVisibility(View.GONE);
                ll_more.setVisibility(View.GONE);

                break;
            // Opens the emoji grid inside the more panel and hides the keyboard.
            case R.id.iv_emoticons_normal:
                ll_more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.GONE);
                iv_emoticons_checked.setVisibility(View.VISIBLE);
                ll_btn_container.setVisibility(View.GONE);
                ll_face_container.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            // Toggles the reply box's own emoji grid, which works apart from the main panel.
            case R.id.iv_emoticons_normal_answer:
                if (ll_face_container_answer.getVisibility() == View.VISIBLE) {
                    ll_face_container_answer.setVisibility(View.GONE);
                } else {
                    ll_face_container_answer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard through the focused view's window token. If nothing has focus, or the
     * window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, nothing is done.
     */
    private void hideKeyboard() {
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /***
     * 查看讨论详情
     * @param researchId
     */
    public void getCommentList(int researchId, int page) {
        Log.d(TAG, "getCommentList=page==========" + page);
        RequestUtils.getInstance().getInteractionDetail(getStudentId(), researchId, page, 10, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getCommentList===========" + result.toString());
                String statusHint;
                int statusCode;
                try {
                    JSONObject object = new JSONObject(result);
                    statusCode = object.getInt("statusCode");
                    statusHint = object.getString("statusHint");
                    // Status 1 is success. Any other status shows the server's hint. A body that
                    // cannot be parsed is only logged.
                    if (statusCode == 1) {
                        if (!object.isNull("data")) {
                            org.json.JSONArray data = object.getJSONArray("data");
                            // The first element of data is taken to be the discussion itself, and
                            // its discussList holds the comments.
                            JSONObject discussion = data.getJSONObject(0);
                            mCurrenStatus = discussion.getInt("researchStatus");
                            // A researchStatus of INTERACTION_FINISH hides both input areas and
                            // shows the finished label. The reply button in each row checks that
                            // label's visibility, so replies are blocked as well.
                            if (mCurrenStatus==Constants.INTERACTION_FINISH){
                                ll_more.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                mCommentFinish.setVisibility(View.VISIBLE);
                            }
                            // The avatar path is relative and is prefixed with the system path. It
                            // uses rounded corners and falls back to the default avatar.
                            Glide.with(getBaseContext()).load(DemoApplication.getSystemPath() + discussion.getString("headPortrait"))
                                    .apply(new RequestOptions().transform(new GlideRoundTransform(getBaseContext(), 5))
                                            .placeholder(R.drawable.default_avatar)
                                            .error(R.drawable.default_avatar)).into(iv_teac_pic);
                            tv_teac_name.setText(stringIsNull(discussion.getString("createUserName")));
                            mTvTitle.setText("讨论");
                            mEndTime = getIntent().getStringExtra("END_TIME");
                            // Joins all attachment paths with commas and no trailing comma. For
                            // example, three paths give "p1,p2,p3". setHeaderView splits them
                            // again.
                            String appendixPaths = "";
                            if (!discussion.isNull("appendixList")) {
                                List<InteractionDetail.AppendixListBean> appendixList = new ArrayList<>();
                                appendixList.addAll(JSONArray.parseArray(discussion.getJSONArray("appendixList").toString(), InteractionDetail.AppendixListBean.class));
                                for (int i = 0; i < appendixList.size(); i++) {
                                    if (i == appendixList.size() - 1) {
                                        appendixPaths += appendixList.get(i).getFilePath();
                                    } else {
                                        appendixPaths += appendixList.get(i).getFilePath() + ",";
                                    }
                                }
                            }
                            // A missing or empty endTime becomes the no-limit text. setHeaderView
                            // shows that text as is instead of formatting it.
                            if (discussion.isNull("endTime") || discussion.getString("endTime").length() == 0) {
                                mEndTime = "不限时";
                            } else {
                                mEndTime = discussion.getString("endTime");
                            }
                            setHeaderView(!discussion.isNull("content") ? discussion.getString("content") : "", appendixPaths, mEndTime);
                            if (!discussion.isNull("discussList")) {
                                org.json.JSONArray comments = discussion.getJSONArray("discussList");
                                List<InteractionDetail> list = new ArrayList<>();
                                for (int i = 0; i < comments.length(); i++) {
                                    InteractionDetail comment = JSON.parseObject(comments.getJSONObject(i).toString(), InteractionDetail.class);
                                    list.add(comment);
                                }
                                // Page 1 replaces the list and re-enables pulling, because the end
                                // of history may have been reached earlier.
                                if (page == 1) {
                                    mList.clear();
                                    mList.addAll(list);
                                    setRlAdapter();
                                    mSwipeRefreshLayout.setEnabled(true);
                                } else {
                                    // Older comments go in front, so the newest stay at the
                                    // bottom. For example, page 2 of A..J placed before K..T gives
                                    // A..T.
                                    mList.addAll(0, list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // If a later page has no discussList, pull-to-refresh is switched
                                // off until the list reloads from page 1, because there is no older history. An empty first
                                // page leaves the list untouched.
                                if (page != 1) {
                                    mSwipeRefreshLayout.setEnabled(false);
                                    ToastUtil.toShortToast(getBaseContext(), "没有更多数据了。");
                                }
                            }
                        } else {
                            // A missing data field on a later page also ends paging. On page 1 it
                            // changes nothing.
                            if (page != 1) {
                                mSwipeRefreshLayout.setEnabled(false);
                                ToastUtil.toShortToast(getBaseContext(), "没有更多数据了。");
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getCommentList-onError===========" + ex.toString());
                handleException(ex);
                // Rolls back a failed later page so the next pull asks for it again. For example,
                // if page 3 fails while mCurrentPage is 3, it becomes 2 and the next pull requests
                // 3. A failed page 1 is not changed.
                if (page > 1 && mCurrentPage == page) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getCommentList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getCommentList-onFinished===========");
                // Runs after success, error or cancel, so the pull spinner never stays on.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 创建评论
     *
     * @param researchId
     * @param replyId
     * @param content
     */
    public void createComment(int researchId, int replyId, String content, int pos, List<String> picList, int audioTime) {
        mLoadingDialog = new LoadingDialog(this, "正在发送");
        mLoadingDialog.show();
        RequestUtils.getInstance().createComment(researchId, getStudentId(), replyId, content, picList, audioTime, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "createComment===========" + result.toString());
                String statusHint;
                int statusCode;
                try {
                    JSONObject object = new JSONObject(result);
                    statusCode = object.getInt("statusCode");
                    statusHint = object.getString("statusHint");
                    if (statusCode == 1) {
                        // Status 1 reloads from page 1, which rebuilds the list so the new comment
                        // appears.
                        mCurrentPage=1;
                        getCommentList(mResearchId, mCurrentPage);
                        // Only the box that was used is cleared. An open reply panel means the
                        // reply box was used and the reply state is reset, otherwise the main text
                        // box is cleared.
                        if (mCommentRl.getVisibility() == View.VISIBLE) {
                            mComment_Et.setText("");
                            mCommentRl.setVisibility(View.GONE);
                            mCurrentReplyId = 0;
                        } else {
                            mEditTextContent.setText("");
                        }
                    } else if (statusCode == 0) {
                        if (mCommentRl.getVisibility() == View.VISIBLE) {
                            mComment_Et.setText("");
                            mCommentRl.setVisibility(View.GONE);
                            mCurrentReplyId = 0;
                        } else {
                            mEditTextContent.setText("");
                        }
                        if (pos != -1) {
                            mList.remove(pos);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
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
                // The loading dialog is closed here, so it closes after success, error and cancel
                // alike.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Shows the like animation at once, whatever the server later answers, and hides it after 1000
     * ms. On status 1 the comment object in mList is updated in place.
     */
    public void goodForComment(final InteractionDetail comment) {
        Glide.with(this).load(R.drawable.ic_good_for_comment).into(mImgGoodGif);
        mImgGoodGif.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide step is posted to the UI thread because it changes a view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImgGoodGif.setVisibility(View.GONE);
                    }
                });
            }
        }, 1000);
        RequestUtils.getInstance().goodForComment(comment.getDiscussId(), getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "goodForComment===========" + result.toString());
                String statusHint;
                int statusCode;
                try {
                    JSONObject object = new JSONObject(result);
                    statusCode = object.getInt("statusCode");
                    statusHint = object.getString("statusHint");
                    if (statusCode == 1) {
                        // Increments the shown count and sets label 1. On the redraw, getView
                        // shows the selected icon and removes the row's click listener.
                        comment.setDiscussCount(comment.getDiscussCount() + 1);
                        comment.setDiscussLabel(1);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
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

    /***
     * 删除评论
     * @param discussId
     */
    public void deleteComment(int discussId, final int pos) {
        Log.d(TAG, "deleteComment===========" + discussId);
        RequestUtils.getInstance().deleteComment(discussId, getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "deleteComment===========" + result.toString());
                String statusHint;
                int statusCode;
                try {
                    JSONObject object = new JSONObject(result);
                    statusCode = object.getInt("statusCode");
                    statusHint = object.getString("statusHint");
                    ToastUtil.toShortToast(getBaseContext(), statusHint);
                    if (statusCode == 1) {
                        mList.remove(pos);
                        mAdapter.notifyDataSetChanged();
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
     * 推送查看了通知
     *
     * @param researchId 研究或者讨论id
     */
    public void pushCheckTarget(int researchId) {
        Log.d(TAG, "pushCheckTarget===========" + researchId);
        RequestUtils.getInstance().pushCheckTarget(getStudentId(), researchId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "pushCheckTarget===========" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "pushCheckTarget-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "pushCheckTarget-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "pushCheckTarget-onFinished===========");
            }
        });
    }

    //播放网络音频  只能播放amr格式音频
    private void playFromHttpFile(String url, final ImageView voiceIconView) {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        try {
            if (mPlayer == null)
                mPlayer = new MediaPlayer();
            // The row that was animating gets its still icon back before the new clip takes over.
            if (mCurrentVoiceImageView != null) {
                mCurrentVoiceImageView.setImageResource(R.drawable.chatto_voice_playing);
                if (voiceAnimation != null)
                    voiceAnimation.stop();
            }
            try {
                mPlayer.setDataSource(DemoApplication.getSystemPath() + url);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mPlayer.start();
                        mCurrentVoiceImageView = voiceIconView;
                        voiceIconView.setImageResource(R.anim.talk_voice_icon);
                        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
                        voiceAnimation.start();
                    }
                });
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;
                        }
                        if (voiceAnimation != null)
                            voiceAnimation.stop();
                        voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
                    }

                });

                // Preparation runs asynchronously, so loading over the network does not block the
                // UI thread. start() is called in onPrepared.
                mPlayer.prepareAsync();
            } catch (IOException e) {
                // If setting the source fails, mPlayer is released and left null, so no playback starts.
                mPlayer.release();
                mPlayer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row adapter for the comment list. It reads comments from mDatas and passes like taps to
     * goodClickListener. Reply taps write straight to the activity's reply state, and voice taps
     * call the activity's player.
     */
    public class TeacherTalkAdapter extends BaseAdapter {
        private Context context;
        private List<InteractionDetail> mDatas;
        ViewItemClickListener goodClickListener;

        /**
         * This constructor leaves mDatas null, so setData must run before the list asks for the
         * count.
         */
        public TeacherTalkAdapter(Context context) {
            super();
            this.context = context;
        }

        public TeacherTalkAdapter(Context context, List<InteractionDetail> mDatas) {
            super();
            this.context = context;
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        public void setData(List<InteractionDetail> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids shift whenever rows are inserted or removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_stu_parent_talk, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final InteractionDetail data = mDatas.get(position);
            if (null != data) {
                holder.tv_teac_name.setText(data.getDiscussUserName());

                // A replyId of 0 shows the plain text. Anything else prefixes it with "回复", the
                // replied user's name and a full-width colon. Emoji codes become image spans in
                // both cases.
                if (data.getReplyId() == 0) {
                    holder.tv_content.setText(SmileUtils.getSmiledText(context, data.getContent()), TextView.BufferType.SPANNABLE);
                } else {
                    holder.tv_content.setText(SmileUtils.getSmiledText(context, "回复" + data.getReplyUserName() + "：" + data.getContent()), TextView.BufferType.SPANNABLE);
                }
                holder.tv_time.setText(DateTimeUtil.getTimeStr(data.getDiscussTime()));
                Glide.with(context).load(DemoApplication.getSystemPath() + data.getDiscussUserHead())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_avatar)
                                .error(R.drawable.default_avatar)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontTransform()).into(holder.img_teac_pic);
                final ImageView good = holder.good;
                holder.good_count.setText(data.getDiscussCount() + "");
                // Label 0 makes the like area clickable. Any other value shows the liked icon and
                // removes the listener left over from recycling.
                if (data.getDiscussLabel() == 0) {
                    good.setImageResource(R.drawable.ic_good_normal);
                    good.setTag(R.drawable.ic_good_normal);
                    holder.good_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != goodClickListener) {
                                goodClickListener.click(position, data);
                            }
                        }
                    });
                } else {  // 已经点过赞了
                    good.setImageResource(R.drawable.ic_good_selected);
                    holder.good_ll.setOnClickListener(null);
                }
                // The reply button fills the reply state (target id, hint and row position) and
                // opens the reply panel. It does nothing while the finished label is visible.
                holder.comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCommentFinish.getVisibility() != View.VISIBLE) {
                            mCurrentReplyId = data.getDiscussId();
                            mStrCommentHint = "回复" + data.getDiscussUserName() + "的评论";
                            mComment_Et.setHint(mStrCommentHint);
                            mCommentRl.setVisibility(View.VISIBLE);
                            ll_more.setVisibility(View.GONE);
                            mCurrentPos = position;
                        }

                    }
                });
                // Only the first attachment decides the row type. With no attachments, or a null
                // first attachment, both the voice and picture areas are hidden.
                if (null != data.getAppendixList() && data.getAppendixList().size() != 0 && data.getAppendixList().get(0) != null) {
                    if ("amr".equals(data.getAppendixList().get(0).getSuffix())) {
                        int audioTime = data.getAppendixList().get(0).getFileLength();
                        final String voice_url = data.getAppendixList().get(0).getFilePath();
                        // The length label is shown only for positive lengths. INVISIBLE keeps its
                        // space in the layout.
                        if (audioTime > 0) {
                            holder.tv_length.setText(audioTime + "\"");
                            // The voice bar grows with the length: right padding in pixels is
                            // length × 5 + 80. For example, 10 seconds gives 130, and anything
                            // from 60 seconds up is fixed at 380.
                            if (audioTime >= 60) {
                                holder.iv_voice.setPadding(50, 0, 380, 0);
                            } else {
                                holder.iv_voice.setPadding(50, 0, audioTime * 5 + 80, 0);
                            }
                            holder.tv_length.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_length.setVisibility(View.INVISIBLE);
                        }
                        holder.rl_voice.setVisibility(View.VISIBLE);
                        holder.can_do_gridview.setVisibility(View.GONE);
                        holder.iv_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playFromHttpFile(voice_url, (ImageView) v);
                            }
                        });
                    } else if (data.getAppendixList().get(0).getSuffix().startsWith("j") || data.getAppendixList().get(0).getSuffix().startsWith("J") ||
                            data.getAppendixList().get(0).getSuffix().startsWith("p") || data.getAppendixList().get(0).getSuffix().startsWith("P")) {
                        // Suffixes starting with j, J, p or P count as pictures. The grid then
                        // shows every attachment, not just the first.
                        holder.rl_voice.setVisibility(View.GONE);
                        if (null != data.getAppendixList() && data.getAppendixList().size() > 0) {
                            holder.can_do_gridview.setVisibility(View.VISIBLE);
                            CanDoBlankGridView mCanDoGridView = holder.can_do_gridview;
                            // Touches on the empty part of the grid are not consumed.
                            mCanDoGridView.setOnTouchInvalidPositionListener(new CanDoBlankGridView.OnTouchInvalidPositionListener() {
                                @Override
                                public boolean onTouchInvalidPosition(int action) {
                                    return false;
                                }
                            });
                            TeacTalkPicAdapter teacTalkPicAdapter = new TeacTalkPicAdapter(getBaseContext());
                            ArrayList<String> picUrls = new ArrayList<>();
                            // Every path is prefixed with the system path. The same list feeds
                            // both the thumbnails and the full-screen viewer.
                            for (InteractionDetail.AppendixListBean appendixListBean : data.getAppendixList()) {
                                picUrls.add(DemoApplication.getSystemPath() + appendixListBean.getFilePath());
                            }
                            teacTalkPicAdapter.setData(picUrls);
                            mCanDoGridView.setAdapter(teacTalkPicAdapter);
                            mCanDoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(StuParentTalkActivity.this, picUrls);
                                    showImagesDialog.setCanceledOnTouchOutside(true);
                                    showImagesDialog.setMyCurrentItem(position);
                                    showImagesDialog.show();
                                }
                            });
                        } else {
                            holder.can_do_gridview.setVisibility(View.GONE);
                        }
                    } else {
                        // Any other suffix shows neither voice nor pictures.
                        holder.rl_voice.setVisibility(View.GONE);
                        holder.can_do_gridview.setVisibility(View.GONE);
                    }
                } else {
                    holder.rl_voice.setVisibility(View.GONE);
                    holder.can_do_gridview.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Set by setRlAdapter after each new adapter is created. With no listener, like taps do
         * nothing.
         */
        public void setGoodClickListener(ViewItemClickListener goodClickListener) {
            this.goodClickListener = goodClickListener;
        }

        /**
         * Holds one row's views. They are bound in the constructor and the holder is reused
         * through the view tag.
         */
        public class ViewHolder {
            @BindView(R.id.tv_teac_name)
            TextView tv_teac_name;// 评论人
            @BindView(R.id.tv_content)
            TextView tv_content;// 评论内容
            @BindView(R.id.tv_time)
            TextView tv_time;// 评论时间

            @BindView(R.id.good_count)
            TextView good_count;// 点赞数

            @BindView(R.id.good_ll)
            LinearLayout good_ll;

            @BindView(R.id.good)
            ImageView good;// 点赞按钮
            @BindView(R.id.img_teac_pic)
            ImageView img_teac_pic;// 头像
            @BindView(R.id.comment)
            ImageView comment;
            @BindView(R.id.iv_voice)
            ImageView iv_voice;
            @BindView(R.id.tv_length)
            TextView tv_length;
            @BindView(R.id.rl_voice)
            RelativeLayout rl_voice;
            @BindView(R.id.can_do_gridview)
            CanDoBlankGridView can_do_gridview;


            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * researchStatus of the loaded discussion. getCommentList compares it with INTERACTION_FINISH
     * to close the input areas.
     */
    int mCurrenStatus;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 讨论现场
     *
     * @param content
     * @param url
     * @param endTime
     */
    public void setHeaderView(String content, String url, String endTime) {
        mHeadContent = content;
        mHeaderTvContent.setText(stringIsNull(content));

        // The no-limit text is shown literally. Any other value goes through DateTimeUtil for
        // display.
        if ("不限时".equals(endTime)) {
            mHeaderTvTime.setText("讨论截止时间：" + endTime);
        } else {
            mHeaderTvTime.setText("讨论截止时间：" + DateTimeUtil.getTimeStr(stringIsNull(endTime)));
        }
        // With no attachments the method returns early, and any grid set by an earlier load stays
        // in place.
        if (null == url || url.length() <= 0) {
            return;
        }
        mHeaderRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // "a.jpg,b.jpg" gives two paths. A string of only a comma splits into an empty array, so
        // the whole string is used as one path instead.
        String[] urls = url.split(",");
        if (urls.length == 0) {
            urls = new String[]{url};
        }
        TeacherTalkPicRecyclerAdapter recyclerAdapter = new TeacherTalkPicRecyclerAdapter(this);
        final List<String> stringList = new ArrayList<>();
        for (String path : urls) {
            stringList.add(DemoApplication.getSystemPath() + path);
        }
        recyclerAdapter.addDatas(stringList);
        mHeaderRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The viewer gets the full list and is moved to the tapped position after it is
                // shown.
                ShowImagesDialog showImagesDialog = new ShowImagesDialog(StuParentTalkActivity.this, stringList);
                showImagesDialog.setCanceledOnTouchOutside(true);
                showImagesDialog.show();
                showImagesDialog.setMyCurrentItem(position);
            }
        });
    }

}
