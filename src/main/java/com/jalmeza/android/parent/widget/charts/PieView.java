/*
 * Draws a pie chart from a list of PieHelper objects. addData places the slices end to end,
 * starting at 270 degrees (the top in canvas angles), and keeps copies of them. onDraw then prints
 * a hint text when the list is empty; otherwise it paints each slice and its two boundary spokes,
 * and once the reveal is finished, a two-line title and percent label outside the rim. Slice and
 * label colours come from a fixed map keyed by category id, with grey slices and black labels as
 * fallbacks. startAni drives progressAni from 0 to progress, and until it catches up a wedge in
 * the line colour covers the unrevealed part and labels are withheld. Layout flows from onMeasure
 * (width, height) and onSizeChanged (centre) into calcRadius, which reruns on every draw.
 */
package com.jalmeza.android.parent.widget.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.charts.util.AnimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 饼状图
 *
 */

public class PieView extends View {

    /**
     * Fallback size in pixels for the width when it is not exact; the height's fallback is the
     * measured width, so an unconstrained view comes out 500 by 500.
     */
    private int defaultWH = 500;
    private AnimeUtil mAnimeUtil;
    private Paint mLinePaint;
    private Paint mArcPaint;
    private Point mPointCenter;
    private TextPaint mTextPaint;

    // 宽高
    private int mViewWidth;
    private int mViewHeight;

    // 半径长度
    private float mRadius;

    // 无数据时的提示文字
    private String mEmptyHint = "no data";

    // 最长的线条文本
    private String mMaxLengthVertexText;

    private List<String> mVertexText;
    private Context mContext;

    private float mVertexTextOffset = 0F;   // 文本相对半径的额外偏移量
    private int deafaultTextOffset = 3;     // 默认线条文本偏移量

    private int fixWidth = 87;

    // 属性
    private float mTextSize;
    private float mLineWidth;
    private int mLienColor;
    private int duration = 1000;
    private boolean isAni = true;

    private RectF cirRect;// 饼状图的围起区域

    /**
     * Copies of the slices passed to addData, each already holding its start and end degree;
     * onDraw treats an empty list as no data.
     */
    private ArrayList<PieHelper> pieHelperList;
    /**
     * Maps a category id from getCourse_category_id to a colour int used for both the slice fill
     * and its label; ids not present fall back to grey slices and black labels.
     */
    private Map<String,Integer> strColors;

    /**
     * Recreated on each startAni call; the update listener reads this field to cancel the animator
     * once progress is reached.
     */
    private ValueAnimator anime;

    /**
     * 动态调整角度
     */
    private Runnable animator = new Runnable() {
        // Steps every slice's own animation through update and re-posts itself 10 ms later while
        // any slice is not at rest. It invalidates on every pass, so the frame after all slices
        // settle is still drawn.
        public void run() {
            boolean needNewFrame = false;
            for (PieHelper mTmpPieFactor : pieHelperList) {
                mTmpPieFactor.update();
                if (!mTmpPieFactor.isAtRest()) {
                    needNewFrame = true;
                }
            }
            if (needNewFrame) {
                postDelayed(this, 10);
            }
            invalidate();
        }
    };

    /**
     * progressAni is the revealed angle in degrees and progress the full circle. drawData
     * withholds labels and draws the covering wedge while progressAni is below progress; only
     * startAni or setAni(false) raise it.
     */
    private int progressAni = 0;
    private int progress = 360;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Turning animation off jumps progressAni to the full 360, so the next draw shows every label
     * at once. Turning it on only re-enables startAni and does not rewind progressAni.
     */
    public void setAni(boolean ani) {
        isAni = ani;
        if (!ani) {
            progressAni = progress;
            invalidate();
        }
    }

    /**
     * mContext must be set before initAttrs, because both obtainStyledAttributes and dp2px read
     * it; init then builds the paints, list and colour map that onDraw needs.
     */
    public PieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        initAttrs(attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty data: the hint is centred horizontally on the centre point, with its baseline at
        // the centre's y.
        if (pieHelperList.size() == 0) {

            mTextPaint.setTextSize(mTextSize);
            float w = mTextPaint.measureText(mEmptyHint);
            canvas.drawText(mEmptyHint, mPointCenter.x - (w / 2), mPointCenter.y, mTextPaint);
        } else {

            // Paints and radius are refreshed on every frame, so size changes take effect without
            // extra calls. calcRadius must follow initPaint because it measures text at the
            // freshly set size.
            initPaint();
            // 计算半径
            calcRadius();
            drawData(canvas);
        }
    }

    /**
     * 绘制数据
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {

        // Bounding square of the pie, rebuilt from the current centre and radius for each draw.
        cirRect = new RectF(mPointCenter.x - mRadius, mPointCenter.y - mRadius, mPointCenter.x + mRadius, mPointCenter.y + mRadius);
        for (PieHelper pieHelper : pieHelperList) {
            if (strColors.containsKey(pieHelper.getCourse_category_id())) {
                mArcPaint.setColor(strColors.get(pieHelper.getCourse_category_id()));
            } else {
                mArcPaint.setColor(Color.GRAY);
            }
            // useCenter true makes each arc a filled wedge reaching the centre; the two spokes
            // drawn next outline its edges in the line colour.
            canvas.drawArc(cirRect, pieHelper.getStartDegree(), pieHelper.getSweep(), true, mArcPaint);
            // 绘制线条
            drawLine(canvas, pieHelper.getStartDegree());
            drawLine(canvas, pieHelper.getEndDegree());

            // 按比例绘制动画环
            if (progressAni < progress) {
                // Reveal overlay: the oval is the whole view, so the wedge from progressAni to 360
                // covers the pie and the label area. Rotating by -90 puts angle 0 at the top,
                // where initPies starts the first slice. For example, at progressAni 90 the wedge
                // runs from 3 o'clock round to the top, leaving the top-right quarter visible. The
                // rotation is undone right after, so later slices draw unrotated.
                RectF oval = new RectF();
                oval.set(0, 0, mViewWidth, mViewHeight);

                Path path = new Path();
                path.moveTo(oval.centerX(), oval.centerY());
                path.addArc(oval, progressAni, progress - progressAni);
                path.lineTo(oval.centerX(), oval.centerY());
                canvas.rotate(-90, oval.centerX(), oval.centerY());
                canvas.drawPath(path, mLinePaint);
                canvas.rotate(90, oval.centerX(), oval.centerY());
            } else {
                // 绘制文字
                drawPercentText(canvas, pieHelper);
            }
        }
    }

    /**
     * 绘制百分比
     *
     * @param pieHelper
     */
    private void drawPercentText(Canvas canvas, PieHelper pieHelper) {
        // The label anchor sits at the slice's middle angle. For example, a slice from 270 to 360
        // gives 315, which stays 315 after the modulo and selects direction -1, above the centre.
        float degreeM = (pieHelper.getStartDegree() + pieHelper.getEndDegree()) / 2F;

        //x点坐标只和角度有关 y点坐标只和角度有关+线的方向
        int direction = 1;
        degreeM %= 360F;
        if (degreeM > 180F && degreeM < 360F) {
            direction = -1;
        }
        if (strColors.containsKey(pieHelper.getCourse_category_id())) {
            mTextPaint.setColor(strColors.get(pieHelper.getCourse_category_id()));
        } else {
            mTextPaint.setColor(Color.BLACK);
        }

        // cos of the negated angle equals cos of the angle, and direction times the absolute sine
        // reproduces sin(angle) with y growing downward, so the point follows the same angles as
        // drawArc. With mVertexTextOffset at 0 it sits on the rim: at 315 degrees, x2 = cx +
        // 0.707r and y2 = cy - 0.707r.
        float x2 = (float) (mPointCenter.x + (mRadius + mVertexTextOffset * 2) * (Math.cos(Math.toRadians(-degreeM))));
        float y2 = (float) (mPointCenter.y + (direction) * (mRadius + mVertexTextOffset * 2) * (Math.abs(Math.sin(Math.toRadians(-degreeM)))));
        // gap spaces the text off the anchor. The threshold computed next is r times sin 3 degrees
        // passed through dp2px; with r 200 and density 2 that is about 200*0.052*2+0.5 ≈ 21.4.
        // Anchors more than that above or below the centre stack the label upward or downward, and
        // anchors inside the horizontal band straddle it.
        float gap = dp2px(2);
        // 判断文字所在区域的阈值：半径乘以正弦3°
        float lineDefaultLength = dp2px((float) (mRadius * (Math.abs(Math.sin(Math.toRadians(3))))));
        // 如果划线的点位于y轴上方
        if (y2 < mPointCenter.y - lineDefaultLength) {
            // 绘制在左侧
            if (x2 < mPointCenter.x - lineDefaultLength) {

                // Upper-left: both lines end gap pixels left of the anchor, the wider one flush
                // right and the narrower centred on it. The percent baseline is gap above the
                // anchor, with the title one text height higher.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float textHeight = fm.descent - fm.ascent;
                if (percentWidth > titleWidth) {
                    canvas.drawText(percent, x2 - percentWidth - gap, y2 - gap, mTextPaint);
                    canvas.drawText(title, x2 - (titleWidth + percentWidth) / 2F - gap, y2 - gap - textHeight, mTextPaint);
                } else {
                    canvas.drawText(percent, x2 - (percentWidth + titleWidth) / 2F - gap, y2 - gap, mTextPaint);
                    canvas.drawText(title, x2 - titleWidth - gap, y2 - gap - textHeight, mTextPaint);
                }
            } else if (x2 > mPointCenter.x + lineDefaultLength) {

                // Upper-right: mirror of the left case. The lines start gap pixels right of the
                // anchor, with the narrower one centred on the wider.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float percentTextHeight = fm.descent - fm.ascent;
                if (percentWidth > titleWidth) {
                    canvas.drawText(percent, x2 + gap, y2 - gap, mTextPaint);
                    canvas.drawText(title, (x2 + (percentWidth - titleWidth) / 2F) + gap, y2 - gap - percentTextHeight, mTextPaint);
                } else {
                    canvas.drawText(percent, (x2 + (titleWidth - percentWidth) / 2F) + gap, y2 - gap, mTextPaint);
                    canvas.drawText(title, x2 + gap, y2 - gap - percentTextHeight, mTextPaint);
                }
            } else {
                // Near the vertical axis above the centre, both lines are centred on x2, so the
                // width test does not change the layout.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float textHeight = fm.descent - fm.ascent;
                if (percentWidth > titleWidth) {
                    canvas.drawText(percent, x2 - percentWidth / 2F, y2 - gap, mTextPaint);
                    canvas.drawText(title, x2 - titleWidth / 2F, y2 - gap - textHeight, mTextPaint);
                } else {
                    canvas.drawText(percent, x2 - percentWidth / 2F, y2 - gap, mTextPaint);
                    canvas.drawText(title, x2 - titleWidth / 2F, y2 - gap - textHeight, mTextPaint);
                }
            }
        } else if (y2 > mPointCenter.y + lineDefaultLength) {
            if (x2 < mPointCenter.x - lineDefaultLength) {

                // Lower-left: same horizontal alignment as upper-left, but the block hangs below
                // the anchor. The title's baseline is at y2 + gap + one text height, and the
                // percent goes one line lower.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);
                Paint.FontMetrics titleFm = mTextPaint.getFontMetrics();
                float titleTextHeight = titleFm.descent - titleFm.ascent;

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics percentFm = mTextPaint.getFontMetrics();
                float percentTextHeight = percentFm.descent - percentFm.ascent;
                if (percentWidth > titleWidth) {
                    canvas.drawText(percent, x2 - percentWidth - gap, y2 + gap + percentTextHeight + titleTextHeight, mTextPaint);
                    canvas.drawText(title, x2 - (titleWidth + percentWidth) / 2F - gap, y2 + gap + titleTextHeight, mTextPaint);
                } else {
                    canvas.drawText(percent, x2 - (percentWidth + titleWidth) / 2F - gap, y2 + gap + percentTextHeight + titleTextHeight, mTextPaint);
                    canvas.drawText(title, x2 - titleWidth - gap, y2 + gap + titleTextHeight, mTextPaint);
                }
            } else if (x2 > mPointCenter.x + lineDefaultLength) {

                // Lower-right: the lines start gap right of the anchor, with the title first and
                // the percent a line below it.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);
                Paint.FontMetrics titleFm = mTextPaint.getFontMetrics();
                float titleTextHeight = titleFm.descent - titleFm.ascent;

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics percentFm = mTextPaint.getFontMetrics();
                float percentTextHeight = percentFm.descent - percentFm.ascent;
                if (percentWidth > titleWidth) {
                    canvas.drawText(percent, x2 + gap, y2 + gap + percentTextHeight + titleTextHeight, mTextPaint);
                    canvas.drawText(title, (x2 + (percentWidth - titleWidth) / 2F) + gap, y2 + gap + titleTextHeight, mTextPaint);
                } else {
                    canvas.drawText(percent, (x2 + (titleWidth - percentWidth) / 2F) + gap, y2 + gap + percentTextHeight + titleTextHeight, mTextPaint);
                    canvas.drawText(title, x2 + gap, y2 + gap + titleTextHeight, mTextPaint);
                }
            } else {

                // Below the centre near the vertical axis: y2x is the title baseline, one text
                // height under anchor plus gap, and the percent goes one line lower. In the else
                // branch both lines share the title's left edge instead of each being centred.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);
                Paint.FontMetrics titleFm = mTextPaint.getFontMetrics();
                float titleTextHeight = titleFm.descent - titleFm.ascent;

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics percentFm = mTextPaint.getFontMetrics();
                float percentTextHeight = percentFm.descent - percentFm.ascent;
                if (percentWidth > titleWidth) {
                    float y2x = y2 + gap + percentTextHeight;// percentTextHeight或titleTextHeight 都可以用
                    canvas.drawText(percent, x2 - percentWidth / 2F, y2x + percentTextHeight, mTextPaint);
                    canvas.drawText(title, x2 - titleWidth / 2F, y2x, mTextPaint);
                } else {
                    float textX = x2 - titleWidth / 2F;
                    float y2x = y2 + gap + percentTextHeight;// percentTextHeight或titleTextHeight 都可以用
                    canvas.drawText(percent, textX, y2x + percentTextHeight, mTextPaint);
                    canvas.drawText(title, textX, y2x, mTextPaint);
                }
            }
        } else {
            // Horizontal band on the left: the title baseline is one text height above y2 and the
            // percent baseline one text height below it. Both end gap pixels left of the anchor,
            // so the two lines straddle the slice's middle angle.
            if (x2 < mPointCenter.x - lineDefaultLength) {

                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);
                Paint.FontMetrics titleFm = mTextPaint.getFontMetrics();
                float titleTextHeight = titleFm.descent - titleFm.ascent;
                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics percentFm = mTextPaint.getFontMetrics();
                float textHeight = percentFm.descent - percentFm.ascent;
                if (percentWidth > titleWidth) {

                    canvas.drawText(percent, x2 - percentWidth - gap, y2 + textHeight, mTextPaint);
                    canvas.drawText(title, x2 - (titleWidth + percentWidth) / 2F - gap, y2 - titleTextHeight, mTextPaint);
                } else {
                    canvas.drawText(percent, x2 - (titleWidth + percentWidth) / 2F - gap, y2 + textHeight, mTextPaint);
                    canvas.drawText(title, x2 - titleWidth - gap, y2 - titleTextHeight, mTextPaint);
                }

            } else {

                // Every other band position lands here, including anchors within the threshold of
                // the centre on both axes. The lines start gap right of x2, with the title
                // baseline on y2 and the percent one line below.
                String title = pieHelper.getTitle();
                float titleWidth = mTextPaint.measureText(title);

                String percent = pieHelper.getPercentStr();
                float percentWidth = mTextPaint.measureText(percent);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float percentTextHeight = fm.descent - fm.ascent;
                if (percentWidth > titleWidth) {
                    canvas.drawText(percent, x2 + gap, y2 + percentTextHeight, mTextPaint);
                    canvas.drawText(title, (x2 + (percentWidth - titleWidth) / 2F) + gap, y2, mTextPaint);
                } else {
                    canvas.drawText(percent, (x2 + (titleWidth - percentWidth) / 2F) + gap, y2 + percentTextHeight, mTextPaint);
                    canvas.drawText(title, x2 + gap, y2, mTextPaint);
                }
            }
        }
    }

    /**
     * 绘制从圆心到指定角度的半径线
     *
     * @param canvas
     * @param angel
     */
    private void drawLine(Canvas canvas, float angel) {
        // Same angle-to-point mapping as drawPercentText, but on the rim itself. For example, 270
        // gives cos 0 and |sin| 1 with direction -1, so the spoke runs from the centre straight up
        // to (cx, cy - r). The modulo turns angles past 360 from initPies, such as 450 into 90,
        // before the direction test.
        float degree = angel;
        //x点坐标只和角度有关 y点坐标只和角度有关+线的方向
        int direction = 1;
        degree %= 360F;
        if (degree > 180F && degree < 360F) {
            direction = -1;
        }
        float x2 = (float) (mPointCenter.x + mRadius * (Math.cos(Math.toRadians(-degree))));
        float y2 = (float) (mPointCenter.y + (direction) * mRadius * (Math.abs(Math.sin(Math.toRadians(-degree)))));
        canvas.drawLine(mPointCenter.x, mPointCenter.y, x2, y2, mLinePaint);
    }

    /**
     * 计算饼状图半径
     */
    private void calcRadius() {
        Paint.FontMetrics fontMetricss = mTextPaint.getFontMetrics();
        float textHeight = fontMetricss.descent - fontMetricss.ascent;

        // The radius comes from the vertical centre only, leaving two text lines plus dp2px(3) for
        // labels above and below. For example, a 500 px tall view with 28 px text height at
        // density 2 gives 250 - 56 - 6.5 = 187.5. Width is not considered.
        mRadius = mPointCenter.y - 2 * textHeight - dp2px(3);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mTextPaint.setTextSize(mTextSize);

        mLinePaint.setColor(mLienColor);
        mLinePaint.setStrokeWidth(mLineWidth);
    }

    /**
     * Runs once from the constructor; the public methods rely on the list, paints and map created
     * here.
     */
    private void init() {
        mAnimeUtil = new AnimeUtil(this);
        pieHelperList = new ArrayList<>();
        cirRect = new RectF();
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);

        // Colour lookup keyed by category id strings. The last key is read from a string resource,
        // so it follows the current resource configuration.
        strColors = new HashMap<String, Integer>();
        strColors.put("1", ContextCompat.getColor(mContext, R.color.pie_life));
        strColors.put("8", ContextCompat.getColor(mContext, R.color.pie_math));
        strColors.put("12", ContextCompat.getColor(mContext, R.color.pie_sense));
        strColors.put("20", ContextCompat.getColor(mContext, R.color.pie_general));
        strColors.put("24", ContextCompat.getColor(mContext, R.color.pie_art));
        strColors.put("26", ContextCompat.getColor(mContext, R.color.pie_music));
        strColors.put(mContext.getString(R.string.language), ContextCompat.getColor(mContext, R.color.pie_language));
    }

    /**
     * 设置线条文本
     *
     * @param vertexText
     */
    public void setVertexText(List<String> vertexText) {
        // Stores the caller's list itself, so clearData's clear and any later change by the caller
        // act on the same list.
        this.mVertexText = vertexText;
        invalidate();
    }

    /**
     * Empties the slice list and the stored vertex text list, which is the caller's own list. An
     * empty slice list makes onDraw show the hint text.
     */
    public void clearData() {
        if (mVertexText != null) {
            this.mVertexText.clear();
        }
        if (pieHelperList != null) {
            this.pieHelperList.clear();
        }
        invalidate();
    }


    /**
     * initPies writes degrees into the caller's PieHelper objects before copies are made, so the
     * passed objects change too. A null or empty argument leaves the chart empty. Nothing is
     * invalidated here, so the new data appears on the next redraw, such as one from startAni or
     * setAni(false).
     */
    public void addData(ArrayList<PieHelper> pies) {
        if (pies != null) {
            initPies(pies);
        }
        pieHelperList.clear();
        if (pies == null || pies.isEmpty()) {
            pieHelperList.clear();
        } else {
            for (PieHelper pie : pies) {
                pieHelperList.add(new PieHelper(pie.getStartDegree(), pie.getEndDegree(), pie));
            }
        }

    }

    public void startAni() {
        // A freshly built animator is never started, so the guard depends only on isAni.
        // onAnimationStart clears isAni, so later startAni calls do nothing until setAni(true).
        anime = ValueAnimator.ofFloat(0f, 1f);
        if (!anime.isStarted() && isAni) {
            anime.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    // Maps the 0..1 fraction to degrees; at 0.25, progressAni is 90. Once it
                    // reaches progress the animator cancels itself, and onAnimationEnd, which also
                    // runs after a cancel, sets the full value and redraws so labels appear.
                    progressAni = (int) (progress * animatedValue);
                    if (progressAni < progress) {
                        invalidate();
                    } else {
                        anime.cancel();
                    }
                }
            });

            anime.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressAni = progress;
                    invalidate();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAni = false;
                }
            });
            anime.setDuration(duration).start();
        }
    }


    private void initPies(ArrayList<PieHelper> pies) {
        // Slices are laid end to end from 270, the top in canvas angles, each starting where the
        // previous one ended. For example, sweeps 90 and 180 give 270 to 360 and 360 to 540.
        // Angles past 360 are kept and reduced later by the modulo in drawLine and
        // drawPercentText.
        float baseDegree = 270;
        for (PieHelper pieFactor : pies) {
            pieFactor.setDegree(baseDegree, baseDegree + pieFactor.getSweep());
            baseDegree += pieFactor.getSweep();
        }
    }

    /**
     * 获取最长的线条文本
     */
    private void initVertexText() {

        // Picks the string with the most characters, not the widest when drawn. Collections.max
        // throws on an empty list.
        this.mMaxLengthVertexText = Collections.max(mVertexText, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.length() - rhs.length();
            }
        });
    }

    /**
     * 初始化 属性
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        // Reads the PieView attributes with defaults of white lines, 12 dp text and 0.5 dp line
        // width. recycle must come after the last read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PieView);
        mLienColor = typedArray.getColor(R.styleable.PieView_line_color, Color.WHITE);
        mTextSize = typedArray.getDimension(R.styleable.PieView_text_size_pie, dp2px(12));
        mLineWidth = typedArray.getDimension(R.styleable.PieView_line_width, dp2px(0.5F));
        typedArray.recycle();
    }

    /**
     * 根据视图大小计算中心点
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre is half the new size in pixels. onDraw reads it, so nothing can be drawn
        // before the first size change.
        this.mPointCenter = new Point(w / 2, h / 2);
    }

    /**
     * 获取视图宽高，设置wrap_content
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is measured after width because its fallback is the measured width, which keeps a
        // wrap_content pie square.
        mViewWidth = measureWidth(widthMeasureSpec);
        mViewHeight = measureHeight(heightMeasureSpec);
        GLogger.eSuper("me", "==mViewWidth==" + mViewWidth);
        GLogger.eSuper("me", "==mViewHeight==" + mViewHeight);
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    /**
     * 获取 view的宽度
     *
     * @param widthMeasureSpec
     * @return
     */
    private int measureWidth(int widthMeasureSpec) {
        return getMeasurement(widthMeasureSpec, defaultWH);
    }

    /**
     * 获取 view的高度
     *
     * @param heightMeasureSpec
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {
        return getMeasurement(heightMeasureSpec, mViewWidth);
    }

    /**
     * 获取大小
     *
     * @param measureSpec
     * @return
     */
    private int getMeasurement(int measureSpec, int defaultWH) {
        // EXACTLY uses the given size, AT_MOST caps the fallback at the limit, and UNSPECIFIED
        // keeps the fallback. For example, AT_MOST 720 with a fallback of 500 gives 500, and
        // AT_MOST 300 gives 300.
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        int result = defaultWH;
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                result = size;
                break;
            // wrap_content
            case View.MeasureSpec.AT_MOST:
                result = Math.min(defaultWH, size);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    private float dp2px(float dpVal) {
        // Multiplies by the screen density and adds 0.5, which stays in the float result. For
        // example, 12 dp at density 3 returns 36.5.
        return dpVal * mContext.getResources().getDisplayMetrics().density + 0.5F;
    }
}
