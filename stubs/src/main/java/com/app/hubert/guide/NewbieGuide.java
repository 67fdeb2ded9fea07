// Stand-in for NewbieGuide: shows guide pages over an activity once per label.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide waits until the fragment's first highlighted view is on screen (for a fragment in a
 * ViewPager: until its page is shown), then covers the activity's content with its pages one by
 * one. A label is remembered in SharedPreferences once shown, so it shows only once unless
 * alwaysShow(true).
 */
public final class NewbieGuide {
    private static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    /**
     * Only a fragment can start a guide here; the real NewbieGuide also offers with(Activity).
     */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static final class Builder {
        private final Fragment fragment;
        private String label = "";
        private final List<GuidePage> pages = new ArrayList<>();
        private boolean alwaysShow;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** The name under which "already shown" is remembered. */
        public Builder setLabel(String label) {
            this.label = label == null ? "" : label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            if (page != null) {
                pages.add(page);
            }
            return this;
        }

        /** True shows the guide every time; false (the default) only the first time. */
        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        /**
         * Returns nothing here, while the real Builder.show() returns a Controller that can remove
         * or reset the guide. An empty label is also accepted here and used as the preference key,
         * where the real library throws because the label is missing.
         */
        public void show() {
            Context context = fragment.getContext();
            if (context == null || pages.isEmpty()) {
                return;
            }
            if (!alwaysShow && prefs(context).getBoolean(label, false)) {
                return;
            }
            View anchor = pages.get(0).getHighLights().isEmpty() ? null : pages.get(0).getHighLights().get(0);
            if (anchor == null) {
                Activity activity = activityOf(context);
                if (activity != null) {
                    activity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            showNow();
                        }
                    });
                }
                return;
            }
            new OnScreenWaiter(anchor, new Runnable() {
                @Override
                public void run() {
                    showNow();
                }
            }).start();
        }

        private void showNow() {
            Activity activity = activityOf(fragment.getContext());
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (!alwaysShow && prefs(activity).getBoolean(label, false)) {
                return;
            }
            prefs(activity).edit().putBoolean(label, true).apply();
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                showPage(content, 0);
            }
        }

        private void showPage(final ViewGroup content, final int index) {
            if (index >= pages.size()) {
                return;
            }
            GuideLayout layout = new GuideLayout(content.getContext(), pages.get(index), new Runnable() {
                @Override
                public void run() {
                    showPage(content, index + 1);
                }
            });
            content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /** The activity a context belongs to, or null. */
        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        private static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    /** Runs an action once, when a view is first drawn with some part of it on screen. */
    private static final class OnScreenWaiter implements View.OnAttachStateChangeListener,
            ViewTreeObserver.OnPreDrawListener {
        private final View view;
        private final Runnable action;
        private final Rect visible = new Rect();
        private ViewTreeObserver observer;

        OnScreenWaiter(View view, Runnable action) {
            this.view = view;
            this.action = action;
        }

        void start() {
            view.addOnAttachStateChangeListener(this);
            if (view.isAttachedToWindow()) {
                onViewAttachedToWindow(view);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            stopObserving();
            observer = view.getViewTreeObserver();
            observer.addOnPreDrawListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopObserving();
        }

        private void stopObserving() {
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
            observer = null;
        }

        @Override
        public boolean onPreDraw() {
            if (view.isShown() && view.getGlobalVisibleRect(visible)) {
                stopObserving();
                view.removeOnAttachStateChangeListener(this);
                view.post(action);
            }
            return true;
        }
    }

    /** Dims everything but the highlighted views, shows the page's layout, and closes on a tap. */
    private static final class GuideLayout extends FrameLayout {
        private static final int DIM_COLOR = 0xB0000000;

        private final GuidePage page;
        private final Runnable onClosed;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX = -1f;
        private float downY = -1f;

        GuideLayout(Context context, GuidePage page, Runnable onClosed) {
            super(context);
            this.page = page;
            this.onClosed = onClosed;
            setWillNotDraw(false);
            setClickable(true);
            // Above any raised view (app bars, cards) in the same content frame.
            setTranslationZ(100f * getResources().getDisplayMetrics().density);
            dimPaint.setColor(DIM_COLOR);
            if (page.getLayoutRes() != 0) {
                LayoutInflater.from(context).inflate(page.getLayoutRes(), this, true);
            }
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GuideLayout.this.page.isEverywhereCancelable() || inHighLight(downX, downY)) {
                        close();
                    }
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            return super.onTouchEvent(event);
        }

        private void close() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
                onClosed.run();
            }
        }

        private List<Rect> highLightRects() {
            List<Rect> rects = new ArrayList<>();
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationInWindow(mine);
            for (View view : page.getHighLights()) {
                if (view.isAttachedToWindow() && view.isShown()) {
                    view.getLocationInWindow(theirs);
                    int left = theirs[0] - mine[0];
                    int top = theirs[1] - mine[1];
                    rects.add(new Rect(left, top, left + view.getWidth(), top + view.getHeight()));
                }
            }
            return rects;
        }

        private boolean inHighLight(float x, float y) {
            for (Rect rect : highLightRects()) {
                if (rect.contains((int) x, (int) y)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path dim = new Path();
            dim.setFillType(Path.FillType.EVEN_ODD);
            dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (Rect rect : highLightRects()) {
                dim.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
            }
            canvas.drawPath(dim, dimPaint);
        }
    }
}
