/*
 * Shows one page of plan cards in a ListView, with pull-to-refresh and paging by 20. On activity
 * creation it builds the footer, then the adapter, header and quick-return scroll listener, then
 * seeds the list from the PlansSubItem that the parent pager set. Refresh resets page to 1 and
 * refetches. Reaching the bottom increments page and fetches the next batch, and isLoadMore stops
 * overlapping fetches. Tapping a card opens GradePlanDetailActivity for a result. A deletion is
 * passed to the activity, and removals come back through onDataRemoveUpdate.
 */
package com.jalmeza.android.parent.fragment.tasklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.grade.GradePlnasAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.PlanCard;
import com.jalmeza.android.parent.bean.tasklist.PlansSubItem;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.tasklist.GradePlanDetailActivity;
import com.jalmeza.android.parent.ui.tasklist.GradePlansActivity;
import com.jalmeza.android.parent.utils.DensityUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.input.UIHelper;
import com.jalmeza.android.parent.widget.quickreturn.QuickReturnListViewOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GradePlansListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, GradePlnasAdapter.OnItemActionListener, GradePlansActivity.DataUpdateListener {


    @BindView(R.id.qrlv_grade_plans)
    ListView qrlv_grade_plans;

    @BindView(R.id.srl_pull_push)
    SwipeRefreshLayout srl_pull_push;

    /**
     * Lives inside footView, next to tv_load_text.
     */
    private ProgressBar progressbar;

    /**
     * Built in initData. It forwards the header offset to the parent and raw scroll events to this
     * fragment.
     */
    private QuickReturnListViewOnScrollListener onScrollListener;
    private QuickReturnListViewOnScrollListener.OnScrollListenerY onScrollListenerY;

    private GradePlnasAdapter plansAdapter;
    private TextView tv_load_text;
    // 加载更多的布局
    private View footView;
    /**
     * Page number sent to the server. It is seeded from PlansSubItem, reset to 1 on refresh and
     * incremented by onScroll.
     */
    private int page = 1;

    private PlansSubItem plansSubItem;

    /*打开计划详情*/
    public static final int CHANGE_DATA = 10701;

    private View headView;
    /**
     * Header height in dp that the tab strip may slide away: 44.5 in child mode and 89.5
     * otherwise. It is used as a negative pixel translation.
     */
    private float minHeader = 89.5f;
    /**
     * Copied from PlansSubItem in loadData. It decides whether loadExcuteTimeList fetches at all.
     */
    private int subTitleresId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grades_plans_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here so removals reach onDataRemoveUpdate. onDetach undoes the registration.
        if (context != null && context instanceof GradePlansActivity) {
            gradePlansActivity = (((GradePlansActivity) context));
            gradePlansActivity.registerDataUpdateListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initView creates the footer, initData creates plansAdapter, and
        // loadData fills it. Without a PlansSubItem, initData and loadData do nothing.
        initView();
        initData();
        loadData();
    }


    private void initView() {
        srl_pull_push.setColorSchemeResources(R.color.text_84c);
        // The refresh spinner travels down to 150 dp, converted to pixels.
        int styleEndOffset = DensityUtils.convertDpToPixel(mContext, 150);
        srl_pull_push.setProgressViewEndTarget(true, styleEndOffset);
        srl_pull_push.setOnRefreshListener(this);

        // Inflated once, then added to or removed from the list as paging state changes.
        footView = LayoutInflater.from(mContext).inflate(R.layout.listview_foot, null);
        footView.setBackgroundColor(getResources().getColor(R.color.transparent));
        tv_load_text = footView.findViewById(R.id.tv_load_text);
        progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);

    }

    private void loadData() {
        if (plansSubItem != null) {
            // Replaces the adapter's content with the cards already delivered in PlansSubItem, and
            // restores its page number.
            plansAdapter.clearData();
            this.page = plansSubItem.getPage();
            this.subTitleresId = plansSubItem.getSubTitleresId();
            plansAdapter.addData(plansSubItem.getCardlist());
            plansAdapter.setTimeStamp(plansSubItem.getCurrentChoisedTimeStamp());
            // Tells the parent pager to show the page that matches this item's subtitle.
            if (getParentFragment() instanceof GradePlansFragment) {
                ((GradePlansFragment) getParentFragment()).setCurrentItem(this.subTitleresId);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Without an item there is nothing to fetch, so the spinner is simply stopped.
        if (plansSubItem == null) {
            setSwipeRefreshLoadedState();
            return;
        }
        // Shows the spinner and disables swiping until onRequestAfter turns it back on.
        setSwipeRefreshLoadingState();
        // Page 1 makes the response clear the adapter before adding cards.
        page = 1;
        loadExcuteTimeList(gradePlansActivity.child_id, plansSubItem.getClassID(), plansSubItem.getCurrentChoisedTimeStamp());
        // Removes the footer and its end-of-list text while the list reloads from the first page.
        if (this.qrlv_grade_plans.getFooterViewsCount() != 0) {
            qrlv_grade_plans.removeFooterView(footView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void initData() {
        if (plansSubItem != null) {

            plansAdapter = new GradePlnasAdapter(this);
            plansAdapter.setTimeStamp(plansSubItem.getCurrentChoisedTimeStamp());
            plansAdapter.setOnItemActionListener(this);

            if (TextUtils.equals(gradePlansActivity.fromflag, "grade_from_flag_child")) {
                // Child mode uses the shorter header, and the quick-return range follows its
                // height.
                headView = LayoutInflater.from(mContext).inflate(R.layout.child_head_view, null);
                minHeader = 44.5f;
            } else {
                minHeader = 89.5f;
                headView = LayoutInflater.from(mContext).inflate(R.layout.task_head_view, null);
            }

            qrlv_grade_plans.addHeaderView(headView);
            if (getParentFragment() != null) {
                // The parent must implement OnScrollListenerY, as GradePlansFragment does.
                // Otherwise the cast throws.
                onScrollListenerY = ((QuickReturnListViewOnScrollListener.OnScrollListenerY) getParentFragment());
                // Limits how far the header may move up, and chains this fragment's onScroll for
                // paging.
                onScrollListener = new QuickReturnListViewOnScrollListener.Builder()
                        .onScrollListenerY(onScrollListenerY)
                        .minHeaderTranslation(-UIHelper.dipToPx(mContext, minHeader))
                        .addOnScrollListener(this)
                        .build();
                qrlv_grade_plans.setOnScrollListener(onScrollListener);
            }

            qrlv_grade_plans.setAdapter(plansAdapter);
            qrlv_grade_plans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    PlanCard itemAtPosition = (PlanCard) qrlv_grade_plans.getItemAtPosition(position);
                    Intent intent = new Intent(mContext, GradePlanDetailActivity.class);
                    intent.putExtra(GradePlanDetailActivity.PLANCARD_PASS, itemAtPosition);
                    // The detail screen also receives the timestamp that this page's list was
                    // loaded for.
                    intent.putExtra("plancard_timestamp_", plansSubItem.getCurrentChoisedTimeStamp());
                    startActivityForResult(intent, CHANGE_DATA);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLogger.eSuper("map", "=====");
        // Only a RESULT_OK result from the detail screen opened with CHANGE_DATA is handled.
        if (requestCode == CHANGE_DATA && resultCode == Activity.RESULT_OK) {
            GLogger.eSuper("map", "=====");
            String planDataoptionType = data.getStringExtra("_data_option_");
            // "_data_del" removes the card through the activity, and "_status_change" updates the
            // card in place in the adapter.
            if (TextUtils.equals(planDataoptionType, "_data_del")) {
                GLogger.eSuper("map", "=====");
                PlanCard planCard = (PlanCard) data.getSerializableExtra(GradePlanDetailActivity.PLANCARD_PASS);
                if (planCard != null) {
                    removeResetAdapter(planCard);
                    plansAdapter.notifyDataSetChanged();
                }
            } else if (TextUtils.equals(planDataoptionType, "_status_change")) {
                GLogger.eSuper("map", "=====");
                PlanCard planCard = (PlanCard) data.getSerializableExtra(GradePlanDetailActivity.PLANCARD_PASS);
                if (planCard != null) {
                    statusShowResetAdapter(planCard);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof GradePlansActivity) {
            ((GradePlansActivity) getActivity()).unregisterDataUpdateListener(this);
        }
    }

    /**
     * Must be called before the fragment reaches onActivityCreated, as the parent adapter's
     * getItem does.
     */
    public void setPlansSubItem(PlansSubItem plansSubItem) {
        this.plansSubItem = plansSubItem;
    }

    private void removeResetAdapter(PlanCard planCard) {
        if (getActivity() instanceof GradePlansActivity) {
            ((GradePlansActivity) getActivity()).removePlanCardItem(planCard);
        }
    }

    private void statusShowResetAdapter(PlanCard planCard) {
        plansAdapter.statusShowItem(planCard);
    }

    @Override
    public void onDataRemoveUpdate(PlanCard planCard) {
        // Once the last card is removed, the activity is asked to reload the current day's plans.
        plansAdapter.removeItem(planCard);
        if (plansAdapter.getCount() <= 0) {
            if (getActivity() instanceof GradePlansActivity) {
                ((GradePlansActivity) getActivity()).refreshCurrentDayPlans();
            }
        }
    }

    @Override
    public void OnItemAction(final View layoutview, View childView, final PlanCard planCard, int type) {
    }

    /**
     * Disabling the layout blocks a second swipe while a request is running.
     */
    protected void setSwipeRefreshLoadingState() {
        if (srl_pull_push != null) {
            srl_pull_push.setRefreshing(true);
            srl_pull_push.setEnabled(false);
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (srl_pull_push != null) {
            srl_pull_push.setRefreshing(false);
            srl_pull_push.setEnabled(true);
        }
    }

    /**
     * When true, a request is running or the last page was reached, so onScroll does not fetch.
     */
    private boolean isLoadMore = false;
    private GradePlansActivity gradePlansActivity;

    private void loadExcuteTimeList(final String child_id, final String class_id, final int execute_time) {
        // Only the sort-by-category subtitle leads to a request; any other id does nothing.
        if (subTitleresId == R.string.plans_sub_sortby_category) {
            loadExcuteTimeList("https://api.example/v1/teachplan/getlistbycategory", child_id, class_id, execute_time);
        }
    }

    private void loadExcuteTimeList(final String url, final String child_id, final String class_id, final int execute_time) {
        // Set before sending the request, so that a bottom scroll meanwhile does not start a
        // second one.
        isLoadMore = true;
        Map<String, String> params = new HashMap<String, String>();
        // Child mode sends child_id and class mode sends class_id. For example, child mode on page
        // 2 sends child_id, execute_time, page=2 and page_size=20.
        if (TextUtils.equals(gradePlansActivity.fromflag, "grade_from_flag_child")) {
            params.put("child_id", "" + child_id);
        }

        if (TextUtils.equals(gradePlansActivity.fromflag, "grade_from_flag_class")) {
            params.put("class_id", "" + class_id);
        }

        params.put("execute_time", execute_time + "");
        params.put("page", page + "");
        params.put("page_size", "20");
        GLogger.eSuper("map", params.toString());
        NetworkUtils.getUrl(url, params, new HttpRespondBack() {
            @Override
            protected void onRetrieveRequest(boolean tokenIsDead) {
                super.onRetrieveRequest(tokenIsDead);
                // A live token retries with the same arguments. A dead token leads to a login
                // check instead.
                if (!tokenIsDead) {
                    loadExcuteTimeList(url, child_id, class_id, execute_time);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                // Resets isLoadMore to false and re-enables the swipe once the request has
                // finished.
                isLoadMore = false;
                setSwipeRefreshLoadedState();
            }

            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                try {
                    int retcode = new JSONObject(s).optInt("ret_code");
                    if (retcode == JSONUtil.RET_CODE_SUCCESS) {
                        List<PlanCard> gradeplans = PlanCard.parsePlanCardList(s);
                        GLogger.eSuper("gradedata", gradeplans.toString());
                        // The first page replaces the list, and later pages append to it.
                        if (page == 1) {
                            plansAdapter.clearData();
                        }

                        // A full batch of 20 means more pages may follow. For example, if page 2
                        // returns 20 cards, the next bottom scroll requests page 3.
                        if (gradeplans.size() >= 20) {
                            plansAdapter.addData(gradeplans);
                            isLoadMore = false;
                            if (qrlv_grade_plans.getFooterViewsCount() != 0) {
                                qrlv_grade_plans.removeFooterView(footView);
                            }
                        } else if (gradeplans.size() >= 0) {
                            plansAdapter.addData(gradeplans);
                            isLoadMore = true;
                            if (qrlv_grade_plans.getFooterViewsCount() != 0) {
                                progressbar.setVisibility(View.GONE);
                                tv_load_text.setText("已加载全部");
                            } else if (qrlv_grade_plans.getFooterViewsCount() == 0) {
                                qrlv_grade_plans.addFooterView(footView);
                                progressbar.setVisibility(View.GONE);
                                tv_load_text.setText("已加载全部");
                            }
                        } else {
                            if (qrlv_grade_plans.getFooterViewsCount() != 0) {
                                qrlv_grade_plans.removeFooterView(footView);
                            }
                        }
                    } else if (retcode <= 100000) {
                        ToastUtils.showToast(R.string.error_try);
                    }
                    // Returning here means the toast below is only reached when the response fails
                    // to parse as JSON.
                    return;
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                ToastUtils.showToast(R.string.error_try);


            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                e.printStackTrace();
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断已经滑动到了最后一条，且当前没有在加载
        if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 1) {
            if (isAdded() && isLoadMore == false) {
                isLoadMore = true;
                if (qrlv_grade_plans.getFooterViewsCount() == 0) {
                    qrlv_grade_plans.addFooterView(footView);
                    progressbar.setVisibility(View.VISIBLE);
                    tv_load_text.setText(getString(R.string.loading));
                }
                // The page is raised before the request, which sends the new value.
                page += 1;
                loadExcuteTimeList(gradePlansActivity.child_id, plansSubItem.getClassID(), plansSubItem.getCurrentChoisedTimeStamp());
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }
}
