/*
 * Lists teaching plans as RecyclerView rows, or a single placeholder row when there is no data.
 * Each plan row shows its date, a year header when its year differs from the row above, and up to
 * three lesson sections (group, outdoor, personal) filled by type code from the plan's types.
 * setData and addData supply the plans and mark that data has arrived, which makes the placeholder
 * visible, and until then the placeholder row is kept invisible.
 */
package com.jalmeza.android.parent.adapter.teachplan;

import android.content.Context;
import android.text.TextUtils;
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
import com.jalmeza.android.parent.adapter.classcircle.EmptyHolder;
import com.jalmeza.android.parent.bean.dynamic.TeachPlanBean;
import com.jalmeza.android.parent.bean.dynamic.TeachPlanItemBean;
import com.jalmeza.android.parent.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachPlanAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private List<TeachPlanBean> mData;
    private Context mContext;
    /**
     * Stays false until the first setData or addData call and is never set back, so the
     * placeholder is hidden only before the first load.
     */
    private boolean isSetData = false;

    /**
     * Differs from the view type 0 that super.getItemViewType returns for plan rows.
     */
    private static final int ITEM_EMPTY = -1;

    public TeachPlanAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_EMPTY) {
            return new EmptyHolder(mContext, parent);
        } else {
            View view = mInflater.inflate(R.layout.item_teach_plan, parent, false);
            return new TeachPlanHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows return early because they have no plan bean to read from the list.
        if (getItemViewType(position) == ITEM_EMPTY) {
            if (isSetData) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        TeachPlanHolder teachPlanHolder = (TeachPlanHolder) holder;
        TeachPlanBean teachPlan = mData.get(position);
        String year = DateUtils.getYear(teachPlan.getExecute_time());
        String date = teachPlan.getDate_time();
        teachPlanHolder.mDateTv.setText(date);

        // Year header rule, for example: if rows 0 and 1 map to the same year string and row 2 to
        // a different one, only row 2 shows the header, and row 0 never does.
        if (position == 0) {
            teachPlanHolder.mYearParent.setVisibility(View.GONE);
        } else {
            int lastYear = mData.get(position - 1).getExecute_time();
            String lastYearStr = DateUtils.getYear(lastYear);
            if (TextUtils.equals(year, lastYearStr)) {
                teachPlanHolder.mYearParent.setVisibility(View.GONE);
            } else {
                teachPlanHolder.mYearParent.setVisibility(View.VISIBLE);
                // The year string fills the format placeholder of the teaching-plan year resource.
                teachPlanHolder.mYearTv.setText(String.format(mContext.getString(R.string.common_str_year_teach_plan), year));
            }
        }

        if (teachPlan.getTypes() != null && teachPlan.getTypes().size() > 0) {
            int loopSize = teachPlan.getTypes().size();
            boolean groupContain = false;
            boolean personalContain = false;
            boolean outdoorContain = false;
            for (int loop = 0; loop < loopSize; loop ++) {
                TeachPlanItemBean item = teachPlan.getTypes().get(loop);
                // Type 30 counts only with a non-empty lesson list, while 40, 10 and 20 count
                // whatever lessons they hold. Each addView clears its container first, so when two
                // entries map to one section (10 and 20 both go to personal), the title and
                // lessons of the later entry win.
                if (item != null && item.getType() == 30 && !item.getLessons().isEmpty()) {
                    // 集体活动
                    teachPlanHolder.mGroupTv.setVisibility(View.VISIBLE);
                    teachPlanHolder.mGroupTv.setText(item.getTitle());
                    teachPlanHolder.mGroupParent.setVisibility(View.VISIBLE);
                    // 加载数据
                    addView(teachPlanHolder.mGroupParent, item.getLessons());
                    groupContain = true;
                } else if (item != null && item.getType() == 40) {
                    teachPlanHolder.mOutdoorTv.setVisibility(View.VISIBLE);
                    teachPlanHolder.mOutdoorTv.setText(item.getTitle());
                    teachPlanHolder.mOutdoorParent.setVisibility(View.VISIBLE);
                    // 加载数据
                    addView(teachPlanHolder.mOutdoorParent, item.getLessons());
                    outdoorContain = true;
                } else {
                    if (item != null && (item.getType() == 10 || item.getType() == 20)) {
                        teachPlanHolder.mPersonalTv.setVisibility(View.VISIBLE);
                        teachPlanHolder.mPersonalTv.setText(item.getTitle());
                        teachPlanHolder.mPersonalParent.setVisibility(View.VISIBLE);
                        // 加载数据
                        addView(teachPlanHolder.mPersonalParent, item.getLessons());
                        personalContain = true;
                    }
                }
            }

            // Any section not matched in this plan is hidden, since a recycled holder may still be
            // showing one from an earlier plan.
            if (!groupContain) {
                teachPlanHolder.mGroupParent.setVisibility(View.GONE);
                teachPlanHolder.mGroupTv.setVisibility(View.GONE);
            }
            if (!outdoorContain) {
                teachPlanHolder.mOutdoorParent.setVisibility(View.GONE);
                teachPlanHolder.mOutdoorTv.setVisibility(View.GONE);
            }
            if (!personalContain) {
                teachPlanHolder.mPersonalTv.setVisibility(View.GONE);
                teachPlanHolder.mPersonalParent.setVisibility(View.GONE);
            }
        } else {
            // With no types at all, the three lesson containers are hidden.
            teachPlanHolder.mGroupParent.setVisibility(View.GONE);
            teachPlanHolder.mPersonalParent.setVisibility(View.GONE);
            teachPlanHolder.mOutdoorParent.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the container with one text view per lesson, in list order, after removing any
     * views left from an earlier bind.
     */
    private void addView(LinearLayout teachPlanHolder, List<String> lessons) {
        teachPlanHolder.removeAllViews();
        for (String item : lessons) {
            TextView textView = getTextView(item);
            teachPlanHolder.addView(textView);
        }
    }

    /**
     * Builds one lesson line: 14sp text in the text_455154 colour, sized to wrap its content.
     */
    private TextView getTextView(String lesson) {
        TextView childTv = new TextView(mContext);
        childTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        childTv.setTextColor(mContext.getResources().getColor(R.color.text_455154));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childTv.setLayoutParams(params);
        childTv.setText(lesson);
        return childTv;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row so that the placeholder can be drawn.
        if (mData == null || mData.isEmpty()) {
            return 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null || mData.isEmpty()) {
            return ITEM_EMPTY;
        }
        return super.getItemViewType(position);
    }

    /**
     * Keeps the caller's list itself, so later addData calls append into that list.
     */
    public void setData(List<TeachPlanBean> result) {
        isSetData = true;
        mData = result;
        notifyDataSetChanged();
    }

    public void addData(List<TeachPlanBean> result) {
        isSetData = true;
        // A null result adds nothing but still marks data as set and refreshes, so the placeholder
        // becomes visible.
        if (result != null) {
            mData.addAll(result);
        }
        notifyDataSetChanged();
    }

    static class TeachPlanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.year_tv)
        TextView mYearTv;

        @BindView(R.id.year_parent)
        LinearLayout mYearParent;

        @BindView(R.id.date_tv)
        TextView mDateTv;

        @BindView(R.id.group_tv)
        TextView mGroupTv;

        @BindView(R.id.group_parent)
        LinearLayout mGroupParent;

        @BindView(R.id.outdoor_tv)
        TextView mOutdoorTv;

        @BindView(R.id.outdoor_parent)
        LinearLayout mOutdoorParent;

        @BindView(R.id.personal_tv)
        TextView mPersonalTv;

        @BindView(R.id.personal_parent)
        LinearLayout mPersonalParent;

        TeachPlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
