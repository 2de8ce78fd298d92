/*
 * A ViewPager adapter for a gallery of GalleryItemBean entries: type 4 becomes a
 * ShortVideoDisplayView, and every other type becomes a zoomable TouchImageView loaded through
 * Universal Image Loader. Each page view is both the container child and the key object, which
 * isViewFromObject relies on. The displayer and click listeners are read when a page is created,
 * so they must be set before the pager builds its pages.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmeza.android.parent.bean.ImageInfo;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片和短视频混合的大图浏览adapter：图片（type 2）可缩放，视频（type 4）用ShortVideoDisplayView播放
 */
public class CommonUrlPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<GalleryItemBean> mResources;
    private ShortVideoDisplayView.DisPlayerListener displayerlistener;
    private View.OnClickListener viewOnClickListener;

    public CommonUrlPagerAdapter(Context context, List<GalleryItemBean> resources) {
        this.mContext = context;
        this.mResources = resources;
    }

    public void setDisplayerlistener(ShortVideoDisplayView.DisPlayerListener displayerlistener) {
        this.displayerlistener = displayerlistener;
    }

    public void setViewOnClickListener(View.OnClickListener viewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GalleryItemBean item = mResources.get(position);
        View itemView;
        if (item.getType() == 4) {
            ShortVideoDisplayView videoView = new ShortVideoDisplayView(mContext);
            videoView.setDataSource(item);
            videoView.setDisplayerlistener(displayerlistener);
            itemView = videoView;
        } else {
            TouchImageView imageView = new TouchImageView(mContext);
            // The original-size URL is used first; the plain URL is used only when it is null or
            // empty.
            String url = TextUtils.isEmpty(item.getOrigin_url()) ? item.getUrl() : item.getOrigin_url();
            // Any URL not starting with "http", a test that also passes https, goes through
            // ImageInfo.pathAddPreFix first.
            if (url != null && !url.startsWith("http")) {
                url = ImageInfo.pathAddPreFix(url);
            }
            ImageLoader.getInstance().displayImage(url, imageView, UrlPagerAdapter.GALLERY_OPTIONS);
            itemView = imageView;
        }
        // Every page gets the same click listener; a TouchImageView fires it only on a confirmed
        // single tap.
        itemView.setOnClickListener(viewOnClickListener);
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A video page is ended through stopAndEnd before the pager drops its view.
        if (object instanceof ShortVideoDisplayView) {
            ((ShortVideoDisplayView) object).stopAndEnd();
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
