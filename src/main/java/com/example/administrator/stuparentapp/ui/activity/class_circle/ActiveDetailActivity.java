/*
 * Shows one home-school activity and the entries posted to it. onCreate deletes the stored unread
 * records for the activity, builds a header for its author, text and end time, and wires the
 * adapter's listeners: an entry opens ActiveCommentDetailActivity, pictures open ShowImagesDialog,
 * voice clips play through one MediaPlayer field, and likes and deletes go to the server and then
 * change mList in place. getEntryList fetches pages of ten; page 1 refills the header and replaces
 * mList. Refresh, onRestart and load-more drive it through mCurrentPage, which is stepped back
 * when a later page fails.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.anye.greendao.gen.InteractionUnreadDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ActiveDetailAdapter;
import com.example.administrator.stuparentapp.bean.InteractionDetail;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.GlideRoundTransform;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 家校活动：the activity (RESEARCH_ID) and the entries posted to it, ten a page; an entry opens its
 * replies in ActiveCommentDetailActivity, and its pictures, voice clip, like and delete work here.
 */
public class ActiveDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Header views, filled from the first page's data by getEntryList.
     */
    TextView tv_teac_name, tv_content, tv_time;
    ImageView iv_teac_pic;

    ActiveDetailAdapter mAdapter;
    /**
     * The list the adapter shows; getEntryList appends pages to it, and the like and delete calls
     * change its items in place.
     */
    ArrayList<InteractionDetail> mList = new ArrayList<>();
    int mResearchId;
    /**
     * The page last requested; it is raised before a load-more request and stepped back if that
     * request fails.
     */
    int mCurrentPage = 1;
    /**
     * Holds one player; each new clip releases the old one, and onPause releases it and sets the
     * field to null.
     */
    MediaPlayer mPlayer;
    AnimationDrawable voiceAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_active_detail, R.color.top_bar_bg);
        // The value is -1 when the intent carries no id, and the requests are still sent with it.
        mResearchId = getIntent().getIntExtra(Constants.RESEARCH_ID, -1);
        // 删除未读互动消息数据库记录
        InteractionUnreadDao unreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        // This runs before any request, so the unread records are gone even if the entries then
        // fail to load.
        unreadDao.deleteInTx(unreadDao.queryBuilder().where(InteractionUnreadDao.Properties.ResearchId.eq(mResearchId)).list());

        View header = LayoutInflater.from(this).inflate(R.layout.layout_active_detail_top, null);
        iv_teac_pic = header.findViewById(R.id.iv_teac_pic);
        tv_teac_name = header.findViewById(R.id.tv_teac_name);
        tv_content = header.findViewById(R.id.tv_content);
        tv_time = header.findViewById(R.id.tv_time);
        mRecyclerView.addHeaderView(header);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes getEntryList clear mList and reset the
                // no-more state.
                mCurrentPage = 1;
                getEntryList(mCurrentPage);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; getEntryList lowers it again on failure,
                // so the next load-more retries the same page.
                mCurrentPage++;
                getEntryList(mCurrentPage);
            }
        });
        mAdapter = new ActiveDetailAdapter(getStudentId());
        mAdapter.setDatas(mList);
        mAdapter.setItemClickListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object o) {
                Intent intent = new Intent(ActiveDetailActivity.this, ActiveCommentDetailActivity.class);
                intent.putExtra(Constants.RESEARCH_ID, mResearchId);
                // The entry is passed as a fastjson string, together with its list position, for
                // the detail screen to rebuild.
                intent.putExtra(ActiveCommentDetailActivity.ACTIVE_COMMENT_DETAIL, JSON.toJSONString(o));
                intent.putExtra(ActiveCommentDetailActivity.ACTIVE_COMMENT_POSITION, position);
                startActivity(intent);
            }
        });
        mAdapter.setPicClickListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object url) {
                List<String> urls = new ArrayList<>();
                // A single picture opens the viewer on a one-item list.
                urls.add((String) url);
                new ShowImagesDialog(ActiveDetailActivity.this, urls).show();
            }
        });
        mAdapter.setSomePicClickListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object urls) {
                ShowImagesDialog dialog = new ShowImagesDialog(ActiveDetailActivity.this, (List<String>) urls);
                // The position passed by the adapter selects the page the viewer opens on.
                dialog.setMyCurrentItem(position);
                dialog.show();
            }
        });
        mAdapter.setVoiceClickListener(new ActiveDetailAdapter.VoiceClickListener() {
            @Override
            public void onClick(int position, InteractionDetail.AppendixListBean listBean, ImageView imageView) {
                playFromHttpFile(listBean.getFilePath(), imageView);
            }
        });
        mAdapter.setGoodClickListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object o) {
                goodForComment((InteractionDetail) o);
            }
        });
        mAdapter.setDeleleItemListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object o) {
                deleteComment((InteractionDetail) o);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        getEntryList(mCurrentPage);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // replies, likes or a recalled entry may have changed in the entry's detail
        mCurrentPage = 1;
        getEntryList(mCurrentPage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops any clip when the screen is left; playFromHttpFile makes a new
        // player for the next clip.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        finish();
    }

    /** The activity and one page of its entries; page 1 replaces the list, a page under 10 is the last. */
    public void getEntryList(final int page) {
        // Ten is both the page size sent to the server and the count below which the list is
        // marked complete.
        RequestUtils.getInstance().getInteractionDetail(getStudentId(), mResearchId, page, 10, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getEntryList===========" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any statusCode other than 1 is a refusal: its statusHint is shown and the
                    // page counter is stepped back.
                    if (object.getInt("statusCode") != 1) {
                        ToastUtil.toShortToast(getBaseContext(), object.getString("statusHint"));
                        // Only a failed later page steps back, and only if no newer request has
                        // moved mCurrentPage since. E.g. load-more asks for page 3 and it fails:
                        // mCurrentPage returns to 2, and the next load-more asks for 3 again.
                        if (page > 1 && page == mCurrentPage) {
                            mCurrentPage--;
                        }
                        // Ends the load-more indicator; refreshComplete in onFinished ends a
                        // pull-down.
                        mRecyclerView.loadMoreComplete();
                        return;
                    }
                    // The activity is the first element of data, and its entries are nested under
                    // its discussList.
                    JSONObject data = object.getJSONArray("data").getJSONObject(0);
                    if (page == 1) {
                        // The header is filled only from page 1, so later pages leave it as it is.
                        // headPortrait is a server-relative path joined to
                        // DemoApplication.getSystemPath(), and a failed load shows default_avatar.
                        Glide.with(ActiveDetailActivity.this).load(DemoApplication.getSystemPath() + data.optString("headPortrait"))
                                .apply(new RequestOptions().transform(new GlideRoundTransform(getBaseContext(), 5))
                                        .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)).into(iv_teac_pic);
                        tv_teac_name.setText(data.optString("createUserName"));
                        tv_content.setText(data.optString("content"));
                        // A null endTime means the activity has no deadline.
                        tv_time.setText("活动截止时间：" + (data.isNull("endTime") ? "不限时" : data.getString("endTime")));
                        // The list is cleared here, after a successful page 1, so the old entries
                        // stay on screen if a refresh is refused.
                        mList.clear();
                        mRecyclerView.setNoMore(false);
                    }
                    // A null discussList counts as zero entries, which also ends paging below.
                    JSONArray entries = data.isNull("discussList") ? new JSONArray() : data.getJSONArray("discussList");
                    for (int i = 0; i < entries.length(); i++) {
                        mList.add(JSON.parseObject(entries.getJSONObject(i).toString(), InteractionDetail.class));
                    }
                    mAdapter.notifyDataSetChanged();
                    // A short page is the last one: 23 entries arrive as 10, 10 and 3, and page 3
                    // sets no-more. When the last page is full, load-more stays on; the next page
                    // then comes back empty and sets no-more.
                    if (entries.length() < 10) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                // Same step-back as for a refused page.
                if (page > 1 && page == mCurrentPage) {
                    mCurrentPage--;
                }
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after either outcome, so the pull-down indicator stops in both cases.
                mRecyclerView.refreshComplete();
            }
        });
    }

    public void goodForComment(final InteractionDetail detail) {
        RequestUtils.getInstance().goodForComment(detail.getDiscussId(), getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("statusCode") == 1) {
                        // On success the entry is updated locally and the server is not asked
                        // again: its count is raised by one, discussLabel is set to 1, and the
                        // list is redrawn.
                        detail.setDiscussCount(detail.getDiscussCount() + 1);
                        detail.setDiscussLabel(1);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), object.getString("statusHint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void deleteComment(final InteractionDetail detail) {
        RequestUtils.getInstance().deleteComment(detail.getDiscussId(), getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The hint is shown for both outcomes; the entry leaves mList only when
                    // statusCode is 1.
                    ToastUtil.toShortToast(getBaseContext(), object.getString("statusHint"));
                    if (object.getInt("statusCode") == 1) {
                        mList.remove(detail);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Plays a voice clip from the school server, animating its icon while it plays. */
    private void playFromHttpFile(String path, final ImageView imageView) {
        // The previous player is released before a new one is made, so starting a clip stops one
        // already playing.
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (voiceAnimation != null) {
            // Stops the previous clip's icon animation before a new clip begins.
            voiceAnimation.stop();
        }
        mPlayer = new MediaPlayer();
        try {
            // Clip paths are relative to the server address returned by
            // DemoApplication.getSystemPath().
            mPlayer.setDataSource(DemoApplication.getSystemPath() + path);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The animated icon is set only once the clip is prepared, so nothing animates
                    // while it buffers; the drawable read back is the AnimationDrawable from
                    // R.anim.talk_voice_icon.
                    imageView.setImageResource(R.anim.talk_voice_icon);
                    voiceAnimation = (AnimationDrawable) imageView.getDrawable();
                    voiceAnimation.start();
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (voiceAnimation != null)
                        voiceAnimation.stop();
                    // When the clip ends, the icon goes back to the still chatto_voice_playing
                    // picture.
                    imageView.setImageResource(R.drawable.chatto_voice_playing);
                }
            });
            // prepareAsync returns at once and calls onPrepared when the clip is ready, so loading
            // it does not hold up the caller.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
