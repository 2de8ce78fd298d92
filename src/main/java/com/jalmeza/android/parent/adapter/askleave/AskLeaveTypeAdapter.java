/*
 * Lists leave types, each row showing an icon taken from the item's resource id and the item's
 * type name. Data enters through addData or refreshAllData, which change one backing list and call
 * notifyDataSetChanged. getView reads that same list and recycles rows through a ViewHolder stored
 * in the view tag. A tap on a row is passed to the LeaveTypeListener, if one is set, along with
 * the item and its position.
 */
package com.jalmeza.android.parent.adapter.askleave;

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
import com.jalmeza.android.parent.bean.askleave.AskLeaveType;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假类型
 */
public class AskLeaveTypeAdapter extends BaseAdapter {

    private Context mContext;

    private final LayoutInflater inflater;

    /**
     * Single backing list for every read and write; the constructor creates it empty, so getCount
     * is 0 until data is added.
     */
    private List<AskLeaveType> askLeaveTypes;

    private LeaveTypeListener leaveTypeListener;

    public AskLeaveTypeAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        askLeaveTypes = new ArrayList<>();
    }

    /**
     * 添加请假类型数据
     */
    public void addData(List<AskLeaveType> list) {
        // Null or empty input leaves the list as it is, but the view is still told to refresh.
        if (askLeaveTypes != null && list != null && !list.isEmpty()) {
            askLeaveTypes.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 根据索引值插入数据
     *
     * @param list
     */
    public void addData(int postion, List<AskLeaveType> list) {
        if (askLeaveTypes != null && list != null && !list.isEmpty()) {
            // An index outside 0..size makes addAll throw IndexOutOfBoundsException; with 3 items,
            // index 0 puts the new ones first and index 3 appends them.
            askLeaveTypes.addAll(postion,list);
        }
        notifyDataSetChanged();
    }

    public void refreshAllData(int postion,List<AskLeaveType> list){
        if(askLeaveTypes != null && !askLeaveTypes.isEmpty()){
            askLeaveTypes.clear();
        }
        // The list is empty at this point, so postion must be 0 for addAll to accept it.
        addData(postion,list);
    }

    public void clearAllData(){
        if(askLeaveTypes != null && !askLeaveTypes.isEmpty()){
            askLeaveTypes.clear();
        }
    }

    @Override
    public int getCount() {
        return askLeaveTypes.size();
    }

    @Override
    public AskLeaveType getItem(int position) {
        // A position at or past the size returns null rather than throwing.
        if(askLeaveTypes.size()>position){
            return askLeaveTypes.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a reused view already holds its ViewHolder in its tag, so only new
        // rows are inflated and bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.common_leave_type_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final AskLeaveType item = askLeaveTypes.get(position);
        holder.type_iv.setImageResource(item.getResid());
        holder.leave_type_tv.setVisibility(View.VISIBLE);
        holder.leave_type_tv.setText(item.getType_name());
        // The listener is replaced on every bind so that a recycled row reports its current item
        // and position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leaveTypeListener != null) {
                    leaveTypeListener.onTypeClick(item, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.type_iv)
        ImageView type_iv;
        @BindView(R.id.leave_type_tv)
        TextView leave_type_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface LeaveTypeListener {
        void onTypeClick(AskLeaveType item, int position);
    }

    public LeaveTypeListener getLeaveTypeListener() {
        return leaveTypeListener;
    }

    public void setLeaveTypeListener(LeaveTypeListener leaveTypeListener) {
        this.leaveTypeListener = leaveTypeListener;
    }
}
