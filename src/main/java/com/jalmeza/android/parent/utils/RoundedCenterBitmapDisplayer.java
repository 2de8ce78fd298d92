/*
 * Universal Image Loader displayer that center-crops the loaded bitmap to a height-to-width ratio
 * and sets it on the ImageView as a rounded-corner drawable.
 */
package com.jalmeza.android.parent.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 按高宽比 ratio 居中裁剪后显示为圆角图
 */
public class RoundedCenterBitmapDisplayer implements BitmapDisplayer {

    protected final int cornerRadius;
    /**
     * Target height divided by width; zero or a negative value disables cropping.
     */
    protected final float ratio;

    public RoundedCenterBitmapDisplayer(int cornerRadiusPixels, float ratio) {
        this.cornerRadius = cornerRadiusPixels;
        this.ratio = ratio;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            // Only ImageView targets are accepted; any other ImageAware throws.
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(centerCrop(bitmap), cornerRadius, 0));
    }

    private Bitmap centerCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0 || ratio <= 0) {
            return bitmap;
        }
        int cropWidth = width;
        // Keeps the full width first and narrows only when the height would not fit. For a 400x300
        // bitmap, ratio 0.5 crops 400x200 at offset (0, 50). Ratio 1.0 would need 400 rows, so it
        // becomes 300x300 at offset (50, 0).
        int cropHeight = Math.round(width * ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height / ratio);
        }
        // Returns the original bitmap when its shape already matches, avoiding a copy.
        if (cropWidth == width && cropHeight == height) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
