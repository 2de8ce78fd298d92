/*
 * Fills a grid with fixed-size image cells for a list of ImageInfo. Each picture is loaded from
 * the URL that StringUtils.makeMidImageUrl builds from the item's URL. Cell size is given in dp
 * and converted to pixels once, at construction. getView reuses recycled ImageViews and sets scale
 * type and size only on views it creates.
 */
package com.jalmeza.android.parent.adapter.tools;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmeza.android.parent.bean.ImageInfo;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;

import java.util.List;

/**
 * 记录图片的九宫格预览
 */
public class ObserverNotePublishPreviewPhotoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ImageInfo> imageInfos;
    private final int itemWidth;
    private final int itemHeight;

    /**
     * @param widthDp  每格宽，dp
     * @param heightDp 每格高，dp
     */
    public ObserverNotePublishPreviewPhotoAdapter(Context context, List<ImageInfo> imageInfos, int widthDp, int heightDp) {
        this.mContext = context;
        this.imageInfos = imageInfos;
        this.itemWidth = dp2px(widthDp);
        this.itemHeight = dp2px(heightDp);
    }

    private int dp2px(int dp) {
        // applyDimension multiplies by the screen density and the cast truncates. Example: at
        // density 2.75, 100 dp gives 275 px and 33 dp gives 90 px (90.75 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // A null list shows no cells.
        return imageInfos == null ? 0 : imageInfos.size();
    }

    @Override
    public ImageInfo getItem(int position) {
        return imageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Recycled views are reused as they are, keeping the scale type and size set when they
        // were first made.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        }
        // A load is requested on every call, so a reused view gets the image for its new position.
        ImageLoadTool.getInstance().loadF3f(imageView, StringUtils.makeMidImageUrl(getItem(position).getUrl()));
        return imageView;
    }
}
