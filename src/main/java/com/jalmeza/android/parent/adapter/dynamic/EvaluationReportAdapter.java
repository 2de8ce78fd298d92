/*
 * Feeds evaluation result beans into a RecyclerView: one row per bean shows its formatted add time
 * and body title, and an empty list yields one EmptyHolder placeholder row of type -1.
 * getItemCount and getItemViewType use the same emptiness test, and isSetData, set by setData and
 * addData, decides whether that placeholder is visible.
 */
package com.jalmeza.android.parent.adapter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.classcircle.EmptyHolder;
import com.jalmeza.android.parent.base.IItemClickListener;
import com.jalmeza.android.parent.bean.dynamic.EvaluationResultBean;
import com.jalmeza.android.parent.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评报告适配器
 */
public class EvaluationReportAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<EvaluationResultBean> data;
    /**
     * Stays false until setData or addData runs; while false the placeholder row is bound
     * INVISIBLE.
     */
    private boolean isSetData;

    private IItemClickListener<EvaluationResultBean> iItemClickListener;

    public void setListener(IItemClickListener<EvaluationResultBean> listener) {
        this.iItemClickListener = listener;
    }

    public EvaluationReportAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // -1 is the type getItemViewType returns for the placeholder position.
        if (viewType == -1) {
            return new EmptyHolder(mContext, viewGroup);
        }
        View item = mInflater.inflate(R.layout.item_evaluation_report, viewGroup, false);
        return new EvaluationHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (this.getItemViewType(position) == -1) {
            if (isSetData) viewHolder.itemView.setVisibility(View.VISIBLE);
            else viewHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        EvaluationHolder holder = (EvaluationHolder) viewHolder;
        EvaluationResultBean bean = data.get(position);
        if (bean != null) {
            // The state label is hidden on every evaluation row.
            holder.mStateTv.setVisibility(View.INVISIBLE);
            holder.mDateTv.setText(DateUtils.getFormatDate5(bean.getAdd_time()));
            holder.mReportNameTv.setText(bean.getBody().getTitle());
            // The lambda captures this bind's bean and position, and it checks the listener at
            // click time, so setListener may be called after rows are bound.
            holder.itemView.setOnClickListener(view -> {
                if (iItemClickListener != null) iItemClickListener.onItemClickListener(bean, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, the placeholder row; 0 beans gives a count of 1, 4
        // beans gives 4.
        return data != null && !data.isEmpty() ? data.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (data != null && !data.isEmpty()) {
            return super.getItemViewType(position);
        }
        return -1;
    }

    public void setData(List<EvaluationResultBean> result) {
        isSetData = true;
        // A null result becomes an empty list, so data is never null here; a non-null result is
        // kept as the same list object, which addData later appends into.
        this.data = result != null ? result : new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public void addData(List<EvaluationResultBean> data) {
        isSetData = true;
        if (data != null) {
            this.data.addAll(data);
        }
       this.notifyDataSetChanged();
    }

    static class EvaluationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_name_tv)
        TextView mReportNameTv;
        @BindView(R.id.state_tv)
        TextView mStateTv;
        @BindView(R.id.date_tv)
        TextView mDateTv;

        EvaluationHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
