/*
 * Draws a radar chart: a filled background polygon, dashed concentric polygons with spokes from
 * the center, a label outside each vertex, and a translucent polygon for the data values.
 * setDataList fixes the vertex count, the angle step and the scale maximum, then either assigns
 * the list or animates copies of it whose values grow from zero. onDraw moves the origin to the
 * view center, and it draws nothing until a list of at least three entries is present. Vertex i
 * lies at (r·sin(i·angle), r·cos(i·angle)), so the first vertex points straight down and the rest
 * follow counterclockwise on screen. Label placement uses the sign of each vertex coordinate,
 * because the center is the origin.
 */
package com.jalmeza.android.parent.widget.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜘蛛网状图
 */
public class RadarView extends View {
    private static final String TAG = "RadarView";

    /**
     * Codes returned by pointPosition and switched on in drawText to choose how each label is
     * aligned against its anchor point.
     */
    private static final int LEFT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_TOP = 5, RIGHT_BOTTOM = 6, OTHER_POSITON = 7;
    private static final int MIDDLE_TOP = 1, MIDDLE_BOTTOM = 2, MIDDLE_LEFT = 8, MIDDLE_RIGHT = 9;
    private final Context mContext;

    /**
     * Number of vertices and of web rings; setDataList replaces it with the list size.
     */
    private int count = 6;

    /**
     * Angle step in radians between adjacent vertices, 2π/count; it stays 0 until setDataList
     * runs.
     */
    private float angle;


    /*------------------------------ 坐标系统 -----------------------------*/
    /*
     * 中间纵坐标线
     */
    private int middleLineX;
    /*
     * 中间横坐标线
     */
    private int middleLineY;
    /*
     * 蜘蛛网络半径
     */
    private float radius;

    /**
     * Stored so onDraw can translate the canvas to the view center.
     */
    private int mWidth, mHeight;

    /**
     * Values being drawn; during animation this points to a scaled copy that is rebuilt on each
     * frame.
     */
    private List<RadarViewData> dataList;


    /*------------------------------ 显示最大值 -----------------------------*/
    private float maxValue = 100;


    /*------------------------------ 画笔 -----------------------------*/

    /*
     * 蜘蛛网格背景画笔
     */
    private Paint mainbgPaint;
    /*
     * 线画笔
     */
    private Paint mainPaint;
    /*
     * 点的画笔
     */
    private Paint valuePaint;
    /*
     * 文本画笔
     */
    private Paint textPaint;
    /*------------------------------ 画笔 -----------------------------*/


    /*------------------------------ 各种颜色 -----------------------------*/
    /*
     * 蜘蛛网格背景颜色
     * */
    private int mainbgColor = 0x662FCD87;
    /*
     * 线的颜色
     * */
    private int mainColor = 0x992FCD87;
    /*
     * 点的颜色
     * */
    private int valueColor = 0x992FCD87;
    /*
     *文字颜色
     * */
    private int textColor = 0xFF455154;
    /*------------------------------ 各种颜色 -----------------------------*/


    /*------------------------------ 各种线宽 -----------------------------*/
    /*
     * 线宽
     * */
    private float mainLineWidth = .5f;
    /*
     * value线宽
     * */
    private float valueLineWidth = 1;
    /*
     *点半径
     * */
    private float valuePointRadius = 2;
    /**
     * When true, drawRegion adds a dot at each data vertex.
     */
    private boolean valuePointRadiusShow = false;
    /*
     * 文字大小
     * */
    private float textSize = 14;
    /*------------------------------ 各种线宽 -----------------------------*/


    /*------------------------------ 开关显示调试信息 -----------------------------*/
    private boolean debug = false;
    /*------------------------------ 开关显示调试信息  -----------------------------*/

    private boolean isdoAnimation = true;


    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttrs(attrs);
        // Attributes are read first so setup can configure the paints with the resolved colors and
        // widths.
        setup();
    }

    /*属性动态解析*/
    private void initAttrs(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.RadarView);

        mainbgColor = a.getColor(R.styleable.RadarView_rv_bg_color, mainbgColor);
        textColor = a.getColor(R.styleable.RadarView_rv_text_color, textColor);
        textSize = a.getDimension(R.styleable.RadarView_rv_text_size, sp2px(mContext, textSize));
        mainColor = a.getColor(R.styleable.RadarView_rv_axis_color, mainColor);
        valueColor = a.getColor(R.styleable.RadarView_rv_value_color, valueColor);
        // Unlike the text size and the value line width, the default web line width and the point
        // radius are used as raw pixels without conversion.
        mainLineWidth = a.getDimension(R.styleable.RadarView_rv_web_line_width, mainLineWidth);
        valueLineWidth = a.getDimension(R.styleable.RadarView_rv_value_line_width, dip2px(mContext, valueLineWidth));
        isdoAnimation = a.getBoolean(R.styleable.RadarView_rv_do_animation, isdoAnimation);
        valuePointRadiusShow = a.getBoolean(R.styleable.RadarView_rv_point_show, valuePointRadiusShow);
        valuePointRadius = a.getDimension(R.styleable.RadarView_rv_point_size, valuePointRadius);
        a.recycle();
    }

    /*初始化画笔*/
    private void setup() {

        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setColor(mainColor);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeWidth(mainLineWidth);
        // Dashes of 10 px drawn and 5 px skipped for the web lines and spokes.
        mainPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        mainbgPaint = new Paint();
        mainbgPaint.setAntiAlias(true);
        mainbgPaint.setColor(mainbgColor);
        mainbgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(valueColor);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // min(h, w) / 2 is integer division before the 0.75 factor, so a 401 × 600 view gives 200
        // × 0.75 = 150.
        radius = Math.min(h, w) / 2 * 0.75f;


        mWidth = w;
        mHeight = h;
        // 画布已平移到中心，中线即原点
        middleLineY = 0;
        middleLineX = 0;
        if (debug)
            GLogger.dSuper(TAG, "radius: " + radius + " mWidth: " + mWidth + " mHeight: " + mHeight + "middleLineX: " + middleLineX + " middleLineY: " + middleLineY);

        // 重绘界面

        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // All later coordinates are relative to the view center; the integer halves drop any odd
        // pixel.
        canvas.translate(mWidth / 2, mHeight / 2); // 改变坐标系
        // Skips drawing until setDataList has supplied at least three entries, which also
        // guarantees that angle has been set.
        if (isDataListValid()) {
            drawSpiderweb(canvas);
            drawText(canvas);
            drawRegion(canvas);
        }

    }


    /**
     * Fills the outer polygon at the full radius with the background color; the fill closes the
     * path even though close is not called.
     */
    private void drawSpiderWebBG(Canvas canvas) {
        // 画正多边形
        Path path = new Path();
        float r = radius; // 客户端实际使用的半径
        for (int i = 0; i < count; i++) {
            // 根据半径，计算出蜘蛛丝上每个点的坐标
            float x = (float) (r * Math.sin(getPerXYAngle(i)));
            float y = (float) (r * Math.cos(getPerXYAngle(i)));
            if (debug) {
                canvas.drawCircle(x, y, dip2px(getContext(), valuePointRadius), textPaint);
            }
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // 绘制正多边形背景
        canvas.drawPath(path, mainbgPaint);
    }

    private double getPerXYAngle(int mAngle) {
        // Multiplies the step by the vertex index to give that vertex's angle in radians; sin
        // gives x and cos gives y.
        return angle * mAngle;
    }

    private void drawSpiderweb(Canvas canvas) {
        mainPaint.setStrokeWidth(mainLineWidth);
        Path mPath = new Path();
        Path mmPath = new Path();
        // Ring spacing is radius / (count - 1), so ring 0 collapses to the center and the last
        // ring equals the radius; with 6 vertices and radius 150 the rings lie at 0, 30, 60, 90,
        // 120 and 150.
        float r = radius / (count - 1); // r是蜘蛛丝之间的间距
        // The background is filled first so the rings and spokes are drawn on top of it.
        drawSpiderWebBG(canvas);
        for (int i = 0; i < count; i++) {
            float curR = r * i; // 计算每条蜘蛛丝的半径
            if (debug)
                GLogger.dSuper(TAG, "cuR: " + curR);
            mPath.reset();
            for (int j = 0; j < count; j++) {
                // 根据半径，计算出蜘蛛丝上每个点的坐标
                double mR = curR;
                float x = (float) (mR * Math.sin(getPerXYAngle(j)));
                float y = (float) (mR * Math.cos(getPerXYAngle(j)));
                if (debug) {
                    canvas.drawCircle(x, y, valuePointRadius, textPaint);
                }
                if (j == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
                // Spokes are drawn only during the outermost ring, once per vertex, from the
                // center to that vertex.
                if (i == count - 1) {
                    //画中心的蜘蛛丝
                    mmPath.reset();
                    mmPath.moveTo(0, 0);
                    mmPath.lineTo(x, y);
                    // The color is reset here because the previous outer ring may have left the
                    // shared paint transparent.
                    mainPaint.setColor(mainColor);
                    canvas.drawPath(mmPath, mainPaint);
                }
            }
            //闭合path
            mPath.close();
            // The outermost ring is stroked in a transparent color, so only the inner rings and
            // the background edge show at the rim.
            if (i == count - 1) {
                //如果是最外面的正多边形 则不画边型
                mainPaint.setColor(Color.TRANSPARENT);
            } else {
                //画蜘蛛丝
                mainPaint.setColor(mainColor);
            }
            canvas.drawPath(mPath, mainPaint);
        }


    }


    private boolean pointIsTop(float x, float y) {
        return y < middleLineY ? true : false;
    }

    private boolean pointIsBottom(float x, float y) {

        return y > middleLineY ? true : false;
    }

    private boolean pointIsLeft(float x, float y) {
        return x < middleLineX ? true : false;
    }

    private boolean pointIsRight(float x, float y) {
        return x > middleLineX ? true : false;
    }

    private boolean isMiddleTop(float x, float y) {
        // A point within 20 px of the vertical axis counts as centered; because y may equal 0, a
        // point exactly at the center matches here first.
        return Math.abs(middleLineX - x) < 20 && y <= middleLineY;
    }

    private boolean isMiddleLeft(float x, float y) {
        return Math.abs(middleLineY - y) < 20 && pointIsLeft(x, y);
    }

    private boolean isMiddleRight(float x, float y) {
        return Math.abs(middleLineY - y) < 20 && pointIsRight(x, y);
    }

    private boolean isMiddleBottom(float x, float y) {
        return Math.abs(middleLineX - x) < 20 && y >= middleLineY;
    }

    /**
     * Order matters: the four near-axis tests run before the quadrant tests, so with 4 vertices
     * the first vertex (0, r) is MIDDLE_BOTTOM and the second (r, ~0) is MIDDLE_RIGHT rather than
     * a corner.
     */
    private int pointPosition(float x, float y) {
        if (isMiddleTop(x, y)) {
            return MIDDLE_TOP;
        }
        if (isMiddleBottom(x, y)) {
            return MIDDLE_BOTTOM;
        }
        if (isMiddleLeft(x, y)) {
            return MIDDLE_LEFT;
        }
        if (isMiddleRight(x, y)) {
            return MIDDLE_RIGHT;
        }
        if (pointIsLeft(x, y) && pointIsTop(x, y)) {
            return LEFT_TOP;
        }
        if (pointIsLeft(x, y) && pointIsBottom(x, y)) {
            return LEFT_BOTTOM;
        }
        if (pointIsRight(x, y) && pointIsTop(x, y)) {
            return RIGHT_TOP;
        }
        if (pointIsRight(x, y) && pointIsBottom(x, y)) {
            return RIGHT_BOTTOM;
        }
        return OTHER_POSITON;


    }

    /**
     * 写入文本
     */
    private void drawText(Canvas canvas) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics frontMetrics = textPaint.getFontMetrics();
        float height = frontMetrics.descent - frontMetrics.ascent;
        for (int i = 0; i < count; i++) {
            float r = radius; // 客户端实际使用的半径
            // Labels sit half a text height beyond the outer radius so they do not overlap the
            // web.
            float offset = height / 2;// 因为文本原因，将文本绘制到合适位置，需要偏移画布
            float x = (float) ((r + offset) * Math.sin(getPerXYAngle(i)));
            float y = (float) ((r + offset) * Math.cos(getPerXYAngle(i)));
            if (debug)
                canvas.drawCircle(x, y, dip2px(getContext(), valuePointRadius), textPaint);
            // Assumes the list has at least count entries, which setDataList and the animation
            // copies keep true.
            String text = dataList.get(i).getTitle();
            float textwidth = textPaint.measureText(text);
            if (debug)
                GLogger.dSuper(TAG, "pointPosition: " + pointPosition(x, y) + " txt: " + text + " textwidth" + textwidth);
            switch (pointPosition(x, y)) {
                case OTHER_POSITON:
                    canvas.drawText(text, x - (textwidth / 2), y, textPaint);
                    break;
                // Left-side labels end at the anchor point and right-side labels start at it, so
                // the text extends away from the chart.
                case LEFT_TOP:
                    canvas.drawText(text, x - textwidth, y, textPaint);
                    break;
                case LEFT_BOTTOM:
                    canvas.drawText(text, x - textwidth, y, textPaint);
                    break;
                case RIGHT_TOP:
                    canvas.drawText(text, x, y, textPaint);
                    break;
                case RIGHT_BOTTOM:
                    canvas.drawText(text, x, y, textPaint);
                    break;
                case MIDDLE_TOP:
                    canvas.drawText(text, x - (textwidth / 2), y, textPaint);
                    break;
                // Labels below or beside the center drop their baseline by half a text height, so
                // bottom labels clear the web and side labels are roughly centered on the axis.
                case MIDDLE_BOTTOM:
                    canvas.drawText(text, x - (textwidth / 2), y + offset, textPaint);
                    break;
                case MIDDLE_LEFT:
                    canvas.drawText(text, x - textwidth, y + offset, textPaint);
                    break;
                case MIDDLE_RIGHT:
                    canvas.drawText(text, x, y + offset, textPaint);
                    break;
                default:
                    canvas.drawText(text, x - (textwidth / 2), y, textPaint);
            }
        }
    }

    /**
     * 绘制区域
     */
    private void drawRegion(Canvas canvas) {
        valuePaint.setStrokeWidth(valueLineWidth);
        Path mPath = new Path();
        // The alpha is reset every frame because the fill at the end of this method leaves the
        // paint at 128.
        int alpha = 255;
        valuePaint.setAlpha(alpha);
        float r = radius;
        mPath.reset();
        for (int i = 0; i < count; i++) {
            // Each value is divided by maxValue, so the largest value reaches the outer ring; 50
            // against a maximum of 100 lands at half the radius.
            double percent = dataList.get(i).getPercentage() / maxValue;
            float x = (float) (r * Math.sin(getPerXYAngle(i)) * percent);
            float y = (float) (r * Math.cos(getPerXYAngle(i)) * percent);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            /*绘制点*/
            if (valuePointRadiusShow) {
                canvas.drawCircle(x, y, valuePointRadius, valuePaint);
            }
        }
        mPath.close();
        // The outline is stroked at full opacity first, then the same path is filled at half
        // alpha; the paint is left in FILL_AND_STROKE, which the point dots use on the next frame.
        valuePaint.setStyle(Paint.Style.STROKE);
        //画线
        canvas.drawPath(mPath, valuePaint);
        valuePaint.setAlpha(128);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //画区域
        canvas.drawPath(mPath, valuePaint);
    }

    private boolean isDataListValid() {
        return dataList != null && dataList.size() >= 3;
    }

    public void setDataList(List<RadarViewData> dataList) {
        // Rejects null lists and lists with fewer than three entries with a RuntimeException
        // before any state changes.
        if (dataList == null || dataList.size() < 3) {
            throw new RuntimeException("The number of data can not be less than 3");
        }
        count = dataList.size();
        angle = (float) (Math.PI * 2 / count);
        // The scale maximum becomes the largest value in the list, which replaces any value passed
        // earlier to setMaxValue.
        maxValue = (float) getMaxValue(dataList);
        if (debug) {
            GLogger.dSuper(TAG, "count: " + count + " angle: " + angle + "max: " + maxValue);
        }
        // When animating, dataList keeps its old value until the first animation frame assigns the
        // scaled copy.
        if (isdoAnimation)
            startAnimDraw(dataList);
        else {
            this.dataList = dataList;
            invalidate();
        }
    }

    public void setMaxValue(float mMax) {

        // Takes effect until the next setDataList call, which recomputes the maximum from the
        // data.
        this.maxValue = mMax;
        postInvalidate();
    }

    private void startAnimDraw(List<RadarViewData> originList) {
        // A single list instance is cleared and refilled on each frame, so dataList keeps pointing
        // to the same object throughout the animation.
        final List<RadarViewData> list = new ArrayList<>(originList.size());
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(animation -> {
            final float per = (float) animation.getAnimatedValue();
            if (debug)
                GLogger.dSuper(TAG, "onAnimationUpdate: " + per);
            list.clear();
            for (final RadarViewData dta : originList) {
                // Each entry is rebuilt with its value times the eased fraction; a value of 80 at
                // fraction 0.25 is drawn as 20.
                list.add(new RadarViewData(dta.getTitle(), (dta.getPercentage() * per)));
            }
            this.dataList = list;
            invalidate();
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(800);
        valueAnimator.start();
    }

    /**
     * 获取最大值
     */
    private double getMaxValue(List<RadarViewData> dataList) {
        // The search starts at 0, so an empty list or a list of all negative values yields 0.
        double maxValue = 0;
        if (dataList != null && !dataList.isEmpty()) {
            for (final RadarViewData data : dataList) {
                if (maxValue < data.getPercentage()) {
                    maxValue = data.getPercentage();
                }
            }

        }
        return maxValue;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1dp at density 1.5 gives 2.0,
        // which becomes 2.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses the scaled density, so the text size follows the user's font scale; 14sp at 1.5
        // gives 21.5, which becomes 21.
        return (int) (spValue * fontScale + 0.5f);
    }

}
