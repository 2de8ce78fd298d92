/*
 * Draws a bar-and-line chart on a white background: dashed horizontal grid lines, one centred
 * label per entry of the base list along the bottom, vertical round-capped bars for one or two
 * data series, and a thin polyline through the base list's scores. onMeasure sizes the width from
 * label widths and the screen width, sets the vertical scale, and builds the base polyline from
 * those values. setDataSet either stores the series directly or animates their scores up from
 * zero. onDraw paints grid, labels, bars, a cover strip under the baseline, then the base line on
 * top; entry i of every list shares the x position of label i.
 */
package com.jalmeza.android.parent.widget.charts.linebar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.Utils;
import com.jalmeza.android.parent.widget.charts.linebar.model.AblityBaseBean;
import com.jalmeza.android.parent.widget.charts.linebar.model.LineSet;
import com.jalmeza.android.parent.widget.charts.linebar.model.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AblityLineView extends View {
    public static final String TAG="AblityLineView";
    private Paint axisPaint;
    /**
     * Horizontal spacing between adjacent slot centres. init replaces the initial 35 with 35dp in
     * pixels, and onMeasure may widen it for long labels or to fill the screen width.
     */
    public float PER_H_GRID_WIDTH_DP = 35;
    /**
     * Gap added to the widest label when labels are wider than the grid spacing.
     */
    private float PER_H_GRID_TXTDIV_WIDTH_DP;
    private Paint baseNormalPaint;
    private TextPaint axisLablePaint;
    private int paddingLeft = 0 ;
    /**
     * Distance from the inner left edge to the first slot centre; ensureBarPaddingEnough grows it
     * to half the first label's width and nothing shrinks it again.
     */
    private int barpaddingLeft;
    private int paddingRight=0;
    /**
     * Same rule as barpaddingLeft for the last label; createBaseDataPath also extends the base
     * line this far past the last centre.
     */
    private int barPaddingRight;
    private int paddingBottom=0;
    private int xAxisTxtPadding;
    private int paddingTop;
    private int yAxisTxtPadding;

    private int axisColor = Color.parseColor("#E7EAEB");
    private int axisLabelColor = Color.parseColor("#455154");
    private int normalLineColor =Color.parseColor("#E7EAEB");
    private int dataBarColor =Color.parseColor("#2FCD87");
    /**
     * Bars start 1 px below the baseline; the part of their round cap that falls further down is
     * covered by drawWhiteRect.
     */
    private float startYoffset =1f;
    /**
     * Score that maps to the top grid line; scores are scaled by barContentHeight / maxValue.
     */
    private int maxValue=200;

    private LineSet normal_lineSet;
    private Path normal_linePath; // path
    private List<AblityBaseBean> baseNormalList;
    /**
     * Series drawn as bars; during animation it points at a scaled copy rebuilt every frame.
     */
    private List<List<AblityBaseBean>> originDataSet;
    private Paint dataBarPaint;
    /**
     * Half the raw bar-width constant, so 5 px, used to pull each bar's end point down.
     */
    private float dataBarCapRaius;
    private boolean isdoAnimation=true;

    /**
     * Vertical gap between grid lines: barContentHeight split into H_LINE_NUMS bands.
     */
    private float per_v_height;
    private float barContentHeight;
    private float bottomTxtHeight;
    private float bottomContentHeight;
    /**
     * Y of the baseline (lowest grid line); a score of zero maps here.
     */
    private float innerStartBottom;
    private int innerStartLeft;

    /**
     * Screen width less a 10dp margin on each side; onMeasure stretches narrow content to this
     * width.
     */
    private int screenWidth;

    public AblityLineView(Context context) {
        super(context);
        init();
    }

    public AblityLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public float getInnerStartBottom() {
        return innerStartBottom;
    }

    private void init(){
        paddingLeft = (int) Tools.fromDpToPx(0.0f);
        paddingBottom = (int) Tools.fromDpToPx(5.0f);
        paddingTop = (int) Tools.fromDpToPx(5.0f);
        paddingRight = (int) Tools.fromDpToPx(0.0f);
        barpaddingLeft = (int) Tools.fromDpToPx(18.0f);
        barPaddingRight = (int) Tools.fromDpToPx(18.0f);

        xAxisTxtPadding = (int) Tools.fromDpToPx(8.0f);
        yAxisTxtPadding = (int) Tools.fromDpToPx(0.0f);

        // DEF_HEIGHT is static, so every new instance writes it again.
        DEF_HEIGHT = (int) Tools.fromDpToPx(225.0f);
        PER_H_GRID_WIDTH_DP = Tools.fromDpToPx(35.0f);
        PER_H_GRID_TXTDIV_WIDTH_DP = Tools.fromDpToPx(5.0f);

        screenWidth = Utils.getScreenWidth(getContext());
        GLogger.dSuper(TAG, "screenWidth: " + screenWidth);
        int margin = (int) Tools.fromDpToPx(10.0f);
        screenWidth = screenWidth - margin*2;
        GLogger.dSuper(TAG, "screenWidth - margin : " + screenWidth);
        // 10 * 0.5 = 5.
        dataBarCapRaius = dataBarWidth*0.5f;

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(axisColor);
        axisPaint.setStrokeWidth(Tools.fromDpToPx(1.0f));
        axisPaint.setDither(true);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10 px drawn, 5 px skipped.
        axisPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        axisLablePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        axisLablePaint.setTextSize(Tools.fromDpToPx(12.0f));
        axisLablePaint.setDither(true);
        axisLablePaint.setColor(axisLabelColor);
        Paint.FontMetrics fontMetrics = axisLablePaint.getFontMetrics();
        // Full line height of the label font, reserved below the baseline for the labels.
        bottomTxtHeight =  fontMetrics.descent - fontMetrics.ascent;

        baseNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baseNormalPaint.setColor(normalLineColor);
        baseNormalPaint.setDither(true);
        baseNormalPaint.setStyle(Paint.Style.STROKE);
        baseNormalPaint.setStrokeWidth(Tools.fromDpToPx(1.0f));

        dataBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dataBarPaint.setColor(dataBarColor);
        dataBarPaint.setDither(true);
        dataBarPaint.setStyle(Paint.Style.STROKE);
        dataBarPaint.setStrokeWidth(Tools.fromDpToPx(10.0f));
        // Round caps extend each bar past both end points, which drawChartDS and drawWhiteRect
        // compensate for.
        dataBarPaint.setStrokeCap(Paint.Cap.ROUND);

        mClickableRadius = Tools.fromDpToPx(18.0f);

        normal_lineSet = new LineSet(); // lineSet 变量
        normal_linePath = new Path(); // path变量

        innerStartLeft  = paddingLeft + yAxisTxtPadding;
        // Provisional geometry for the default height, so values exist before the first measure;
        // onMeasure recomputes these from the real height.
        bottomContentHeight = (xAxisTxtPadding + bottomTxtHeight);
        innerStartBottom = DEF_HEIGHT - paddingBottom - bottomContentHeight;
        barContentHeight =  innerStartBottom - paddingTop;
        per_v_height = barContentHeight/H_LINE_NUMS;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(dataChartBgColor );

        drawChartBackGround(canvas);

        // Bars and their cover strip are drawn only when a series exists; the base line is drawn
        // last so it stays above the bars.
        if ( !(originDataSet == null || originDataSet.isEmpty()) ) {
            drawChartDataSet(canvas);
            drawWhiteRect(canvas);
        }
        drawChartBaseData(canvas);
    }

    private int dataChartBgColor = Color.WHITE;
    /**
     * Paints a band in the background colour from 2 to 25 px below the baseline, across the full
     * width, hiding the lower caps of the bars. It leaves the shared axisPaint in that colour and
     * in FILL style, which is why drawAxiss sets the colour again.
     */
    private void drawWhiteRect(Canvas canvas) {
        float left = innerStartLeft;
        float top = innerStartBottom + 2;
        float right = getWidth();
        float bottom = innerStartBottom +25;
        RectF rectF = new RectF(left,top,right,bottom);
        axisPaint.setColor(dataChartBgColor);
        axisPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectF, axisPaint);
    }

    private void drawChartDataSet(Canvas canvas) {
        if(originDataSet!=null){
            drawChartDS(canvas,originDataSet);
        }
    }

    /**
     * With exactly two series the first is drawn faint (alpha 0x38 of 0xff) left of each slot
     * centre and the second opaque right of it; any other count draws only the first series,
     * opaque, on the centre. Null entries leave an empty slot. Each bar runs from just below the
     * baseline up to its score.
     */
    private void drawChartDS(Canvas canvas, List<List<AblityBaseBean>> datas) {
        int setSize = datas.size();
        if(setSize==2){
            List<AblityBaseBean> leftdataset = datas.get(0);
            for(int i=0;i< leftdataset.size();i++){
                AblityBaseBean base = leftdataset.get(i);
                if(base!=null){
                    int x = (int)getXBaseByIndexLeft(i);
                    // Adding 1.5 * 5 = 7.5 px lowers the end point so the round cap, which
                    // projects beyond it, stops closer to the score's height.
                    float stopY = (float) (getYBaseBarByScore(base.getScores())+1.5*dataBarCapRaius);
                    dataBarPaint.setAlpha(0x38);
                    canvas.drawLine(x,innerStartBottom + startYoffset, x, stopY,  dataBarPaint);
                }
            }

            List<AblityBaseBean> rightdataset = datas.get(1);
            for(int i=0;i< rightdataset.size();i++){
                AblityBaseBean base = rightdataset.get(i);
                if(base!=null){
                    int x = (int)getXBaseByIndexRight(i);
                    float stopY = (float) (getYBaseBarByScore(base.getScores())+1.5*dataBarCapRaius);
                    dataBarPaint.setAlpha(0xff);
                    canvas.drawLine(x,innerStartBottom + startYoffset, x, stopY,  dataBarPaint);
                }
            }

        }else{
            List<AblityBaseBean> dataset = datas.get(0);
            for(int i=0;i< dataset.size();i++){
                AblityBaseBean base = dataset.get(i);
                if(base!=null){
                    int x = (int)getXBaseByIndex(i);
                    float stopY = (float) (getYBaseBarByScore(base.getScores())+1.5*dataBarCapRaius);
                    dataBarPaint.setAlpha(0xff);
                    canvas.drawLine(x,innerStartBottom + startYoffset, x, stopY,  dataBarPaint);
                }
            }
        }
    }

    /**
     * 画中间基准 normal值
     * @param canvas
     */
    private void drawChartBaseData(Canvas canvas) {
        // Empty until onMeasure has built points from the base list.
        if(normal_lineSet.size()>0){
            canvas.drawPath(normal_linePath,baseNormalPaint);
        }
    }

    private void drawChartBackGround(Canvas canvas) {
        drawAxiss(canvas);
        drawAxissTxt(canvas);
    }

    private void drawAxiss(Canvas canvas) {
        // Restores the colour that drawWhiteRect changed on the previous frame.
        axisPaint.setColor(axisColor);
        // s runs from 0 to H_LINE_NUMS inclusive, so 7 lines are drawn: the baseline at s = 0 and
        // the top at innerStartBottom - barContentHeight.
        for(int s =0 ;s<=H_LINE_NUMS;s++){
            float stopY = innerStartBottom - s*per_v_height;
            canvas.drawLine(innerStartLeft, stopY, getWidth()-paddingRight, stopY, axisPaint);
        }
    }

    private void drawAxissTxt(Canvas canvas) {
        if(baseNormalList!=null&&baseNormalList.size()>0){
            Paint.FontMetrics txtFontMetrics = axisLablePaint.getFontMetrics();
            float txtHeight = txtFontMetrics.descent - txtFontMetrics.ascent;
            for(int i=0;i<baseNormalList.size();i++){
                AblityBaseBean bean = baseNormalList.get(i);
                if(bean!=null){
                    String indexName = bean.getIndexName();
                    float width = axisLablePaint.measureText(indexName);
                    // Same x as getXBaseByIndex(i), shifted left by half the text width so the
                    // label is centred under its slot.
                    int startX = (int) (innerStartLeft + barpaddingLeft+ PER_H_GRID_WIDTH_DP * i - width/2);
                    // drawText takes a baseline y, so adding the full text height plus padding
                    // places the label below the chart's baseline.
                    float startY= innerStartBottom + txtHeight + xAxisTxtPadding;
                    canvas.drawText(indexName, startX, startY,  axisLablePaint);
                }
            }
        }
    }

    private ArrayList<Region> dataLineRegions;
    /**
     * Resizes regions[i] to a square of side 2 * mClickableRadius around entry i; the list must
     * already hold at least dataLineSet.size() Region objects, since they are reused rather than
     * added.
     */
    void defineRegions(ArrayList<Region> regions, LineSet dataLineSet) {
        int setSize = dataLineSet.size();

        // create region for each dots
        for (int i = 0; i < setSize; i++) {
            float x = dataLineSet.getEntry(i).getX();
            float y = dataLineSet.getEntry(i).getY();

            // define region
            Region r = regions.get(i);
            r.set((int) (x - mClickableRadius),
                    (int) (y - mClickableRadius),
                    (int) (x + mClickableRadius),
                    (int) (y + mClickableRadius));
        }

    }

    /**
     * Default height in px, used when the parent does not impose an exact height.
     */
    private static int DEF_HEIGHT ; // px
    /**
     * Number of bands between grid lines, one less than the number of lines drawn.
     */
    public static final int H_LINE_NUMS = 6 ;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // mark 1 : 根据实际的文字宽度计算每个分段的宽度
        if(modeWidth == MeasureSpec.UNSPECIFIED || modeWidth==MeasureSpec.AT_MOST){
            if(baseNormalList !=null && !baseNormalList.isEmpty()){
                // Runs before minWidth is computed because minWidth includes both bar paddings.
                ensureBarPaddingEnough();
                calHPerGridLabelWidth();
                int minWidth = paddingLeft+barpaddingLeft + barPaddingRight + yAxisTxtPadding+paddingRight;
                // Worked case in px: paddings 18 + 18, grid 35, five labels gives 36 + 35 * 4 =
                // 176.
                int realWidth = (int) (minWidth+PER_H_GRID_WIDTH_DP *(baseNormalList.size()-1));

                // 修正宽度
                int extendWidth = screenWidth - minWidth;
                // With screenWidth 340, extendWidth is 304; 176 < 304, so the grid becomes 304 / 4
                // = 76 and the width 340, matching 36 + 76 * 4. The division is on ints, so any
                // remainder is dropped.
                if(realWidth < extendWidth){
                    // For one or two labels the free space is divided by 2; with two labels the
                    // second centre sits extendWidth / 2 after the first and the other half stays
                    // empty to its right.
                    if(baseNormalList.size() <= 2){
                        PER_H_GRID_WIDTH_DP = extendWidth/2;
                    }else{
                        PER_H_GRID_WIDTH_DP = extendWidth/(baseNormalList.size()-1);
                    }
                    realWidth = screenWidth;
                    GLogger.dSuper(TAG,"onMeasure : PER_H_GRID_WIDTH_DP: "+PER_H_GRID_WIDTH_DP);
                }
                // When content is not narrower than extendWidth the computed width is used as is,
                // without being clamped to the offered size.
                widthSize = realWidth;
            }
        }
        // mark 1 计算结束

        if(modeHeight == MeasureSpec.UNSPECIFIED || modeHeight == MeasureSpec.AT_MOST){
            // A non-exact height always takes the default, ignoring the offered size.
            heightSize = DEF_HEIGHT;
        }
        // 垂直方向纬线的数量
        innerStartBottom = heightSize - paddingBottom - bottomContentHeight;
        // Recomputed from the final height before createBaseDataPath, which converts scores with
        // these values. Example: innerStartBottom 190 and paddingTop 5 give barContentHeight 185
        // and bands of about 30.8 px.
        barContentHeight =  innerStartBottom - paddingTop;
        per_v_height = barContentHeight/H_LINE_NUMS;
        // 根据新的参数 创建 path
        createBaseDataPath();
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Widens the grid only when the widest label exceeds it: a 50 px label over a 35 px grid with
     * a 5 px gap gives 55 px; otherwise the grid is kept.
     */
    private void calHPerGridLabelWidth() {
        float maxtxtwidth = getlabelMaxWidth();
        float diff = maxtxtwidth - PER_H_GRID_WIDTH_DP;
        if(diff>0){
            PER_H_GRID_WIDTH_DP = (maxtxtwidth+PER_H_GRID_TXTDIV_WIDTH_DP);
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private float getlabelMaxWidth() {
        float maxtxtwidth =0;
        if(baseNormalList!=null&&baseNormalList.size()>0){
            for(int i=0;i<baseNormalList.size();i++){
                AblityBaseBean bean = baseNormalList.get(i);
                String indexName = bean.getIndexName();
                float width = axisLablePaint.measureText(indexName);
                if(width>maxtxtwidth){
                    maxtxtwidth=width;
                }
            }
            GLogger.dSuper(TAG,"maxtxtwidth: "+maxtxtwidth);
        }
        return maxtxtwidth;
    }

    // 需要考虑文本居中对齐的情况
    private void ensureBarPaddingEnough() {
        // Labels are centred on slot centres, so half the first label must fit left of the first
        // centre: a 50 px label needs 25 px, so an 18 px padding becomes 25. The last label gets
        // the same treatment on the right.
        AblityBaseBean ableityBaseBean = baseNormalList.get(0);
        if(ableityBaseBean!=null){
            String txt = ableityBaseBean.getIndexName();
            float txtlen = axisLablePaint.measureText(txt);
            float diffWidth = barpaddingLeft-txtlen/2;
            if( diffWidth < 0 ){
                barpaddingLeft = (int) (txtlen/2);
            }
        }
        ableityBaseBean = baseNormalList.get(baseNormalList.size()-1);
        if(ableityBaseBean!=null){
            String txt = ableityBaseBean.getIndexName();
            float txtlen = axisLablePaint.measureText(txt);
            float diffWidth = barPaddingRight-txtlen/2;
            if( diffWidth < 0 ){
                barPaddingRight = (int) (txtlen/2);
            }
        }
    }

    public void setBaseDataList(List<AblityBaseBean> baseNormalList) {
        // Null or empty lists are rejected. postInvalidate only redraws; the grid width and base
        // line are rebuilt in onMeasure, so they follow the new list after the next measure pass.
        if(baseNormalList==null||baseNormalList.isEmpty()){
            throw new IllegalArgumentException("null base data");
        }
        this.baseNormalList = baseNormalList;
        postInvalidate();
    }

    /**
     * Builds n + 2 points: a lead-in at the inner left edge at the first score, one point per
     * entry at its slot centre, and a tail barPaddingRight past the last centre at the last score,
     * so the line spans the content width with flat ends. The set is cleared first so repeated
     * measures do not stack points.
     */
    private void createBaseDataPath() {
        if(baseNormalList == null || baseNormalList.isEmpty()){
            return;
        }
        normal_lineSet.clearAll();

        // 生成所有的坐标点
        AblityBaseBean baseBean = baseNormalList.get(0);
        Point p0 = new Point("", baseBean.getScores());
        float x = innerStartLeft;
        float y = getYBaseByScore(baseBean.getScores());
        p0.setCoordinates(x,y);
        normal_lineSet.addPoint(p0);

        for(int i=0;i<baseNormalList.size();i++){
            AblityBaseBean base = baseNormalList.get(i);
            Point ttpoint =new Point(""+base.getIndexName(),base.getScores());
            x = getXBaseByIndex(i);
            y = getYBaseByScore(base.getScores());
            ttpoint.setCoordinates(x,y);
            normal_lineSet.addPoint(ttpoint); // 把所有点 加入到 oringin set
        }
        AblityBaseBean baseBeanlast = baseNormalList.get(baseNormalList.size()-1);
        Point pLast = new Point("", baseBeanlast.getScores());
        x = getXBaseByIndex(baseNormalList.size()-1)+barPaddingRight;
        y = getYBaseByScore(baseBeanlast.getScores());
        pLast.setCoordinates(x,y);
        normal_lineSet.addPoint(pLast);


        normal_linePath.reset();
        // createLinePath returns a new Path, which replaces the field.
        normal_linePath = createLinePath(normal_lineSet);
    }

    private float getYBaseByScore(float baseScores) {
        // Example: barContentHeight 180 and maxValue 200 give 0.9 px per point, so a score of 100
        // sits 90 px above the baseline; a score equal to maxValue lands on the top grid line and
        // higher ones go above it.
        return innerStartBottom - (barContentHeight/maxValue)*baseScores;
    }

    private float getYBaseBarByScore(float scores) {
        return getYBaseByScore(scores);
    }
    private float getXBaseByIndex(int i) {
        // Centre of slot i: innerStartLeft 0, barpaddingLeft 18 and grid 76 put slot 2 at 170.
        return innerStartLeft + barpaddingLeft + PER_H_GRID_WIDTH_DP *i;
    }

    private float getXBaseByIndexLeft(int i) {
        // 10 + 10 / 2 = 15 px left of the slot centre; getXBaseByIndexRight mirrors it, so paired
        // bars are 30 px apart centre to centre.
        return getXBaseByIndex(i)-dataBarWidth-dataBarWidth/barGap;
    }

    private float getXBaseByIndexRight(int i) {
        return getXBaseByIndex(i)+dataBarWidth+dataBarWidth/barGap;
    }

    Path createLinePath(LineSet dataLineSet) {

        // Straight segments: moveTo the entry at getBegin, then lineTo each following entry up to
        // but excluding getEnd.
        Path resultPath = new Path();
        resultPath.setFillType(Path.FillType.EVEN_ODD);

        for (int i = dataLineSet.getBegin(); i < dataLineSet.getEnd(); i++) {
            if (i == dataLineSet.getBegin()) {
                resultPath.moveTo(dataLineSet.getEntry(i).getX(),
                        dataLineSet.getEntry(i).getY());
            } else {
                resultPath.lineTo(dataLineSet.getEntry(i).getX(),
                        dataLineSet.getEntry(i).getY());
            }
        }
        return resultPath;

    }


    private static final float SMOOTH_FACTOR = 0.15f;
    /**
     * Joins each consecutive pair with a cubic curve whose control points follow the direction
     * from the previous to the next neighbour, scaled by SMOOTH_FACTOR; neighbours past either end
     * are clamped by size(). Example with entries 0 to 2 at (0,0), (10,0), (20,10) and getBegin 0:
     * the first segment clamps its previous neighbour to (0,0), giving control points (1.5, 0) and
     * (7, -1.5).
     */
    Path createSmoothLinePath(LineSet dataLineSet) {

        Path resultPath = new Path();

        resultPath.moveTo(dataLineSet.getEntry(dataLineSet.getBegin()).getX(),
                dataLineSet.getEntry(dataLineSet.getBegin()).getY());

        float valueTwo;

        for (int i = dataLineSet.getBegin(); i < dataLineSet.getEnd() - 1; i++) {

            // get current and next value
            float valueOne = dataLineSet.getEntry(i).getX();
            float valueOneY = dataLineSet.getEntry(i).getY();
            valueTwo = dataLineSet.getEntry(i + 1).getX();
            float valueTwoY = dataLineSet.getEntry(i +1).getY();

            float p0valueX;
            float p0valueY;
            p0valueX = dataLineSet.getEntry(clampIndex(dataLineSet.size(), i-1)).getX();
            p0valueY = dataLineSet.getEntry(clampIndex(dataLineSet.size(), i-1)).getY();


            float p1valueX;
            float p1valueY;
            p1valueX = dataLineSet.getEntry(clampIndex(dataLineSet.size(), i+2)).getX();
            p1valueY = dataLineSet.getEntry(clampIndex(dataLineSet.size(), i+2)).getY();


            resultPath.cubicTo(valueOne + (valueTwo - p0valueX) * SMOOTH_FACTOR,
                    valueOneY + (valueTwoY - p0valueY) * SMOOTH_FACTOR,
                    valueTwo - (p1valueX - valueOne) * SMOOTH_FACTOR,
                    valueTwoY - (p1valueY - valueOneY) * SMOOTH_FACTOR,
                    valueTwo,
                    valueTwoY);

        }

        return resultPath;
    }



    /**
     * Clamp set indexes
     *
     * @param setSize current dataSet size
     * @param index   index to clamp
     * @return index clamped to a valid set position
     */
    private static int clampIndex(int setSize, int index) {
        // Example with setSize 4: -1 becomes 0, 5 becomes 3, 2 stays 2.
        if (index > setSize - 1)
            return setSize - 1;
        else if (index < 0)
            return 0;
        else
            return index;
    }

    /**
     * Holds four paints for dots, dot outlines, lines and fill; init sets each style and turns on
     * antialiasing for all but the fill paint, and clean drops the line, fill and dots paints.
     */
    class Style {
        final static int FULL_ALPHA = 255; // maximum opaque value for Alpha channel

        /**
         * Paint for dots shape.
         */
        private Paint mDotsPaint;

        /**
         * Stroke paint for dots shape.
         */
        private Paint mDotsStrokePaint;

        /**
         * Paint for lines.
         */
        private Paint mLinePaint;

        /**
         * Paint for the fill area.
         */
        private Paint mFillPaint;

        Style() {
        }

        Style(TypedArray typedArray) {
        }

        private void init() {

            mDotsPaint = new Paint();
            mDotsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mDotsPaint.setAntiAlias(true);


            mDotsStrokePaint = new Paint();
            mDotsStrokePaint.setStyle(Paint.Style.STROKE);
            mDotsStrokePaint.setAntiAlias(true);

            mLinePaint = new Paint();
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setAntiAlias(true);

            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);

        }

        private void clean() {
            mLinePaint = null;
            mFillPaint = null;
            mDotsPaint = null;
        }
    }


    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Bars use the new scale at the next draw, while the base line's points keep the value used in
     * onMeasure until the next measure.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        postInvalidate();
    }

    public void setDataSet( List<List<AblityBaseBean>> datas) {
        // isdoAnimation starts true, and then the series reach the view only through animation
        // frames; otherwise they are stored as given.
        if(isdoAnimation){
            startAnimDraw(datas);
        }else{
            originDataSet  = datas;
            invalidate();
        }
        postInvalidate();
    }


    /**
     * Raw pixel values, not dp, so the bar offsets do not scale with density.
     */
    private static final float dataBarWidth =10; // 直柱线 宽度
    private static final float barGap = 2; // 左右柱线额外间隔为柱线宽度的一半

    /**
     * Runs a 1000 ms ValueAnimator from 0 to 1 with acceleration. Each frame rebuilds templist
     * with a copy of every bean whose score is the original times the animated value, then points
     * originDataSet at it and redraws. At value 0.5 a score of 80 is drawn as 40; at the end
     * scores equal the originals. The source beans are not modified.
     */
    private void startAnimDraw(List<List<AblityBaseBean>> datas) {
        final List<List<AblityBaseBean>> originList = datas;
        final List<List<AblityBaseBean>> templist = new ArrayList<>(originList.size());
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float)animation.getAnimatedValue();
            // templist is one list shared by all frames, so it is emptied before each rebuild.
            templist.clear();
            Iterator<List<AblityBaseBean>> listIterator = originList.iterator();
            while(listIterator.hasNext()){
                List<AblityBaseBean> olist = listIterator.next();
                List<AblityBaseBean> dlist = new ArrayList<>();
                Iterator<AblityBaseBean> setiterator =  olist.iterator();
                while(setiterator.hasNext()){
                    AblityBaseBean obean = setiterator.next();
                    AblityBaseBean bean  =new AblityBaseBean();
                    // Copies get a random index from 0 to 9 and keep the original name.
                    bean.setIndex((int) (Math.random()*10));
                    bean.setIndexName(obean.getIndexName());
                    bean.setScores(obean.getScores()*value);
                    dlist.add(bean);
                }
                templist.add(dlist);
            }
            // Same list object every frame, refilled above.
            originDataSet = templist;
            invalidate();
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }


    /**
     * Half the side of the square hit regions, 18dp in px.
     */
    private float mClickableRadius;
    Rect getEntryRect(Region r) {
        Preconditions.checkNotNull(r);
        // Subtracts the View's own padding from getPaddingLeft and getPaddingTop, which are
        // separate from the paddingLeft and paddingTop fields above.
        return new Rect(r.getBounds().left - getPaddingLeft(),
                r.getBounds().top - getPaddingTop(),
                r.getBounds().right - getPaddingLeft(),
                r.getBounds().bottom - getPaddingTop());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
