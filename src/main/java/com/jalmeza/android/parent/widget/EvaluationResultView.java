/*
 * Horizontal row of star images used as a score display. The constructor reads the star count
 * (default 3), type (default small), score (default 0) and spacing from XML. It builds the stars
 * through setStarNum and applies a non-zero score through setResult. setStarNum rebuilds every
 * child gray, so setResult must follow it to show a score again.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmeza.android.parent.R;

/**
 * desc : 评估 成绩 星级视图
 */

public class EvaluationResultView extends LinearLayout {
    public static final int TYPE_BIG = 1;
    public static final int TYPE_SMALL = 2;
    //总共多少个
    private int mCount;
    //类型判断 是 大星星还是 小星星
    private int mType;
    //成绩
    private int mResultCount;
    //每个星星间的间距
    private float mPaddingLeft;

    public EvaluationResultView(Context context) {
        this(context, null);
    }

    public EvaluationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is set before the stars are added, so they line up horizontally.
        init();
        //读取 xml 中设置的属性
        TypedArray mArray = getContext().obtainStyledAttributes(attrs, R.styleable.EvaluationResultView);
        mCount = mArray.getInt(R.styleable.EvaluationResultView_erv_star_count, 3);
        mType = mArray.getInt(R.styleable.EvaluationResultView_erv_type, TYPE_SMALL);
        mResultCount = mArray.getInt(R.styleable.EvaluationResultView_erv_result, 0);
        // Spacing is read as a pixel dimension and later truncated to int for the padding.
        mPaddingLeft = mArray.getDimension(R.styleable.EvaluationResultView_erv_padding_left, 0);
        //回收类型数组
        mArray.recycle();
        setStarNum(mCount, mType);
        // Stars start gray, so a zero score needs no further work.
        if (mResultCount != 0) {
            setResult(mResultCount);
        }

    }

    private void init() {
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Replaces all children with starNum new gray stars. The spacing read from XML is kept, and
     * any earlier score is lost.
     */
    public void setStarNum(int starNum, int type) {
        this.removeAllViews();
        mCount = starNum;
        mType = type;
        addView();
    }

    //添加星星
    private void addView() {
        // Weight 1 on every star shares the leftover width evenly. Every star but the first gets
        // the spacing as left padding, so 4 stars with 8 px spacing have three 8 px gaps.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.weight = 1;
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(getContext());
            if (i != 0) {
                imageView.setPadding((int) mPaddingLeft, 0, 0, 0);
            }
            if (mType == TYPE_BIG) {
                imageView.setImageResource(R.drawable.icon_gray_big_star);
            } else {
                imageView.setImageResource(R.drawable.icon_gray_big_star);
            }
            this.addView(imageView, mParams);
        }
    }

    /**
     * Colors the first min(count, star total) stars green and the rest gray. For example, 5 stars
     * with count 3 give green stars 0-2 and gray stars 3-4, while count 7 turns all 5 green. It
     * reads the children by index, so setStarNum must have built them first.
     */
    public void setResult(int count) {
        //首先 全部变成灰色
        if (count == 0) {
            for (int i = 0; i < mCount; i++) {
                ImageView childView = (ImageView) this.getChildAt(i);
                if (mType == TYPE_BIG) {
                    childView.setImageResource(R.drawable.icon_gray_big_star);
                } else {
                    childView.setImageResource(R.drawable.icon_gray_big_star);
                }
            }
        }
        //如果传入的大于总数 那传总数
        int resultCount = (count > mCount) ? mCount : count;
        //然后 绿色的根据传入的个数
        for (int i = 0; i < resultCount; i++) {
            ImageView childView = (ImageView) this.getChildAt(i);
            if (mType == TYPE_BIG) {
                childView.setImageResource(R.drawable.icon_green_big_star);
            } else {
                childView.setImageResource(R.drawable.icon_green_big_star);
            }
        }

        //灰色的则是总数减去 绿色的个数
        for (int i = resultCount; i < mCount; i++) {
            ImageView childView = (ImageView) this.getChildAt(i);
            if (mType == TYPE_BIG) {
                childView.setImageResource(R.drawable.icon_gray_big_star);
            } else {
                childView.setImageResource(R.drawable.icon_gray_big_star);
            }
        }

    }
}
