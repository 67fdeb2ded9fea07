// Stand-in for XRecyclerView: a RecyclerView with pull-down refresh, load-more at the end and header views.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    /** How far (in dp) a finger must pull down from the top of the list to start a refresh. */
    private static final float PULL_THRESHOLD_DP = 60f;
    private static final int STRIP_COLOR = 0xEEF2F2F2;
    private static final int STRIP_TEXT_COLOR = 0xFF666666;
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_LOADING = "正在加载...";

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private int loadingMoreProgressStyle;
    private boolean noMore;
    private boolean loadingMore;
    private boolean refreshing;

    private final List<View> headerViews = new ArrayList<>();
    private Adapter<?> userAdapter;

    private float downY;
    private boolean downAtTop;
    private float pullDistance;

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0 || dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** True (the default) lets a pull down at the top of the list call onRefresh. */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** True (the default) lets reaching the end of the list call onLoadMore. */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            invalidate();
        }
    }

    /** Kept only: the stand-in always shows a plain text strip while loading more. */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** True stops load-more until it is set back to false; either way a running load-more ends. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        invalidate();
    }

    /** Ends the running load-more, so reaching the end again loads the next page. */
    public void loadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    /** Ends the running refresh. */
    public void refreshComplete() {
        refreshing = false;
        invalidate();
    }

    /** Shows the view above the list's items; it scrolls with them. */
    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (userAdapter != null) {
            setAdapter(userAdapter);
        }
    }

    /**
     * With header views, the adapter is shown after them (joined with a ConcatAdapter, so its
     * notifications and positions keep working); without, it is used as it is.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        userAdapter = adapter;
        if (adapter == null || headerViews.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new ConcatAdapter(new HeaderAdapter(headerViews), adapter));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean pulled = false;
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downAtTop = !canScrollVertically(-1);
            pullDistance = 0f;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (downAtTop && pullRefreshEnabled && !refreshing) {
                if (canScrollVertically(-1)) {
                    // The list moved away from the top: this is a scroll, not a pull.
                    downAtTop = false;
                    pullDistance = 0f;
                } else {
                    pullDistance = Math.max(0f, ev.getY() - downY);
                }
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            pulled = downAtTop && pullRefreshEnabled && !refreshing && loadingListener != null
                    && Math.max(pullDistance, ev.getY() - downY) > dp(PULL_THRESHOLD_DP);
            // Set before the list sees the lift, so its end-of-scroll check does not load more too.
            refreshing = refreshing || pulled;
            pullDistance = 0f;
            downAtTop = false;
            invalidate();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pullDistance = 0f;
            downAtTop = false;
            invalidate();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (pulled) {
            loadingListener.onRefresh();
        }
        // Claim the gesture so the rest of a pull reaches this view even over an empty list.
        return handled || (pullRefreshEnabled && action != MotionEvent.ACTION_CANCEL);
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || noMore || loadingMore || refreshing || loadingListener == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        LayoutManager manager = getLayoutManager();
        if (adapter == null || manager == null || adapter.getItemCount() <= headerViews.size()) {
            return;
        }
        if (lastVisiblePosition(manager) >= adapter.getItemCount() - 1) {
            loadingMore = true;
            invalidate();
            loadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        int count = manager.getChildCount();
        return count == 0 ? NO_POSITION : manager.getPosition(manager.getChildAt(count - 1));
    }

    /** Draws a thin text strip at the top while pulling or refreshing, at the bottom while loading more. */
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        String top = null;
        if (refreshing) {
            top = TEXT_REFRESHING;
        } else if (pullDistance > 0f) {
            top = pullDistance > dp(PULL_THRESHOLD_DP) ? TEXT_RELEASE : TEXT_PULL;
        }
        float height = dp(28f);
        if (top != null) {
            drawStrip(canvas, top, 0f, height);
        }
        if (loadingMore) {
            drawStrip(canvas, TEXT_LOADING, getHeight() - height, height);
        }
    }

    private void drawStrip(Canvas canvas, String text, float top, float height) {
        stripPaint.setStyle(Paint.Style.FILL);
        stripPaint.setColor(STRIP_COLOR);
        canvas.drawRect(0f, top, getWidth(), top + height, stripPaint);
        stripPaint.setColor(STRIP_TEXT_COLOR);
        stripPaint.setTextSize(dp(13f));
        stripPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = top + height / 2f - (stripPaint.ascent() + stripPaint.descent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, stripPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows the header views, one per row, before the list's own items. */
    private static final class HeaderAdapter extends Adapter<ViewHolder> {
        private final List<View> headers;

        HeaderAdapter(List<View> headers) {
            this.headers = headers;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View header = headers.get(viewType);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }
    }
}
