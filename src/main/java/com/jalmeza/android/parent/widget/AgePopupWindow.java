/*
 * Full-screen PopupWindow that drops an age-bracket list below an anchor view. It fades in a
 * tinted background, slides the list in, and turns an arrow icon 180 degrees on show and back on
 * dismiss. An item click reports the bracket to the listener and dismisses the window. Subclasses
 * can set hideArrowOnChoose to remove the arrow after the first reported choice; isChecked records
 * that choice, and arrowIsShown then stops all rotation.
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

/**
 * 学龄阶段选择弹框：从标题下方弹出年龄段列表，箭头随弹框转动
 */
public class AgePopupWindow extends PopupWindow {
    private Context context;
    private View parentView;
    private ImageView arrowImageView;
    private ScrollView svDiscoversBg;
    private LinearLayout llDiscoversContent;
    private final boolean hideArrowOnChoose;
    /**
     * Becomes true on the first item click that reaches a listener, and is never reset.
     */
    private boolean isChecked = false;
    private OnPopwindowClickListener onPopwindowClickListener;

    public interface OnPopwindowClickListener {
        void onSelectBackData(AgeBracket ageBracket);
    }

    public AgePopupWindow(Context mContext, View parentView, ImageView arrowImageView, List<AgeBracket> ageBrackets) {
        this(mContext, parentView, arrowImageView, ageBrackets, false, false);
    }

    /**
     * @param fix               年龄段条目是否固定外层背景轮廓
     * @param hideArrowOnChoose 选中后是否隐藏箭头（筛选条上显示选中值代替箭头）
     */
    protected AgePopupWindow(Context mContext, View parentView, ImageView arrowImageView, List<AgeBracket> ageBrackets,
                             boolean fix, boolean hideArrowOnChoose) {
        this.context = mContext;
        this.parentView = parentView;
        this.arrowImageView = arrowImageView;
        this.hideArrowOnChoose = hideArrowOnChoose;
        View contentView = LayoutInflater.from(context).inflate(R.layout.two_pop, null);
        svDiscoversBg = (ScrollView) contentView.findViewById(R.id.sv_discovers_bg);
        llDiscoversContent = (LinearLayout) contentView.findViewById(R.id.ll_discovers_content_bg);
        // Touches that no child view handles reach this listener and dismiss the popup. Returning
        // false leaves the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        setHeight(metrics.heightPixels);
        setWidth(metrics.widthPixels);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background drawable is what lets older platform versions dismiss the window
        // on outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable());
        initContent((ListView) contentView.findViewById(R.id.lv_grades), ageBrackets, fix);
    }

    private void initContent(ListView listView, List<AgeBracket> list, boolean fix) {
        // With a null or empty list, no adapter or click listener is installed and the popup shows
        // an empty list.
        if (list == null || list.size() == 0) return;
        final TwoPopAdapter adapter = new TwoPopAdapter(context, fix);
        listView.setAdapter(adapter);
        adapter.addData(list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgeBracket ageBracket = (AgeBracket) parent.getAdapter().getItem(position);
                adapter.unsetChoose(ageBracket);
                adapter.notifyDataSetChanged();
                // Without a listener, a click only refreshes the adapter and dismisses the window.
                // isChecked stays false, so the arrow keeps rotating.
                if (onPopwindowClickListener != null) {
                    if (hideArrowOnChoose && !isChecked) {
                        // clearAnimation drops the fill-after 180-degree rotation before the arrow
                        // is hidden.
                        arrowImageView.clearAnimation();
                        arrowImageView.setVisibility(View.GONE);
                    }
                    // Set before dismiss() runs, so in hide mode dismiss skips rotating the arrow
                    // that was just hidden.
                    isChecked = true;
                    onPopwindowClickListener.onSelectBackData(ageBracket);
                }
                dismiss();
            }
        });
    }

    public void setOnPopwindowClickListener(OnPopwindowClickListener onPopwindowClickListener) {
        this.onPopwindowClickListener = onPopwindowClickListener;
    }

    public void show() {
        showAsDropDown(parentView);
        // Each rotation keeps its end angle through fillAfter, so the arrow stays turned while the
        // popup is open.
        if (arrowIsShown()) {
            rotate(arrowImageView, 0, 180);
        }
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.discovers_pop_fade_in);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list is made visible and the background tinted with back_overlay only when
                // the fade begins. The slide-in runs on the list at the same time.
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
        svDiscoversBg.startAnimation(fadeIn);
        llDiscoversContent.startAnimation(AnimationUtils.loadAnimation(context, R.anim.discovers_translate_top_in));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (arrowIsShown()) {
            // Ending at 360 looks the same as the starting 0, and the arrow keeps turning in one
            // direction on each show and dismiss.
            rotate(arrowImageView, 180, 360);
        }
    }

    private boolean arrowIsShown() {
        // Example: after a choice in AgePopupWindowPlus, hideArrowOnChoose and isChecked are both
        // true, so this returns false and neither show nor dismiss animates the arrow.
        return arrowImageView != null && !(hideArrowOnChoose && isChecked);
    }

    private void rotate(ImageView imageView, float from, float to) {
        // The pivot is the view's centre in pixels, read when the call is made. If the arrow has
        // not been laid out yet, its size is 0 and it turns about its top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(from, to, imageView.getWidth() / 2.0F, imageView.getHeight() / 2.0F);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }
}
