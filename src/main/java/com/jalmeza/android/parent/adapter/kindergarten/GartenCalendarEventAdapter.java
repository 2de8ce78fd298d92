/*
 * Keeps a list of calendar event items and turns each one into a row with two titles, an icon
 * loaded through the image loader, and a day range. addData appends and setData replaces, and both
 * call notifyDataSetChanged so the list redraws. getView then reads the list by position and
 * reuses recycled rows through the holder kept in the view tag. Only the first row shows a top
 * line, and each item decides whether its bottom line is shown.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.kindergarten.GartenCalendarEventItem;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class GartenCalendarEventAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty and is assigned only in the constructor, so the null checks in the mutators
     * always pass.
     */
    private ArrayList<GartenCalendarEventItem> eventItems;



    public GartenCalendarEventAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        eventItems = new ArrayList<GartenCalendarEventItem>();

    }

    /**
     * A null or empty argument adds nothing, but the adapter is still notified.
     */
    public void addData(List<GartenCalendarEventItem> datas) {
        if (eventItems != null && datas != null && !datas.isEmpty())
            eventItems.addAll(datas);
        notifyDataSetChanged();

    }

    /**
     * Clears and copies only when datas is non-null, so a null argument keeps the current items;
     * an empty list empties the adapter.
     */
    public void setData(List<GartenCalendarEventItem> datas) {
        if (eventItems != null && datas != null){
            eventItems.clear();
            eventItems.addAll(datas);
        }
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return eventItems.size();
    }

    @Override
    public GartenCalendarEventItem getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (eventItems.size() > position)
            return eventItems.get(position);
        else
            return null;

    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag; a new row is inflated without
        // attaching to the parent and stores a fresh holder in its tag for later reuse.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.gartencalendar_note_items, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GartenCalendarEventItem item = eventItems.get(position);

            // Both visibility branches are set on every bind because a recycled row may still hold
            // the state of the item it showed before.
            if(position == 0){
                holder.day_top_line_v.setVisibility(View.VISIBLE);
            }else{
                holder.day_top_line_v.setVisibility(View.GONE);
            }
            if(item.isShowInnerLine()){
                holder.day_bottom_line_v.setVisibility(View.VISIBLE);
            }else{
                holder.day_bottom_line_v.setVisibility(View.GONE);
            }

            holder.day_title_tv.setText(item.getContent());
            holder.day_subtitle_tv.setText(item.getContent_en());
            setIcon(item,holder.day_type_iv);
            holder.day_scrop_tv.setText( getScropTime(item));

        return convertView;
    }

    private String getScropTime(GartenCalendarEventItem item){
        int start_time = item.getStart_time();
        int end_time = item.getEnd_time();
        GLogger.dSuper("getScropTime","start_time "+start_time +" end_time "+end_time);

        // Orders the two values so the smaller comes first: start 20 and end 5 give
        // getDayStr(5)-getDayStr(20), while equal values give a single day string with no dash.
        if(start_time == end_time){
            return DateUtils.getDayStr(start_time);
        }
        else if(start_time < end_time){
            StringBuilder sb = new StringBuilder();
            sb.append(DateUtils.getDayStr(start_time)).append("-").append(DateUtils.getDayStr(end_time));
            return sb.toString();
        }else{
            StringBuilder sb = new StringBuilder();
            sb.append(DateUtils.getDayStr(end_time)).append("-").append(DateUtils.getDayStr(start_time));
            return sb.toString();
        }
    }


    private void setIcon(GartenCalendarEventItem item, ImageView ivIcon){
        // Forced visible on each bind before the image is requested.
        ivIcon.setVisibility(View.VISIBLE);
        ImageLoadTool imageLoadTool = ImageLoadTool.getInstance();
        imageLoadTool.loadImageCard(ivIcon,item.getIcon());

    }


    static class ViewHolder {
        @BindView(R.id.day_top_line_v)
        View day_top_line_v;
        @BindView(R.id.day_type_iv)
        ImageView day_type_iv;
        @BindView(R.id.day_title_tv)
        TextView day_title_tv;
        @BindView(R.id.day_subtitle_tv)
        TextView day_subtitle_tv;
        @BindView(R.id.day_scrop_tv)
        TextView day_scrop_tv;
        @BindView(R.id.day_bottom_line_v)
        View day_bottom_line_v;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
