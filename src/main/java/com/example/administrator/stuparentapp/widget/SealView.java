/*
 * Draws a stored name as a seal-style stamp: red text in a font loaded from the app's assets,
 * sized from the view's width. onSizeChanged records the view size, and onDraw passes the current
 * name and square flag to drawText, which picks a layout from the mode and the name's length.
 * Square mode draws two characters swapped on one centered line, three as one large right-hand
 * character beside a stacked left column, and four as two stacked columns. The other mode draws
 * the whole name on one centered line.
 */
package com.example.administrator.stuparentapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.administrator.stuparentapp.R;

public class SealView extends View {

    /**
     * Used to read the color resource and the font asset each time text is painted.
     */
    Context context;
    /**
     * Both are read by onDraw, so a setter only changes what appears the next time the view draws.
     */
    String mCurrentName;
    boolean isSquare;
    /**
     * Set only in onSizeChanged, so both stay 0 before the first layout; a draw before then uses
     * text size 0 and positions at the origin.
     */
    private int viewWidth;
    private int viewHeight;


    public SealView(Context context) {
        this(context, null);
    }

    public SealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewCenterX = viewWidth / 2;
        int viewCenterY = viewHeight / 2;
        // Passes the fields as parameters, so drawText can also be called with other values on any
        // canvas.
        drawText(canvas, mCurrentName, isSquare);
        Log.d("TTTTTTTTTTTTTTT", viewCenterX + "==============" + viewCenterY);

    }

    public void drawText(Canvas canvas, String mCurrentName, boolean isSquare) {
        // A null name draws nothing in either mode.
        if (mCurrentName == null) {
            return;
        }
        // In square mode only names of 2, 3 or 4 characters are drawn; any other length leaves the
        // view empty.
        if (isSquare) {
            if (mCurrentName.length() == 2) {
                // Swaps the two characters before drawing left to right, so "AB" is drawn as "BA"
                // and the first character sits on the right.
                drawTwoText(canvas, mCurrentName.substring(1, 2) + mCurrentName.substring(0, 1));
            } else if (mCurrentName.length() == 3) {
                drawThreeText(canvas, new String[]{mCurrentName.substring(0, 1), mCurrentName.substring(1, 2), mCurrentName.substring(2, 3)});
            } else if (mCurrentName.length() == 4) {
                drawFourText(canvas, new String[]{mCurrentName.substring(0, 1), mCurrentName.substring(1, 2), mCurrentName.substring(2, 3), mCurrentName.substring(3, 4)});
            }
        } else {
            drawRectangleText(canvas, mCurrentName);
        }


    }

    public String getCurrentName() {
        return mCurrentName;
    }

    public void setCurrentName(String mCurrentName) {
        this.mCurrentName = mCurrentName;
    }

    public boolean isSquare() {
        return isSquare;
    }

    public void setSquare(boolean square) {
        isSquare = square;
    }

    /**
     * Draws the whole name on one centered line, with text size shrinking as the name grows so it
     * still fits: for width 300, two characters get 120, three get 81 and four get 66. The three-
     * and four-character cases also use fake bold. Other lengths draw nothing.
     */
    public void drawRectangleText(Canvas canvas, String textA) {
        if (textA.length() == 2) {

            Paint paintA = new Paint();
            paintA.setStyle(Paint.Style.FILL);
            paintA.setStrokeWidth(15);

            paintA.setTextSize((float) (viewWidth * 0.4));
            paintA.setTextAlign(Paint.Align.CENTER);
            paintA.setColor(context.getResources().getColor((R.color.color_CC0001)));
            paintA.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

            // 计算文字高度
            Paint.FontMetrics fmA = paintA.getFontMetrics();
            float fontHeightA = fmA.bottom - fmA.top;
            // 计算文字baseline
            float baseLineA = fontHeightA / 2 - fmA.bottom + viewHeight / 2;
            // The baseline works out to viewHeight/2 - (top + bottom)/2, which centers the font's
            // top-to-bottom box vertically. For example, top -40, bottom 10 and height 200 give 25
            // - 10 + 100 = 115, so the box spans 75 to 125 around the middle, 100.
            canvas.drawText(textA, viewWidth / 2, baseLineA, paintA);
        } else if (textA.length() == 3) {

            Paint paintA = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            paintA.setStyle(Paint.Style.FILL);
            paintA.setStrokeWidth(15);

            paintA.setTextSize((float) (viewWidth * 0.27));
            paintA.setTextAlign(Paint.Align.CENTER);
            paintA.setColor(context.getResources().getColor((R.color.color_CC0001)));
            paintA.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

            // 计算文字高度
            Paint.FontMetrics fmA = paintA.getFontMetrics();
            float fontHeightA = fmA.bottom - fmA.top;
            // 计算文字baseline
            float baseLineA = fontHeightA / 2 - fmA.bottom + viewHeight / 2;
            canvas.drawText(textA, viewWidth / 2, baseLineA, paintA);
        } else if (textA.length() == 4) {

            Paint paintA = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
            paintA.setStyle(Paint.Style.FILL);
            paintA.setStrokeWidth(15);
            paintA.setTextSize((float) (viewWidth * 0.22));
            paintA.setTextAlign(Paint.Align.CENTER);
            paintA.setColor(context.getResources().getColor((R.color.color_CC0001)));
            paintA.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

            // 计算文字高度
            Paint.FontMetrics fmA = paintA.getFontMetrics();
            float fontHeightA = fmA.bottom - fmA.top;
            // 计算文字baseline
            float baseLineA = fontHeightA / 2 - fmA.bottom + viewHeight / 2;
            canvas.drawText(textA, viewWidth / 2, baseLineA, paintA);
        }


    }

    /**
     * Receives the string already swapped by drawText and draws it centered at 0.42 of the width,
     * with the same baseline centering as drawRectangleText.
     */
    public void drawTwoText(Canvas canvas, String textA) {
        Paint paintA = new Paint();

        paintA.setStyle(Paint.Style.FILL);
        paintA.setStrokeWidth(15);

        paintA.setTextSize((float) (viewWidth * 0.42));
        paintA.setTextAlign(Paint.Align.CENTER);
        paintA.setColor(context.getResources().getColor((R.color.color_CC0001)));
        paintA.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

        // 计算文字高度
        Paint.FontMetrics fmA = paintA.getFontMetrics();
        float fontHeightA = fmA.bottom - fmA.top;
        // 计算文字baseline
        float baseLineA = fontHeightA / 2 - fmA.bottom + viewHeight / 2;
        canvas.drawText(textA, viewWidth / 2, baseLineA, paintA);
    }

    /**
     * Lays out three characters: the first alone in the right half, and the second and third
     * stacked on the left.
     */
    public void drawThreeText(Canvas canvas, String[] textString) {
        Paint paintA = new Paint();

        paintA.setStyle(Paint.Style.FILL);
        paintA.setStrokeWidth(15);

        paintA.setTextSize((float) (viewWidth * 0.43));
        paintA.setColor(context.getResources().getColor((R.color.color_CC0001)));
        paintA.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

        // 计算文字高度
        Paint.FontMetrics fmA = paintA.getFontMetrics();
        float fontHeightA = fmA.bottom - fmA.top;
        // 计算文字baseline
        float baseLineA = fontHeightA / 2 - fmA.bottom + viewHeight / 2;
        // paintA keeps the default left alignment, so x = viewWidth/2 is the left edge of the
        // first character, which therefore fills the right half while its baseline centers it
        // vertically.
        canvas.drawText(textString[0], viewWidth / 2, baseLineA, paintA);


        Paint paintB = new Paint();

        paintB.setStyle(Paint.Style.FILL);
        paintB.setStrokeWidth(15);

        // Integer division: width 300 gives text size 100, and width 301 also gives 100.
        paintB.setTextSize(viewWidth * 1 / 3);
        paintB.setTextAlign(Paint.Align.CENTER);
        paintB.setColor(context.getResources().getColor((R.color.color_CC0001)));
        paintB.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

        // 计算文字高度
        Paint.FontMetrics fmB = paintB.getFontMetrics();
        float fontHeightB = fmB.bottom - fmB.top;
        // 计算文字baseline
        float baseLineB = fontHeightB / 2 - fmB.bottom + viewHeight / 3;
        // baseLineB equals offset + viewHeight/3, where offset = fontHeightB/2 - bottom, so this
        // row is centered on one third of the height and on x = width/3.
        canvas.drawText(textString[1], viewWidth / 3, baseLineB, paintB);
        // 2 * baseLineB - offset equals offset + 2 * viewHeight/3, which centers this second row
        // on two thirds of the height.
        canvas.drawText(textString[2], viewWidth / 3, 2 * baseLineB - (fontHeightB / 2 - fmB.bottom), paintB);

    }

    /**
     * Draws four characters in two columns at 2/3 and 1/3 of the width. The first two go top and
     * bottom in the right column and the last two in the left column, on the same row baselines as
     * drawThreeText.
     */
    public void drawFourText(Canvas canvas, String[] textString) {

        Paint paintB = new Paint();

        paintB.setStyle(Paint.Style.FILL);
        paintB.setStrokeWidth(15);

        paintB.setTextSize(viewWidth * 1 / 3);
        paintB.setTextAlign(Paint.Align.CENTER);
        paintB.setColor(context.getResources().getColor((R.color.color_CC0001)));
        paintB.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/hwls.TTF"));

        // 计算文字高度
        Paint.FontMetrics fmB = paintB.getFontMetrics();
        float fontHeightB = fmB.bottom - fmB.top;
        // 计算文字baseline
        float baseLineB = fontHeightB / 2 - fmB.bottom + viewHeight / 3;
        canvas.drawText(textString[0], viewWidth * 2 / 3, baseLineB, paintB);
        canvas.drawText(textString[1], viewWidth * 2 / 3, 2 * baseLineB - (fontHeightB / 2 - fmB.bottom), paintB);
        canvas.drawText(textString[2], viewWidth / 3, baseLineB, paintB);
        canvas.drawText(textString[3], viewWidth / 3, 2 * baseLineB - (fontHeightB / 2 - fmB.bottom), paintB);

    }

}
