/*
 * Feeds a RecyclerView with one row per GalleryItem, each row showing its time as a header above a
 * three-column grid of its photos. Each bind builds a new CommonGalleryPhotoAdapter for the grid,
 * passing it the row position and the CheckedChangeListener so photo selection reaches the host.
 * Rows whose data list is null or empty hide both the header and the grid. The list must be set
 * with initData before addData has any effect.
 */
package com.jalmeza.android.parent.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.gallery.CommonGalleryPhotoAdapter;
import com.jalmeza.android.parent.bean.gallery.GalleryItem;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.widget.NewGridView;

import java.util.List;

public class GallerySectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final Context mContext;
    private List<GalleryItem> galleryItems;

    private final static int APP_GALLERY_COLUMS = 3;
    private final int imgwparamsdp;
    private CheckedChangeListener listener;
    /**
     * When true, only the first row shows its divider line; when false, no row does.
     */
    private boolean IS_SHOW_LINE = true;

    public interface CheckedChangeListener {
        void onChange();
        void onEmpty();
    }

    public boolean isIS_SHOW_LINE() {
        return IS_SHOW_LINE;
    }

    public void setIS_SHOW_LINE(boolean IS_SHOW_LINE) {
        this.IS_SHOW_LINE = IS_SHOW_LINE;
    }


    public GallerySectionedAdapter(Context context, CheckedChangeListener listener) {
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.listener = listener;
        // Cell size in dp is the screen width in dp minus 36, split across three columns. The int
        // cast applies before the division, so a 400 dp width gives (400 - 36) / 3 = 121.
        imgwparamsdp = (int) (DensityUtils.px2dp(context, context.getResources().getDisplayMetrics().widthPixels) - 30-6  ) / APP_GALLERY_COLUMS;
    }


    /**
     * Ignored until initData has set a list. Items are appended into the very list that was passed
     * to initData, so the caller's list grows too.
     */
    public void addData(List<GalleryItem> galleryitems_res) {
        if (galleryItems != null) {
            this.galleryItems.addAll(galleryitems_res);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the previous list before replacing it, so passing the same list instance back leaves
     * it empty. A null argument makes the adapter report zero rows.
     */
    public void initData(List<GalleryItem> galleryitems_res) {
        if (galleryItems != null) {
            this.galleryItems.clear();
        }
        this.galleryItems = galleryitems_res;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GallerySectionedListHolder(mInflater.inflate(R.layout.common_class_gallery_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GallerySectionedListHolder holder = (GallerySectionedListHolder) viewHolder;
        GalleryItem itembean = galleryItems.get(i);

        if (i == 0 && IS_SHOW_LINE) {
            holder.line_v.setVisibility(View.VISIBLE);
        } else {
            holder.line_v.setVisibility(View.GONE);
        }


        // The same width is passed for both cell dimensions, so the grid cells are square.
        if (galleryItems.get(i).getData() != null && !galleryItems.get(i).getData().isEmpty()) {
            int photoSizeDp = imgwparamsdp;
            CommonGalleryPhotoAdapter adapter = new CommonGalleryPhotoAdapter(mContext,
                    listener,
                    i,
                    galleryItems.get(i).getData(),
                    photoSizeDp,
                    photoSizeDp);
            holder.class_gallery_ngv.setNumColumns(APP_GALLERY_COLUMS);
            holder.class_gallery_ngv.setAdapter(adapter);
            holder.class_gallery_section_header_tv.setText(galleryItems.get(i).getTime());

            holder.class_gallery_ngv.setVisibility(View.VISIBLE);
            holder.class_gallery_section_header_tv.setVisibility(View.VISIBLE);

        } else {
            holder.class_gallery_ngv.setVisibility(View.GONE);
            holder.class_gallery_section_header_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Zero until initData has been given a non-null list.
        if (galleryItems == null) {
            return 0;
        }
        return galleryItems.size();
    }

    static class GallerySectionedListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_gallery_ngv)
        NewGridView class_gallery_ngv;
        @BindView(R.id.class_gallery_section_header_tv)
        TextView class_gallery_section_header_tv;
        @BindView(R.id.line_v)
        View line_v;

        GallerySectionedListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
