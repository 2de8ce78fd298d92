/*
 * A PagerAdapter base for the cover flow with one page per list item; subclasses supply
 * instantiateItem.
 */
package com.jalmeza.android.parent.widget.coverflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * CoverFlowContainer里ViewPager的适配器：一项一页，子类生成每页的view
 */
public abstract class AbstractCoverFlowAdapter<T> extends PagerAdapter {
    protected Context context;
    protected ArrayList<T> items;

    public AbstractCoverFlowAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds only if instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes that same view from the pager.
        container.removeView((View) object);
    }
}
