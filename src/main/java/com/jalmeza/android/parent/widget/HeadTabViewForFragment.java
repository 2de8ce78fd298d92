/*
 * Builds a fragment screen from an optional top header bar, a content layout placed below the view
 * with id header_bar, and an optional result overlay appended inside the content view. The
 * overlay's empty and error panels start hidden. resultGone, resultErrorShow and resultEmptyShow
 * then switch the visible state. A click on the error image is logged and passed to the listener
 * current at that moment. When no overlay exists, the state methods do nothing because their view
 * fields are null.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;

public class HeadTabViewForFragment extends RelativeLayout {
    private View headView;
    private ResultLay resultLay;
    private View contentView;
    private View resultRlay;
    private View loading_empty_llay;
    private View loading_error_llay;
    private IErrorIvClickListener mErrorIvClickListener;

    /**
     * With a null ResultLay the defaults (false, -1) apply, so no overlay is built.
     */
    public HeadTabViewForFragment(Context context, int contentViewId, HeadView headViewShow) {
        this(context, contentViewId, headViewShow, null);
    }

    public enum HeadView {
        NONE, SHOW, WHITE;
    }

    public enum StatusBar {
        Normal, IMMERSION;
    }

    public HeadTabViewForFragment(Context context, int contentViewId, HeadView headViewShow, ResultLay resultLay) {
        super(context);
        if (resultLay != null) {
            this.resultLay = resultLay;
        } else {
            // getResultLay sees a null field here and creates the default. This must happen before
            // initContentView reads resultLay.
            this.resultLay = getResultLay();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null mode falls through both branches, so no header is added.
        if (headViewShow != HeadView.NONE) {
            if (headViewShow == HeadView.SHOW) {
                initHeadView(inflater, R.layout.head_bar);
            } else if (headViewShow == HeadView.WHITE) {
                initHeadView(inflater, R.layout.head_bar_white);
            }
        }
        initContentView(inflater, contentViewId);
    }

    private void initHeadView(LayoutInflater inflater, int headviewResId) {
        headView = inflater.inflate(headviewResId, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(headView, lp);
    }

    private void initContentView(LayoutInflater inflater, int contentViewId) {
        contentView = inflater.inflate(contentViewId, null);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The content sits below the child whose id is header_bar, so a header layout's root needs
        // that id for this rule to take effect.
        lp2.addRule(RelativeLayout.BELOW, R.id.header_bar);
        addView(contentView, lp2);
        // Both checks must pass: ResultLay(true) supplies common_loading_result and builds the
        // overlay, while ResultLay(false) or any id of -1 does not.
        if (resultLay.addResult && resultLay.resultLay != -1) {
            addResultLay(inflater, contentView, resultLay.resultLay);
        }
    }

    private void addResultLay(LayoutInflater inflater, View contentView, int resultLayId) {
        resultRlay = inflater.inflate(resultLayId, null);
        // A content root that is not a ViewGroup gets no overlay attached and no panel references,
        // although resultRlay is still set.
        if (contentView != null && contentView instanceof ViewGroup) {
            ViewGroup rContentView = (ViewGroup) contentView;
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // Index -1 appends the overlay as the last child, so it draws above the content
            // layout's other children.
            rContentView.addView(resultRlay, -1, lp3);
            //错误和空数据展示
            loading_empty_llay = resultRlay.findViewById(R.id.loading_empty_llay);
            loading_error_llay = resultRlay.findViewById(R.id.loading_error_llay);
            ((ImageView) resultRlay.findViewById(R.id.loading_error_iv)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GLogger.eSuper("error image click");
                    if (mErrorIvClickListener != null) {
                        mErrorIvClickListener.onErrorIvClick();
                    }
                }
            });
            // The panels are hidden, but the overlay container stays visible until resultGone
            // hides it.
            loading_empty_llay.setVisibility(View.GONE);
            loading_error_llay.setVisibility(View.GONE);
        }
    }

    public void resultGone() {
        if (resultRlay != null) {
            resultRlay.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error panel and hides the empty one, then makes sure the overlay container is
     * visible.
     */
    public void resultErrorShow() {
        if (loading_empty_llay != null) {
            loading_empty_llay.setVisibility(View.GONE);
        }
        if (loading_error_llay != null) {
            loading_error_llay.setVisibility(View.VISIBLE);
        }
        if (resultRlay != null) {
            resultRlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the empty panel with the layout's own text, hides the error panel and makes the
     * overlay visible.
     */
    public void resultEmptyShow() {
        if (resultRlay != null) {
            resultRlay.setVisibility(View.VISIBLE);
        }
        if (loading_error_llay != null) {
            loading_error_llay.setVisibility(View.GONE);
        }
        if (loading_empty_llay != null) {
            loading_empty_llay.setVisibility(View.VISIBLE);
        }
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * Returns the settings object, creating (false, -1) if needed. Changes made after construction
     * do not add or remove the overlay.
     */
    public ResultLay getResultLay() {
        if (resultLay == null) {
            resultLay = new ResultLay(false, -1);
        }
        return resultLay;
    }

    /**
     * The listener is read on each click, so setting it after construction still works.
     */
    public void setErrorIvClickListener(IErrorIvClickListener errorIvClickListener) {
        this.mErrorIvClickListener = errorIvClickListener;
    }

    /**
     * 错误图片点击接口
     */
    public interface IErrorIvClickListener {
        public void onErrorIvClick();
    }

    /**
     * 结果显示布局类
     */
    public static class ResultLay {
        /**
         * Overlay switch; false means no overlay regardless of the layout id.
         */
        private boolean addResult;
        /**
         * Overlay layout id, with -1 meaning none. The one-argument constructor fills in
         * common_loading_result.
         */
        private int resultLay;

        public ResultLay(boolean addResult) {
            this(addResult, R.layout.common_loading_result);
        }

        public ResultLay(boolean addResult, int resultLay) {
            this.addResult = addResult;
            this.resultLay = resultLay;
        }

        public boolean isAddResult() {
            return addResult;
        }

        public void setAddResult(boolean addResult) {
            this.addResult = addResult;
        }

        public int getResultLay() {
            return resultLay;
        }

        public void setResultLay(int resultLay) {
            this.resultLay = resultLay;
        }
    }
}
