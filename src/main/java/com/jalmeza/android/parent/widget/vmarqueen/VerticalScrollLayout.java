/*
 * Makes each adapter item a child of a ViewFlipper and, when there are at least two, flips to the
 * next child on a timer. Each row slides up out of view as the next slides in from below.
 * setAdapter hooks a data observer, so any adapter change rebuilds every child through
 * setupChildren.
 */
package com.jalmeza.android.parent.widget.vmarqueen;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

/**
 * 竖直滚动的跑马灯：适配器的每项一行，多于一项时每隔几秒向上滚出下一项
 */
public class VerticalScrollLayout extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each item stays 3 seconds, and the slide takes 500 ms.
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are fractions of the child's own height: the incoming child starts one height
        // below, and the outgoing child ends one height above.
        setInAnimation(verticalAnimation(1F, 0F));
        setOutAnimation(verticalAnimation(0F, -1F));
    }

    private Animation verticalAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is detached from the old adapter so that its later changes no longer
        // rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        setupChildren();
    }

    private void setupChildren() {
        // Flipping stops before the children are removed and restarts only with two or more items,
        // so a single item or an empty list stays still.
        stopFlipping();
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No convertView is passed, so every rebuild creates fresh row views.
            addView(mAdapter.getView(i, null, this));
        }
        if (mAdapter.getCount() > 1) {
            startFlipping();
        }
    }
}
