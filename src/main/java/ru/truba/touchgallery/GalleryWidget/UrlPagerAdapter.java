/*
 * Builds each gallery page as a TouchImageView that fills the container, and has Universal Image
 * Loader put into it the image named by the string at that position in mResources, with one shared
 * set of display options.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 按图片url显示可缩放大图的adapter
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    /**
     * Decoded images are cached in memory and on disk, and rotated by their EXIF orientation.
     * RGB_565 takes two bytes per pixel instead of four, but it loses transparency.
     */
    static final DisplayImageOptions GALLERY_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(mContext);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ImageLoader must have been initialised with a configuration before this point, or
        // displayImage throws. The image loads asynchronously, and the view itself serves as the
        // page's key.
        ImageLoader.getInstance().displayImage(mResources.get(position), imageView, GALLERY_OPTIONS);
        return imageView;
    }
}
