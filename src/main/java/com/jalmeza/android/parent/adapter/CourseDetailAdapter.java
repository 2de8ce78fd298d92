/*
 * Shows a list of DetailsTagBean entries in a RecyclerView, one row per entry, with its name as
 * the heading and its content below. The adapter keeps the list it was given rather than its own,
 * so later changes to that list need a notify call from the caller.
 */
package com.jalmeza.android.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.DetailsTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情：每一项为标题加内容
 */
public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<DetailsTagBean> mData;

    public CourseDetailAdapter(Context context, List<DetailsTagBean> data) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount and binding never meet null.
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
        holder.tag_content_tv.setText(bean.getContent());
        // The content view is made visible on every bind. The same row layout is also used by
        // CourseDetailCommonV2Adapter, which can hide this view.
        holder.tag_content_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tag_name_tv;
        TextView tag_content_tv;

        ViewHolder(View view) {
            super(view);
            tag_name_tv = view.findViewById(R.id.tag_name_tv);
            tag_content_tv = view.findViewById(R.id.tag_content_tv);
        }
    }
}
