/*
 * Feeds a list view with teaching-plan cards held in an in-memory list. Consecutive cards that
 * share a position name form one group, and only the first card of a group shows a header with
 * that name and a count. getView reuses or inflates a row and fills in its name, content and
 * avatar. It then builds the tag chips in loadTagsItem and the observation progress badge in
 * loadObserver. Taps on the delete area go to an OnItemActionListener, and taps on the row open
 * the detail screen for a result through the owning fragment. addData, clearData, removeItem and
 * statusShowItem change the list and then refresh the view. deletePattern plays a collapse
 * animation on a row, using a listener the caller supplies.
 */
package com.jalmeza.android.parent.adapter.grade;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.PlanCard;
import com.jalmeza.android.parent.fragment.tasklist.GradePlansListFragment;
import com.jalmeza.android.parent.ui.tasklist.GradePlanDetailActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.ToggleableRadioButton;

import java.util.ArrayList;
import java.util.List;

public class GradePlnasAdapter extends BaseAdapter {
    private final BaseFragment fragment;
    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * Order matters: group headers depend on which card sits just before each one. Each card
     * carries its own copy of its group's count.
     */
    private List<PlanCard> planCards;
    private OnItemActionListener onItemActionListener;

    /**
     * Stays 0 until setTimeStamp is called. It is read at click time and passed on to the detail
     * screen.
     */
    private int timeStamp;

    public GradePlnasAdapter(BaseFragment baseFragment) {
        this.fragment = baseFragment;
        this.mContext = baseFragment.getContext();
        this.inflater = LayoutInflater.from(baseFragment.getContext());
        planCards = new ArrayList<>();
    }

    /**
     * Sent as the type argument of OnItemAction when a row's delete area is tapped.
     */
    public final static int PLANLIST_DEL = 1001;
    
    public final static int PLANLIST_SURE_SHOW = 1002;
    
    public final static int PLANLIST_WRITE = 1004;


    //删除某一项
    public void removeItem(PlanCard card) {
        // Finds cards by teach_plan_id. For each match it removes that card and then lowers the
        // shared count on the remaining cards of the affected group.
        for (int i = 0; i < planCards.size(); i++) {
            if (TextUtils.equals(planCards.get(i).getTeach_plan_id(), card.getTeach_plan_id())) {
                // The stored card's position name is read before removal. Cards whose name matches
                // either this name or the argument's name get their count lowered.
                String positionName = planCards.get(i).getPosition_name();

                GLogger.dSuper("removeItem", "positionName-->> " + positionName);

                planCards.remove(i);

                for (PlanCard oPlanCard : planCards) {
                    if (TextUtils.equals(card.getPosition_name(), oPlanCard.getPosition_name()) || TextUtils.equals(oPlanCard.getPosition_name(), positionName)) {
                        // The count drops only while it stays above zero, so it never falls below
                        // 1. For example, a count of 3 becomes 2, but a count of 1 stays 1.
                        if (oPlanCard.getCount() - 1 > 0) {
                            oPlanCard.setCount(oPlanCard.getCount() - 1);
                        }
                    }
                }
            }
        }

        // Refreshes even when no card matched.
        notifyDataSetChanged();
    }

    /**
     * 删除效果
     */
    public void deletePattern(final View view, Animation.AnimationListener animationListener) {
        collapse(view, animationListener);
    }

    /**
     * 折叠效果 达到删除的效果
     */
    private void collapse(final View view, Animation.AnimationListener animationListener) {
        // The height is captured once, before the animation starts, so the view must already be
        // measured. An unmeasured view gives 0 and simply ends up hidden.
        final int originHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden rather than left at height 0. Its layout
                // params keep the shrunken height from the previous frame.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // The height shrinks linearly with interpolated time. For example, with
                    // originHeight 120 and time 0.25, the height is 120 - 30 = 90.
                    params.height = originHeight - (int) (originHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation framework that this animation resizes the view, so layout is
                // redone on each frame.
                return true;
            }
        };
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        // The row collapses over 200 ms, and the supplied listener is notified around it.
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    //展示某一项
    public void statusShowItem(PlanCard planCard) {
        // A null card is only logged. Nothing changes and the list is not refreshed.
        if (planCard == null) {
            GLogger.eSuper("statusShowItem", "PlanCard-->>" + planCard);

            return;
        }

        // Copies is_show and standard_num onto every stored card with the same teach_plan_id and
        // leaves all other fields as they are.
        for (int i = 0; i < planCards.size(); i++) {
            if (TextUtils.equals(planCards.get(i).getTeach_plan_id(), planCard.getTeach_plan_id())) {
                planCards.get(i).setIs_show(planCard.getIs_show());

                planCards.get(i).setStandard_num(planCard.getStandard_num());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 设置Item点击监听
     *
     * @param onItemActionListener
     */
    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    /**
     * 添加数据
     *
     * @param planCards
     */
    public void addData(List<PlanCard> planCards) {
        // A null or empty list adds nothing, but the view is still refreshed.
        if (planCards != null && !planCards.isEmpty()) {
            this.planCards.addAll(planCards);
        }

        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Tests the field, not an argument. Clearing an already empty list still triggers a
        // refresh.
        if (planCards != null && !planCards.isEmpty()) {
            planCards.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return planCards.size();
    }

    @Override
    public PlanCard getItem(int position) {
        // Returns null past the end. A negative position throws from List.get.
        if (planCards.size() > position) {
            return planCards.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever cards are added or removed before
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        final View finalView;
        // A recycled row is reused unless its holder has needInflate set. In that case a fresh row
        // and holder replace it, so a row changed by the collapse animation is not shown again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_plan_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

            if (viewHolder.needInflate) {
                convertView = inflater.inflate(R.layout.common_plan_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        }

        // Throws if position is outside the list.
        final PlanCard item = planCards.get(position);

        // Final copies of the row and holder let the click listeners below capture this binding.
        finalView = convertView;

        final ViewHolder holder = viewHolder;

        final String currentStr = item.getPosition_name();
        // For the first row the previous name is a single space, so a header appears there unless
        // the first card's name is exactly a space.
        String previewStr = " ";
        if (position - 1 >= 0) {
            previewStr = planCards.get(position - 1).getPosition_name();
        }

        GLogger.dSuper("getView", "previewStr-->> " + previewStr + " currentStr-->>> " + currentStr);

        //标题显示
        if (!previewStr.equals(currentStr)) {
            viewHolder.tv_title_name.setVisibility(View.VISIBLE);
            viewHolder.tv_title_name.setText(item.getPosition_name() + " (" + item.getCount() + ")");

            GLogger.dSuper("getView", "tv_title_name-->> " + viewHolder.tv_title_name.getVisibility());
        } else {
            viewHolder.tv_title_name.setVisibility(View.GONE);

            GLogger.dSuper("getView", "tv_title_name-->> " + viewHolder.tv_title_name.getVisibility());
        }

        //删除
        viewHolder.ll_plane_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemActionListener != null) {
                    // Passes the whole row and its background view so the listener can run
                    // deletePattern on them.
                    onItemActionListener.OnItemAction(finalView, holder.ll_comment_bg, item, PLANLIST_DEL);
                }
            }
        });

        viewHolder.tv_plan_name.setText(StringUtils.makeUpTaskCardChildName(item.getNickname(), item.getName()));
        viewHolder.tv_plan_content.setText(item.getTitle());
        loadTagsItem(viewHolder, item);
        loadObserver(viewHolder, item);

        //头像
        if (TextUtils.equals(item.getChild_id(), "0") || TextUtils.equals(item.getClass_id(), "0")) {
            viewHolder.iv_plan_head.setImageResource(R.drawable.icon_grade_plan_class_head_icon);
        } else {
            ImageLoadTool.getInstance().loadImageChildIconSmall(viewHolder.iv_plan_head, item.getHead());
        }

        //查看详情
        viewHolder.ll_common_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started through the fragment, so the result returns to that fragment with
                // request code CHANGE_DATA. The extras carry the card and the current timeStamp.
                Intent mIntent = new Intent(fragment.getContext(), GradePlanDetailActivity.class);
                mIntent.putExtra(GradePlanDetailActivity.PLANCARD_PASS, item);

                mIntent.putExtra(GradePlanDetailActivity.PLANCARD_TIMESTAMP, timeStamp);

                fragment.startActivityForResult(mIntent, GradePlansListFragment.CHANGE_DATA);
            }
        });

        return convertView;
    }

    //观察完成度
    private void loadObserver(ViewHolder holder, PlanCard item) {
        // The badge is for display only and ignores taps.
        holder.trb_plan_schedule.setClickable(false);

        // Class-level cards have no progress badge.
        if (TextUtils.equals(item.getChild_id(), "0") || TextUtils.equals(item.getClass_id(), "0")) {
            holder.trb_plan_schedule.setVisibility(View.GONE);
        } else {
            // When the two counts are equal, 0/0 hides the badge and any other pair shows it
            // checked with the first number in green, as in 3/3. Unequal counts show it unchecked
            // as plain text, as in 2/5. The text always puts standard_num first and
            // observation_num second.
            if (item.getObservation_num() == item.getStandard_num()) {
                if (item.getObservation_num() == 0) {
                    holder.trb_plan_schedule.setVisibility(View.GONE);
                } else {
                    holder.trb_plan_schedule.setVisibility(View.VISIBLE);

                    holder.trb_plan_schedule.setChecked(true);

                    String toHtml = "<font color='#52BC71'>" + item.getStandard_num() + "</font>" + "/" + item.getObservation_num();

                    holder.trb_plan_schedule.setText(Html.fromHtml(toHtml));
                }
            } else {
                holder.trb_plan_schedule.setVisibility(View.VISIBLE);

                holder.trb_plan_schedule.setChecked(false);

                String toHtml = item.getStandard_num() + "/" + item.getObservation_num();

                holder.trb_plan_schedule.setText(toHtml);
            }
        }
    }

    private void loadTagsItem(ViewHolder holder, PlanCard mPlanCard) {
        // Old chips are removed first because rows are recycled. Without this, chips would pile up
        // on every bind. Chips are added in this order: age bracket, must or optional, shown
        // state, completion.
        holder.ffl_plan_tags.removeAllViews();

        //年龄段
        String age_bracket = mPlanCard.getAge_bracket();

        if (!TextUtils.isEmpty(age_bracket)) {
            TextView age_bracket_tv = (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            age_bracket_tv.setText(age_bracket);
            age_bracket_tv.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            holder.ffl_plan_tags.addView(age_bracket_tv);
        }

        //选做必做
        String is_optional = mPlanCard.getIs_optional();
        // Empty or "-1" adds no chip. Any other value adds one, but text is set only for "0"
        // (must) and "1" (optional).
        if (!(TextUtils.isEmpty(is_optional) || TextUtils.equals("-1", is_optional))) {
            TextView obligate_optional_tv = (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            obligate_optional_tv.setTextColor(mContext.getResources().getColor(R.color.color_text_3));
            if (TextUtils.equals("0", is_optional)) {
                obligate_optional_tv.setText(mContext.getString(R.string.common_str_lessonplan_must));
            } else if (TextUtils.equals("1", is_optional)) {
                obligate_optional_tv.setText(mContext.getString(R.string.common_str_lessonplan_optional));
            }
            holder.ffl_plan_tags.addView(obligate_optional_tv);
        }

        //指导展示
        String is_show = mPlanCard.getIs_show();
        // Only "1" gives the green shown chip. Any other value, including null, gives the yellow
        // not-shown chip.
        if (TextUtils.equals(is_show, "1")) {
            TextView show_tv = (TextView) inflater.inflate(R.layout.tag_plan_green, null);
            show_tv.setText(mContext.getString(R.string.has_show));
            show_tv.setTextColor(mContext.getResources().getColor(R.color.text_52b));
            holder.ffl_plan_tags.addView(show_tv);
        } else {
            TextView no_show_tv = (TextView) inflater.inflate(R.layout.tag_plan_yellow, null);
            no_show_tv.setText(mContext.getString(R.string.no_show));
            no_show_tv.setTextColor(mContext.getResources().getColor(R.color.color_FFB));
            holder.ffl_plan_tags.addView(no_show_tv);
        }

        //完成度
        String child_id = mPlanCard.getChild_id();

        // A completion chip needs a child card (child_id and class_id not "0"), has_observation
        // "1", at least one observation and a non-negative standard_num. The chip is red when
        // observations exceed standard, for example 5 against 3, and green otherwise, for example
        // 3 against 3.
        if (!TextUtils.equals(child_id, "0")) {
            String class_id = mPlanCard.getClass_id();

            if (!TextUtils.equals(class_id, "0")) {
                String has_observation = mPlanCard.getHas_observation();

                if (TextUtils.equals(has_observation, "1")) {
                    if (mPlanCard.getObservation_num() > 0 && mPlanCard.getStandard_num() >= 0) {
                        if (mPlanCard.getObservation_num() > mPlanCard.getStandard_num()) {
                            TextView no_standard_tv = (TextView) inflater.inflate(R.layout.tag_plan_red, null);
                            no_standard_tv.setText(mContext.getString(R.string.no_finished));
                            no_standard_tv.setTextColor(mContext.getResources().getColor(R.color.text_ff7));
                            holder.ffl_plan_tags.addView(no_standard_tv);
                        } else {
                            TextView standard_tv = (TextView) inflater.inflate(R.layout.tag_plan_green, null);
                            standard_tv.setText(mContext.getString(R.string.is_finished));
                            standard_tv.setTextColor(mContext.getResources().getColor(R.color.text_52b));
                            holder.ffl_plan_tags.addView(standard_tv);
                        }
                    }
                }
            }
        }
    }

    /**
     * Affects only detail screens opened after the call, since the value is read when a row is
     * clicked.
     */
    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * 点击监听
     */
    public interface OnItemActionListener {
        /**
         * view is the row root, bg is its ll_comment_bg background, and type is one of the
         * PLANLIST constants.
         */
        void OnItemAction(View view, View bg, PlanCard mPlanCard, int type);
    }

    /**
     * Holds one row's views. It is stored as the row's tag so getView can find it when the row is
     * reused.
     */
    public static class ViewHolder {
        @BindView(R.id.ll_comment_bg)
        LinearLayout ll_comment_bg;     //背景

        @BindView(R.id.ll_common_item)
        LinearLayout ll_common_item;    //全部

        @BindView(R.id.tv_title_name)
        TextView tv_title_name;         //标题

        @BindView(R.id.iv_plan_head)
        ImageView iv_plan_head;         //头像

        @BindView(R.id.tv_plan_name)
        TextView tv_plan_name;          //教学计划内容名称

        @BindView(R.id.tv_plan_content)
        TextView tv_plan_content;        //教学计划内容

        @BindView(R.id.ll_plane_del)
        LinearLayout ll_plane_del;       //删除

        @BindView(R.id.trb_plan_schedule)
        ToggleableRadioButton trb_plan_schedule;     //观察完成度

        @BindView(R.id.ffl_plan_tags)
        FilterFlowLayout ffl_plan_tags;     //tags

        /**
         * Checked by getView on reuse. When true, the recycled row is thrown away and a new one is
         * inflated.
         */
        public boolean needInflate;     //是否需要扩展布局

        public ViewHolder(View view) {
            // Fills the annotated fields from the row, and fails if any id is missing from the
            // layout.
            ButterKnife.bind(this, view);
        }
    }
}
