/*
 * Lists recorded audio clips as rows that show a play icon and the clip length in seconds. setData
 * replaces the whole list and redraws it. Taps and long presses go to one optional listener,
 * together with the row's current adapter position, which the caller can use to look up the
 * matching GalleryItemBean.
 */
package com.jalmeza.android.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录中的语音列表
 */
public class CreateRecordAudioAdapter extends RecyclerView.Adapter<CreateRecordAudioAdapter.AudioHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setData is called.
     */
    private List<GalleryItemBean> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    private MyItemClickListener mItemClickListener;

    public CreateRecordAudioAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<GalleryItemBean> data) {
        // A null list is ignored and the data shown before stays in place.
        if (data == null) return;
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public AudioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_create_record_audio, parent, false);
        return new AudioHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioHolder holder, int position) {
        GalleryItemBean item = mData.get(position);
        // The icon is reset on every bind, so a recycled row always starts from the same image,
        // whatever was set on it before.
        holder.voice_record_play_iv.setImageResource(R.drawable.play_volume_3);
        // Example: a length of 12 is shown as "12s".
        holder.voice_record_length_tv.setText(item.getResource_length() + "s");
        holder.itemView.setOnClickListener((view) -> {
            if (mItemClickListener != null) {
                // The position is read when the click happens rather than captured at bind time,
                // so the index stays correct after items move. It can be NO_POSITION while the row
                // is being removed.
                mItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener((view) -> {
            if (mItemClickListener != null) {
                mItemClickListener.onLongItemClick(view, holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so a normal click is not also delivered.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    static class AudioHolder extends RecyclerView.ViewHolder {
        ImageView voice_record_play_iv;
        TextView voice_record_length_tv;

        AudioHolder(View itemView) {
            super(itemView);
            voice_record_play_iv = itemView.findViewById(R.id.voice_record_play_iv);
            voice_record_length_tv = itemView.findViewById(R.id.voice_record_length_tv);
        }
    }
}
