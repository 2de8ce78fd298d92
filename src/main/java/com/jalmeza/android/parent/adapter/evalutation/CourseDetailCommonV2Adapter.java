/*
 * Shows course detail entries, each with a heading and one kind of body chosen per entry: a
 * horizontal list of teaching tools, a vertical list of process steps, numbered target lines, or
 * plain content text. onBindViewHolder picks the first non-empty source in that order and switches
 * which child view is visible. For the two list cases it installs a new nested adapter on each
 * bind.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.DetailsTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * V2 课程详情：目标、教具、活动流程或文字内容
 */
public class CourseDetailCommonV2Adapter extends RecyclerView.Adapter<CourseDetailCommonV2Adapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context mContext;
    private List<DetailsTagBean> mData;

    public CourseDetailCommonV2Adapter(Context context, List<DetailsTagBean> data) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mData = data == null ? new ArrayList<>() : data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course_detail_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DetailsTagBean bean = mData.get(position);
        holder.tag_name_tv.setText(bean.getName());
        // Order of choice: realia list, then process list, then targets, then content. An entry
        // that has both realia and process data shows only the realia.
        if (bean.getRealia_list() != null && !bean.getRealia_list().isEmpty()) {
            holder.tag_content_tv.setVisibility(View.GONE);
            holder.tag_list_rv.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, because a recycled
            // holder may have last shown a different kind of body.
            holder.tag_list_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            LessonTeachToolsAdapter toolsAdapter = new LessonTeachToolsAdapter(mContext);
            holder.tag_list_rv.setAdapter(toolsAdapter);
            toolsAdapter.setData(bean.getRealia_list());
        } else if (bean.getProcess_list() != null && !bean.getProcess_list().isEmpty()) {
            holder.tag_content_tv.setVisibility(View.GONE);
            holder.tag_list_rv.setVisibility(View.VISIBLE);
            holder.tag_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
            LessonTeachProcessAdapter processAdapter = new LessonTeachProcessAdapter(mContext);
            holder.tag_list_rv.setAdapter(processAdapter);
            processAdapter.setData(bean.getProcess_list());
        } else {
            holder.tag_list_rv.setVisibility(View.GONE);
            // Detaching the adapter clears any list left over from a recycled row.
            holder.tag_list_rv.setAdapter(null);
            holder.tag_content_tv.setVisibility(View.VISIBLE);
            if (bean.getTarget_list() != null && !bean.getTarget_list().isEmpty()) {
                holder.tag_content_tv.setText(getTargetText(bean.getTarget_list()));
            } else {
                holder.tag_content_tv.setText(bean.getContent());
            }
        }
    }

    /**
     * Joins the targets as numbered lines. Example: ["Count", "Sort"] becomes "1.Count\n2.Sort",
     * with no space after the dot. An empty list gives an empty string.
     */
    private String getTargetText(List<String> targetList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < targetList.size(); i++) {
            if (i > 0) {
                builder.append("\n");
            }
            builder.append(i + 1).append(".").append(targetList.get(i));
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag_name_tv;
        TextView tag_content_tv;
        RecyclerView tag_list_rv;

        ViewHolder(View view) {
            super(view);
            tag_name_tv = view.findViewById(R.id.tag_name_tv);
            tag_content_tv = view.findViewById(R.id.tag_content_tv);
            tag_list_rv = view.findViewById(R.id.tag_list_rv);
            // With nested scrolling off, scroll gestures go to the outer list instead of this
            // inner one.
            tag_list_rv.setNestedScrollingEnabled(false);
        }
    }
}
