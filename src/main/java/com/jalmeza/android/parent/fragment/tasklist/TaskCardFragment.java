/*
 * Shows one day's task cards in a RecyclerView, with an empty-state text when a loaded day has no
 * cards. The host pushes a day in through loadData or clears it through initData. Both store mBean
 * and call showData, which feeds the list to the nested adapter and toggles the list and the empty
 * text. onCreateView also calls showData, so a day handed over before the views exist is shown
 * once they are bound.
 */
package com.jalmeza.android.parent.fragment.tasklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.tasklist.TaskCardListFragBean;
import com.jalmeza.android.parent.bean.tasklist.TaskCardListItemBean;
import com.jalmeza.android.parent.ui.tasklist.TaskListCardActivity;
import com.jalmeza.android.parent.utils.GLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一天的任务卡片列表
 */
public class TaskCardFragment extends BaseFragment {

    private RecyclerView task_card_rv;
    private TextView task_card_empty_tv;

    /**
     * Created with the fragment and attached only in onCreateView, so setData can run before any
     * view exists and the list is kept for later.
     */
    private final TaskCardAdapter mAdapter = new TaskCardAdapter();
    /** 已加载的那一天，null 表示尚未加载 */
    private TaskCardListFragBean mBean;

    /**
     * Optional. When it is set and the activity is finishing, showData still updates the adapter
     * but leaves view visibility alone.
     */
    private TaskListCardActivity attchedActivity;

    public void setAttchedActivity(TaskListCardActivity attchedActivity) {
        this.attchedActivity = attchedActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_card;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        task_card_rv = view.findViewById(R.id.task_card_rv);
        task_card_empty_tv = view.findViewById(R.id.task_card_empty_tv);
        task_card_rv.setLayoutManager(new LinearLayoutManager(mContext));
        task_card_rv.setAdapter(mAdapter);
        // Renders whatever mBean already holds, which covers a loadData call that arrived before
        // the views were created.
        showData();
        return view;
    }

    /**
     * 换日期时清空，等待新一天的数据
     */
    @Override
    public void initData() {
        // Null means "not loaded", which hides both the list and the empty text instead of showing
        // the empty message.
        mBean = null;
        showData();
    }

    /**
     * @param executeTime 这一天的时间戳（秒）
     * @param bean        这一天的任务卡片
     */
    public void loadData(int executeTime, TaskCardListFragBean bean) {
        // executeTime is only logged. Only bean drives what is shown.
        GLogger.dSuper("TaskCardFragment", "loadData executeTime-->" + executeTime);
        mBean = bean;
        showData();
    }

    private void showData() {
        // A null bean and a null plan list both become a fresh empty list, so the adapter never
        // gets null from here.
        List<TaskCardListItemBean> list = mBean == null || mBean.getTeacher_plan_list() == null ? new ArrayList<>() : mBean.getTeacher_plan_list();
        mAdapter.setData(list);
        // The views are null until onCreateView runs. In that case only the visibility updates are
        // skipped, and the adapter still receives the data.
        if (task_card_empty_tv != null && (attchedActivity == null || !attchedActivity.isFinishing())) {
            // Example: a loaded day with zero cards shows the empty text and hides the list. A
            // null mBean with zero cards shows neither view.
            task_card_empty_tv.setVisibility(mBean != null && list.isEmpty() ? View.VISIBLE : View.GONE);
            task_card_rv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    static class TaskCardAdapter extends RecyclerView.Adapter<TaskCardAdapter.ViewHolder> {
        private List<TaskCardListItemBean> items = new ArrayList<>();

        void setData(List<TaskCardListItemBean> data) {
            // Keeps the caller's list reference and redraws every row with notifyDataSetChanged.
            items = data == null ? new ArrayList<>() : data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_card, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TaskCardListItemBean item = items.get(position);
            // A missing lesson plan gives an empty title instead of a null dereference.
            holder.task_card_title_tv.setText(item.getLesson_plan() == null ? "" : item.getLesson_plan().getTitle());
            // Holders are recycled, so the explain view is hidden for null or empty text and made
            // visible again otherwise. Without the else branch, a row that was hidden earlier
            // would stay hidden.
            if (TextUtils.isEmpty(item.getExplain())) {
                holder.task_card_explain_tv.setVisibility(View.GONE);
            } else {
                holder.task_card_explain_tv.setVisibility(View.VISIBLE);
                holder.task_card_explain_tv.setText(item.getExplain());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView task_card_title_tv;
            TextView task_card_explain_tv;

            ViewHolder(View view) {
                super(view);
                task_card_title_tv = view.findViewById(R.id.task_card_title_tv);
                task_card_explain_tv = view.findViewById(R.id.task_card_explain_tv);
            }
        }
    }
}
