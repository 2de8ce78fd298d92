/*
 * Draws a column chart: horizontal grid lines labelled with Y-axis strings, X-axis strings along
 * the bottom, and one thick vertical line per X slot whose top is placed by its value relative to
 * mMaxLimit, with the value printed above it. Each onDraw reapplies paint settings and recomputes
 * layout from label text metrics and the measured size in calcData. drawBg then draws the grid and
 * labels and rebuilds one point per X label, and drawData fills in those points. Columns appear
 * only after startAni, and both axis lists must be set before any draw with data.
 */
package com.jalmeza.android.parent.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.charts.util.AnimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 柱状图
 */
public class ColumnarView extends View {

    private Context mContext;

    /**
     * One Point per X-axis label; drawBg rebuilds them with x at the right edge of each slot, and
     * drawData fills in y.
     */
    private List dataPoints;
    private AnimeUtil mAnimeUtil;

    private int mViewWidth;
    private int mViewHeight;
    private int defaultWH = 500;
    private Point mPointCenter;

    /**
     * 证书份数
     **/
    private List<String> mAxleScaleY;
    /**
     * 日期集合
     */
    private List<String> mAxleScaleX;
    /**
     * Longest label of each axis by character count, measured in calcData to size the Y label
     * column and to offset the X labels.
     */
    private String mMaxAxleScaleY, mMaxAxleScaleX;
    private List<RadarData> mRadarData;
    private String mEmptyHint = "no data";
    /**
     * Value that maps to the top grid line; 0 maps to the bottom one.
     */
    private float mMaxLimit = 30;
    private Paint mLinePaint, mScalePaint;
    private TextPaint mTextPaint;
    private TextPaint mAxlePaint;

    private int duration =500;
    private int animState = 0; //0初始化 1动画开始

    /**
     * 轴字体大小
     */
    private float mAxleSize;
    /**
     * 文字大小
     */
    private float mTextSize;
    /**
     * 轴线宽
     */
    private float mLineWidth;
    /**
     * 尺寸线宽
     */
    private float mLineScaleWidth;
    /**
     * 圆点半径
     */
    private float mPointCircle;
    /**
     * 轴文字颜色
     */
    private int mAxleColor;
    private int mScaleColor;
    /**
     * 文字颜色
     */
    private int mTextColor;
    /**
     * 线颜色
     */
    private int mLineColor;
    /**
     * Layout values recomputed by calcData on every draw; heightX and heightY come from the same
     * paint, so they are equal.
     */
    private float widthY,widthX,heightX,heightY,bottomX,bottomY;
    private int lineX,tempHeight,tempWidth;
    private float offsetY;

    public ColumnarView(Context context) {
        this(context,null);
    }

    public ColumnarView(Context context,AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColumnarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initAttrs must run before init, because init copies the line width and color into
        // mLinePaint.
        initAttrs(attrs);
        init();
    }

    private void init(){
        dataPoints = new ArrayList<Point>();
        mAxleScaleX = new ArrayList<>();
        mAxleScaleY = new ArrayList<>();
        mRadarData = new ArrayList<>();

        mAxlePaint = new TextPaint();
        mAxlePaint.setAntiAlias(true);
        mScalePaint = new Paint();
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(mLineWidth);
        mLinePaint.setColor(mLineColor);
        mAnimeUtil = new AnimeUtil(this);
    }

    private void initAttrs(AttributeSet attrs){
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.LineView);
        mAxleColor = a.getColor(R.styleable.LineView_axle_color, Color.GRAY);
        mScaleColor = a.getColor(R.styleable.LineView_scale_color, Color.GREEN);
        mTextColor = a.getColor(R.styleable.LineView_value_color, Color.BLACK);
        mLineColor = a.getColor(R.styleable.LineView_grid_color, Color.GRAY);

        // Default sizes go through dp2px, so they scale with screen density.
        mAxleSize = a.getDimension(R.styleable.LineView_axle_size, dp2px(12));
        mTextSize = a.getDimension(R.styleable.LineView_value_size, dp2px(12));
        mLineScaleWidth = a.getDimension(R.styleable.LineView_scale_width, dp2px(2));
        mLineWidth = a.getDimension(R.styleable.LineView_x_line_width, dp2px(0.5F));
        mPointCircle = a.getDimension(R.styleable.LineView_scale_point_radius, dp2px(5f));
        a.recycle();
    }

    public void addData(RadarData data){
        mRadarData.add(data);
        invalidate();
    }

    /**
     * 清除数据
     */
    public void clearData(){
        if(mRadarData != null){
            mRadarData.clear();
            invalidate();
        }
    }

    public void startAni(){
        // animState is never reset, so the animation starts once per view, even after clearData;
        // the first series must already exist.
        if(animState>=1){
            return;
        }
        animState = 1;
        animeValue(duration,mRadarData.get(0));
    }

    public void animeValue(int duration, RadarData type) {
        if(!mAnimeUtil.isPlaying(type)){
            mAnimeUtil.animeValue(AnimeUtil.AnimeType.ZOOM, duration, type);
        }
    }

    /**
     * 设置X轴刻度
     */
    public void setmAxleScaleX(List<String> mAxleScaleX) {
        this.mAxleScaleX = mAxleScaleX;
        // Needs a non-empty list, since Collections.max throws NoSuchElementException on an empty
        // one. The view is not invalidated here.
        mMaxAxleScaleX = maxStrList(mAxleScaleX);
    }

    /**
     * 设置Y轴刻度值
     */
    public void setmAxleScaleY(List<String> mAxleScaleY) {
        this.mAxleScaleY = mAxleScaleY;
        mMaxAxleScaleY = maxStrList(mAxleScaleY);
    }

    public void setmMaxLimit(float mMaxLimit) {
        this.mMaxLimit = mMaxLimit;
    }

    /**
     * 获取list集合中长度最大的String值
     */
    private String maxStrList(List<String> list) {
        return Collections.max(list, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                // Compares character counts only, which can differ from drawn width with
                // proportional fonts.
                return s.length() - t1.length();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mRadarData.size() == 0){
            mTextPaint.setTextSize(mTextSize);
            float textWidth = mTextPaint.measureText(mEmptyHint);
            // mPointCenter is set in onSizeChanged, so this branch relies on a size having been
            // assigned.
            canvas.drawText(mEmptyHint, mPointCenter.x - textWidth / 2, mPointCenter.y, mTextPaint);
        } else {
            initPaint();

            calcData();
            drawBg(canvas);
            // Before startAni, only the grid and labels are drawn.
            if (animState == 1){
                drawData(canvas);
            }
        }
    }

    private void drawData(Canvas canvas) {
        int halfHeight =tempHeight;
        int start =mAxleScaleY.size();
        float baseValue=mMaxLimit;
        // Total vertical span from the top grid line to the bottom one.
        int currentYPosition =halfHeight *(start-1);
        for (int i = 0; i < mRadarData.size(); i++) {

            RadarData radarData = mRadarData.get(i);
            List value =radarData.getValue();
            // Values beyond the number of X labels are skipped. All series share the same points,
            // so a later series overwrites an earlier one's y, and the columns show the last
            // series.
            for (int i1 = 0; i1 < value.size(); i1++) {
                if(i1 < dataPoints.size()){
                    Point p = (Point) dataPoints.get(i1);
                    // Maps the value linearly between the top grid line (value = mMaxLimit) and
                    // the bottom one (value 0); e.g. span 400, limit 30, value 15 gives 400*15/30
                    // = 200 below the top line, the middle.
                    p.y =(int)(currentYPosition * ((baseValue-(float)value.get(i1))/baseValue)+heightY/2+offsetY);
                    // Elements must be Float objects for the unboxing cast; the label is the value
                    // truncated toward zero, so 12.7 shows as 12.
                    String text=""+(int)(0+(float)value.get(i1));
                    float textWidth = mTextPaint.measureText(text);
                    // Centred on the slot middle (p.x - tempWidth/2) and lifted by the font bottom
                    // so it sits above the column top.
                    canvas.drawText(text, p.x - textWidth / 2-tempWidth/2 , p.y-bottomY, mTextPaint);

                }
            }
        }

        for(int i= 1; i <= dataPoints.size(); i++){
            Point p = (Point) dataPoints.get(i-1);
            // Each column runs from just above the X labels, near the bottom grid line, up to its
            // point's y; both ends share the slot-centre x.
            canvas.drawLine(lineX+tempWidth*i-tempWidth/2, mViewHeight-heightX-dp2px(5),p.x -tempWidth/2,p.y ,mScalePaint);
        }
    }

    private void calcData() {
        widthY = mAxlePaint.measureText(mMaxAxleScaleY);
        Paint.FontMetrics fm = mAxlePaint.getFontMetrics();
        // Full font height; offsetY reuses it as a top margin above the first grid line.
        heightY = fm.descent -fm.ascent;
        bottomY =fm.bottom;
        offsetY =heightY;

        widthX = mAxlePaint.measureText(mMaxAxleScaleX);
        Paint.FontMetrics fm1 = mAxlePaint.getFontMetrics();
        heightX = fm1.descent -fm1.ascent;
        bottomX =fm1.bottom;

        lineX = (int) (widthY + dp2px(5));
        // Spacing between grid lines: the height left after half a text line, the X label row, 5dp
        // and the top margin, split into one fewer gap than there are Y labels. E.g. height 500,
        // heightY 40, 5dp as 15 and 5 labels give (500-20-40-15-40)/4 = 106.
        tempHeight = (int) ((mViewHeight - heightY/2-heightX-dp2px(5)-offsetY) / (mAxleScaleY.size() - 1));
        // Width per X slot; e.g. width 600, lineX 60 and 6 labels give 90, so slot 1 spans 60 to
        // 150 with its centre at 105.
        tempWidth = (mViewWidth - lineX) / mAxleScaleX.size();
    }

    private void drawBg(Canvas canvas){
        for(int i= 0; i < mAxleScaleY.size(); i++){
            // Grid line i sits at heightY/2 + offsetY + i*tempHeight, the same scale drawData uses
            // for values.
            canvas.drawLine(lineX, heightY/2+tempHeight*i+offsetY, mViewWidth, heightY/2+tempHeight*i+offsetY, mLinePaint);

            // Y labels are drawn from the top in list order, so the first label belongs to the top
            // line.
            canvas.drawText(mAxleScaleY.get(i), 0, heightY - bottomY + tempHeight * i+offsetY, mAxlePaint);
        }
        // Points are rebuilt on every draw so their count tracks the current X labels.
        dataPoints.clear();
        for(int i= 1; i <= mAxleScaleX.size(); i++){
            String xValue = mAxleScaleX.get(i-1);
            // The offset uses the widest label's width, so shorter labels start at the same place
            // and sit left of the slot centre.
            canvas.drawText(xValue, lineX+tempWidth*i - widthX/2-tempWidth/2, mViewHeight - bottomX, mAxlePaint);
            // x marks the slot's right edge; drawData subtracts tempWidth/2 to reach the centre.
            Point point =new Point(lineX + tempWidth * i, 0);
            dataPoints.add(point);
        }
    }

    /**初始化画笔**/
    private void initPaint(){
        mAxlePaint.setTextSize(mAxleSize);
        mAxlePaint.setColor(mAxleColor);

        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);

        mScalePaint.setColor(mScaleColor);
        mScalePaint.setAntiAlias(true);
        // Columns are five times the configured scale width, e.g. 6.5px becomes 32.5px.
        mScalePaint.setStrokeWidth(mLineScaleWidth*5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPointCenter = new Point(w/2, h/2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height falls back to the width just measured, so an unconstrained view comes out square.
        mViewWidth = measureWidth(widthMeasureSpec);
        mViewHeight = measureHeight(heightMeasureSpec);
        GLogger.eSuper("me","==mViewWidth=="+mViewWidth);
        GLogger.eSuper("me","==mViewHeight=="+mViewHeight);
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    private int measureWidth(int pWidthMeasureSpec) {
        return getMeasurement(pWidthMeasureSpec, defaultWH);
    }

    private int measureHeight(int mHeightMeasureSpec) {
        return getMeasurement(mHeightMeasureSpec, mViewWidth);

    }

    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;
        switch(MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                // This means the width of this view has been given.
                measurement = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Take the minimum of the preferred size and what
                // we were told to be.
                measurement = Math.min(preferred, specSize);
                break;
            // UNSPECIFIED lands here and uses the preferred size: 500 for width, the measured
            // width for height.
            default:
                measurement = preferred;
                break;
        }

        return measurement;
    }

    private float dp2px(float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // The 0.5 rounding term stays in the float result, so at density 3, 12dp gives 36.5.
        return dpValue * scale + 0.5f;
    }
}
