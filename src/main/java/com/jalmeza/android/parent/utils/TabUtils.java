/*
 * Restyles every tab label in a TabLayout so the given tab is bold and the others use the default
 * typeface, with optional text sizes. Both public methods call applyStyle, which finds each tab's
 * label by searching the tab's view for its first TextView.
 */
package com.jalmeza.android.parent.utils;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * 选中的标签文字加粗
 */
public class TabUtils {

    private TabUtils() {
    }

    /**
     * 选中标签加粗，其余恢复常规
     */
    public static void tabSelect(TabLayout tabLayout, TabLayout.Tab tab) {
        // A size of 0 is skipped by applyStyle, so only the typeface changes and label sizes stay
        // as they were.
        applyStyle(tabLayout, tab, 0, 0);
    }

    /**
     * 选中标签加粗并放大为 16sp，其余常规 14sp
     */
    public static void tabSelect2(TabLayout tabLayout, TabLayout.Tab tab) {
        applyStyle(tabLayout, tab, 16, 14);
    }

    /**
     * A null layout or null selected tab changes nothing, and tabs without a TextView are skipped.
     * Tabs are matched by reference, so a tab from another layout leaves every label non-bold.
     */
    private static void applyStyle(TabLayout tabLayout, TabLayout.Tab selected, int selectedSp, int normalSp) {
        if (tabLayout == null || selected == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            TextView textView = findTextView(tab.view);
            if (textView == null) {
                continue;
            }
            boolean isSelected = tab == selected;
            textView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int sp = isSelected ? selectedSp : normalSp;
            if (sp > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView found, or null if the tree
     * has none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
