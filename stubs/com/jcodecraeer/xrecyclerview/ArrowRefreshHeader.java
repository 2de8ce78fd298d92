// Stand-in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer:xrecyclerview), not served here: only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-to-refresh header of XRecyclerView: an arrow and a status line in the given colour, shown as far as the
 * list is pulled down; released past its full height it turns into a spinning progress bar until refreshComplete.
 */
public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final int contentHeight;
    private final TextView arrowView;
    private final ProgressBar progressBar;
    private final TextView statusView;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        this(context, Color.GRAY);
    }

    public ArrowRefreshHeader(Context context, int color) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        contentHeight = (int) (60 * density);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));

        arrowView = new TextView(context);
        arrowView.setText("↓");
        arrowView.setTextColor(color);
        arrowView.setTextSize(18);
        content.addView(arrowView);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        progressBar.setVisibility(GONE);
        int size = (int) (24 * density);
        content.addView(progressBar, new LayoutParams(size, size));

        statusView = new TextView(context);
        statusView.setTextColor(color);
        statusView.setPadding((int) (10 * density), 0, 0, 0);
        content.addView(statusView);
        setState(STATE_NORMAL);
    }

    private void setState(int newState) {
        state = newState;
        arrowView.setVisibility(newState == STATE_REFRESHING ? GONE : VISIBLE);
        progressBar.setVisibility(newState == STATE_REFRESHING ? VISIBLE : GONE);
        // The arrow flips at once here; the library's header turns it with a rotate animation.
        arrowView.setRotation(newState == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        if (newState == STATE_REFRESHING) {
            statusView.setText("正在刷新...");
        } else if (newState == STATE_RELEASE_TO_REFRESH) {
            statusView.setText("释放立即刷新");
        } else {
            statusView.setText("下拉刷新");
        }
    }

    boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    void onMove(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (state != STATE_REFRESHING) {
            setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }
    }

    /** The finger lifted: starts refreshing (and says so) when pulled past the full height, else folds away. */
    boolean releaseAction() {
        if (state == STATE_REFRESHING) {
            return false;
        }
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            // The height jumps straight to full size here, where the library's header animates the
            // change.
            setVisibleHeight(contentHeight);
            return true;
        }
        setVisibleHeight(0);
        return false;
    }

    void refreshComplete() {
        // This folds away at once, unlike the library's header, which first shows a done state for
        // a short delay before resetting.
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }
}
