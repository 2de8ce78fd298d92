/*
 * Shows a list of gallery items in a RecyclerView, each with a delete hook and a preview hook.
 * Items arrive through setData or addData. bindImage either shows a fixed thumbnail loaded by
 * ImageLoadTool or, when exactly one item is present and isEquals was set, a single image whose
 * frame is sized from the loaded bitmap's own width and height. Type 4 items show a play icon and
 * load their cover instead of their url. Listeners from setListener are read only at click time,
 * so they can be set after binding.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.IItemClickListener;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class CreateRecordImageAdapter extends RecyclerView.Adapter<CreateRecordImageAdapter.ImageHolder> {

    /**
     * Starts as an empty list so addData works before any setData; setData swaps in the caller's
     * own list reference.
     */
    private List<GalleryItemBean> mData = new ArrayList<>();

    private final Context mContext;
    /**
     * 默认显示图片的宽
     */
    private final int defaultWidth;

    private LayoutInflater mInflater;
    private IItemClickListener<GalleryItemBean> mdelItemListener;
    private IItemClickListener<GalleryItemBean> onShowBigListener;
    /**
     * When true, a list of exactly one item shows as a single sized image instead of a thumbnail;
     * the one-argument constructor leaves it false.
     */
    private boolean isEquals;

    public CreateRecordImageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        defaultWidth = getDefaultWidth(context);
    }

    public CreateRecordImageAdapter(Context context, boolean isEquals) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        defaultWidth = getDefaultWidth(context);
        this.isEquals = isEquals;
    }

    /**
     * Two thirds of the screen width, e.g. 1080 px gives 720, used as the limit for the longer
     * side of the single image.
     */
    private int getDefaultWidth(Context context) {
        return Utils.getScreenWidth(context) * 2 / 3;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_create_record_image, parent, false);

        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        bindImage(holder, position);
    }

    private void bindImage(ImageHolder holder, int position) {

        GalleryItemBean item = mData.get(position);
        // Checked on every bind, so once addData grows the list past one item, a rebind switches
        // back to thumbnail mode.
        if (getItemCount() == 1 && isEquals) {
            holder.mGrowUpItemIv.setVisibility(View.GONE);
            holder.mItemIv.setVisibility(View.VISIBLE);
            // Type 4 items load their cover image and show the play overlay.
            if (4 == item.getType()) {
                holder.mPlayIv.setVisibility(View.VISIBLE);
                showSingleImage(holder.parentView, item.getCover(), holder.mItemIv);
            } else {
                holder.mPlayIv.setVisibility(View.INVISIBLE);
                showSingleImage(holder.parentView, item.getUrl(), holder.mItemIv);
            }
        } else {
            holder.mGrowUpItemIv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the unused single-image view still takes part in
            // layout.
            holder.mItemIv.setVisibility(View.INVISIBLE);
            if (4 == item.getType()) {
                holder.mPlayIv.setVisibility(View.VISIBLE);
                ImageLoadTool.getInstance().loadImageDefaultPicture2(holder.mGrowUpItemIv, item.getCover());
            } else {
                holder.mPlayIv.setVisibility(View.INVISIBLE);
                ImageLoadTool.getInstance().loadImageDefaultPicture2(holder.mGrowUpItemIv, item.getUrl());
            }
        }
        // Both listeners are looked up when tapped, so a null listener just ignores the tap; the
        // item and position passed are the ones captured at this bind.
        holder.mDelImgIv.setOnClickListener((view) -> {

            if (mdelItemListener != null) {
                mdelItemListener.onItemClickListener(item, position);
            }
        });

        holder.itemView.setOnClickListener((view) -> {
            if (onShowBigListener != null) {
                onShowBigListener.onItemClickListener(item, position);
            }
        });

    }

    /**
     * Loads the bitmap with Universal Image Loader without a target view, then resizes parentView
     * so the image keeps its aspect ratio with its longer side capped at defaultWidth, and shows
     * it in imageView.
     */
    private void showSingleImage(View parentView, String url, ImageView imageView) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(final String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Falls back to a bundled drawable when no bitmap is delivered, so the sizing
                // below still has real dimensions.
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cart_item_default);
                }
                float imageWidth = loadedImage.getWidth();
                float imageHeight = loadedImage.getHeight();
                float ratio = imageWidth / imageHeight;//宽高比
                ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                // Wide image, e.g. defaultWidth 720: a 1440x720 bitmap has ratio 2 and becomes
                // 720x360, while a 400x200 bitmap fits and stays 400x200.
                if (ratio > 1) {//宽图
                    if (imageWidth > defaultWidth) {
                        layoutParams.width = defaultWidth;
                        layoutParams.height = (int) ((float) defaultWidth / ratio);
                    } else {
                        layoutParams.width = (int) imageWidth;
                        layoutParams.height = (int) imageHeight;
                    }
                } else {//长图
                    // Square and tall images: with defaultWidth 720, a 720x1440 bitmap (ratio 0.5)
                    // becomes 360 wide and 720 high.
                    if (imageHeight > defaultWidth) {
                        layoutParams.width = (int) ((float) defaultWidth * ratio);
                        layoutParams.height = defaultWidth;
                    } else {
                        layoutParams.width = (int) imageWidth;
                        layoutParams.height = (int) imageHeight;
                    }
                }
                // Setting the params again makes the frame request a layout with the new size.
                parentView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(loadedImage);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<GalleryItemBean> objects) {
        // A null list is ignored and keeps the current data, while an empty list is accepted and
        // clears the view.
        if (objects == null) return;
        mData = objects;
        notifyDataSetChanged();
    }

    public void addData(List<GalleryItemBean> objects) {
        if (objects == null || objects.isEmpty()) return;
        // Appends in place to whatever list mData holds, which after setData is the caller's own
        // list object.
        mData.addAll(objects);
        notifyDataSetChanged();
    }

    public void setListener(IItemClickListener<GalleryItemBean> delItemListener, IItemClickListener<GalleryItemBean> onShowBigListener) {
        mdelItemListener = delItemListener;
        this.onShowBigListener = onShowBigListener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching
     * ImageHolder_ViewBinding class.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grow_up_item_iv)
        ImageView mGrowUpItemIv;
        @BindView(R.id.del_img_iv)
        ImageView mDelImgIv;
        @BindView(R.id.play_iv)
        ImageView mPlayIv;
        @BindView(R.id.click_to_preview_flay)
        View parentView;
        @BindView(R.id.item_iv)
        ImageView mItemIv;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
