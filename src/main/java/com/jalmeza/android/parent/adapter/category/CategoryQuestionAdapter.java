/*
 * Lists question entries, one row per item, showing the item's category name as the title and its
 * question as the content. addData appends to the backing list and refreshes. getView reuses a
 * recycled row's ViewHolder from its tag, or inflates a new row and stores a holder there. The
 * icon view is bound but never set in this adapter.
 */
package com.jalmeza.android.parent.adapter.category;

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
import com.jalmeza.android.parent.bean.category.CategoryQuestionItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryQuestionAdapter extends BaseAdapter {
    private ArrayList<CategoryQuestionItem> categoryItems;
    private final LayoutInflater inflater;
    private Context mContext;

    public CategoryQuestionAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        categoryItems = new ArrayList<>();
    }

    /**
     * Null or empty input leaves the list unchanged, but the refresh still runs.
     */
    public void addData(List<CategoryQuestionItem> mData) {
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
    public CategoryQuestionItem getItem(int position) {
        // A position past the end returns null instead of throwing.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The tag is set only when this adapter inflates a row, so every recycled view handed back
        // already carries a ViewHolder.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.category_question_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        CategoryQuestionItem item = categoryItems.get(position);
        holder.tvTitle.setText(item.getCategory_name());
        holder.tvContent.setText(item.getQuestion());
        // Row consumes clicks without doing anything
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }


    static class ViewHolder {

        @BindView(R.id.iv_detail_icon)
        ImageView iv_detail_icon;

        @BindView(R.id.tv_detail_title)
        TextView tvTitle;

        @BindView(R.id.tv_detail_content)
        TextView tvContent;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
