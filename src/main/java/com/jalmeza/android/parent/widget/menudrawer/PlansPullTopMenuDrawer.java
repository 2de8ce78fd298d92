/*
 * FrameLayout that slides a menu (child 0) down from above a content view (child 1). One offset,
 * from 0 (closed) to the menu height (open), drives both translations: the menu sits at offset
 * minus its height and the content is pushed down by offset. onInterceptTouchEvent claims a
 * vertical drag past the touch slop when it either pulls down on content already at its top or
 * pushes up while the menu shows. onTouchEvent then tracks the finger and, on release, animates
 * fully open or closed depending on whether more than half the menu is showing. With fewer than
 * two children, the touch handlers step aside: interception is off and onTouchEvent defers to
 * FrameLayout.
 */
package com.jalmeza.android.parent.widget.menudrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 顶部下拉菜单：第一个子view是菜单，第二个是内容；在内容上向下拉出菜单，向上推回
 */
public class PlansPullTopMenuDrawer extends FrameLayout {
    private static final int ANIM_DURATION = 200;

    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private int touchSlop;
    private float downY;
    /**
     * The offset when the gesture began, so a drag moves relative to where the menu already was.
     */
    private float startOffset;
    /**
     * Current menu reveal in pixels, clamped to [0, menu height] and kept across layouts.
     */
    private float offset;
    private boolean dragging;

    public PlansPullTopMenuDrawer(Context context) {
        this(context, null);
    }

    public PlansPullTopMenuDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlansPullTopMenuDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getMenu() {
        // Both getters require two children, so a single child never gets the drawer behaviour.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View getContent() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stored offset is reapplied after each layout so translations follow any change in
        // menu height; on the first layout, offset 0 places the menu fully above the view.
        applyOffset(offset);
    }

    private void applyOffset(float value) {
        View menu = getMenu();
        View content = getContent();
        if (menu == null) {
            return;
        }
        // Clamping example with a 300 px menu: a value of 420 becomes 300, and -50 becomes 0.
        offset = Math.max(0, Math.min(value, menu.getHeight()));
        menu.setTranslationY(offset - menu.getHeight());
        content.setTranslationY(offset);
    }

    private void settle(boolean open) {
        View menu = getMenu();
        View content = getContent();
        if (menu == null) {
            return;
        }
        // offset jumps straight to the target while the views animate, so a layout pass
        // mid-animation already places them at the final position.
        offset = open ? menu.getHeight() : 0;
        menu.animate().translationY(offset - menu.getHeight()).setDuration(ANIM_DURATION).start();
        content.animate().translationY(offset).setDuration(ANIM_DURATION).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getMenu() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) is false only when the content is at its top, so a
                // downward pull scrolls the content until then and opens the menu after.
                boolean canPullDown = dy > 0 && !getContent().canScrollVertically(-1);
                boolean canPushUp = dy < 0 && offset > 0;
                if (Math.abs(dy) > touchSlop && (canPullDown || canPushUp)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent; each ACTION_DOWN resets it.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getMenu() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event reaches here only when no child consumed it; returning true keeps
                // the remaining events coming.
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, with startOffset 0, downY 100 and the finger at 250, this calls
                // applyOffset(150), which is then clamped to the menu height.
                applyOffset(startOffset + ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The threshold is strictly greater than half: with a 300 px menu, an offset of
                // 160 opens it and 150 closes it.
                settle(offset > getMenu().getHeight() / 2F);
                return true;
            default:
                return true;
        }
    }
}
