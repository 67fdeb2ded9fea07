// Stand-in for XBanner: a swipeable row of image pages, one per banner item, with page dots.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each banner item gets an ImageView page; the adapter given to loadImage fills it. Items can be
 * any objects: each is handed back to the adapter as it was given.
 */
public class XBanner extends FrameLayout {
    private static final int DOT_COLOR = 0x80FFFFFF;
    private static final int DOT_SELECTED_COLOR = 0xFFFFFFFF;

    /** Fills a page's view (an ImageView) for the item at the position. */
    public interface XBannerAdapter {

        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final List<Object> items = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        pager = new ViewPager(context);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the items; one page is shown per item, starting at the first. */
    public void setBannerData(List<?> models) {
        items.clear();
        if (models != null) {
            items.addAll(models);
        }
        pages.clear();
        for (int i = 0; i < items.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(page);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        fillPages();
        invalidate();
    }

    /** Sets what fills the pages, and fills the pages there are now. */
    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        fillPages();
    }

    private void fillPages() {
        if (bannerAdapter == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            bannerAdapter.loadBanner(this, items.get(i), pages.get(i), i);
        }
    }

    /** Draws one dot per page at the bottom, the current page's dot brighter. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = items.size();
        if (count < 2) {
            return;
        }
        float radius = dp(3f);
        float gap = dp(8f);
        float width = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - width) / 2f + radius;
        float y = getHeight() - dp(10f);
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? DOT_SELECTED_COLOR : DOT_COLOR);
            canvas.drawCircle(x, y, radius, dotPaint);
            x += radius * 2 + gap;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
