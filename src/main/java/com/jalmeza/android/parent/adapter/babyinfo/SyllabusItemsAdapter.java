/*
 * Shows schedule items as list rows, each with a head image, a name, a title, a row of tag chips
 * and an observation counter. The caller fills the list through addData or clearData, and the list
 * widget then asks getView for each row. getView reuses a row's ViewHolder, stored in its tag, and
 * hands the tag chips and the counter to two helpers. A child_id or class_id of "0" turns off the
 * child-specific parts: the loaded head image, the counter and the finished tag.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.mybaby.ScheduleItem;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.ToggleableRadioButton;

import java.util.ArrayList;
import java.util.List;

public class SyllabusItemsAdapter extends BaseAdapter{

    private final LayoutInflater inflater;
    private List<ScheduleItem> scheduleItems;
    private Context mContext;

    public SyllabusItemsAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        scheduleItems = new ArrayList<>();
    }

    /**
     * A null or empty list adds nothing, but the adapter still tells the list to refresh.
     */
    public void addData(List<ScheduleItem> list) {
        if (list != null && !list.isEmpty())
            this.scheduleItems.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The list is emptied in place rather than replaced, so it stays the same instance. The list
     * always refreshes afterwards.
     */
    public void clearData() {
        if (scheduleItems != null && !scheduleItems.isEmpty())
            this.scheduleItems.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return scheduleItems.size();
    }

    @Override
    public ScheduleItem getItem(int i) {
        // For an index at or past the end this returns null. A negative index still throws from
        // List.get.
        if(scheduleItems.size()>i) {
            return scheduleItems.get(i);
        }
        return null;    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A row is inflated and bound only the first time. A recycled row already carries its
        // holder as its tag, so every view set below must be set again on each call, or the row
        // keeps the previous item's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.syllabus_list_items, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This reads the list directly, so a position outside the list throws, unlike getItem.
        ScheduleItem item = scheduleItems.get(position);

        //头像
        if(!TextUtils.equals(item.getChild_id(), "0") && !TextUtils.equals(item.getClass_id(), "0")){
            // The child's own image loads only when both IDs are non-"0". Otherwise the row shows
            // a fixed class head icon.
            ImageLoadTool.getInstance().loadImageChildIconSmall(viewHolder.iv_plan_head, item.getHead());
        }else {
            viewHolder.iv_plan_head.setImageResource(R.drawable.icon_grade_plan_class_head_icon);
        }

        //名字
        viewHolder.tv_plan_name.setText(StringUtils.makeUpTaskCardChildName(item.getNickname(), item.getName()));
        //内容
        viewHolder.tv_plan_content.setText(item.getTitle());
        //标签
        loadTagsItem(viewHolder, item);
        //已完成/需完成
        loadObserver(viewHolder, item);

        return convertView;
    }

    private void loadObserver(ViewHolder viewHolder, ScheduleItem item) {
        // This is the exact opposite of the head-image test, so the counter appears only for rows
        // that load a child's image.
        if(TextUtils.equals(item.getChild_id(), "0")||TextUtils.equals(item.getClass_id(), "0")){
            viewHolder.trb_plan_schedule.setVisibility(View.GONE);
        }else {
            if(TextUtils.equals(item.getHas_observation(), "1")){
                viewHolder.trb_plan_schedule.setClickable(false);
                // Text is standard_num/observation_num. For example, 3 and 3 gives a checked
                // button with a coloured "3", and 2 and 3 gives an unchecked "2/3".
                if(item.getObservation_num()==item.getStandard_num()){
                    viewHolder.trb_plan_schedule.setChecked(true);
                    // The font tag is turned into a styled span by Html.fromHtml, so only the
                    // first number is coloured.
                    String observerText = "<font color='#52BC71'>"+item.getStandard_num()+"</font>/"+item.getObservation_num();
                    viewHolder.trb_plan_schedule.setText(Html.fromHtml(observerText));
                }else {
                    viewHolder.trb_plan_schedule.setChecked(false);
                    viewHolder.trb_plan_schedule.setText(item.getStandard_num()+"/"+item.getObservation_num());
                }
                viewHolder.trb_plan_schedule.setVisibility(View.VISIBLE);
            }else {
                viewHolder.trb_plan_schedule.setVisibility(View.GONE);
            }
        }
    }

    //加载标签
    private void loadTagsItem(final ViewHolder viewHolder, ScheduleItem item) {
        // A recycled row still holds the previous item's chips, so they are removed before new
        // ones are added.
        viewHolder.ffl_plan_tags.removeAllViews();
        String age = item.getAge_bracket();
        String optional = item.getIs_optional();
        if(!TextUtils.isEmpty(age)){
            // The age chip appears only when the age text is non-empty.
            TextView tvItemAge = (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            tvItemAge.setText(age);
            viewHolder.ffl_plan_tags.addView(tvItemAge);
        }

        // The optional chip is left out for an empty value or "-1". "0" shows the required label,
        // and any other value shows the optional label.
        if(!TextUtils.isEmpty(optional)&&!TextUtils.equals("-1", optional)){
            TextView tvItemIsOptional = (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            //是否是必选课程    0=必修 其他=选修
            if(TextUtils.equals("0", optional)){
                tvItemIsOptional.setText(mContext.getString(R.string.common_str_lessonplan_must));
            }else {
                tvItemIsOptional.setText(mContext.getString(R.string.common_str_lessonplan_optional));
            }
            viewHolder.ffl_plan_tags.addView(tvItemIsOptional);
        }

        //是否展示
        if(TextUtils.equals(item.getIs_show(), "1")){
            // Exactly one of the two show-state chips is always added, with "1" as shown and
            // anything else, including null, as not shown.
            TextView tvhasShowTag = (TextView) inflater.inflate(R.layout.tag_plan_green, null);
            tvhasShowTag.setText(mContext.getString(R.string.has_show));
            tvhasShowTag.setTextColor(mContext.getResources().getColor(R.color.text_52b));
            viewHolder.ffl_plan_tags.addView(tvhasShowTag);
        }else {
            TextView tvnoShowTag = (TextView) inflater.inflate(R.layout.tag_plan_yellow, null);
            tvnoShowTag.setText(mContext.getString(R.string.no_show));
            tvnoShowTag.setTextColor(mContext.getResources().getColor(R.color.color_FFB));
            viewHolder.ffl_plan_tags.addView(tvnoShowTag);
        }

        //是否完成
        if(!TextUtils.equals(item.getChild_id(), "0")&&!TextUtils.equals(item.getClass_id(), "0")){
            // A finished-state chip needs both IDs non-"0", has_observation "1", observation_num
            // above zero and standard_num not negative. If any of these fails, no chip is added.
            if(TextUtils.equals(item.getHas_observation(), "1")&&item.getObservation_num()>0&&item.getStandard_num()>=0){
                // For example, observation_num 4 and standard_num 2 gives "not finished". With 2
                // and 2, or 2 and 3, it gives "finished".
                if(item.getObservation_num() > item.getStandard_num()){
                    TextView tvnoFinishTag = (TextView) inflater.inflate(R.layout.tag_plan_red, null);
                    tvnoFinishTag.setText(mContext.getString(R.string.no_finished));
                    tvnoFinishTag.setTextColor(mContext.getResources().getColor(R.color.text_ff7));
                    viewHolder.ffl_plan_tags.addView(tvnoFinishTag);
                }else {
                    TextView tvFinishTag = (TextView) inflater.inflate(R.layout.tag_plan_green, null);
                    tvFinishTag.setText(mContext.getString(R.string.is_finished));
                    tvFinishTag.setTextColor(mContext.getResources().getColor(R.color.text_52b));
                    viewHolder.ffl_plan_tags.addView(tvFinishTag);
                }
            }
        }


    }

    /**
     * Holds one row's views so getView does not search the layout again for a recycled row. The
     * fields are filled in the constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_plan_head)
        ImageView iv_plan_head;
        @BindView(R.id.tv_plan_name)
        TextView tv_plan_name;  //名字
        @BindView(R.id.tv_plan_content)
        TextView tv_plan_content;   //内容
        @BindView(R.id.ffl_plan_tags)
        FilterFlowLayout ffl_plan_tags;
        @BindView(R.id.trb_plan_schedule)
        ToggleableRadioButton trb_plan_schedule;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
