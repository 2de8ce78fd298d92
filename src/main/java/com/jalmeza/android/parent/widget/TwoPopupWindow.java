/*
 * Shows a full-screen drop-down popup that lists age brackets under a parent view and reports the
 * tapped one through OnPopwindowClickListener. The constructor sizes the window to the display,
 * adds a touch-to-dismiss listener and fills the list. show anchors the popup, plays the fade and
 * slide animations and turns the arrow icon down. The isChecked flag is shared by show, dismiss
 * and the item handler. Until a bracket has been reported, show and dismiss rotate the arrow down
 * and back up; after the first report the arrow is hidden and those rotations stop.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.TwoPopAdapter;
import com.jalmeza.android.parent.bean.chart.AgeBracket;

import java.util.List;

public class TwoPopupWindow extends PopupWindow implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Display size in pixels, read once in the constructor, so the popup covers the whole screen
     * rather than only the area under the anchor.
     */
    private final int height;
    private final int width;
    private View parentView;
    /**
     * Pivot of the arrow rotation, recomputed from the arrow's current size by down, up and upGone
     * before each animation.
     */
    protected float centerX = 0, centerY = 0;
    private ListView lv_grades;
    private ImageView arrowImageView;
    /**
     * Becomes true after the first selection is delivered to a listener and is never reset, so
     * later show and dismiss calls leave the arrow alone.
     */
    private boolean isChecked = false;
    private ScrollView svDiscoversBg;
    private LinearLayout llDiscoversContent;

    public TwoPopupWindow(Context mContext, View parentView, ImageView arrowImageView, List<AgeBracket> ageBrackets) {
        this.context = mContext;
        this.parentView = parentView;
        this.arrowImageView = arrowImageView;
        inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.two_pop, null);
        svDiscoversBg = (ScrollView) contentView.findViewById(R.id.sv_discovers_bg);
        llDiscoversContent = (LinearLayout) contentView.findViewById(R.id.ll_discovers_content_bg);

        // Any touch on the content, including the dimmed area around the list, dismisses the
        // popup; returning false leaves the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        lv_grades = contentView.findViewById(R.id.lv_grades);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        setHeight(height);
        setWidth(width);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        initContent(lv_grades,ageBrackets);
    }

    /**
     * 填充年龄段列表并处理选择
     */
    private void initContent(final ListView listView, List<AgeBracket> list) {
        // With no brackets, the list gets no adapter and no click handler, so the popup opens
        // empty.
        if (list == null || list.size() == 0) return;
        final TwoPopAdapter adapter = new TwoPopAdapter(context);
        listView.setAdapter(adapter);
        adapter.addData(list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgeBracket ageBracket = (AgeBracket) parent.getAdapter().getItem(position);
                adapter.unsetChoose(ageBracket);
                // A selection counts only when a listener is set; otherwise isChecked stays false
                // and the dismiss below rotates the arrow back up.
                if (onPopwindowClickListener != null) {
                    if (!isChecked) {
                        upGone(arrowImageView);
                    }
                    // isChecked has to be true before dismiss runs so that dismiss skips its up
                    // rotation; upGone runs only for the first reported selection.
                    isChecked = true;
                    onPopwindowClickListener.onSelectBackData(ageBracket);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing the popup undoes the down rotation from show only while nothing has been chosen.
        if (!isChecked) {
            up(arrowImageView);
        }
    }

    public void show() {
        showAsDropDown(parentView);
        if (!isChecked) {
            down(arrowImageView);
        }
        Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.discovers_pop_fade_in);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The content is made visible and the overlay colour is applied only when the fade
                // starts, so neither appears before the animation does.
                llDiscoversContent.setVisibility(View.VISIBLE);
                svDiscoversBg.setBackgroundColor(context.getResources().getColor(R.color.back_overlay));
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        svDiscoversBg.startAnimation(translateAnimation);
        Animation translateAni = AnimationUtils.loadAnimation(this.context, R.anim.discovers_translate_top_in);
        llDiscoversContent.startAnimation(translateAni);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private TwoPopupWindow.OnPopwindowClickListener onPopwindowClickListener;

    public interface OnPopwindowClickListener {
        void onSelectBackData(AgeBracket ageBracket);
    }

    public void setOnPopwindowClickListener(TwoPopupWindow.OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    /**
     * Rotates the arrow from 0 to 180 degrees about its centre over 500 ms, and fillAfter keeps it
     * flipped afterwards; for a 24 by 24 px icon the pivot is (12, 12).
     */
    public void down(final ImageView imageView) {
        centerX = imageView.getWidth() / 2.0F;
        centerY = imageView.getHeight() / 2.0F;
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, centerX, centerY);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Turns the arrow from 180 to 360 degrees, which is the same orientation it had before down,
     * and again holds it there with fillAfter.
     */
    public void up(final ImageView imageView) {
        centerX = imageView.getWidth() / 2.0F;
        centerY = imageView.getHeight() / 2.0F;
        RotateAnimation rotateAnimation = new RotateAnimation(180, 360, centerX, centerY);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Runs an almost instant 10 ms rotation to the upright pose, then when it ends clears the
     * animation and sets the arrow GONE, so the icon disappears after the first selection.
     */
    public void upGone(final ImageView imageView) {
        centerX = imageView.getWidth() / 2.0F;
        centerY = imageView.getHeight() / 2.0F;
        RotateAnimation rotateAnimation = new RotateAnimation(180, 360, centerX, centerY);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(10);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.clearAnimation();
                imageView.invalidate();
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(rotateAnimation);
    }
}
