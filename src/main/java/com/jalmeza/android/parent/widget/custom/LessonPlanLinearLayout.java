/*
 * Renders a LessonPlanItem as a vertical list of rows, one row per Data entry, and passes row taps
 * to an optional listener. The constructor inflates plans_lesson_layout once and caches the row
 * container and the two divider views. Each bindData call clears the rows and rebuilds them, so it
 * can be called again with new items. Each row carries its Data entry as the view tag, and the
 * click handler reads it back and reports it together with the bound plan item.
 */
package com.jalmeza.android.parent.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.kindergarten.LessonPlanItem;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.List;

public class LessonPlanLinearLayout extends LinearLayout {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnLessonClickListener lessonClickListener;

    private LinearLayout llPlans;

    private LinearLayout mMainContainer;

    private View view_line_bottom;

    private View view_line_top;

    /**
     * Only the XML-inflation constructor exists, and the child views are looked up here, so they
     * are ready before any bindData call.
     */
    public LessonPlanLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent and then added with explicit MATCH_PARENT params, so the
        // container fills this layout.
        mMainContainer = (LinearLayout) mInflater.inflate(R.layout.plans_lesson_layout, null);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(mMainContainer, params);

        llPlans = (LinearLayout) mMainContainer.findViewById(R.id.ll_plan_list);
        view_line_bottom = mMainContainer.findViewById(R.id.view_line_bottom);
        view_line_top = mMainContainer.findViewById(R.id.view_line_top);

    }

    /**
     * A null planItem returns before anything changes, so the previous rows and dividers stay as
     * they were. A null or empty data list hides both divider lines and leaves no rows.
     */
    public void bindData(final LessonPlanItem planItem) {
        if(planItem==null){
            return;
        }
        final List<LessonPlanItem.Data> datas = planItem.getDatas();
        if (datas==null || datas.size() == 0) {
            view_line_top.setVisibility(GONE);
            view_line_bottom.setVisibility(GONE);
        } else {
            view_line_top.setVisibility(VISIBLE);
            view_line_bottom.setVisibility(VISIBLE);
        }
        // Rows are cleared before the null check, so a null list still removes any rows left from
        // an earlier bind.
        llPlans.removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {

            LessonPlanItem.Data data = datas.get(i);

            View view = mInflater.inflate(R.layout.plans_item, null);
            TextView title = (TextView) view.findViewById(R.id.tv_discover_title);

            title.setText(data.getTitle());
            TextView content = (TextView) view.findViewById(R.id.tv_discover_content);
            content.setText(data.getCategory_name());

            ImageView icon = (ImageView) view.findViewById(R.id.iv_discover_icon);
            // Only the first process photo is shown; a null or empty photo list sends an empty
            // string to the loader instead.
            if (data.getProcess_photo()!=null&&data.getProcess_photo().size()>0){
                ImageLoadTool.getInstance().loadImageDiscovers(icon, data.getProcess_photo().get(0));
            }else{
                ImageLoadTool.getInstance().loadImageDiscovers(icon, "");
            }
            // The last row hides its separator line: with three entries, rows 0 and 1 show it, and
            // row 2 (i == 2 == size - 1) does not.
            if (i == datas.size() - 1) {
                view.findViewById(R.id.plans_item_line).setVisibility(GONE);
            } else {
                view.findViewById(R.id.plans_item_line).setVisibility(VISIBLE);
            }
            llPlans.addView(view);
            // The tag lets onClick recover the entry for the tapped row, while planItem comes from
            // the final parameter.
            view.setTag(data);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lessonClickListener != null) {
                        lessonClickListener.onClickLesson((LessonPlanItem.Data) v.getTag(),planItem);
                    }
                }
            });
        }
    }

    public void setLessonClickListener(OnLessonClickListener lessonClickListener) {
        this.lessonClickListener = lessonClickListener;
    }
    /**
     * Receives the tapped entry and the whole plan item it came from.
     */
    public interface OnLessonClickListener {
        void onClickLesson(LessonPlanItem.Data item,LessonPlanItem planItem);
    }

}
