/*
 * Feeds evaluation detail entries to a ListView, one row per entry, showing the question, a star
 * rating with a status text derived from the score, and an optional last-update line. Callers fill
 * it with setDataSrc and trim it with removeData or clearList, and each of these redraws through
 * notifyDataSetChanged. getView reuses rows through a ViewHolder stored as the row's tag, so it
 * must set every field on every call, visibility included.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.evaluation.EvalutationDetailsBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.utils.TimeStrUtils;

import java.util.ArrayList;
import java.util.List;

public class EvalutationDetailsItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: setDataSrc copies entries in rather than keeping the caller's list.
     */
    private List<EvalutationDetailsBean> evalutationDetailsBeen = new ArrayList<>();
    private BabyInfo childBean;

    public EvalutationDetailsItemAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same three entries leaves six
     * rows. A null or empty list adds nothing but still refreshes.
     */
    public void setDataSrc(BabyInfo childBean,List<EvalutationDetailsBean> datas) {
        this.childBean = childBean;
        if(null != evalutationDetailsBeen && null != datas && !datas.isEmpty()) {
            evalutationDetailsBeen.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to the argument; an absent entry leaves the list unchanged.
     */
    public void removeData(EvalutationDetailsBean evalutationDetailsBean) {
        if(null != evalutationDetailsBeen) {
            evalutationDetailsBeen.remove(evalutationDetailsBean);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        if(null != evalutationDetailsBeen) {
            evalutationDetailsBeen.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return evalutationDetailsBeen.size();
    }

    @Override
    public EvalutationDetailsBean getItem(int position) {
        return evalutationDetailsBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder attached as the tag; otherwise the saved holder is reused.
        if(null == convertView) {
            convertView = View.inflate(context, R.layout.common_evalutation_details_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        EvalutationDetailsBean evalutationDetailsBean = evalutationDetailsBeen.get(position);

        holder.evalutation_details_items_content_tv.setText("评测内容：" + evalutationDetailsBean.getQuestion());

        // A null or empty score counts as 0; any other text must parse as a float or
        // Float.parseFloat throws NumberFormatException. The same value drives both the status
        // text and the rating bar.
        float scores = TextUtils.isEmpty(evalutationDetailsBean.getScore()) ? 0 : Float.parseFloat(evalutationDetailsBean.getScore());

        holder.evalutation_details_items_status_tv.setText(getEvalutationSutatusStr(scores));
        holder.evalutation_details_items_scores_rbar.setRating(scores);

        String updateTime = evalutationDetailsBean.getUpdate_time();
        // The update line shows only for a non-empty, all-digit time; a value such as "-5" or
        // "1.5" hides it.
        if(TextUtils.isEmpty(updateTime) || !TextUtils.isDigitsOnly(updateTime)) {
            holder.evalutation_details_items_by_tv.setVisibility(View.GONE);
        }else {
            // a recycled row may have been hidden before
            holder.evalutation_details_items_by_tv.setVisibility(View.VISIBLE);
            String updateTimeStr = "更新于 " + TimeStrUtils.fromLongToString4(updateTime);
            // The " by" suffix is added only when an operator name is present.
            String updateBy = TextUtils.isEmpty(evalutationDetailsBean.getOperater_name()) ? "" : ( " by " + evalutationDetailsBean.getOperater_name());
            holder.evalutation_details_items_by_tv.setText(updateTimeStr + updateBy);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.evalutation_details_items_content_tv)
        TextView evalutation_details_items_content_tv;
        @BindView(R.id.evalutation_details_items_status_tv)
        TextView evalutation_details_items_status_tv;
        @BindView(R.id.evalutation_details_items_scores_rbar)
        RatingBar evalutation_details_items_scores_rbar;
        @BindView(R.id.evalutation_details_items_by_tv)
        TextView evalutation_details_items_by_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps a score to one of five status strings by bands (n-1, n]: 2.5 and exactly 3.0 both
     * return s2, while 0 or a negative returns s0. Scores above 5, and NaN because every
     * comparison with it is false, also fall through to s0.
     */
    private int getEvalutationSutatusStr(float scores) {
        if(scores <= 1.0f) {
            return R.string.common_evalutation_result_s0;
        }else if(scores <= 2.0f && scores > 1.0f) {
            return R.string.common_evalutation_result_s1;
        }else if(scores <= 3.0f && scores > 2.0f) {
            return R.string.common_evalutation_result_s2;
        }else if(scores <= 4.0f && scores > 3.0f) {
            return R.string.common_evalutation_result_s3;
        }else if(scores <= 5.0f && scores > 4.0f) {
            return R.string.common_evalutation_result_s4;
        }else {
            return R.string.common_evalutation_result_s0;
        }
    }

}
