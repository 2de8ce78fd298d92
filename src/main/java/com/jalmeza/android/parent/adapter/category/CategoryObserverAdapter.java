/*
 * Supplies the rows for an adapter-backed list, where each row shows a numbered observation and a
 * radio group holding one radio button per option of that observation. addData appends items and
 * refreshes the list. getView reuses recycled rows through a ViewHolder kept in the view's tag,
 * and it rebuilds the radio group on every bind.
 */
package com.jalmeza.android.parent.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.category.CategoryObservationItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryObserverAdapter extends BaseAdapter {
    private ArrayList<CategoryObservationItem> categoryItems;
    private final LayoutInflater inflater;
    private Context mContext;

    public CategoryObserverAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        categoryItems = new ArrayList<>();
    }

    /**
     * Appends to the existing items instead of replacing them; notifyDataSetChanged still runs
     * when the input is null or empty.
     */
    public void addData(List<CategoryObservationItem> mData) {
        if (categoryItems != null && mData != null && !mData.isEmpty()) {
            categoryItems.addAll(mData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryItems.size();
    }

    @Override
    public CategoryObservationItem getItem(int position) {
        // A position past the end returns null instead of throwing, but a negative position still
        // reaches get and throws.
        if (categoryItems.size() > position) {
            return categoryItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            // A recycled row already carries its holder in the tag, so no view lookup is repeated.
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.category_observation_group, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        CategoryObservationItem item = categoryItems.get(position);
        // Numbering is one-based, so position 0 shows "1." followed by the observation text.
        holder.tv_detail_observer.setText((position + 1) + "." + item.getObservation());
        // A recycled row still holds the previous item's buttons, and clearing them stops buttons
        // from stacking up; a checked state is not kept across rebinds.
        holder.rg_detail_items.removeAllViews();
        if (item.getOptions() != null && item.getOptions().size() > 0) {
            for (CategoryObservationItem.OptionsBean optionsBean:item.getOptions()) {
                View rbView = inflater.inflate(R.layout.category_observation_item, null);
                RadioButton itemView = rbView.findViewById(R.id.rb_detail_item);
                itemView.setText(optionsBean.getItem());
                holder.rg_detail_items.addView(rbView);
            }

        }
        return view;
    }


    static class ViewHolder {

        @BindView(R.id.tv_detail_observer)
        TextView tv_detail_observer;

        @BindView(R.id.rg_detail_items)
        RadioGroup rg_detail_items;


        /**
         * ButterKnife fills the annotated fields from views inside this row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
