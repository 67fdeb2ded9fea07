/*
 * Connects the views of a StuParentTalkActivity layout to that activity's fields and routes their
 * clicks to its handlers, using ButterKnife's Utils helpers. The constructor looks up each view by
 * resource id under one root, casts most of them to the declared field type and assigns them on
 * the target. Fourteen views also get listeners that forward to the activity's onClick,
 * onBottomClick or onLongClick, and each of those views is also held here. The constructor needs
 * every id present at bind time, and unbind may run once to null the fields and drop the
 * listeners.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call; the instance
 * holds the target activity between construction and unbind.
 */
public class StuParentTalkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what makes a second unbind call
   * fail.
   */
  private StuParentTalkActivity target;

  /**
   * This and the following View fields keep each view that received a listener. The activity has
   * no field for four of them (back, comment_send, tv_close, rl_picture), so unbind needs these
   * references to remove the listeners.
   */
  private View commentRlView;

  private View titleView;

  private View btnSetModeVoiceView;

  private View btnSetModeKeyboardView;

  private View llBtnContainerView;

  private View ivEmoticonsNormalView;

  private View ivEmoticonsCheckedView;

  private View btnMoreView;

  private View btnSendView;

  private View ivEmoticonsNormalAnswerView;

  private View backView;

  private View commentSendView;

  private View tvCloseView;

  private View rlPictureView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window
   * hierarchy; the content view must already be set, or the required lookups throw.
   */
  public StuParentTalkActivity_ViewBinding(StuParentTalkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source in a fixed order, assigns the typed view to the matching target
   * field, and installs listeners. A missing id or a view of the wrong class aborts binding with
   * an exception whose message comes from the description string, so later fields stay unassigned.
   */
  public StuParentTalkActivity_ViewBinding(final StuParentTalkActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are fetched untyped first, so the same
    // reference can be cast for the field and kept in commentRlView for unbind.
    view = Utils.findRequiredView(source, R.id.comment_rl, "field 'mCommentRl' and method 'onClick'");
    target.mCommentRl = Utils.castView(view, R.id.comment_rl, "field 'mCommentRl'", RelativeLayout.class);
    commentRlView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, which passes
    // the clicked view to the activity's shared onClick; the activity tells the sources apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without listeners use findRequiredViewAsType, which does the lookup and cast in one
    // step and keeps no extra reference here.
    target.mComment_Et = Utils.findRequiredViewAsType(source, R.id.comment_et_send, "field 'mComment_Et'", EditText.class);
    target.mCommentFinish = Utils.findRequiredViewAsType(source, R.id.comment_finish, "field 'mCommentFinish'", TextView.class);
    target.mListrView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListrView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mImgGoodGif = Utils.findRequiredViewAsType(source, R.id.big_good_img, "field 'mImgGoodGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bar_bottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'bar_bottom'", LinearLayout.class);
    // The voice and keyboard mode buttons, the emoticon icons, more, send and the picture area
    // forward to onBottomClick rather than onClick, so input-bar actions are handled apart from
    // the header and comment actions.
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btn_set_mode_voice' and method 'onBottomClick'");
    target.btn_set_mode_voice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btn_set_mode_voice'", Button.class);
    btnSetModeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btn_set_mode_keyboard' and method 'onBottomClick'");
    target.btn_set_mode_keyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btn_set_mode_keyboard'", Button.class);
    btnSetModeKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.ll_press_to_speak = Utils.findRequiredViewAsType(source, R.id.ll_press_to_speak, "field 'll_press_to_speak'", LinearLayout.class);
    // This container is the only view bound for long clicks.
    view = Utils.findRequiredView(source, R.id.ll_btn_container, "field 'll_btn_container' and method 'onLongClick'");
    target.ll_btn_container = Utils.castView(view, R.id.ll_btn_container, "field 'll_btn_container'", LinearLayout.class);
    llBtnContainerView = view;
    // A plain OnLongClickListener is used, without debouncing, and the activity's boolean is
    // returned unchanged, so the activity decides whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    target.ll_edittext = Utils.findRequiredViewAsType(source, R.id.ll_edittext, "field 'll_edittext'", LinearLayout.class);
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'mEditTextContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal' and method 'onBottomClick'");
    target.iv_emoticons_normal = Utils.castView(view, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal'", ImageView.class);
    ivEmoticonsNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked' and method 'onBottomClick'");
    target.iv_emoticons_checked = Utils.castView(view, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked'", ImageView.class);
    ivEmoticonsCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'onBottomClick'");
    target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", Button.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onBottomClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_face_container = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'll_face_container'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_mic_image = Utils.findRequiredViewAsType(source, R.id.rl_mic_image, "field 'rl_mic_image'", RelativeLayout.class);
    target.recording_container = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recording_container'", RelativeLayout.class);
    target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoticons_normal_answer, "field 'iv_emoticons_normal_answer' and method 'onBottomClick'");
    target.iv_emoticons_normal_answer = Utils.castView(view, R.id.iv_emoticons_normal_answer, "field 'iv_emoticons_normal_answer'", ImageView.class);
    ivEmoticonsNormalAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.ll_face_container_answer = Utils.findRequiredViewAsType(source, R.id.ll_face_container_answer, "field 'll_face_container_answer'", LinearLayout.class);
    target.viewPager_answer = Utils.findRequiredViewAsType(source, R.id.viewPager_answer, "field 'viewPager_answer'", ViewPager.class);
    target.iv_teac_pic = Utils.findRequiredViewAsType(source, R.id.iv_teac_pic, "field 'iv_teac_pic'", ImageView.class);
    target.tv_teac_name = Utils.findRequiredViewAsType(source, R.id.tv_teac_name, "field 'tv_teac_name'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // These header fields are looked up in the same source as the rest, so tv_content, tv_time,
    // recycler_view and item_talk_list_rl must already be in that hierarchy when the constructor
    // runs.
    target.mHeaderTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mHeaderTvContent'", TextView.class);
    target.mHeaderTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mHeaderTvTime'", TextView.class);
    target.mHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mHeaderRecyclerView'", RecyclerView.class);
    target.mHeaderTvContentLl = Utils.findRequiredViewAsType(source, R.id.item_talk_list_rl, "field 'mHeaderTvContentLl'", LinearLayout.class);
    // From here on, views are bound for clicks only: the description names just the method, no
    // target field is assigned, and the field in this class is the only reference kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_send, "method 'onClick'");
    commentSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_picture has no field on the activity, yet it joins the input-bar group by forwarding to
    // onBottomClick.
    view = Utils.findRequiredView(source, R.id.rl_picture, "method 'onBottomClick'");
    rlPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
  }

  /**
   * Reverses the constructor. It clears every view field on the activity, then detaches each
   * listener and drops the held views, so neither object keeps the other's views reachable.
   */
  @Override
  public void unbind() {
    StuParentTalkActivity target = this.target;
    // A second call finds target null and throws, so unbind works only once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so a later call is rejected even if a step
    // below throws partway.
    this.target = null;

    target.mCommentRl = null;
    target.mComment_Et = null;
    target.mCommentFinish = null;
    target.mListrView = null;
    target.mSwipeRefreshLayout = null;
    target.mImgGoodGif = null;
    target.mTvTitle = null;
    target.bar_bottom = null;
    target.btn_set_mode_voice = null;
    target.btn_set_mode_keyboard = null;
    target.ll_press_to_speak = null;
    target.ll_edittext = null;
    target.mEditTextContent = null;
    target.iv_emoticons_normal = null;
    target.iv_emoticons_checked = null;
    target.btn_more = null;
    target.btn_send = null;
    target.ll_more = null;
    target.ll_face_container = null;
    target.viewPager = null;
    target.ll_btn_container = null;
    target.rl_mic_image = null;
    target.recording_container = null;
    target.recordingHint = null;
    target.iv_emoticons_normal_answer = null;
    target.ll_face_container_answer = null;
    target.viewPager_answer = null;
    target.iv_teac_pic = null;
    target.tv_teac_name = null;
    target.ll_bottom = null;
    target.mHeaderTvContent = null;
    target.mHeaderTvTime = null;
    target.mHeaderRecyclerView = null;
    target.mHeaderTvContentLl = null;

    // Listeners are removed through the views held here, not through the activity fields just
    // nulled, which also covers the four click-only views that have no activity field.
    commentRlView.setOnClickListener(null);
    commentRlView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    btnSetModeVoiceView.setOnClickListener(null);
    btnSetModeVoiceView = null;
    btnSetModeKeyboardView.setOnClickListener(null);
    btnSetModeKeyboardView = null;
    // ll_btn_container had a long-click listener, so it is cleared with setOnLongClickListener to
    // match how it was set.
    llBtnContainerView.setOnLongClickListener(null);
    llBtnContainerView = null;
    ivEmoticonsNormalView.setOnClickListener(null);
    ivEmoticonsNormalView = null;
    ivEmoticonsCheckedView.setOnClickListener(null);
    ivEmoticonsCheckedView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ivEmoticonsNormalAnswerView.setOnClickListener(null);
    ivEmoticonsNormalAnswerView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentSendView.setOnClickListener(null);
    commentSendView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    rlPictureView.setOnClickListener(null);
    rlPictureView = null;
  }
}
