/*
 * Shows the resources attached to a note as a grid of thumbnails, with one add tile among them.
 * The list is replaced, appended to or cleared through the public data methods, and each change
 * redraws every item. Each bind picks a tile by source type: add tile, image from its own path, or
 * a video cover with a play icon. The listener set through setmListener is only ever called for
 * the add tile, through onAddResourceClick; clicks on any other tile do nothing.
 */
package com.jalmeza.android.parent.adapter.photo;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;

import java.util.ArrayList;
import java.util.List;

public class AddNoteResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Starts empty, so getItemCount returns zero until data arrives.
     */
    private List<FamilyNoteResourceBean> resources = new ArrayList<>();

    private NoteResourceClickListener mListener;

    public void setmListener(NoteResourceClickListener mListener) {
        this.mListener = mListener;
    }

    public AddNoteResourceAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addData and clearData change
     * that same list.
     */
    public void setData(List<FamilyNoteResourceBean> datas){
        resources = datas;
        notifyDataSetChanged();
    }

    public void addData(List<FamilyNoteResourceBean> datas){
        // A null batch is ignored and leaves the current items and view unchanged.
        if (datas == null){
            return;
        }
        resources.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData(){
        resources.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_add_note_resource, parent, false);
        return new AddNoteResourceHolder(view);

    }

    /**
     * Listeners capture the bean for this position, so a recycled holder always acts on the item
     * it was last bound to.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddNoteResourceHolder addNoteResourceHolder = (AddNoteResourceHolder) holder;
        FamilyNoteResourceBean familyNoteResourceBean = resources.get(position);
        // 6: add button, 2: image, otherwise video
        if (familyNoteResourceBean.getSourceType() == 6){
            // INVISIBLE rather than GONE keeps the play icon's space in the layout, so every tile
            // keeps the same size.
            addNoteResourceHolder.iv_play.setVisibility(View.INVISIBLE);
            addNoteResourceHolder.iv_item.setImageResource(R.drawable.icon_add_circle_img);
        } else if (familyNoteResourceBean.getSourceType() == 2){
            addNoteResourceHolder.iv_play.setVisibility(View.INVISIBLE);
            Uri uri = Uri.parse(familyNoteResourceBean.getResourcePath());
            addNoteResourceHolder.iv_item.setImageURI(uri);
        } else {
            // Any type other than 6 or 2 is treated as a video and shows its cover, for example
            // type 3.
            addNoteResourceHolder.iv_play.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(familyNoteResourceBean.getCover());
            addNoteResourceHolder.iv_item.setImageURI(uri);
        }
        // Listeners are set again on every bind because holders are reused across positions and
        // types.
        addNoteResourceHolder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && familyNoteResourceBean.getSourceType() == 6){
                    mListener.onAddResourceClick();
                }
            }
        });
        addNoteResourceHolder.iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    if (familyNoteResourceBean.getSourceType() == 6){
                        mListener.onAddResourceClick();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    /**
     * ButterKnife fills these fields from the inflated item layout by view id.
     */
    static class AddNoteResourceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.play_iv)
        ImageView iv_play;

        @BindView(R.id.click_to_preview_flay)
        View v_preview;

        @BindView(R.id.item_iv)
        ImageView iv_item;

        AddNoteResourceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface NoteResourceClickListener {

        void onImageClick(List<GalleryItemBean> galleryItemBeanList, RefInfoBean refInfoBean, int imagePosition);

        void onAddResourceClick();
    }
}
