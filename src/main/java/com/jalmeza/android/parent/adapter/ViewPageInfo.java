/*
 * An immutable description of one pager tab: its title, its tag, the Fragment class to instantiate
 * and the argument Bundle given to it.
 */
package com.jalmeza.android.parent.adapter;

import android.os.Bundle;

/**
 * 一个分页标签：标题、标记、页面 Fragment 类及其参数
 */
public final class ViewPageInfo {

    public final String title;
    public final String tag;
    public final Class<?> clss;
    public final Bundle args;

    public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }
}
