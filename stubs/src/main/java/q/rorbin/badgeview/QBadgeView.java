// Stand-in for BadgeView: draws the badge bubble over its target, in the target parent's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * bindTarget puts this view in the overlay of the target's parent, so the target's layout does not
 * change; it is laid out again whenever the target is, and draws nothing while the target is not
 * visible.
 */
public class QBadgeView extends View implements Badge {
    private static final int DEFAULT_BACKGROUND = 0xFFE84E40;
    private static final int SHADOW_COLOR = 0x55000000;

    private View target;
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float textSizePx;
    private float paddingPx;
    private boolean showShadow = true;
    private int backgroundColor = DEFAULT_BACKGROUND;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();

    private final OnLayoutChangeListener targetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, getResources().getDisplayMetrics());
        paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
    }

    /** Shows the badge over the target (whose parent must be a ViewGroup). */
    public Badge bindTarget(View target) {
        detach();
        this.target = target;
        // In this stub, a null target or a target without a ViewGroup parent leaves the badge
        // unbound and draws nothing. The library's QBadgeView throws IllegalStateException in
        // either case.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            target.addOnLayoutChangeListener(targetLayoutListener);
            place();
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSizePx = isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size;
        place();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        paddingPx = isDpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics())
                : padding;
        place();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        place();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        text = null;
        detach();
    }

    private void detach() {
        if (target != null) {
            target.removeOnLayoutChangeListener(targetLayoutListener);
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().remove(this);
            }
            target = null;
        }
    }

    private float shadowRadius() {
        return showShadow ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()) : 0f;
    }

    /** Sizes the bubble to the text and lays this view out at the gravity's corner of the target. */
    private void place() {
        if (target == null) {
            return;
        }
        paint.setTextSize(textSizePx);
        float textHeight = paint.descent() - paint.ascent();
        float height = textHeight + 2 * paddingPx;
        float width = text == null || text.isEmpty() ? 0f
                : Math.max(height, paint.measureText(text) + 2 * paddingPx);
        float shadow = shadowRadius();
        int w = (int) Math.ceil(width + 2 * shadow);
        int h = (int) Math.ceil(height + 2 * shadow);
        Rect targetBounds = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(gravity, w, h, targetBounds, out, target.getLayoutDirection());
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(out.left, out.top, out.right, out.bottom);
        bubble.set(shadow, shadow, shadow + width, shadow + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null || text == null || text.isEmpty() || !target.isShown()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        if (showShadow) {
            paint.setShadowLayer(shadowRadius(), 0f, shadowRadius() / 2f, SHADOW_COLOR);
        }
        float radius = bubble.height() / 2f;
        canvas.drawRoundRect(bubble, radius, radius, paint);
        paint.clearShadowLayer();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSizePx);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, bubble.centerX(), bubble.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
