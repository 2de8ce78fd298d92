/*
 * Line chart drawn from string axis labels and RadarData series. Y labels go top to bottom on
 * evenly spaced grid lines, and X labels are centred in equal-width columns. Each series is drawn
 * as a polyline with ringed dots and rounded value text; valueToY maps 0 to the bottom grid line
 * and mMaxLimit to the top one. Until data and both label lists exist, only a hint is drawn, and
 * series are drawn only after startAni. Styling comes from the LineView XML attributes, with
 * defaults.
 */
package com.jalmeza.android.parent.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.charts.util.AnimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图：Y轴刻度从上到下，X轴每个刻度一个数据点
 */
public class LineView extends View {

    private AnimeUtil mAnimeUtil;
    private List<String> mAxleScaleX = new ArrayList<>();
    private List<String> mAxleScaleY = new ArrayList<>();
    /**
     * Each series supplies one value per X column through getValue.
     */
    private List<RadarData> mRadarData = new ArrayList<>();
    private float mMaxLimit;
    private String mEmptyHint;

    private int duration = 500;
    /**
     * onDraw skips the series while this is 0. startAni sets it to 1 only once, and clearData does
     * not reset it.
     */
    private int animState = 0; //0初始化 1动画开始

    private int mAxleColor, mDotColor, mGridColor, mScaleColor, mTextColor;
    private float mAxleSize, mTextSize, mGridWidth, mScaleWidth, mPointRadius;

    private Paint mGridPaint, mLinePaint, mDotPaint;
    private TextPaint mAxlePaint, mTextPaint;
    private Path mPath = new Path();

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        mAxleColor = a.getColor(R.styleable.LineView_axle_color, Color.GRAY);
        // The dp2px defaults apply when the XML leaves an attribute out.
        mAxleSize = a.getDimension(R.styleable.LineView_axle_size, dp2px(12));
        mDotColor = a.getColor(R.styleable.LineView_dot_color, Color.WHITE);
        mGridColor = a.getColor(R.styleable.LineView_grid_color, Color.LTGRAY);
        mEmptyHint = a.getString(R.styleable.LineView_hint_text);
        mMaxLimit = a.getFloat(R.styleable.LineView_max_limit, 30);
        mScaleColor = a.getColor(R.styleable.LineView_scale_color, Color.GREEN);
        mPointRadius = a.getDimension(R.styleable.LineView_scale_point_radius, dp2px(3));
        mScaleWidth = a.getDimension(R.styleable.LineView_scale_width, dp2px(2));
        mTextColor = a.getColor(R.styleable.LineView_value_color, Color.BLACK);
        mTextSize = a.getDimension(R.styleable.LineView_value_size, dp2px(12));
        mGridWidth = a.getDimension(R.styleable.LineView_x_line_width, dp2px(0.5F));
        a.recycle();
        if (TextUtils.isEmpty(mEmptyHint)) {
            // Falls back when the hint attribute is missing or empty.
            mEmptyHint = "no data";
        }
        init();
    }

    private void init() {
        mAnimeUtil = new AnimeUtil(this);
        mAxlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mAxlePaint.setColor(mAxleColor);
        mAxlePaint.setTextSize(mAxleSize);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(mGridColor);
        mGridPaint.setStrokeWidth(mGridWidth);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(mScaleColor);
        mLinePaint.setStrokeWidth(mScaleWidth);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置X轴刻度
     */
    public void setmAxleScaleX(List<String> mAxleScaleX) {
        // The list is kept as given, and onDraw calls isEmpty on it, so it must not be null.
        this.mAxleScaleX = mAxleScaleX;
        invalidate();
    }

    /**
     * 设置Y轴刻度值，从上到下
     */
    public void setmAxleScaleY(List<String> mAxleScaleY) {
        this.mAxleScaleY = mAxleScaleY;
        invalidate();
    }

    /**
     * Y轴最上方刻度对应的值
     */
    public void setmMaxLimit(float mMaxLimit) {
        this.mMaxLimit = mMaxLimit;
        invalidate();
    }

    public void addData(RadarData data) {
        // Series added after startAni are drawn on the next frame but get no animation, because
        // startAni does not run again.
        mRadarData.add(data);
        invalidate();
    }

    public void clearData() {
        mRadarData.clear();
        invalidate();
    }

    public void startAni() {
        // Makes repeated calls no-ops, so each view starts its series animations at most once.
        if (animState >= 1) {
            return;
        }
        animState = 1;
        for (RadarData data : mRadarData) {
            if (!mAnimeUtil.isPlaying(data)) {
                mAnimeUtil.animeValue(AnimeUtil.AnimeType.ZOOM, duration, data);
            }
        }
        invalidate();
    }

    /**
     * 数值在图上的Y坐标：0在底线，maxLimit在顶线
     */
    static float valueToY(float value, float maxLimit, float top, float bottom) {
        // A non-positive limit puts every point on the bottom line instead of dividing by zero.
        if (maxLimit <= 0) {
            return bottom;
        }
        // Example with top 20, bottom 220 and limit 30: value 15 gives 220 - 200*15/30 = 120.
        // Values are not clamped, so values above the limit land above the top line.
        return bottom - (bottom - top) * value / maxLimit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Default height is 200dp: EXACTLY uses the given size, AT_MOST caps it, and UNSPECIFIED
        // keeps 200dp.
        int height = (int) dp2px(200);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(height, heightSize);
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadarData.isEmpty() || mAxleScaleX.isEmpty() || mAxleScaleY.isEmpty()) {
            float w = mTextPaint.measureText(mEmptyHint);
            canvas.drawText(mEmptyHint, (getWidth() - w) / 2, getHeight() / 2, mTextPaint);
            return;
        }
        Paint.FontMetrics fm = mAxlePaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float labelWidth = 0;
        for (String s : mAxleScaleY) {
            labelWidth = Math.max(labelWidth, mAxlePaint.measureText(s));
        }
        // The plot starts 5dp right of the widest Y label.
        float left = labelWidth + dp2px(5);
        // Leaves one and a half lines of text plus a dot radius, so the value text above a point
        // on the top line still fits.
        float top = textHeight * 1.5F + mPointRadius;
        // Leaves one line plus 5dp at the bottom for the X labels.
        float bottom = getHeight() - textHeight - dp2px(5);
        int rows = mAxleScaleY.size();
        // With a single Y label, rowHeight is 0 and only the top line is drawn.
        float rowHeight = rows > 1 ? (bottom - top) / (rows - 1) : 0;
        for (int i = 0; i < rows; i++) {
            float y = top + rowHeight * i;
            canvas.drawLine(left, y, getWidth(), y, mGridPaint);
            // Ascent is negative, so subtracting half of ascent plus descent centres the label
            // vertically on its grid line.
            canvas.drawText(mAxleScaleY.get(i), 0, y - fm.ascent / 2 - fm.descent / 2, mAxlePaint);
        }
        // Points sit at column centres; for example, width 300, left 40 and 4 labels give 65 px
        // columns, with the first centre at 72.5.
        float columnWidth = (getWidth() - left) / mAxleScaleX.size();
        for (int i = 0; i < mAxleScaleX.size(); i++) {
            String x = mAxleScaleX.get(i);
            float cx = left + columnWidth * i + columnWidth / 2;
            // Baseline at height minus descent keeps descenders inside the view.
            canvas.drawText(x, cx - mAxlePaint.measureText(x) / 2, getHeight() - fm.descent, mAxlePaint);
        }
        if (animState == 0) {
            return;
        }
        for (RadarData data : mRadarData) {
            List<Float> values = data.getValue();
            // Extra values or extra labels are ignored; only the shorter count is plotted.
            int count = Math.min(values.size(), mAxleScaleX.size());
            mPath.reset();
            for (int i = 0; i < count; i++) {
                float cx = left + columnWidth * i + columnWidth / 2;
                float cy = valueToY(values.get(i), mMaxLimit, top, bottom);
                if (i == 0) {
                    mPath.moveTo(cx, cy);
                } else {
                    mPath.lineTo(cx, cy);
                }
            }
            canvas.drawPath(mPath, mLinePaint);
            for (int i = 0; i < count; i++) {
                float value = values.get(i);
                float cx = left + columnWidth * i + columnWidth / 2;
                float cy = valueToY(value, mMaxLimit, top, bottom);
                // An outer circle in the line colour with an inner half-radius circle in the dot
                // colour makes a ring.
                mDotPaint.setColor(mScaleColor);
                canvas.drawCircle(cx, cy, mPointRadius, mDotPaint);
                mDotPaint.setColor(mDotColor);
                canvas.drawCircle(cx, cy, mPointRadius / 2, mDotPaint);
                // Math.round rounds half up; for example, 12.5 prints as 13.
                String text = String.valueOf(Math.round(value));
                canvas.drawText(text, cx - mTextPaint.measureText(text) / 2, cy - mPointRadius - dp2px(3), mTextPaint);
            }
        }
    }

    private float dp2px(float dpValue) {
        // The result stays a float with 0.5 added; for example, 5dp at density 2 gives 10.5.
        return dpValue * getResources().getDisplayMetrics().density + 0.5f;
    }
}
