/*
 * Binds a list of growth report entries into a RecyclerView, showing a single placeholder row when
 * the list is null or empty. getItemCount and getItemViewType decide between these cases: with no
 * data they report one row of type -1, which onCreateViewHolder turns into an EmptyHolder and
 * onBindViewHolder keeps invisible until setData or addData has run once. Each real row forwards
 * taps on its replies, reply icon, delete button, lesson area and the row itself to an optional
 * IGrowthListener, passing the report and its adapter position.
 */
package com.jalmeza.android.parent.adapter.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.classcircle.EmptyHolder;
import com.jalmeza.android.parent.bean.dynamic.GrowthReportBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.dynamic.ReportBodyBean;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.ReplyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长报告适配器
 */
public class GrowthReportAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<GrowthReportBean> mData;

    private IGrowthListener listener;
    /**
     * Starts false so the empty placeholder stays invisible before the first load; setData and
     * addData set it and nothing clears it, so an empty result afterwards shows the placeholder.
     */
    private boolean isSetData;

    public void setListener(IGrowthListener listener) {
        this.listener = listener;
    }

    public GrowthReportAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // -1 is the type getItemViewType reports when there is no data; every other type gets the
        // report layout.
        if (viewType == -1) {
            return new EmptyHolder(mContext, viewGroup);
        }
        View item = mInflater.inflate(R.layout.item_growth_report, viewGroup, false);
        return new GrowthHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (this.getItemViewType(position) == -1) {
            if (isSetData) viewHolder.itemView.setVisibility(View.VISIBLE);
            else viewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        GrowthHolder holder = (GrowthHolder) viewHolder;
        GrowthReportBean bean = mData.get(position);
        ImageLoadTool.getInstance().loadImageDefaultPicture(holder.avatar_civ, bean.getPublisher_head());
        //设置职位
        if (!TextUtils.isEmpty(bean.getPublisher_position())) {
            holder.mPositionTv.setText(bean.getPublisher_position());
            holder.mPositionTv.setVisibility(View.VISIBLE);
        } else
            holder.mPositionTv.setVisibility(View.INVISIBLE);
        //设置老师名字
        if (!TextUtils.isEmpty(bean.getPublisher_name())) {
            holder.teacher_name_tv.setText(bean.getPublisher_name());
            holder.teacher_name_tv.setVisibility(View.VISIBLE);
        } else
            holder.teacher_name_tv.setVisibility(View.INVISIBLE);
        // Multiplying by 1000L forces long arithmetic, so even an int such as 1600000000 yields
        // 1600000000000 instead of wrapping before it is formatted.
        holder.mTimeTv.setText(DateUtils.translateSimple(bean.getAdd_time() * 1000L));
        //设置评论列表
        if (bean.getComment_list() != null && !bean.getComment_list().isEmpty()) {
            holder.mCommonRv.setVisibility(View.VISIBLE);
            // The reply callback ignores the index within the reply list and reports the outer
            // adapter position captured at bind time.
            holder.mCommonRv.setData(bean.getComment_list(), (reply, replyIndex) -> {
                if (listener != null) listener.onReplyClick(bean, reply, position);
            });
        } else holder.mCommonRv.setVisibility(View.GONE);
        ReportBodyBean body = bean.getBody();
        //隐藏删除按钮
        holder.mDeleteTv.setVisibility(View.INVISIBLE);
        if (body != null) {
            holder.mLessonNameTv.setText(body.getTitle());
        } else
            holder.mDeleteTv.setVisibility(View.INVISIBLE);
        //点击回复图标
        holder.mReplyIv.setOnClickListener(view -> {
            // Every click listener is reassigned on each bind because holders are recycled; each
            // lambda captures this bind's bean and position, so a stale position is reported if
            // items move without a rebind.
            if (listener != null) listener.onReplyImageClick(bean, position);
        });
        //点击条目
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick();
        });
        //删除节点
        holder.mDeleteTv.setOnClickListener(view -> {
            if (listener != null) listener.onDeleteClick(bean, position);
        });
        //阅读报告
        holder.mLessonParent.setOnClickListener(view -> {
            if (listener != null) listener.onReportClick(bean, position);
        });
        //设置分割线
        if (position < getItemCount() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else holder.line.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置月日，只显示日期区域
     *
     * @param holder 面板
     * @param day    日期
     */
    private void setMonthAndDay(GrowthHolder holder, int[] day) {
        holder.mDateParent.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 when there is no data, reserving a row for the empty
        // placeholder.
        return mData != null && !mData.isEmpty() ? mData.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && !mData.isEmpty()) {
            // Real rows use the superclass default type 0, distinct from the -1 placeholder type.
            return super.getItemViewType(position);
        }
        return -1;
    }

    public void setData(List<GrowthReportBean> result) {
        isSetData = true;
        // Keeps the given list reference rather than copying it, so later addData calls append to
        // that same list; a null list makes the counts fall back to the placeholder row.
        mData = result;
        this.notifyDataSetChanged();
    }

    public void addData(List<GrowthReportBean> data) {
        isSetData = true;
        // A null batch still marks data as set, so the placeholder becomes visible, but nothing is
        // appended.
        if (data == null) {
            return;
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one report row, bound by ButterKnife to the ids in item_growth_report.
     */
    static class GrowthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacher_name_tv)
        TextView teacher_name_tv;//老师名字
        @BindView(R.id.avatar_civ)
        ImageView avatar_civ;//老师头像
        @BindView(R.id.date_parent)
        LinearLayout mDateParent;

        @BindView(R.id.lesson_name_tv)
        TextView mLessonNameTv;
        @BindView(R.id.lesson_parent)
        LinearLayout mLessonParent;

        @BindView(R.id.position_tv)
        TextView mPositionTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.delete_tv)
        TextView mDeleteTv;
        @BindView(R.id.reply_iv)
        ImageView mReplyIv;
        @BindView(R.id.common_rv)
        ReplyView mCommonRv;
        @BindView(R.id.line)
        View line;

        GrowthHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every callback except onItemClick receives the report and the adapter position captured when
     * the row was bound; onItemClick takes no arguments.
     */
    public interface IGrowthListener {
        void onReplyClick(GrowthReportBean report, ReplyBean reply, int position);

        void onReplyImageClick(GrowthReportBean report, int position);

        void onDeleteClick(GrowthReportBean report, int position);

        void onReportClick(GrowthReportBean report, int position);

        void onItemClick();
    }
}
