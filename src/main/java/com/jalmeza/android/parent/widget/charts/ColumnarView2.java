/*
 * Draws a bar chart of per-category scores against a vertical age axis, with rounded gradient
 * columns, dashed guide lines, axis labels, an optional polyline of norm scores and a no-data
 * message. setData stores a helper, derives the age range, label widths, column spacing and
 * whether bottom labels slant, then calls requestLayout. onMeasure then recomputes size, axis end
 * points and row spacing from that state, and onDraw paints in a fixed order on top of it. With no
 * helper onDraw paints nothing; with an empty course list, placeholder titles get zero-score
 * columns.
 */
package com.jalmeza.android.parent.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.CourseScheduleBean;

import java.util.List;

public class ColumnarView2 extends View {

    /**
     * Suffix appended to each age number to build the vertical-axis labels.
     */
    private final String Y_UNIT = "岁";
    /**
     * Only the first entry is measured in init, as the label width before any data arrives; the
     * length seeds mTotalSize.
     */
    private final String[] Y_TITLE = {"6岁", "5岁", "4岁", "3岁", "2岁", "1岁",};
    /**
     * Placeholder bottom labels used whenever the course list is null or empty; their count then
     * sets the number of column slots.
     */
    private final String[] X_TITLE = {"English", "IC日常生活", "IC语言", "感官", "美术", "生活", "数学", "心里感官动作发育", "音乐", "语言能力", "还有一个"};
    /**
     * Column gradient runs from COLOR_START at the axis to COLOR_END toward the top.
     */
    private final String COLOR_START = "#FFDC57";
    private final String COLOR_END = "#FEB72C";
    /**
     * dp2px reads the density through AppContext, so that instance must exist before this view is
     * constructed.
     */
    private final int COLUMN_WIDTH = (int)dp2px(10);    //竖直柱状图
    private final int LINE_LENGTH = (int)dp2px(6);  //分线长度
    private final int MARGIN = (int)dp2px(20);
    private final int TEXT_SIZE = (int)dp2px(12);    //文字大小

    private int mViewWidth;
    private int mViewHeight;
    /**
     * Pixel width used when the width spec is AT_MOST or UNSPECIFIED; the fallback height is the
     * measured width.
     */
    private int defaultWH = 500;

    /**
     * Half the gap between two age ticks: ticks sit at even multiples of this value, dashed lines
     * and age labels at odd multiples.
     */
    private float mEachLengthY; //y轴每个岁数之间的距离
    private int mEachWithX;  //X轴每个柱状图之间的距离

    /**
     * Number of age intervals; replaced by mMaxAge - mMinAge in setData.
     */
    private int mTotalSize = Y_TITLE.length;  //Y轴岁数的总个数
    private int mTotalScore;  //总分
    private int mMinAge;    //最小年龄
    private int mMaxAge;   //最大年龄
    private int mAge;  //当前孩子年龄
    private int mStartX;
    private int mWidthX;

    private int mEndY;  //竖轴的结束点
    private int mEndX;  //横轴的结束点

    /**
     * True when a column slot is not wider than the widest bottom label, so labels are drawn at a
     * slant.
     */
    private boolean isRotate = false;

    private int mLeftTextWidth = 0; //Y轴字符串的最大宽度
    private int mTextMaxWidth;  //X轴的文字最长的字符长度

    private ColumnarHelper mHelper;

    private Paint mLinePaint,mTextPaint,mColumnPaint, mBrokenPaint, mImaginaryPaint, mNullPaint;
    private Rect mTextRect;

    private PathEffect mDashPathEffect;

    public ColumnarView2(Context context) {
        this(context,null);
    }

    public ColumnarView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColumnarView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds all paints once; the dash effect alternates 16 px drawn and 16 px skipped.
     */
    private void init() {
        mDashPathEffect = new DashPathEffect(new float[]{16,16}, 0);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(dp2px(1));

        mTextRect = new Rect();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#94979c"));
        mTextPaint.setTextSize(TEXT_SIZE);
        mTextPaint.getTextBounds(Y_TITLE[0], 0, Y_TITLE[0].length(), mTextRect);
        mLeftTextWidth = mTextRect.width();

        mColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setStrokeWidth(COLUMN_WIDTH);

        mBrokenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBrokenPaint.setColor(getResources().getColor(R.color.black_20));
        mBrokenPaint.setStyle(Paint.Style.STROKE);
        mBrokenPaint.setStrokeWidth(dp2px(2));

        mImaginaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mImaginaryPaint.setStyle(Paint.Style.STROKE);
        mImaginaryPaint.setStrokeWidth(dp2px(0.5f));
        mImaginaryPaint.setColor(Color.parseColor("#caccce"));
        mImaginaryPaint.setPathEffect(mDashPathEffect);

        mNullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNullPaint.setColor(getContext().getResources().getColor(R.color.color_text_2));
        mNullPaint.setTextSize(dp2px(12));
    }

    /**
     * Width comes from the spec; with a helper the height is derived from content, (2 * mTotalSize
     * + 1) bands plus margin, tick length and label extent, and the height spec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = measureWidth(widthMeasureSpec);
        if(mHelper != null) {
            // Column count uses the same placeholder-or-list rule as drawing, so slots line up
            // with the columns drawn.
            int count = (mHelper.scheduleBeanList == null || mHelper.scheduleBeanList.size() == 0) ? X_TITLE.length : mHelper.scheduleBeanList.size();
            mEachWithX = (mViewWidth - MARGIN - mStartX) / count;
            // setData can run before the first measure, when mViewWidth is still 0, so spacing and
            // slant are recomputed here with the real width.
            isRotate = mEachWithX <= mTextMaxWidth;
            if (isRotate) {
                mViewHeight = (int) (mEachLengthY * (mTotalSize * 2 + 1) + MARGIN + LINE_LENGTH + mTextMaxWidth * Math.sin(45));
            } else {
                mViewHeight = (int) (mEachLengthY * (mTotalSize * 2 + 1) + MARGIN + LINE_LENGTH + mTextRect.height());
            }
        } else {
            // Without data the default height is the width just measured, so mViewWidth must be
            // set first.
            mViewHeight = measureHeight(heightMeasureSpec);
        }

        setMeasuredDimension(mViewWidth,mViewHeight);

        // Always reserves the slanted-label allowance below the axis, whatever isRotate says.
        mEndY = (int) (mViewHeight - MARGIN - mTextMaxWidth * Math.sin(45));
        mEndX = mViewWidth - MARGIN;
        // Integer division, so the band height is whole pixels; this overrides the fixed 18dp from
        // setData. Example: mEndY 450, mTotalSize 7 gives 450 / 15 = 30.
        mEachLengthY =  mEndY / (mTotalSize *2 + 1);
        mWidthX =  mViewWidth - mStartX - MARGIN;
    }

    private int measureWidth(int pWidthMeasureSpec) {
        return getMeasurement(pWidthMeasureSpec,defaultWH);
    }

    private int measureHeight(int pHeightMeasureSpec) {
        return getMeasurement(pHeightMeasureSpec, mViewWidth);
    }

    /**
     * A null helper is ignored; with an empty list the passed helper itself is changed: the
     * maximum score becomes the standardMap value for key 7, ages span 0 to 7 and isNull turns on
     * the no-data message.
     */
    public void setData(ColumnarHelper helper) {
        if (helper == null) {
            return;
        }

        if (helper.scheduleBeanList == null || helper.scheduleBeanList.size() == 0) {
            mHelper = helper;
            mHelper.maxScore = helper.standardMap.get(7d);
            mHelper.maxY = 7;
            mHelper.minY = 0;
            mHelper.isNull = true;
            mHelper.currentY = helper.currentY;
        } else {
            mHelper = helper;
        }

        //最大年龄和最小年龄
        mAge = helper.currentY;
        mMinAge = helper.minY;
        mMaxAge = helper.maxY;
        mTotalScore = helper.maxScore;

        //获取Y轴字符串的最大长度
        mLeftTextWidth = getLeftTextWidth();

        // Must follow the age fields being set, because the width of the left labels depends on
        // mMinAge and mMaxAge.
        getBottomTextWidth(helper.scheduleBeanList);

        //竖轴的x坐标，字符串的最大宽度 + 间隔 + 分线的距离
        mStartX = MARGIN + mLeftTextWidth + LINE_LENGTH;

        if (mHelper.scheduleBeanList == null || mHelper.scheduleBeanList.size() ==0) {
            mEachWithX = (mViewWidth - MARGIN - mStartX) / X_TITLE.length;
        } else {
            mEachWithX = (mViewWidth - MARGIN - mStartX) / helper.scheduleBeanList.size();
        }

        // Set after the left-label width was measured; drawLine and drawText loop over this many
        // intervals.
        mTotalSize = mMaxAge - mMinAge;
        // Same slant rule as onMeasure: straight labels need a slot strictly wider than the widest
        // label.
        if (mEachWithX > mTextMaxWidth) {
            mEndY = mViewHeight - MARGIN - mTextRect.height() - LINE_LENGTH;
            isRotate = false;
        } else {
            mEndY = mViewHeight - MARGIN - (int) (mTextMaxWidth * Math.sin(45));
            isRotate = true;
        }
        mEachLengthY = dp2px(18);
        // Triggers onMeasure, which recomputes geometry from the fields set above before the next
        // onDraw.
        requestLayout();
    }

    /**
     * Returns the widest label for ages mMinAge up to but not including mMaxAge, or 0 when that
     * range is empty.
     */
    private int getLeftTextWidth() {
        int result  = 0;
        for (int i = mMinAge; i < mMaxAge; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append(i).append(Y_UNIT);
            mTextPaint.getTextBounds(sb.toString(), 0, sb.toString().length(), mTextRect);
            if (result < mTextRect.width()) {
                result = mTextRect.width();
            }
        }
        return result;
    }

    /**
     * 获取底部字体的最长宽度
     */
    private void getBottomTextWidth(List<CourseScheduleBean> list) {
        if (list == null || list.size() == 0) {
            for (int i = 0; i < X_TITLE.length; i++) {
                mTextPaint.getTextBounds(X_TITLE[i], 0, X_TITLE[i].length(), mTextRect);
                if (mTextMaxWidth < mTextRect.width()) {
                    mTextMaxWidth = mTextRect.width();
                }
            }
        } else {
            for (int i = 0; i< list.size(); i++) {
                mTextPaint.getTextBounds(list.get(i).getCourse_category_name(), 0, list.get(i).getCourse_category_name().length(), mTextRect);
                if (mTextMaxWidth < mTextRect.width()) {
                    mTextMaxWidth = mTextRect.width();
                }
            }
        }
    }

    /**
     * EXACTLY uses the spec size, AT_MOST the smaller of default and size, UNSPECIFIED the
     * default. Example: AT_MOST 1080 with default 500 gives 500.
     */
    private int  getMeasurement(int pMeasureSpec,int pDefaultWH) {
        int result = pDefaultWH;
        int size = MeasureSpec.getSize(pMeasureSpec);
        int mode = MeasureSpec.getMode(pMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(pDefaultWH,size);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Axes and labels first, columns over them, then the polyline and the no-data text on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mHelper == null) {
            return;
        }
        drawLine(canvas);
        drawText(canvas);
        drawColumn(canvas);
        // The polyline needs real courses and a current age inside the plotted range.
        if (mAge <= mMaxAge && mAge >= mMinAge && mHelper.scheduleBeanList != null && mHelper.scheduleBeanList.size() != 0) {
            drawBrokenLine(canvas);
        }

        if (mHelper.isNull) {
            drawNoDataText(canvas);
        }
    }

    private void drawNoDataText(Canvas canvas) {
        String text = getContext().getResources().getString(R.string.common_str_monglesson_analysis_nodata2);
        mNullPaint.getTextBounds(text, 0, text.length(), mTextRect);
        // Centred horizontally; the baseline sits halfway down the plot area above the axis.
        canvas.drawText(text, (mViewWidth - mTextRect.width()) / 2, (mEndY - mTextRect.height()) / 2,
                mNullPaint);
    }

    /**
     * Starts on the vertical axis at the first course's norm height, visits each column centre,
     * then runs level to the axis end at the last height. Example: mStartX 60, slot 100 and three
     * courses give points at x 110, 210 and 310.
     */
    private void drawBrokenLine(Canvas canvas) {
        Path path = new Path();
        float x = mStartX;

        float y = 0;

        //先移动到坐标
        path.moveTo(x, mEndY - getColumnY(mHelper.scheduleBeanList.get(0).getNorm_score()));
        for (int i = 0; i < mHelper.scheduleBeanList.size(); i ++) {

            y = getColumnY(mHelper.scheduleBeanList.get(i).getNorm_score());

            x = mStartX + mEachWithX * i + mEachWithX / 2;
            // getColumnY measures height upward from the axis, so it is subtracted from mEndY.
            path.lineTo(x, mEndY - y);
        }

        path.lineTo(mEndX, mEndY - y);
        canvas.drawPath(path, mBrokenPaint);
    }

    /**
     * 绘制柱状图
     */
    private void drawColumn(Canvas canvas) {
        // Placeholder slots each get a zero-score column, drawn as a cap only.
        if (mHelper.scheduleBeanList == null || mHelper.scheduleBeanList.size() == 0) {
            for (int j = 0; j < X_TITLE.length; j++) {
                drawColumn(canvas, j, 0);
            }
        } else {
            for (int i = 0; i < mHelper.scheduleBeanList.size(); i++) {
                drawColumn(canvas, i, mHelper.scheduleBeanList.get(i).getScore());
            }
        }
    }

    /**
     * Column centre is the middle of slot pos: mStartX + slot / 2 + slot * pos.
     */
    private void drawColumn(Canvas canvas, int pos, int score) {
        float x = mStartX + mEachWithX / 2 + (mEachWithX * pos);
        float y = 0;

        y = getColumnY(score);

        LinearGradient mLinearGradient = new LinearGradient(x,mEndY,x,y,Color.parseColor(COLOR_START),Color.parseColor(COLOR_END), Shader.TileMode.CLAMP);
        mColumnPaint.setShader(mLinearGradient);
        // A stroke as wide as the column rises to one radius below the top, where the semicircle
        // cap finishes the rounded end; short columns get only the cap at the axis.
        if(y > COLUMN_WIDTH / 2) {//改柱形大于圆弧是用直线
            canvas.drawLine(x, mEndY, x, mEndY - y + COLUMN_WIDTH / 2, mColumnPaint);//起始点X,开始Y坐标,结束点X,结束Y坐标,画笔
            drawCircle(canvas, x, mEndY - y + COLUMN_WIDTH / 2);
        } else {
            drawCircle(canvas, x, mEndY);
        }
    }

    /**
     * Maps a score to a pixel height above the axis, piecewise linear with standardMap values
     * keyed by ages as breakpoints. Example with mMinAge 0, age-2 value 40, mTotalScore 100, band
     * 20, mEndY 300: score 20 gives 4 * 20 * 20 / 40 = 40, score 70 gives 80 + 200 * 30 / 60 =
     * 180.
     */
    private float getColumnY(int score) {
        float y;
        if (mMinAge < 2) {
            if (mMinAge == 1) {
                if (score >= mHelper.standardMap.get(2d)) {
                    y = mEachLengthY * 2 + (mEndY - 3 * mEachLengthY) * (score - mHelper.standardMap.get(2d)) / (mTotalScore - mHelper.standardMap.get(2d));
                } else {
                    // With mMinAge 1 a score equal to the age-1 value sits on the axis and the
                    // age-2 value reaches two bands.
                    y = 2 * mEachLengthY * (score - mHelper.standardMap.get(1d)) / mHelper.standardMap.get(1d);
                }
            } else if (mMinAge == 0) {
                if (score >= mHelper.standardMap.get(2d)) {
                    y = 4 * mEachLengthY + (mEndY - 5 * mEachLengthY) * (score - mHelper.standardMap.get(2d)) / (mTotalScore - mHelper.standardMap.get(2d));
                } else {
                    y = 4 * mEachLengthY * score / mHelper.standardMap.get(2d);
                }
            } else {
                // An mMinAge below 0 plots every column at height 0.
                y = 0;
            }
        } else {
            y = (mEndY - mEachLengthY) * (score - mHelper.standardMap.get(2d)) / mTotalScore ;
        }
        return y;
    }

    /**
     * 绘制柱状图顶端的半圆
     */
    private void drawCircle(Canvas canvas, float x, float y) {
        RectF rectF = new RectF(x - COLUMN_WIDTH / 2, y - COLUMN_WIDTH / 2, x + COLUMN_WIDTH / 2, y + COLUMN_WIDTH / 2);
        canvas.drawArc(rectF, 0, -180, true, mColumnPaint);//画弧
    }

    /**
     * 开始X轴Y轴的字符串
     */
    private void drawText(Canvas canvas) {
        //从上向下画Y轴的字符串
        for (int i = 0; i <= mTotalSize; i ++) {
            // Labels run top to bottom from mMaxAge down to mMinAge, mTotalSize + 1 in all,
            // right-aligned at mLeftTextWidth so their ends line up.
            int year = mMaxAge - i;
            String title = year + Y_UNIT;
            mTextPaint.getTextBounds(title, 0, title.length(), mTextRect);
            canvas.drawText(year + Y_UNIT, MARGIN + mLeftTextWidth - mTextRect.width(), (i * 2 + 1) * mEachLengthY + LINE_LENGTH, mTextPaint);
        }

        if (mHelper.scheduleBeanList == null || mHelper.scheduleBeanList.size() == 0) {
            for (int i = 0; i < X_TITLE.length; i ++) {
                drawXText(canvas,X_TITLE[i],i);
            }
        } else {
            for (int i = 0; i < mHelper.scheduleBeanList.size(); i++) {
                drawXText(canvas,mHelper.scheduleBeanList.get(i).getCourse_category_name(), i);
            }
        }
    }

    /**
     * Slanted labels pivot below their column and turn 315 degrees (45 counterclockwise); drawing
     * at minus the text width makes each label end near the pivot. Straight labels are centred in
     * their slot, one text height plus tick length below the axis.
     */
    private void drawXText(Canvas canvas, String text, int i) {
        mTextPaint.getTextBounds(text,0,text.length(),mTextRect);
        if (isRotate) {
            float x = mStartX + mEachWithX / 2 + COLUMN_WIDTH + (mEachWithX * i);
            canvas.save();
            canvas.translate(x, mEndY + (float) (mTextRect.height() / Math.sin(45) + LINE_LENGTH / Math.sin(45)));
            canvas.rotate(315);
            canvas.drawText(text,-mTextRect.width() + dp2px(2),-mTextRect.height(),mTextPaint);
            canvas.restore();
        } else {
            float startX = mStartX + (mEachWithX - mTextRect.width()) / 2 + mEachWithX * i;
            canvas.drawText(text, startX, mEndY + mTextRect.height() + LINE_LENGTH, mTextPaint);
        }
    }

    /**
     * 开始画线
     */
    private void drawLine(Canvas canvas) {
        // Vertical axis spans from the top to mEndY; the horizontal axis ends MARGIN short of the
        // right edge. Ticks sit at even bands and dashed guides at odd bands, both shifted down
        // 1dp.
        mLinePaint.setColor(Color.parseColor("#e0e5e5"));
        //画竖轴
        canvas.drawLine(mStartX,0,mStartX,mEndY,mLinePaint);
        //画底部横轴
        canvas.drawLine(mStartX,mEndY, mViewWidth - MARGIN,mEndY,mLinePaint);
        //画竖轴的分线
        int startX = mStartX - LINE_LENGTH;
        for (int i = 1; i <= mTotalSize; i++) {
            float y = i * 2 * mEachLengthY + dp2px(1);
            canvas.drawLine(startX, y, mStartX, y, mLinePaint);
        }

        //画虚线
        Path path = new Path();
        for (int i = 1; i <= mTotalSize; i++) {
            float y = (i * 2 - 1) * mEachLengthY + dp2px(1);
            path.moveTo(mStartX, y);
            path.lineTo(mEndX, y);
            canvas.drawPath(path, mImaginaryPaint);
            // Reset so each dashed guide is stroked once instead of redrawing earlier segments.
            path.reset();
        }
    }

    /**
     * The added 0.5 makes an int cast round to the nearest pixel. Example: density 3 and 0.5dp
     * give 1.5 + 0.5 = 2.
     */
    private static float dp2px(float dpValue) {
        final float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }
}
