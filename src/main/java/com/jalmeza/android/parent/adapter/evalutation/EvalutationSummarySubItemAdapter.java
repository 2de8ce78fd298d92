/*
 * Feeds one category's sub-items to a nested list, one row per sub-item, showing its name, its
 * score with a fixed unit suffix, and a round indicator filled with the colour passed in by the
 * parent adapter. Tapping a row calls the owning fragment's goEvalutationDetails with the row
 * position, the child info held from setDataSrc and the tapped bean. Rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.evaluation.CategoryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.fragment.EvalutationSummaryItemFragment;
import com.jalmeza.android.parent.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EvalutationSummarySubItemAdapter extends BaseAdapter {

    private FragmentActivity context;
    private List<CategoryItemBean> categoryItemBeans = new ArrayList<>();
    private BabyInfo childBean;
    /**
     * This default lasts only until the constructor, which always replaces it with the caller's
     * colour.
     */
    private int indicatorColor = R.color.common_system_defred_color;
    private EvalutationSummaryItemFragment fragment;


    public EvalutationSummarySubItemAdapter(int indicatorColor, EvalutationSummaryItemFragment fragment) {
        this.fragment = fragment;
        this.indicatorColor = indicatorColor;
        this.context = fragment.getActivity();
        categoryItemBeans.clear();
        notifyDataSetChanged();
    }

    public void setDataSrc(BabyInfo childBean,List<CategoryItemBean> datas) {
        this.childBean = childBean;
        if(null != categoryItemBeans && null != datas && !datas.isEmpty()) {
            // Holds the caller's list directly, not a copy. Null or empty input keeps the current
            // list, so sub-items set earlier stay visible.
            this.categoryItemBeans = datas;
        }
        notifyDataSetChanged();
    }

    public void removeData(CategoryItemBean categoryItemBean) {
        if(null != categoryItemBeans) {
            categoryItemBeans.remove(categoryItemBean);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        if(null != categoryItemBeans) {
            categoryItemBeans.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryItemBeans.size();
    }

    @Override
    public CategoryItemBean getItem(int position) {
        return categoryItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(null == convertView) {
            convertView = View.inflate(context, R.layout.common_evalutation_summary_subitem,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        final CategoryItemBean itemBean = categoryItemBeans.get(position);

        holder.evalutation_details_items_content_tv.setText(itemBean.getName());
        // String concatenation turns a null score into the text "null" before the suffix.
        holder.evalutation_details_items_scores_tv.setText(itemBean.getScore() + "分");
        holder.evalutation_summary_subitem_indicator_iv.setImageResource(indicatorColor);
        // A new listener is set on every call so that a recycled row reports its current data.
        // position and itemBean are captured when the row is bound, while childBean and fragment
        // are read from the fields when the tap happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.goEvalutationDetails(position, childBean, itemBean);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.evalutation_summary_subitem_indicator_iv)
        CircleImageView evalutation_summary_subitem_indicator_iv;
        @BindView(R.id.evalutation_details_items_content_tv)
        TextView evalutation_details_items_content_tv;
        @BindView(R.id.evalutation_details_items_scores_tv)
        TextView evalutation_details_items_scores_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
