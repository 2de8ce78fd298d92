/*
 * Feeds a RecyclerView with observation entries. Each entry shows its position number, its
 * observation text and a list of option labels, each marked with a selected or unselected icon.
 * addData appends to the current list, while setData replaces it with the caller's list.
 * onBindViewHolder rebuilds the option views from scratch on every bind through createAnswer and
 * getDrawableLeft. These reuse pixel margins computed once in the constructor.
 */
package com.jalmeza.android.parent.adapter.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservation;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservationItem;
import com.jalmeza.android.parent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailObserverAdapter extends RecyclerView.Adapter<CourseDetailObserverAdapter.ViewHolder>{
    private List<CategoryDetailObservation> categoryItems;
    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * Both margins are converted once, from 30dp and 10dp to pixels, and then shared by every
     * option view.
     */
    private final int marginLeft;
    private final int marginTop;

    public CourseDetailObserverAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        categoryItems = new ArrayList<>();
        marginLeft = Utils.dp2px(mContext, 30);
        marginTop = Utils.dp2px(mContext, 10);
    }

    public void addData(List<CategoryDetailObservation> mData) {
        // After setData(null), categoryItems is null, so addData adds nothing and getItemCount
        // reports zero.
        if (categoryItems != null && mData != null && !mData.isEmpty()) {
            categoryItems.addAll(mData);
        }
        notifyDataSetChanged();
    }


    public void setData(List<CategoryDetailObservation> mData) {
        // Only the reference is kept. Later changes the caller makes to this list show up here,
        // and addData appends into the caller's own list.
        categoryItems = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.course_detail_category_observation_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryDetailObservation item = categoryItems.get(position);
        // Position 0 shows "1", with no trailing dot.
        String number = (position + 1) +"";

        holder.index_tv.setText(number );
        holder.tv_detail_observer.setText(item.getObservation());
        if (item.getOptions() != null && !item.getOptions().isEmpty()) {
            int size = item.getOptions().size();
            holder.observer_parent.setVisibility(View.VISIBLE);
            // Old option views are removed first because a recycled holder still holds the views
            // of the item it last showed.
            holder.observer_parent.removeAllViews();
            for (int i=0; i<size; i++) {
                CategoryDetailObservationItem answerItem = item.getOptions().get(i);
                holder.observer_parent.addView(createAnswer(answerItem));
            }
        } else {
            // The container is hidden when an item has no options, so a recycled row shows no
            // answers left over from another item.
            holder.observer_parent.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return categoryItems == null?0:categoryItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.index_tv)
        TextView index_tv;

        @BindView(R.id.tv_detail_observer)
        TextView tv_detail_observer;

        @BindView(R.id.observer_parent)
        LinearLayout observer_parent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds one option label in code: 13sp text in the text_262 color, with the state icon on its
     * left, top and left margins from the constructor, and 10px between the icon and the text.
     */
    private TextView createAnswer(CategoryDetailObservationItem answerItem) {

        TextView view = new TextView(mContext);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setText(answerItem.getItem());
        view.setTextColor(mContext.getResources().getColor(R.color.text_262));
        view.setCompoundDrawablePadding(10);
        // Only a selected value of exactly 1 gets the selected icon; any other value gets the
        // unselected one.
        view.setCompoundDrawables(getDrawableLeft(mContext, answerItem.getSelected() ==1), null,null,null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = marginTop;
        lp.leftMargin = marginLeft;
        view.setLayoutParams(lp);
        return view;
    }

    private Drawable getDrawableLeft(Context contxt, boolean isSeleted) {
        Drawable drawable = contxt.getResources().getDrawable(isSeleted
                ?R.drawable.icon_course_detail_node_selected
                :R.drawable.icon_course_detail_node_noselected);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size before it is returned.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
