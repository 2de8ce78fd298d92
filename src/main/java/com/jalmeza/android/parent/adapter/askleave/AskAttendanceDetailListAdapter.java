/*
 * Drives a RecyclerView of monthly attendance records, with a single placeholder row when the list
 * is null or empty. In that case getItemCount returns 1 and getItemViewType returns EMPTY_HOLDER,
 * so onCreateViewHolder builds an EmptyHolder and onBindViewHolder only makes it visible. Every
 * other row is a RecordHolder whose title is the month text followed by a fixed suffix. Clicking a
 * row opens the detail screen for confirmed months and the submit screen for the rest, passing the
 * child id and the month.
 */
package com.jalmeza.android.parent.adapter.askleave;

import android.app.Activity;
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
import com.jalmeza.android.parent.bean.askleave.AskAttendanceDetailBean;
import com.jalmeza.android.parent.ui.askleave.AskAttendanceDetailActivity;
import com.jalmeza.android.parent.ui.askleave.AskAttendanceDetailSubmitActivity;
import com.jalmeza.android.parent.widget.GridDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤详情列表Adapter
 */
public class AskAttendanceDetailListAdapter extends RecyclerView.Adapter {

    private IGrowthListener listener;

    public void setListener(IGrowthListener listener) {
        this.listener = listener;
    }

    private Activity mContext;
    private final LayoutInflater inflater;
    /**
     * This field is public and can be replaced through setData, including with null. The count and
     * view-type methods treat null the same as empty.
     */
    public List<AskAttendanceDetailBean> listItems;

    private int spacingInPixels;
    private GridDivider divider;
    private GridDivider audioDivider;

    /**
     * The view type for the placeholder row. getItemViewType returns it for position 0 when there
     * are no items.
     */
    public final static int EMPTY_HOLDER = -1;


    public AskAttendanceDetailListAdapter(Activity context) {
        mContext = context;
        spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.space_3);
        this.inflater = LayoutInflater.from(context);
        this.listItems = new ArrayList<>();
        divider = new GridDivider(context);
        audioDivider = new GridDivider(context, 15, 10);

    }

    public void addData(List<AskAttendanceDetailBean> data) {
        if (listItems != null && data != null && !data.isEmpty()) {
            listItems.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later addData or clearData calls change that same list.
     */
    public void setData(List<AskAttendanceDetailBean> beans) {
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
        // Any other view type, including every item id, produces a RecordHolder.
        if (viewType == EMPTY_HOLDER) {
            return new EmptyHolder(mContext, parent);
        }

        // The layout is inflated without a parent, so the layout params of its root are not
        // applied.
        View view = inflater.inflate(R.layout.common_attendance_list_subitem, null);
        return new AskAttendanceDetailListAdapter.RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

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
        final AskAttendanceDetailBean item = listItems.get(position);
        holderNote.attendance_title_tv.setText(item.getMonthStr() + "考勤明细");
        //已确认的月份打开明细，未确认的打开确认提交页
        holderNote.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isCofirmed()) {
                    // The child id is turned into a String by concatenating it with an empty
                    // string.
                    AskAttendanceDetailActivity.open(mContext, item.getChild_id() + "",item.getMonth());
                } else {
                    AskAttendanceDetailSubmitActivity.open(mContext, item.getChild_id() + "",item.getMonth());
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // Returning 1 for an empty list is what produces the placeholder row.
        if (listItems != null && !listItems.isEmpty()) {
            return listItems.size();
        }
        //使用占位布局
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (listItems != null && !listItems.isEmpty()) {
            // Each item's id serves as its view type, so any value other than EMPTY_HOLDER yields
            // a RecordHolder.
            return listItems.get(position).getId();
        }
        //返回使用占位布局的标识
        return EMPTY_HOLDER;
    }


    static class RecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.attendance_title_llay)
        LinearLayout attendance_title_llay;
        @BindView(R.id.attendance_title_tv)
        TextView attendance_title_tv;

        RecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface IGrowthListener {
        void onReportClick(AskAttendanceDetailBean Reportbean, int status);
    }
}
