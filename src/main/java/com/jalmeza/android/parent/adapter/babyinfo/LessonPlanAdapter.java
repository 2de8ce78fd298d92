/*
 * Lists lesson plans with a thumbnail, title and target text, and grows only by appending through
 * addData. getView reuses rows through a ViewHolder stored in each row's tag. It shows the first
 * process photo as the thumbnail, or passes an empty path when there is none.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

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
import com.jalmeza.android.parent.bean.LessonPlan;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class LessonPlanAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<LessonPlan> lessonPlans;

    public LessonPlanAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        lessonPlans=new ArrayList<>();
    }

    /**
     * Null or empty input is ignored but still triggers a refresh.
     */
    public void addData(List<LessonPlan> updateList) {
        if (null != lessonPlans && null != updateList && !updateList.isEmpty()) {
            lessonPlans.addAll(updateList);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return lessonPlans.size();
    }

    /**
     * Positions past the end give null rather than an exception.
     */
    @Override
    public LessonPlan getItem(int position) {
        if (lessonPlans.size() > position) {
            return lessonPlans.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The tag was set when the row was first inflated below, so a recycled row reuses its
        // holder without further view lookups.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.plans_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final LessonPlan lessonPlan = lessonPlans.get(position);

        viewHolder.tv_discover_title.setText(lessonPlan.getTitle());
        // The second line shows the plan's target field.
        viewHolder.tv_discover_content.setText(lessonPlan.getTarget());

        // Only the first photo is used: a plan with three photos shows element 0. A null or empty
        // photo list falls through to the branch below.
        if(lessonPlan.getProcess_photo()!=null&&lessonPlan.getProcess_photo().size()>0){
            ImageLoadTool.getInstance().loadImageDiscovers(viewHolder.iv_discover_icon,lessonPlan.getProcess_photo().get(0));
        }else {//一张图都没有
            // The loader is called even when there is no photo, so a recycled row's thumbnail from
            // an earlier plan is replaced. What an empty path displays is decided inside
            // ImageLoadTool.
            ImageLoadTool.getInstance().loadImageDiscovers(viewHolder.iv_discover_icon,"");
        }


        return convertView;
    }


    /**
     * One row's views, filled by ButterKnife.bind through
     * LessonPlanAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_discover_icon)
        ImageView iv_discover_icon;

        @BindView(R.id.tv_discover_title)
        TextView tv_discover_title;

        @BindView(R.id.tv_discover_content)
        TextView tv_discover_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
