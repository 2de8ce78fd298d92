/*
 * Shows a list of note resources as voice clip rows in an AdapterView, each row labelled with the
 * clip's length in seconds. addData appends to the list and refreshes the view. getView builds a
 * fresh row from the voice record item layout on every call.
 */
package com.jalmeza.android.parent.adapter.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;

import java.util.ArrayList;
import java.util.List;

public class StatusVoiceAdapter extends BaseAdapter {

    private List<StatusNoteBase.NoteResource> noteResourceModelList;
    private Context mContext;

    public StatusVoiceAdapter(Context context){
        this.mContext=context;
        this.noteResourceModelList=new ArrayList<>();
    }

    @Override
    public int getCount() {
        return noteResourceModelList.size();
    }

    @Override
    public StatusNoteBase.NoteResource getItem(int position) {
        // Unlike StatusInfoAdapter, an out-of-range position throws from List.get instead of
        // returning null.
        return noteResourceModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<StatusNoteBase.NoteResource> voiceRecordModelList) {
        if(this.noteResourceModelList!=null&&voiceRecordModelList!=null&&!voiceRecordModelList.isEmpty()){
            this.noteResourceModelList.addAll(voiceRecordModelList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row. Passing null as the parent
        // means the layout attributes on the item's root are not applied.
        View view=LayoutInflater.from(mContext).inflate(R.layout.common_observernote_info_voicerecord_list_item,null);
        ImageView voice_record_play_iv=(ImageView)view.findViewById(R.id.voice_record_play_iv);
        TextView voice_record_length_tv=(TextView)view.findViewById(R.id.voice_record_length_tv);
        StatusNoteBase.NoteResource resourceModel=getItem(position);
        // A length of 12 gives "12s", and zero gives "0s".
        if(resourceModel.getResource_length()!=0) {
            voice_record_length_tv.setText(resourceModel.getResource_length() + "s");
        }else{
            voice_record_length_tv.setText("0s");
        }
        return view;
    }

}
