/*
 * Draws a horizontal percentage bar: a rounded background rectangle, a rounded progress rectangle
 * over it, and a "NN%" label. The colors and text size come from XML attributes and are copied
 * into the paints once, at construction. setProgress stores a target and starts a one-second
 * animation that raises progressAni from 0 toward that target and redraws on each frame. onMeasure
 * must run before onDraw, because it stores the pixel width and height that the drawing uses.
 */
package com.jalmeza.android.parent.widget.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;

public class ProgressView extends View {
    private Context mContext;
    private TextPaint mTextPaint;
    private Paint bgPaint;
    private Paint proPaint;
    private Path mPath;
    /**
     * Holds the animator from the latest setProgress call; animeValue creates a new one on every
     * call.
     */
    private ValueAnimator anime;

    /**
     * Preferred width in pixels when the parent does not fix the width; the height then defaults
     * to the measured width.
     */
    private int defaultWH = 500;
    /**
     * 背景颜色
     */
    private int mBgColor;
    /**
     * 进度颜色
     */
    private int mProColor;
    /**
     * 字体颜色
     */
    private int mTextColor;
    /**
     * 字体大小
     */
    private float mTextrSize;
    /**
     * 动画的时间
     */
    private int duration = 1000;

    /**
     * Set in onMeasure and read by onDraw as the full bar width in pixels; it stays 0 until the
     * view is measured.
     */
    private int mViewWidth;
    /**
     * 进度条的最大值
     */
    private int max = 100;
    /**
     * 需要显示的进度
     */
    private int progress = 30;

    /**
     * 用来显示动画的时候变化的进度
     */
    private int progressAni = 0;

    /**
     * Set in onMeasure; both rectangles and the text layout use it as the bar height.
     */
    private int mViewHeight;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attributes must be read before init, because init copies these colors and the text size
        // into the paints.
        initAttrs(attrs);
        init();
    }

    /**
     * 初始化画笔和颜色
     */
    private void init() {
        bgPaint = new Paint();
        //防止边缘锯齿
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(mBgColor);
        // A single 4dp corner effect is shared by the background and progress paints, so both
        // rectangles get the same rounded corners.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(dp2px(4));
        //设置圆角
        bgPaint.setPathEffect(cornerPathEffect);
        proPaint = new TextPaint();
        proPaint.setAntiAlias(true);
        proPaint.setColor(mProColor);
        proPaint.setPathEffect(cornerPathEffect);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextrSize);
        mTextPaint.setColor(mTextColor);

        mPath = new Path();
    }

    /**
     * 初始化属性值
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        mTextColor = t.getColor(R.styleable.ProgressView_pv_text_color, Color.WHITE);
        mTextrSize = t.getDimension(R.styleable.ProgressView_pv_text_size, dp2px(14));
        mBgColor = t.getColor(R.styleable.ProgressView_pv_bg_color, Color.BLACK);
        mProColor = t.getColor(R.styleable.ProgressView_pv_progress_color, Color.GRAY);
        //循环利用
        t.recycle();
    }

    /**
     * 外部设置进度值
     */
    public void setProgress(int progress) {
        // The target is stored before the animation starts because the update listener reads it;
        // each call restarts the bar from 0% rather than from the previous value.
        this.progress = progress;
        invalidate();
        animeValue(duration);
    }

    /**
     * 设置属性的动画
     */
    private void animeValue(int i) {
        anime = ValueAnimator.ofFloat(0f, 1.0f);
        if (!anime.isStarted()) {
            anime.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    // The cast truncates, so for a target of 30 an animated fraction of 0.5 gives
                    // 15 and 0.99 gives 29.
                    progressAni = (int) (progress * currentValue);
                    if (progressAni < progress) {
                        invalidate();
                    } else {
                        // Cancelling still delivers onAnimationEnd, so the end listener below runs
                        // on both the cancel path and the normal finish.
                        anime.cancel();
                    }
                }
            });
            anime.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snaps to the exact target, because the truncating cast above can stop one
                    // step short of it.
                    progressAni = progress;
                    invalidate();
                }
            });
            anime.setDuration(i).start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景画笔
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(mViewWidth, 0);
        mPath.lineTo(mViewWidth, mViewHeight);
        mPath.lineTo(0, mViewHeight);
        mPath.close();
        canvas.drawPath(mPath, bgPaint);

        //比例之后的宽度值
        int rWidth = mViewWidth * progressAni / 100;
        GLogger.eSuper("dk","======" + rWidth);

        //绘制进度条的长度
        mPath.reset();
        // The progress rectangle spans 0 to rWidth, computed as width * progressAni / 100 in
        // integer math; a 500 px view at 30 gives 150 px.
        mPath.moveTo(0, 0);
        mPath.lineTo(rWidth, 0);
        mPath.lineTo(rWidth, mViewHeight);
        mPath.lineTo(0, mViewHeight);
        mPath.close();
        canvas.drawPath(mPath, proPaint);
        //文字显示画笔,动态计算百分比
        String strPercent = progressAni + "%";
        //文字的宽度
        float textWidth = mTextPaint.measureText(strPercent);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline is one full text height below the top edge, so the label sits near the top
        // whatever the view height.
        float textBaseLin = fm.descent - fm.ascent;
        /**
         * 显示进度时候需要考虑的位置:
         *     目标进度条较短、放不下文字时，百分比文字放在进度条右侧，
         *     否则文字放在进度条末端的左侧
         */
        if (mViewWidth * progress / 100 < 2 * textWidth + dp2px(5)) {
            canvas.drawText(strPercent, rWidth + dp2px(5), textBaseLin, mTextPaint);
        } else {
            canvas.drawText(strPercent, rWidth - dp2px(5) - textWidth, textBaseLin, mTextPaint);
        }
    }

    /**
     * 测量View
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Width is measured first because measureHeight uses mViewWidth as its preferred size.
        mViewWidth = measureWidth(widthMeasureSpec);
        mViewHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(mViewWidth, mViewHeight);
    }


    /**
     * 测量View的宽度
     */
    private int measureWidth(int measureSpec) {
        return getMeasurement(measureSpec, defaultWH);
    }

    /**
     * 测量View的高度
     */
    private int measureHeight(int measureSpec) {
        // Using the width as the preferred height makes the view square when the height is
        // wrap_content or unspecified.
        return getMeasurement(measureSpec, mViewWidth);
    }

    /**
     * 根据测量模式 得到 具体宽/高的值
     *
     * @param preferred   默认值
     */
    private int getMeasurement(int measureSpec, int preferred) {
        // With AT_MOST 300 and a preferred 500 this returns 300; with UNSPECIFIED it returns 500.
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                // 固定值
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // 最大值模式
                measurement = Math.min(preferred, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                // 无限制模式
                measurement = preferred;
                break;
        }

        return measurement;
    }

    /**
     * dp转化成px
     */
    private float dp2px(float dpi) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // The 0.5 is added but the result is not truncated, so 4dp at density 2 returns 8.5 px.
        return (dpi * scale + 0.5f);
    }
}
