/*
 * Maps each development domain to its display name, header drawable and text color.
 */
package com.jalmeza.android.parent.ui.baby;

import com.jalmeza.android.parent.R;

/**
 * 关键期所属发展领域：名称、头部背景、文字颜色
 */
public enum CriticalListEnum {
    HEALTH("健康", R.drawable.critical_head_52b, R.color.text_52b),
    LANGUAGE("语言", R.drawable.critical_head_language, R.color.critical_language),
    SOCIETY("社会", R.drawable.critical_head_society, R.color.critical_society),
    SCIENCE("科学", R.drawable.critical_head_science, R.color.critical_science),
    ART("艺术", R.drawable.critical_head_art, R.color.critical_art);

    /**
     * These fields are set only in the constructor and are read through the getters.
     */
    private String des;
    private int resource;
    private int color;

    /**
     * resource and color are Android resource ids, not the drawable or color values themselves.
     */
    CriticalListEnum(String des, int resource, int color) {
        this.des = des;
        this.resource = resource;
        this.color = color;
    }

    public String getDes() {
        return des;
    }

    public int getResource() {
        return resource;
    }

    public int getColor() {
        return color;
    }
}
