/*
 * Shows a list of observation notes, each row with a numbered question and its answer options as
 * radio buttons. Rows come from an in-memory list that addData appends to. getView reuses row
 * views through a ViewHolder cached in the view's tag. It rebuilds the option buttons on every
 * bind and checks each option whose selected flag matches the constant.
 */
package com.jalmeza.android.parent.adapter.status;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.status.StatusNoteBase;

import java.util.ArrayList;
import java.util.List;

public class StatusInfoAdapter extends BaseAdapter{
    // 选项已选中的标志值
    public static final String selected = "1";

    private final LayoutInflater inflater;

    /**
     * Starts empty in the constructor and only grows through addData, so getCount is never
     * negative.
     */
    private ArrayList<StatusNoteBase.NoteObservation> categoryItems;

    private Context mContext;

    public StatusInfoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext=context;
        this.categoryItems=new ArrayList<>();
    }

    /**
     * Appends rather than replaces. Null or empty input adds nothing but still triggers a refresh.
     */
    public void addData(List<StatusNoteBase.NoteObservation> items){
        if(this.categoryItems!=null&&items!=null&&!items.isEmpty()){
            this.categoryItems.addAll(items);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return categoryItems.size();
    }

    @Override
    public StatusNoteBase.NoteObservation getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return categoryItems.size() > position ? categoryItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift if items are inserted earlier in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag from the inflate branch below.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.category_observation_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        StatusNoteBase.NoteObservation categoryData = categoryItems.get(position);
        // The int sum is evaluated before string concatenation: position 0 with text "Mood" shows
        // "1.Mood".
        viewHolder.tv_detail_observer.setText(position+1+"."+categoryData.getObservation());
        // A recycled row still holds the previous item's option buttons, so they must be cleared
        // first.
        viewHolder.rg_detail_items.removeAllViews();
        if(categoryData.getOptions()!=null&&categoryData.getOptions().size()>0){
            RadioButton temp;
            View child;
            for(StatusNoteBase.NoteObservationOptions ch:categoryData.getOptions()){
                child=inflater.inflate(R.layout.category_observation_item, null);
                temp = (RadioButton)child.findViewById(R.id.rb_detail_item);
                // TextUtils.equals accepts null, so an option with no selected value is shown
                // unchecked.
                if(TextUtils.equals(ch.getSelected(),selected)){
                    temp.setChecked(true);
                }else{
                    // Explicit unchecking keeps the checked state from depending on the layout's
                    // default.
                    temp.setChecked(false);
                }
                temp.setText(ch.getItem());
                viewHolder.rg_detail_items.addView(child,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_detail_observer)
        TextView tv_detail_observer;

        @BindView(R.id.rg_detail_items)
        RadioGroup rg_detail_items;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
