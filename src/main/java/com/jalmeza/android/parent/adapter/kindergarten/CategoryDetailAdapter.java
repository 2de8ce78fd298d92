/*
 * Lists a category's detail entries. Each row shows a description, a value and an icon chosen by
 * matching the entry's key against the fixed KeyPointRes key-to-resource pairs. addData appends
 * entries and refreshes the list. getView reuses the holder stored as a recycled row's tag and
 * builds a new one for a fresh row.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.kindergarten.CategoryDetailItem;
import com.jalmeza.android.parent.utils.KeyPointRes;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Created empty and only grown by addData; nothing here ever clears it.
     */
    private ArrayList<CategoryDetailItem> categoryItems;

    public CategoryDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        categoryItems = new ArrayList<>();
    }

    /**
     * Null or empty lists add nothing but still notify the list.
     */
    public void addData(List<CategoryDetailItem> itemList) {
        if (categoryItems != null && itemList != null && !itemList.isEmpty()) {
            categoryItems.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryItems.size();
    }

    @Override
    public CategoryDetailItem getItem(int position) {
        // Positions at or past the end return null rather than throwing.
        if (categoryItems.size() > position) {
            return categoryItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.category_detail_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        CategoryDetailItem info = categoryItems.get(position);
        // The entry's description goes into the title line and its value into the content line.
        holder.tvTitle.setText(info.getDesc());
        holder.tvContent.setText(info.getValue());
        setIcon(info, holder.ivIcon);
        return convertView;
    }

    /**
     * 设置图标
     *
     * @param info 属性详情
     * @param icon 图标
     */
    private void setIcon(CategoryDetailItem info, ImageView icon) {
        // Checks every KeyPointRes constant. TextUtils.equals treats two null keys as equal, and
        // if several constants share a key the last match sets the background. A key matching none
        // sets no background here.
        for (KeyPointRes res : KeyPointRes.values()) {
            if (TextUtils.equals(info.getKey(), res.getKey())) {
                icon.setBackgroundResource(res.getResid());
            }
        }
    }

    /**
     * Caches the icon, title and content views, which ButterKnife binds from the row view on
     * creation.
     */
    static class ViewHolder {
        @BindView(R.id.iv_detail_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_detail_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail_content)
        TextView tvContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
