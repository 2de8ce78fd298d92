/*
 * Shows a numbered list of observation questions, each with its answer options drawn as text views
 * below it. Selected options are colored with the theme color and the others with a grey. Data
 * comes in through setData, which replaces the list, or addData, which appends to it, and both
 * refresh the list. getView reuses row views through the ViewHolder stored in the view's tag, then
 * rebuilds the option views on every bind through createAnswer. A question with exactly two
 * options lays them side by side, and any other count stacks them vertically.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservation;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservationItem;
import com.jalmeza.android.parent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoryObserverAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Context mContext;
    /**
     * Created in the constructor and never reassigned, so the null checks in addData and setData
     * always pass for this field.
     */
    private ArrayList<CategoryDetailObservation> categoryItems ;

    public CategoryObserverAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        categoryItems = new ArrayList<>();
    }

    public void addData(List<CategoryDetailObservation> options){
        if(categoryItems != null && options != null && !options.isEmpty()){
            categoryItems.addAll(options);
        }

        notifyDataSetChanged();
    }

    /**
     * A null or empty list does not clear the current items: the old rows stay and only the
     * refresh runs.
     */
    public void setData(List<CategoryDetailObservation> options){
        if(categoryItems != null && options != null && !options.isEmpty()){
            categoryItems.clear();
            categoryItems.addAll(options);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryItems.size();
    }

    @Override
    public CategoryDetailObservation getItem(int position) {
        // Positions at or past the end return null rather than throwing; a negative position still
        // reaches ArrayList.get and throws.
        if (categoryItems.size() > position)
            return categoryItems.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the holder that was stored as its tag when it was first
        // inflated below.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.category_observation_group2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        CategoryDetailObservation item = categoryItems.get(position);
        // The question number is one-based: position 0 gives "1.". The same prefix is also passed
        // to each option, so every option of question 1 starts with "1.".
        String categoryIndex = (position + 1) + ".";
        holder.tv_detail_observer.setText(categoryIndex + item.getObservation());
        if(item.getOptions() != null && !item.getOptions().isEmpty()){
            holder.observerParent.setVisibility(View.VISIBLE);
            int answerCount = item.getOptions().size();
            boolean type2 = false;
            // Only exactly two options switch to a horizontal row, and type2 marks that case so
            // the second option gets a left gap in createAnswer.
            if(answerCount == 2){
                holder.observerParent.setOrientation(LinearLayout.HORIZONTAL);
                type2 = true;
            }else{
                holder.observerParent.setOrientation(LinearLayout.VERTICAL);
            }

            // A recycled row still holds the option views of the question it showed before, so
            // without this they would pile up.
            holder.observerParent.removeAllViews();

            for(int i = 0; i < answerCount ; i ++){
                CategoryDetailObservationItem answerbean = item.getOptions().get(i);
                TextView answer = createAnswer(categoryIndex,type2, i, answerbean);
                holder.observerParent.addView(answer);
            }

        }else{
            holder.observerParent.setVisibility(View.GONE);
        }
        return convertView;
    }

    private TextView createAnswer(String indexStr ,boolean type2,int positionIndex, CategoryDetailObservationItem item) {
        // The text is the question prefix followed by the option text, and only the prefix range,
        // from 0 to indexStr.length(), is painted white.
        SpannableStringBuilder spanString = new SpannableStringBuilder(indexStr);
        spanString.append(item.getItem());
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, indexStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        TextView tvOrder = new TextView(mContext);
        tvOrder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOrder.setText(spanString);
        // Only a selected value of exactly 1 gets the theme color; any other value gets the grey.
        // Each branch sets both the view's text color and a span over the option text after the
        // prefix.
        if (item.getSelected() == 1) {
            tvOrder.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color)), indexStr.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            tvOrder.setTextColor(mContext.getResources().getColor(R.color.color_C4CACC));
            spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_C4CACC)), indexStr.length(), spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Only the second of two side-by-side options gets a 60dp left margin; every other option
        // gets fresh wrap-content params with no margin.
        if(type2 && positionIndex == 1){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = Utils.dp2px(mContext, 60);
            tvOrder.setLayoutParams(layoutParams);
        }else{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 0;
            tvOrder.setLayoutParams(layoutParams);
        }

        return tvOrder;
    }


    static
    class ViewHolder {
        @BindView(R.id.tv_detail_observer)
        TextView tv_detail_observer;
        @BindView(R.id.observer_parent)
        LinearLayout observerParent;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
