/*
 * Pairs each teaching-plan item key, the strings "1" to "8", with the drawable shown as its icon.
 * Callers read the key or resource id from a constant.
 */
package com.jalmeza.android.parent.utils;

import com.jalmeza.android.parent.R;

/**
 * 教案内容各项对应的图标，顺序同 CategoryDetailEnum
 */
public enum KeyPointRes {
    EDU("1", R.drawable.icon_edu_total),
    MAKEUP("2", R.drawable.icon_make_up),
    PREPARE("3", R.drawable.icon_study_prepare),
    ERROR("4", R.drawable.icon_error_control),
    INTEREST("5", R.drawable.icon_interest_point),
    PROCESS("6", R.drawable.icon_process),
    SUGGEST("7", R.drawable.icon_suggest_expand),
    NOTES("8", R.drawable.icon_notes);

    /**
     * Item key, always one more than the constant's ordinal, so EDU has "1".
     */
    private String key;
    private int resid;

    KeyPointRes(String key, int resid) {
        this.key = key;
        this.resid = resid;
    }

    public String getKey() {
        return key;
    }

    public int getResid() {
        return resid;
    }
}
