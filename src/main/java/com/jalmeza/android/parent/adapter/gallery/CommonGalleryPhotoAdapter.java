/*
 * Lays out one section's photos and videos as square grid cells, where the section is identified
 * by the position passed to the constructor. In edit mode each cell shows a checkbox whose state
 * is read from, and written to, static selection maps keyed by section position, and the change
 * listener is told after each toggle. Tapping a photo, or a video's play icon, opens the viewer
 * with a copy of this section's list and the tapped index.
 */
package com.jalmeza.android.parent.adapter.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.fragment.CommonGalleryFragment;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.ui.gallery.ClassAlbumActivity;
import com.jalmeza.android.parent.ui.gallery.CommonGalleryActivity;
import com.jalmeza.android.parent.ui.gallery.GallerySectionedAdapter;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonGalleryPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<GalleryItemBean> notePhotos;
    private GallerySectionedAdapter.CheckedChangeListener listener;
    private final int mScreenWidth;
    private final int mScreenHeight;
    private RelativeLayout.LayoutParams params;
    /**
     * Section index used as the key into the shared selection maps for every checkbox in this
     * grid.
     */
    private int pposition;

    public CommonGalleryPhotoAdapter(Context context, GallerySectionedAdapter.CheckedChangeListener listener, int position, List<GalleryItemBean> notePhotos, int cols, int p) {
        this.context = context;
        this.notePhotos = notePhotos;
        this.pposition = position;
        this.listener = listener;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        mScreenHeight = display.getHeight();
        mScreenWidth = display.getWidth();
        //设置照片宽高
        int picWidth = (int) (mScreenWidth - (2 * DensityUtils.dp2px(context.getResources(), 1f))) / 3;
        params = new RelativeLayout.LayoutParams(picWidth, picWidth);
    }

    /**
     * Empties the previous list object before adopting the new one and redrawing the grid.
     */
    public void initData(List<GalleryItemBean> notePhotos) {
        if (this.notePhotos != null) {
            this.notePhotos.clear();
        }
        this.notePhotos = notePhotos;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // notePhotos must be non-null here, since size() is called on it directly.
        return notePhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return notePhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_class_gallery_photo_item, parent, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            // Recycled views carry their holder as a tag, set in the ViewHolder constructor.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reapplied on every bind so recycled views keep the fixed square size.
        viewHolder.mImageView.setLayoutParams(params);
        final GalleryItemBean galleryItemBean = notePhotos.get(position);


        // 编辑模式下复选框
        if (CommonGalleryActivity.currentFragment != null && CommonGalleryActivity.currentFragment.isEditionModel) {
            viewHolder.photo_fore_rlay.setVisibility(View.VISIBLE);
            // Detach the recycled view's listener so restoring the state doesn't touch the previous item
            viewHolder.photo_fore_cbx.setOnCheckedChangeListener(null);
            // Checked if the item appears in any section list of either selection map; both maps
            // are null-checked before being searched.
            if (CommonGalleryFragment.choicedPhotos != null && choicedcontains(CommonGalleryFragment.choicedPhotos, galleryItemBean)) {
                viewHolder.photo_fore_cbx.setChecked(true);
            } else if (ClassAlbumActivity.choicedPhotos != null && choicedcontains(ClassAlbumActivity.choicedPhotos, galleryItemBean)) {
                viewHolder.photo_fore_cbx.setChecked(true);
            } else {
                viewHolder.photo_fore_cbx.setChecked(false);
            }
            viewHolder.photo_fore_cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // On check, the item is appended to this section's list, or a new list
                        // holding it is stored in both maps when the section has no entry yet.
                        if (CommonGalleryActivity.currentFragment.choicedPhotos.containsKey(pposition)) {
                            List<GalleryItemBean> dateTemp = CommonGalleryActivity.currentFragment.choicedPhotos.get(pposition);
                            if (dateTemp != null) {
                                dateTemp.add(galleryItemBean);
                            } else {
                                dateTemp = new ArrayList<>();
                                dateTemp.add(galleryItemBean);
                            }
                        } else {
                            List<GalleryItemBean> dateTemp = new ArrayList<>();
                            dateTemp.add(galleryItemBean);
                            CommonGalleryActivity.currentFragment.choicedPhotos.put(pposition, dateTemp);
                            ClassAlbumActivity.choicedPhotos.put(pposition, dateTemp);
                        }

                    } else {
                        // Unchecking removes the item from this section's list in both maps.
                        CommonGalleryActivity.currentFragment.choicedPhotos.get(pposition).remove(galleryItemBean);
                        ClassAlbumActivity.choicedPhotos.get(pposition).remove(galleryItemBean);
                    }
                    // Notifies after every toggle, in both the checked and unchecked cases.
                    if (listener != null) {
                        listener.onChange();
                    }
                }
            });
        } else {
            viewHolder.photo_fore_rlay.setVisibility(View.GONE);
        }

        // Type 2 is handled as a still image: the play icon and duration are hidden and a tap on
        // the image opens the viewer.
        if (galleryItemBean.getType() == 2) {
            viewHolder.photo_cover_play_iv.setVisibility(View.GONE);
            viewHolder.tv_duration.setVisibility(View.GONE);
            ImageLoadTool.getInstance().load(viewHolder.mImageView, galleryItemBean.getUrl(), ImageLoadTool.optionsdefault_picture_loadgallery);
            // 点击查看图片
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a snapshot copy of the list, so later changes here do not alter what
                    // the viewer holds.
                    CommonPicVideoShowActivity.openActivity(context, new ArrayList<>(notePhotos), position, false);

                }
            });


        } else if (galleryItemBean.getType() == 4) { // 视频
            ImageLoadTool.getInstance().load(viewHolder.mImageView, galleryItemBean.getUrl(), ImageLoadTool.optionsdefault_picture_loadgallery);
            viewHolder.photo_cover_play_iv.setVisibility(View.VISIBLE);
            viewHolder.tv_duration.setVisibility(View.VISIBLE);

            // The duration shown is the text after the first '=' in the origin URL, up to any next
            // '='; e.g. "v?d=00:15" gives "00:15". Without an '=', the text view keeps whatever it
            // already held.
            if(galleryItemBean.getOrigin_url().split("=").length > 1){
                viewHolder.tv_duration.setText(galleryItemBean.getOrigin_url().split("=")[1]);
            }

            // For videos, only the play icon opens the viewer; no image click handler is set in
            // this branch.
            viewHolder.photo_cover_play_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonPicVideoShowActivity.openActivity(context, new ArrayList<>(notePhotos), position, false);

                }
            });
        } else {
            viewHolder.photo_cover_play_iv.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Linear search of each section list using the item's equals(); returns false for an empty
     * map.
     */
    private boolean choicedcontains(Map<Integer, List<GalleryItemBean>> choicedphotos, GalleryItemBean photo) {
        for (Map.Entry<Integer, List<GalleryItemBean>> entry : choicedphotos.entrySet()) {
            if (entry.getValue().contains(photo)) {
                return true;
            }
        }
        return false;
    }

    class ViewHolder {
        ImageView mImageView;
        RelativeLayout photo_fore_rlay;
        CheckBox photo_fore_cbx;
        ImageView photo_cover_play_iv; // 播放
        TextView tv_duration;  // 时长

        public ViewHolder(View convertView) {
            mImageView = convertView.findViewById(R.id.photo_iv);
            photo_cover_play_iv = convertView.findViewById(R.id.photo_cover_play_iv);
            photo_fore_rlay = convertView.findViewById(R.id.photo_fore_rlay);
            photo_fore_cbx = convertView.findViewById(R.id.photo_fore_cbx);
            tv_duration = convertView.findViewById(R.id.tv_duration);
            convertView.setTag(this);
        }
    }
}
