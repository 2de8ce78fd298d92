/*
 * Shows a baby's evaluation records. Each row gives the child's age and the date at the record's
 * time, the category, the test content, and a star rating with a status text. When lesson plans
 * exist, a row also links to LessonPlanActivity. Items are appended by addData or removed by
 * clearData, and both notify the list. getView recycles rows through a ButterKnife-bound
 * ViewHolder kept in the view tag, and the age text uses the current baby's birthday, read from
 * AppContext once when the adapter is built.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.mybaby.BabyEvaluationItem;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.ui.LessonPlanActivity;
import com.jalmeza.android.parent.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情Item
 */
public class BabyEvaluationAdapter extends BaseAdapter {

    private ArrayList<BabyEvaluationItem> babyEvaluationItems;

    private final LayoutInflater inflater;

    private Context mContext;

    /**
     * Read only in the constructor, so a later change of current baby is not reflected until a new
     * adapter is made; a null value skips the age text.
     */
    private BabyInfo currentBabyInfo;


    public BabyEvaluationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        babyEvaluationItems = new ArrayList<>();
        mContext = context;
        currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
    }

    /**
     * 添加评测数据
     */
    public void addData(List<BabyEvaluationItem> list) {
        if (babyEvaluationItems != null && list != null && !list.isEmpty()) {
            babyEvaluationItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空评测数据
     */
    public void clearData() {
        if (babyEvaluationItems != null) {
            babyEvaluationItems.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return babyEvaluationItems.size();
    }

    @Override
    public BabyEvaluationItem getItem(int position) {
        // Positions at or past the size return null rather than throwing.
        if(babyEvaluationItems.size()>position){
            return babyEvaluationItems.get(position);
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
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.common_baby_evalutation_details_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final BabyEvaluationItem item = babyEvaluationItems.get(position);
        // Reset for recycled rows; the branches below show it only when the item has lesson plans.
        holder.ll_recommand_num.setVisibility(View.GONE);
        if (item.getBody() != null) {
            // A non-numeric add_time or birthday makes parseLong throw, and the catch then hides
            // the whole title line instead of showing partial text.
            try {
                holder.tv_evalutation_title.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                if(!TextUtils.isEmpty(item.getAdd_time())&&currentBabyInfo!=null&&!TextUtils.isEmpty(currentBabyInfo.getBirthday())){
                    // add_time goes in unscaled here, while below it is multiplied by 1000 before
                    // translateDate2.
                    sb.append(DateUtils.translateDateAge(Long.parseLong(item.getAdd_time()),Long.parseLong(currentBabyInfo.getBirthday())));
                }
                // The two-space gap is always added, so a missing age still leaves the date after
                // it, and an empty add_time yields only the spaces.
                sb.append("  ");
                if(!TextUtils.isEmpty(item.getAdd_time())){
                    sb.append(DateUtils.translateDate2(Long.parseLong(item.getAdd_time()) * 1000));
                }
                holder.tv_evalutation_title.setText(sb.toString());
            } catch (NumberFormatException e) {
                holder.tv_evalutation_title.setVisibility(View.GONE);
            }
            holder.evalutation_details_items_title_tv.setText(item.getBody().getCategory_name());
            holder.evalutation_details_items_content_tv.setText("评测内容：" + item.getBody().getName());
            float new_score = 0;
            // An unparsable score falls back to 0, which shows no stars and the s0 status.
            try {
                new_score = Float.parseFloat(item.getBody().getNew_score());
            } catch (NumberFormatException e) {
                new_score = 0;
            }
            holder.evalutation_details_items_scores_rbar.setRating(new_score);
            holder.evalutation_details_items_status_tv.setText(getEvalutationSutatusStr(new_score));
            if (item.getBody().getLesson_plan() != null && item.getBody().getLesson_plan().size() > 0) {
                holder.ll_recommand_num.setVisibility(View.VISIBLE);
                // The number of lesson plans is inserted into the teacher_recommond format string.
                holder.evalutation_details_recommand_more_tv.setText(String.format(mContext.getString(R.string.teacher_recommond), item.getBody().getLesson_plan().size()));
                holder.evalutation_details_recommand_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LessonPlanActivity.class);
                        // putExtra takes the item only as Serializable or Parcelable, so
                        // BabyEvaluationItem must remain one of them for this call to compile.
                        intent.putExtra("_extra_intent", item);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.ll_recommand_num.setVisibility(View.GONE);
            }
        } else {
            // With no body, every text and the rating are blanked so a recycled row shows nothing
            // stale; the recommendation block was already hidden above.
            holder.tv_evalutation_title.setVisibility(View.GONE);
            holder.evalutation_details_items_title_tv.setText("");
            holder.evalutation_details_items_content_tv.setText("");
            holder.evalutation_details_items_scores_rbar.setRating(0);
            holder.evalutation_details_items_status_tv.setText("");
        }
        return convertView;
    }
    /**
     * 获取评测状态文本
     * @param score
     * @return
     */
    private int getEvalutationSutatusStr(float score) {
        // Maps the score to one of five status strings in steps of 1: e.g. 2.5 falls in (2, 3] and
        // gives s2, 1.0 or below gives s0, and a score above 5 or NaN fails every test and also
        // gives s0.
        if (score <=1.0) {
            return R.string.common_evalutation_result_s0;
        }
        if (score <= 2.0&&score>1.0) {
            return R.string.common_evalutation_result_s1;
        }
        if (score <= 3.0&&score>2.0) {
            return R.string.common_evalutation_result_s2;
        }
        if (score <= 4.0&&score>3.0) {
            return R.string.common_evalutation_result_s3;
        }
        if (score <= 5.0&&score>4.0) {
            return R.string.common_evalutation_result_s4;
        }
        return R.string.common_evalutation_result_s0;
    }
    /**
     * 视图容器
     */
    static class ViewHolder {
        @BindView(R.id.evalutation_details_items_title_tv)
        TextView evalutation_details_items_title_tv;

        @BindView(R.id.evalutation_details_items_content_tv)
        TextView evalutation_details_items_content_tv;

        @BindView(R.id.evalutation_details_items_status_tv)
        TextView evalutation_details_items_status_tv;

        @BindView(R.id.evalutation_details_recommand_more_tv)
        TextView evalutation_details_recommand_more_tv;
        @BindView(R.id.tv_evalutation_title)
        TextView tv_evalutation_title;

        @BindView(R.id.evalutation_details_items_scores_rbar)
        RatingBar evalutation_details_items_scores_rbar;

        @BindView(R.id.ll_recommand_num)
        LinearLayout ll_recommand_num;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
