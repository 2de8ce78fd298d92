/*
 * Shows observation entries in a RecyclerView, with the row layout picked by the lesson version
 * given at construction. Each row holds a numbered observation and its answer options.
 * createAnswer builds each answer in code. It starts with the same number prefix as its question,
 * painted white, followed by the answer text colored by whether the answer was selected. Exactly
 * two answers sit side by side with a gap before the second; any other count is stacked. addData
 * appends to the list, and setData swaps in the caller's list by reference.
 */
package com.jalmeza.android.parent.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class ObserverAdapter extends RecyclerView.Adapter<ObserverAdapter.ViewHolder> {
    private List<CategoryDetailObservation> categoryItems;
    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * Fixed at construction and read only in onCreateViewHolder, so all rows of one adapter share
     * one layout.
     */
    private final int lessonVersion;
    public ObserverAdapter(Context context, int lesson_version) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        categoryItems = new ArrayList<>();
        lessonVersion = lesson_version;
    }

    public void addData(List<CategoryDetailObservation> mData) {
        if (categoryItems != null && mData != null && !mData.isEmpty()) {
            categoryItems.addAll(mData);
        }
        notifyDataSetChanged();
    }


    public void setData(List<CategoryDetailObservation> mData) {
        // After a null list is set, getItemCount reports zero and addData adds nothing.
        categoryItems = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Version 1 uses the first layout; version 2 and every other value use the v2 layout.
        if (lessonVersion == 1) {
            return new ViewHolder(inflater.inflate(R.layout.category_observation_group, viewGroup, false));
        } else if (lessonVersion == 2) {
            return new ViewHolder(inflater.inflate(R.layout.category_observation_group_v2, viewGroup, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.category_observation_group_v2, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryDetailObservation item = categoryItems.get(position);
        // Position 2 gives "3.", which is used both before the observation and as the prefix of
        // each answer.
        String number = (position + 1) +".";
        holder.tv_detail_observer.setText(number + item.getObservation());
        if (item.getOptions() != null && !item.getOptions().isEmpty()) {
            boolean isTwo = false;
            int size = item.getOptions().size();
            // Two answers are laid out side by side, otherwise stacked
            if (size ==2) {
                isTwo = true;
                // Orientation is set on every bind because a recycled holder keeps whatever
                // orientation was set for the item it showed before.
                holder.observerParent.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                holder.observerParent.setOrientation(LinearLayout.VERTICAL);
            }
            holder.observerParent.setVisibility(View.VISIBLE);
            // Clearing first keeps a recycled row from showing the previous item's answers.
            holder.observerParent.removeAllViews();
            for (int i=0; i<size; i++) {
                CategoryDetailObservationItem answerItem = item.getOptions().get(i);
                holder.observerParent.addView(createAnswer(number, isTwo, i, answerItem));
            }
        } else {
            // With no options the container is hidden rather than emptied, so nothing leftover is
            // visible.
            holder.observerParent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return categoryItems == null?0:categoryItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_detail_observer)
        TextView tv_detail_observer;

        @BindView(R.id.observer_parent)
        LinearLayout observerParent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private TextView createAnswer(String number, boolean isTwo, int position, CategoryDetailObservationItem answerItem) {
        // The number prefix is painted white so answers line up under the question text
        SpannableStringBuilder builder = new SpannableStringBuilder(number);
        builder.append(answerItem.getItem());
        // The span covers only the prefix characters; for "3." it runs from 0 to 2.
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, number.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView view = new TextView(mContext);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(builder);
        // A selected value of exactly 1 gets the theme color, and anything else gets the grey
        // color_C4CACC. Each color is applied both through setTextColor and through a span over
        // the text after the prefix.
        if (answerItem.getSelected() == 1) {
            view.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), number.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.color_C4CACC));
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_C4CACC)), number.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only the second of exactly two answers gets a 60dp left margin, which separates it from
        // the first in the horizontal row. Every other answer gets zero.
        if (isTwo && position ==1) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Utils.dp2px(mContext, 60);
            view.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 0;
            view.setLayoutParams(lp);
        }
        return view;
    }
}
