/*
 * A base ViewPager adapter over a list of resource strings that reports each change of the primary
 * page to an OnItemChangeListener. destroyItem removes the object as a view and isViewFromObject
 * compares it by identity, so items a subclass creates must be the page views added to the
 * container.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 大图浏览adapter的基类：持有资源地址列表，当前页变化时回调
 */
public class BasePagerAdapter extends PagerAdapter {

    protected final List<String> mResources;
    protected final Context mContext;
    protected int mCurrentPosition = -1;
    protected OnItemChangeListener mOnItemChangeListener;

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    public BasePagerAdapter(Context context, List<String> resources) {
        this.mContext = context;
        this.mResources = resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    /**
     * 删除一项，调用方随后notifyDataSetChanged
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored; the list changed is the one passed to the
        // constructor.
        if (position >= 0 && position < mResources.size()) {
            mResources.remove(position);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls setPrimaryItem on every layout pass, so this check fires the listener
        // once per change; the starting -1 lets the first page report.
        if (mCurrentPosition == position) return;
        mCurrentPosition = position;
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public int getCount() {
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // ViewPager destroys and re-creates every page on notifyDataSetChanged, so a removed item
        // disappears from view.
        return POSITION_NONE;
    }
}
