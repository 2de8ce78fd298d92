/*
 * Backs a RecyclerView with a list of note resources, shown as voice clip rows labelled with their
 * length in seconds. The list can change by index, through addData at a position or removeData,
 * with item-level notifications. It can also change wholesale, through addData of a list, setData
 * or clearList, with a full refresh. A click on a row goes to the listener that was set when that
 * row's holder was created.
 */
package com.jalmeza.android.parent.adapter.status;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;

import java.util.ArrayList;
import java.util.List;

public class VoiceRecordStatusAdapter extends RecyclerView.Adapter<VoiceRecordStatusAdapter.ViewHolder> {

    private List<StatusNoteBase.NoteResource> noteResourceModelList =new ArrayList<>();
    private final Context context;
    /**
     * Read only in onCreateViewHolder, so set it before rows are created; holders made earlier
     * keep the listener they were built with.
     */
    private MyItemClickListener mItemClickListener;
    private final LayoutInflater mLayoutInflater;

    public VoiceRecordStatusAdapter(Context context) {
        this.context=context;
        mLayoutInflater=LayoutInflater.from(context);
    }
    
    /**
     * Valid positions run from 0 to the current size inclusive; any other position throws from
     * List.add.
     */
    public void addData(int position, StatusNoteBase.NoteResource beanPageDataEntity) {
        noteResourceModelList.add(position, beanPageDataEntity);
        notifyItemInserted(position);
    }

    /**
     * The int argument selects the index overload of List.remove, so a position past the end
     * throws.
     */
    public void removeData(int position) {
        noteResourceModelList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= mLayoutInflater.inflate(R.layout.common_observernote_info_voicerecord_list_item, viewGroup, false);
        return new ViewHolder(v,mItemClickListener);
    }


    public void addData(List<StatusNoteBase.NoteResource> voiceRecordModelList) {
        if(this.noteResourceModelList!=null&&voiceRecordModelList!=null&&!voiceRecordModelList.isEmpty()){
            this.noteResourceModelList.addAll(voiceRecordModelList);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later changes reach the adapter
     * directly. Null is accepted and shows no rows.
     */
    public void setData(List<StatusNoteBase.NoteResource> data){
        this.noteResourceModelList = data;
        this.notifyDataSetChanged();
    }

    public void clearList() {
        if(this.noteResourceModelList!=null){
            noteResourceModelList.clear();
        }
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        StatusNoteBase.NoteResource beanPageDataEntity=noteResourceModelList.get(i);
        // Every bind resets the icon, so a recycled holder never shows an icon that was set for
        // another row.
        viewHolder.voice_record_play_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.play_volume_3));
        if(beanPageDataEntity.getResource_length()!=0) {
              viewHolder.voice_record_length_tv.setText(beanPageDataEntity.getResource_length() + "s");
        }else{
            viewHolder.voice_record_length_tv.setText("0s");
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Checked for null because setData may store null.
        return noteResourceModelList ==null?0: noteResourceModelList.size();
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView voice_record_play_iv;
        private TextView voice_record_length_tv;
        private MyItemClickListener mListener;
        public int position;

        public ViewHolder(View v, MyItemClickListener listener) {
            super(v);
            voice_record_play_iv=(ImageView)v.findViewById(R.id.voice_record_play_iv);
            voice_record_length_tv=(TextView)v.findViewById(R.id.voice_record_length_tv);
            mListener = listener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Passes the clicked row view together with the holder's position at the time of
                // the click.
                mListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }
}
