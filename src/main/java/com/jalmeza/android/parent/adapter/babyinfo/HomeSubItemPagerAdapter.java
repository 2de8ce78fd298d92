/*
 * Draws home-screen menu items where each item is a string resource id, and that id both chooses
 * the icon and supplies the label. getView compares the id against eight known menu strings and
 * sets the paired drawable and label. An id that matches none leaves whatever icon and text the
 * view already had. A view is inflated from home_items_layout only when none is recycled.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

import java.util.List;

/**
 * 首页Item适配器
 */
public class HomeSubItemPagerAdapter extends ArrayAdapter<Integer> {

    /**
     * getView inflates home_items_layout itself rather than going through the base class's row
     * creation.
     */
    public HomeSubItemPagerAdapter(Context context, int resource, List<Integer> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(getContext(), R.layout.home_items_layout, null);

        }
        // Child views are looked up on every call, since no holder is cached on the row.
        ImageView home_item_icon_iv = (ImageView) convertView.findViewById(R.id.home_item_icon_iv);
        TextView home_item_name_tv = (TextView) convertView.findViewById(R.id.home_item_name_tv);

        // Unboxed in each comparison below, so items must be non-null.
        Integer val = getItem(position);

        // Comparing an Integer with an int constant unboxes it, so this compares values, not
        // references. For example, an item equal to common_str_main_btn_photo gets icon_photo and
        // that string as its label.
        if (R.string.common_str_main_btn_infant == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_infant_dynamic));
            // setText(int) treats val as a string resource id and shows that string's text.
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_growth == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_group_up));
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_photo == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_photo));
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_teach_plan == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_teach_plan));
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_homeland == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_home));
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_address_book == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_address_book));
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_school_calendar == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_calendar));
            home_item_name_tv.setText(val);
        } else if (R.string.common_str_main_btn_school_pay_the_fees == val) {
            home_item_icon_iv.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_pay_the_fees));
            home_item_name_tv.setText(val);
        }
        return convertView;
    }


}
