/*
 * Feeds category groups to a ListView, one row per group, showing the category name with a nested
 * list of its sub-items beneath. Each row's nested list gets a new
 * EvalutationSummarySubItemAdapter built from the indicator colour, the owning fragment and the
 * group's sub-item list, which is how taps on sub-rows reach the fragment. Data arrives through
 * setDataSrc; removeData and clearList edit the held list, and all three redraw through
 * notifyDataSetChanged.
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
import com.jalmeza.android.parent.bean.evaluation.CategoryItemCombBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.fragment.EvalutationSummaryItemFragment;
import com.jalmeza.android.parent.widget.NewListView;

import java.util.ArrayList;
import java.util.List;

public class EvalutationSummaryItemsAdapter extends BaseAdapter {

    private FragmentActivity context;
    private List<CategoryItemCombBean> categoryItemCombBeen = new ArrayList<>();
    private BabyInfo childBean;
    /**
     * Colour resource handed to every sub-item adapter; the constructor always overwrites this
     * default.
     */
    private int itemIndicatorColor = R.color.common_system_evalutation_health;
    private final EvalutationSummaryItemFragment fragment;

    public EvalutationSummaryItemsAdapter(int indicatorColor, EvalutationSummaryItemFragment fragment) {
        this.fragment = fragment;
        this.itemIndicatorColor = indicatorColor;
        // The activity is captured once here; if the fragment is not attached yet, getActivity
        // returns null and the field stays null.
        this.context = fragment.getActivity();
        categoryItemCombBeen.clear();
        notifyDataSetChanged();
    }

    public void setDataSrc(BabyInfo childBean,List<CategoryItemCombBean> datas) {
        this.childBean = childBean;
        if(null != categoryItemCombBeen && null != datas && !datas.isEmpty()) {
            // Keeps the caller's list itself rather than a copy, so later removeData and clearList
            // calls change that same list. A null or empty argument keeps the current list.
            this.categoryItemCombBeen = datas;
        }
        notifyDataSetChanged();
    }

    public void removeData(CategoryItemCombBean evalutationDetailsBean) {
        if(null != categoryItemCombBeen) {
            categoryItemCombBeen.remove(evalutationDetailsBean);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        if(null != categoryItemCombBeen) {
            categoryItemCombBeen.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryItemCombBeen.size();
    }

    @Override
    public CategoryItemCombBean getItem(int position) {
        return categoryItemCombBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int parentPosition, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(null == convertView) {
            convertView = View.inflate(context, R.layout.common_evalutation_summary_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        CategoryItemCombBean categoryItemCombBean = categoryItemCombBeen.get(parentPosition);
        CategoryItemBean categoryItemBean = categoryItemCombBean.getCategoryItemBean();
        holder.evalutation_summary_item_content_tv.setText(categoryItemBean.getName());

        // A new sub-adapter is built on every getView call, so a recycled row always shows the
        // current group's sub-items and childBean rather than those of its previous group.
        EvalutationSummarySubItemAdapter adapter = new EvalutationSummarySubItemAdapter(itemIndicatorColor, fragment);
        adapter.setDataSrc(childBean,categoryItemCombBean.getCategoryItemBeanList());
        holder.evalutation_summary_subitem_nlv.setAdapter(adapter);


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.evalutation_summary_item_content_tv)
        TextView evalutation_summary_item_content_tv;
        @BindView(R.id.evalutation_summary_subitem_nlv)
        NewListView evalutation_summary_subitem_nlv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
