/*
 * Drives a RecyclerView of leave requests, with one placeholder row when the list is null or
 * empty. In that case getItemCount returns 1 and getItemViewType returns EMPTY_HOLDER, so
 * onCreateViewHolder builds an EmptyHolder. Otherwise bindLeaveList fills each RecordHolder with
 * the child name, leave-type icon and name, start and end dates, day count, reason and status
 * icon. Reviewed requests also show the reviewer and review time. Timestamps arrive in seconds and
 * are scaled to milliseconds before formatting. Only pending requests open the detail screen on
 * click, and the divider is hidden under the last row.
 */
package com.jalmeza.android.parent.adapter.askleave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.classcircle.EmptyHolder;
import com.jalmeza.android.parent.bean.askleave.AskLeaveDetailBean;
import com.jalmeza.android.parent.ui.askleave.AskLeaveDetailActivity;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.GridDivider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 请假列表
 */
public class AskLeaveListAdapter extends RecyclerView.Adapter {

    private IGrowthListener listener;

    public void setListener(IGrowthListener listener) {
        this.listener = listener;
    }

    private Context mContext;
    private final LayoutInflater inflater;
    /**
     * This field is public and can be replaced through setData, including with null. getItemCount
     * and getItemViewType treat null as empty.
     */
    public List<AskLeaveDetailBean> listItems;

    private int spacingInPixels;
    private GridDivider divider;
    private GridDivider audioDivider;

    public final static int EMPTY_HOLDER = -1;



    public AskLeaveListAdapter(Context context) {
        mContext = context;
        spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.space_3);
        this.inflater = LayoutInflater.from(context);
        this.listItems = new ArrayList<>();
        divider = new GridDivider(context);
        audioDivider = new GridDivider(context, 15, 10);

    }

    /**
     * Appends rather than replaces. Null or empty input adds nothing but still refreshes the list.
     */
    public void addData(List<AskLeaveDetailBean> data) {
        if (listItems != null && data != null && !data.isEmpty()) {
            listItems.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the given list itself, so later addData or clearData calls change the caller's list.
     */
    public void setData(List<AskLeaveDetailBean> beans) {
        listItems = beans;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (listItems != null) {
            listItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every other view type, which means every leave id, produces a RecordHolder.
        if (viewType == EMPTY_HOLDER) {
            return new EmptyHolder(mContext, parent);
        }

        // The layout is inflated with no parent, so its root layout params are not applied.
        View view = inflater.inflate(R.layout.common_askleave_list_subitem, null);
        return new AskLeaveListAdapter.RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The placeholder row is only made visible here; no data is bound to it.
        if (getItemViewType(position) == EMPTY_HOLDER) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            RecordHolder holderNote = (RecordHolder) holder;
            bindLeaveList(holderNote, position);
        }
    }

    private void bindLeaveList(RecordHolder holderNote, final int position) {

        // Repeats the caller's check, so the placeholder position never indexes into listItems.
        if (getItemViewType(position) == EMPTY_HOLDER) return;
        final AskLeaveDetailBean item = listItems.get(position);
        holderNote.child_name_tv.setText(item.getChild_name());
        // GartenCalendarActivity maps the leave type to a drawable resource id.
        // Context.getDrawable needs API level 21 or later.
        holderNote.ask_leave_type_left_iv.setImageDrawable(mContext.getDrawable(GartenCalendarActivity.getLeaveTyperes(item.getLeave_type())));
        holderNote.askleave_type_tv.setText(item.getType_name());
        // Multiplying by 1000L makes the arithmetic long, so a seconds value of 1,600,000,000
        // becomes 1,600,000,000,000 ms without int overflow.
        long start_time = item.getStart_time() * 1000L;
        long end_time = item.getEnd_time() * 1000L;
        holderNote.askleave_start_time_tv.setText(DateUtils.getGrowthDate(start_time));
        holderNote.askleave_end_time_tv.setText(DateUtils.getGrowthDate(end_time));
        // The day count comes from DateUtils and is shown with the 天 suffix; for example, 3 is
        // shown as "3天".
        int diffTwoDateForLeave = DateUtils.diffTwoDateForLeave(new Date(start_time), new Date(end_time));
        holderNote.askleave_count_tv.setText(String.format("%d天", diffTwoDateForLeave));
        holderNote.askleave_reason_tv.setText(item.getReason());
        //审核状态
        setStatusIcon(holderNote.ask_status_iv, item.getStatus());

        //如果已经审核，显示审核人和审核时间,未审核的话，不展示

        if (item.getStatus() == 0) {
            // Pending rows hide the reviewer block. Because holders are reused, the else branch
            // must make it visible again.
            holderNote.teacher_llay.setVisibility(View.GONE);
        } else {
            holderNote.teacher_llay.setVisibility(View.VISIBLE);
            holderNote.askleave_teacher_tv.setText(item.getTeacher_name());
            // The review time is also in seconds and is scaled the same way, but it is formatted
            // with DateUtils' second date pattern.
            long auditTIme = item.getAudit_time() * 1000L;
            holderNote.askleave_reply_time_tv.setText(DateUtils.getGrowthDate2(auditTIme));
        }
        //待审核的请假可打开详情
        holderNote.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read from the captured item when the click happens. Any non-pending
                // row only writes a log line.
                if (item != null && item.getStatus() == 0){
                    AskLeaveDetailActivity.open(mContext,item.getLeave_id() + "");
                }else {
                    GLogger.eSuper("leave status was replyed ");
                }

            }
        });

        // Hides the divider on the last row only. The VISIBLE branch restores it on reused holders
        // that were last used for the final row.
        if (position == getItemCount() - 1) {
            holderNote.divier_line_v.setVisibility(View.GONE);
        }else {
            holderNote.divier_line_v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Statuses 0, 1 and 2 map to the pending, pass and unpass icons. Any other value leaves the
     * ImageView's current drawable unchanged.
     */
    private void setStatusIcon(ImageView sattus_iv, int status) {
        switch (status) {
            case 0:
                sattus_iv.setImageDrawable(sattus_iv.getResources().getDrawable(R.drawable.ask_leave_status_pending));
                break;
            case 1:
                sattus_iv.setImageDrawable(sattus_iv.getResources().getDrawable(R.drawable.ask_leave_status_pass));
                break;
            case 2:
                sattus_iv.setImageDrawable(sattus_iv.getResources().getDrawable(R.drawable.ask_leave_status_unpass));
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Returning 1 for an empty or null list is what produces the placeholder row.
        if (listItems != null && !listItems.isEmpty()) {
            return listItems.size();
        }
        //使用占位布局
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (listItems != null && !listItems.isEmpty()) {
            // Each item's leave id serves as its view type, so any value other than EMPTY_HOLDER
            // makes onCreateViewHolder build a RecordHolder.
            return listItems.get(position).getLeave_id();
        }
        //返回使用占位布局的标识
        return EMPTY_HOLDER;
    }


    static class RecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.child_name_tv)
        TextView child_name_tv;
        @BindView(R.id.ask_leave_type_left_iv)
        ImageView ask_leave_type_left_iv;
        @BindView(R.id.askleave_type_tv)
        TextView askleave_type_tv;
        @BindView(R.id.askleave_start_time_tv)
        TextView askleave_start_time_tv;
        @BindView(R.id.askleave_end_time_tv)
        TextView askleave_end_time_tv;
        @BindView(R.id.askleave_count_tv)
        TextView askleave_count_tv;
        @BindView(R.id.askleave_reason_tv)
        TextView askleave_reason_tv;
        @BindView(R.id.askleave_teacher_tv)
        TextView askleave_teacher_tv;
        @BindView(R.id.askleave_reply_time_tv)
        TextView askleave_reply_time_tv;
        @BindView(R.id.ask_status_iv)
        ImageView ask_status_iv;
        @BindView(R.id.teacher_llay)
        LinearLayout teacher_llay;
        @BindView(R.id.divier_line_v)
        View divier_line_v;

        RecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface IGrowthListener {
        void onReportClick(AskLeaveDetailBean Reportbean, int status);
    }
}
