/*
 * Holds info center entries and renders them as rows, with position 0 drawn as a fixed comment
 * entry and every other position as a notice built from the entry's method code. Callers fill the
 * list with addData, which appends or inserts, or with refreshAllData, which clears and then
 * inserts; these notify the list view, while clearAllData only empties the list. getView reuses
 * rows through the holder stored in the view tag. For notice rows it also formats the add time
 * into a time string.
 */
package com.jalmeza.android.parent.adapter.msg;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.infocenter.CommentAReplayBean;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoCenterItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept for the string, color and resource lookups in getView.
     */
    private Context mContext;
    private List<CommentAReplayBean.InfoCenterItemBean> infocenterItembeans;


    public InfoCenterItemAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        infocenterItembeans = new ArrayList<>();

    }

    /**
     * A null or empty list adds nothing but still notifies.
     */
    public void addData(List<CommentAReplayBean.InfoCenterItemBean> datas) {
        if (infocenterItembeans != null && datas != null && !datas.isEmpty())
            infocenterItembeans.addAll(datas);
        notifyDataSetChanged();

    }

    /**
     * Inserts the batch before index postion, which must lie between 0 and the current size or
     * ArrayList.addAll throws IndexOutOfBoundsException; with 3 items, postion 3 appends and 4
     * throws.
     */
    public void addData(int postion, List<CommentAReplayBean.InfoCenterItemBean> datas) {
        if (infocenterItembeans != null && datas != null && !datas.isEmpty())
            infocenterItembeans.addAll(postion, datas);
        notifyDataSetChanged();
    }

    /**
     * After the clear the list is empty, so postion must be 0 for the insert to succeed; a null or
     * empty datas leaves the adapter empty, and it is still notified through addData.
     */
    public void refreshAllData(int postion, List<CommentAReplayBean.InfoCenterItemBean> datas) {
        if (infocenterItembeans != null && !infocenterItembeans.isEmpty()) {
            infocenterItembeans.clear();
        }
        addData(postion, datas);
    }

    /**
     * Does not call notifyDataSetChanged, so the shown rows change only when a later call notifies
     * the adapter.
     */
    public void clearAllData() {
        if (infocenterItembeans != null && !infocenterItembeans.isEmpty()) {
            infocenterItembeans.clear();
        }
    }

    @Override
    public int getCount() {
        return infocenterItembeans.size();
    }

    @Override
    public CommentAReplayBean.InfoCenterItemBean getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (infocenterItembeans.size() > position)
            return infocenterItembeans.get(position);
        else
            return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its holder in its tag; a new row is inflated without attaching to
        // the parent and stores a fresh holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.common_infocenter_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Read straight from the list, so position must be below getCount.
        CommentAReplayBean.InfoCenterItemBean infoCenterItemBean = infocenterItembeans.get(position);

        if (position == 0) {
            //第一项为固定评论项
            if (infoCenterItemBean.isHasdiscuss()) {
                // The dot appears only when the entry reports a discussion.
                holder.infocenter_dot_iv.setVisibility(View.VISIBLE);
            } else {
                holder.infocenter_dot_iv.setVisibility(View.GONE);
            }
            // The comment row uses a fixed icon and a fixed title at 16sp. It hides the top and
            // bottom bars with INVISIBLE rather than GONE, so they still take their space in the
            // layout.
            holder.infocenter_icon_iv.setImageResource(R.drawable.common_infocenter_item_red_circle);
            holder.infocenter_item_top_llay.setVisibility(View.INVISIBLE);
            holder.infocenter_title_tv.setVisibility(View.VISIBLE);
            holder.infocenter_title_tv.setText(R.string.common_infocenter_discuss);
            holder.infocenter_title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.infocenter_arrow_iv.setVisibility(View.VISIBLE);
            holder.infocenter_item_bottom_llay.setVisibility(View.INVISIBLE);
        } else {
            // Notice rows never show the dot or arrow; this reset matters because a recycled view
            // may come from the comment row.
            holder.infocenter_dot_iv.setVisibility(View.GONE);
            holder.infocenter_arrow_iv.setVisibility(View.GONE);
            String method = infoCenterItemBean.getMethod();
            // Methods 301001, 301002 and 301005 show the publisher's avatar and a name chosen by
            // makeUpNameOrNickName. Methods 301003, 301004 and 311001 show the system icon and the
            // system name string. Only 311001 sets the recommend type label, and 301004 and 311001
            // append a different action phrase from the rest.
            if (TextUtils.equals(CommentAReplayBean.InfoCenterItemBean.INFO_CENTER_TYPE_301001, method)) {
                ImageLoadTool.getInstance().loadImageUserInfo(holder.infocenter_icon_iv, infoCenterItemBean.getPublisher_head());
                StringBuilder sb = new StringBuilder();
                // The name and the fixed action phrase are joined with a single space.
                sb.append(StringUtils.makeUpNameOrNickName(infoCenterItemBean.getPublisher_nickname(), infoCenterItemBean.getPublisher_name())).append(" ").append("添加了新任务");
                holder.infocenter_title_tv.setText(sb.toString());
                holder.infocenter_type_tv.setText(R.string.common_str_infocenter_classplan);
                holder.infocenter_lessonplan_title_tv.setText(infoCenterItemBean.getLesson_plan_title());
            } else if (TextUtils.equals(CommentAReplayBean.InfoCenterItemBean.INFO_CENTER_TYPE_301002, method)) {
                ImageLoadTool.getInstance().loadImageUserInfo(holder.infocenter_icon_iv, infoCenterItemBean.getPublisher_head());
                StringBuilder sb = new StringBuilder();
                sb.append(StringUtils.makeUpNameOrNickName(infoCenterItemBean.getPublisher_nickname(), infoCenterItemBean.getPublisher_name())).append(" ").append("添加了新任务");
                holder.infocenter_title_tv.setText(sb.toString());
                holder.infocenter_type_tv.setText(R.string.common_str_infocenter_classplan);
                holder.infocenter_lessonplan_title_tv.setText(infoCenterItemBean.getLesson_plan_title());
            } else if (TextUtils.equals(CommentAReplayBean.InfoCenterItemBean.INFO_CENTER_TYPE_301003, method)) {
                holder.infocenter_icon_iv.setImageResource(R.drawable.icon_infocenter_item_type_syshead);
                StringBuilder sb = new StringBuilder();
                sb.append(mContext.getString(R.string.common_str_sys)).append(" ").append("添加了新任务");
                holder.infocenter_title_tv.setText(sb.toString());
                holder.infocenter_type_tv.setText(R.string.common_str_infocenter_classplan);
                holder.infocenter_lessonplan_title_tv.setText(infoCenterItemBean.getLesson_plan_title());
            } else if (TextUtils.equals(CommentAReplayBean.InfoCenterItemBean.INFO_CENTER_TYPE_301004, method)) {
                //	推荐任务
                holder.infocenter_icon_iv.setImageResource(R.drawable.icon_infocenter_item_type_syshead);
                StringBuilder sb = new StringBuilder();
                sb.append(mContext.getString(R.string.common_str_sys)).append(" ").append("推荐了新的任务");
                holder.infocenter_title_tv.setText(sb.toString());
                holder.infocenter_type_tv.setText(R.string.common_str_infocenter_classplan);
                holder.infocenter_lessonplan_title_tv.setText(infoCenterItemBean.getLesson_plan_title());
            }else if (TextUtils.equals(CommentAReplayBean.InfoCenterItemBean.INFO_CENTER_TYPE_301005, method)) {
                ImageLoadTool.getInstance().loadImageUserInfo(holder.infocenter_icon_iv, infoCenterItemBean.getPublisher_head());
                StringBuilder sb = new StringBuilder();
                sb.append(StringUtils.makeUpNameOrNickName(infoCenterItemBean.getPublisher_nickname(), infoCenterItemBean.getPublisher_name())).append(" ").append("添加了新任务");
                holder.infocenter_title_tv.setText(sb.toString());
                holder.infocenter_type_tv.setText(R.string.common_str_infocenter_classplan);
                holder.infocenter_lessonplan_title_tv.setText(infoCenterItemBean.getLesson_plan_title());
            } else if (TextUtils.equals(CommentAReplayBean.InfoCenterItemBean.INFO_CENTER_TYPE_311001, method)) {
                //	推荐任务
                holder.infocenter_icon_iv.setImageResource(R.drawable.icon_infocenter_item_type_syshead);
                StringBuilder sb = new StringBuilder();
                sb.append(mContext.getString(R.string.common_str_sys)).append(" ").append("推荐了新的任务");
                holder.infocenter_title_tv.setText(sb.toString());
                holder.infocenter_type_tv.setText(R.string.common_str_infocenter_recommand);
                holder.infocenter_lessonplan_title_tv.setText(infoCenterItemBean.getLesson_plan_title());
            }
            // Size, color and visibility are reapplied on every notice row, since the comment row
            // path sets the title to 16sp and hides both bars.
            holder.infocenter_title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.infocenter_title_tv.setTextColor(mContext.getResources().getColor(R.color.common_system_64_color));
            holder.infocenter_title_tv.setVisibility(View.VISIBLE);
            holder.infocenter_item_top_llay.setVisibility(View.VISIBLE);
            holder.infocenter_item_bottom_llay.setVisibility(View.VISIBLE);
            // add_time is treated as whole seconds and scaled to milliseconds, so "120" becomes
            // 120000. A null or empty value falls back to the current time, and a non-numeric
            // value makes Long.parseLong throw NumberFormatException.
            long postTime = System.currentTimeMillis();
            String add_time = infoCenterItemBean.getAdd_time();
            if (!TextUtils.isEmpty(add_time)) {
                postTime = Long.parseLong(add_time) * 1000;
            }
            holder.infocenter_time_tv.setText(StringUtils.finalfriendly_time(postTime));
        }
        return convertView;
    }


    /**
     * Holds the row's views so getView can skip repeated lookups; ButterKnife.bind fills the
     * annotated fields from the given row view.
     */
    static class ViewHolder {
        @BindView(R.id.infocenter_icon_iv)
        ImageView infocenter_icon_iv;
        @BindView(R.id.infocenter_dot_iv)
        ImageView infocenter_dot_iv;
        @BindView(R.id.infocenter_item_top_llay)
        LinearLayout infocenter_item_top_llay;
        @BindView(R.id.infocenter_type_tv)
        TextView infocenter_type_tv;
        @BindView(R.id.infocenter_time_tv)
        TextView infocenter_time_tv;
        @BindView(R.id.infocenter_title_tv)
        TextView infocenter_title_tv;
        @BindView(R.id.infocenter_arrow_iv)
        ImageView infocenter_arrow_iv;
        @BindView(R.id.infocenter_item_bottom_llay)
        LinearLayout infocenter_item_bottom_llay;
        @BindView(R.id.infocenter_lessonplan_title_tv)
        TextView infocenter_lessonplan_title_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
