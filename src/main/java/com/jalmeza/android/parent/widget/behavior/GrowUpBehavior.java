/*
 * Resizes a header inside a LinearLayout as the AppBarLayout it depends on scrolls. The first
 * onDependentViewChanged call only records the app bar's starting Y. Later calls look up the
 * avatar, name, age, title bar and cut icon once each, then scale the avatar and icon linearly
 * with the scroll offset and set the text sizes. Once the avatar would reach its minimum size,
 * every size is fixed and the title bar switches from transparent to a solid colour.
 */
package com.jalmeza.android.parent.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.DpUtils;

public class GrowUpBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private ImageView avatarImage;
    private TextView nicknameTv;
    private TextView child_tv;
    private LinearLayout ll_title;
    private ImageView iv_cut;
    private float oldy = -100;
    private int maxHeight;
    private int minHeight;
    /**
     * Scroll distance over which the avatar shrinks from maxHeight to minHeight; it is also the
     * divisor for the text-size factor.
     */
    private int move;

    private int maxHeight1;
    private int minHeight1;
    private int move1;

    private int maxHeight2;
    private int minHeight2;

    public GrowUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxHeight = DpUtils.dip2px(context, 52);
        move = DpUtils.dip2px(context, 25);
        minHeight = DpUtils.dip2px(context, 30);

        maxHeight1 = DpUtils.dip2px(context, 18);
        move1 = DpUtils.dip2px(context, 11);
        minHeight1 = DpUtils.dip2px(context, 7);

        maxHeight2 = DpUtils.dip2px(context, 20);
        minHeight2 = DpUtils.dip2px(context, 18);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        if (dependency instanceof AppBarLayout) return true;
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // l is 1 at rest and falls as the bar scrolls, measured from Y 0 rather than from oldy;
        // for move 25 and Y -10 it is 0.6, which gives name text of 14 + 3.6 = 17.6 sp and age
        // text of 11.6 sp.
        float l = 1 - Math.abs(dependency.getY()) / move;
        // -100 表示尚未记录初始偏移量
        if (oldy == -100) {
            oldy = dependency.getY();
        } else {
            if (avatarImage == null) {
                avatarImage = (ImageView) child.findViewById(R.id.iv_child_head);
            }
            if (nicknameTv == null) {
                nicknameTv = (TextView) child.findViewById(R.id.tv_child_nick_name);
            }
            if (child_tv == null) {
                child_tv = (TextView) child.findViewById(R.id.tv_child_age);
            }
            if (ll_title == null) {
                ll_title = (LinearLayout) child.findViewById(R.id.ll_title);
            }
            if (iv_cut == null) {
                iv_cut = (ImageView) child.findViewById(R.id.iv_cut);
            }

            dependency.getY();//获取黏性头部的偏移量
            //设置曾始大小

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarImage.getLayoutParams();
            // Linear shrink from the recorded start: with sizes 52, 30 and 25, oldy 0 and Y -10,
            // the width is 52 - 10/25 * 22 = 43.2, truncated to 43; at Y -25 it reaches 30 and the
            // collapsed branch applies.
            int avatarWidth = (int) (maxHeight - (oldy - dependency.getY()) / move * (maxHeight - minHeight));

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_cut.getLayoutParams();
            // The cut icon uses the same ratio over the range 20 to 18, which gives 19.2, stored
            // as 19, at Y -10.
            int avatarWidth1 = (int) (maxHeight2 - (oldy - dependency.getY()) / move * (maxHeight2 - minHeight2));
            if (avatarWidth <= minHeight) {
                layoutParams.width = minHeight;
                layoutParams.height = minHeight;

                layoutParams1.width = minHeight2;
                layoutParams1.height = minHeight2;

                nicknameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                child_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                ll_title.setBackgroundColor(ll_title.getResources().getColor(R.color.color_2FCD87));
            } else {
                ll_title.setBackgroundColor(ll_title.getResources().getColor(R.color.transparent_all));
                layoutParams.width = avatarWidth;
                layoutParams.height = avatarWidth;

                layoutParams1.width = avatarWidth1;
                layoutParams1.height = avatarWidth1;

                nicknameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + 6 * l);
                child_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8 + 6 * l);
            }
            iv_cut.setLayoutParams(layoutParams1);
            avatarImage.setLayoutParams(layoutParams);
        }
        // Returning true tells CoordinatorLayout that the child changed, including on the first
        // call, which only records oldy.
        return true;
    }

}
