/*
 * Shows a paged, pull-to-refresh list of growth reports for the current child and lets the parent
 * comment on a report, reply to other comments, delete their own comments, or open a report in a
 * web view. onCreateView loads the child id and cached user info, wires the list and input bar in
 * initView, and fetches the first page. Clicks on a report store the targeted report, comment and
 * list position in shared fields. When their network replies arrive, sendReply and deleteComment
 * read those fields, update the report's comment list in place and refresh that row.
 */
package com.jalmeza.android.parent.fragment.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.dynamic.GrowthReportAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.dynamic.GrowthReportBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.status.StatusItemType;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.KeyboardUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.dialog.BottomDialog;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 成长报告
 */
public class GrowthReportFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Id of the child whose reports are listed, taken once in onCreateView.
     */
    private String childId;
    /**
     * One-based page to request; set to 1 in onCreateView and onRefresh, incremented by onLoadMore
     * and stepped back on failure.
     */
    private int page;
    @BindView(R.id.content_rv)
    XRecyclerView mContentRv;
    private GrowthReportAdapter adapter;
    @BindView(R.id.reply_et)
    EditText mReplyEt;
    @BindView(R.id.send_bt)
    Button mSendBt;
    @BindView(R.id.input_ll)
    LinearLayout mInputLl;
    /**
     * Targets of the pending reply or delete: mPosition is the report's index as passed by the
     * adapter, growthReportBean is the report itself, and replyBean is the comment being answered,
     * or null for a comment on the report.
     */
    private int mPosition;
    private GrowthReportBean growthReportBean;
    /**
     * Logged-in user read from the cache in onCreateView; its parent id identifies the user's own
     * comments and becomes the author id of newly sent replies.
     */
    private UserinfoBean userInfo;
    private ReplyBean replyBean;

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static GrowthReportFragment getFragment() {

        GrowthReportFragment fragment = new GrowthReportFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Requests 20 reports of the current page for the current child, filtered to the report
        // message method.
        Map<String, String> params = new HashMap<>();
        params.put("child_id", childId);
        params.put("page", page + "");
        params.put("page_size", "20");
        params.put("method", StatusItemType.STATUS_REPORT_STR);
        NetworkUtils.getUrl("https://api.example/v1/message/list", params, new HttpCommonRespBack<List<GrowthReportBean>>() {
            @Override
            protected void onSuccess(String respStr, Integer statusCode, CommonRespBean<List<GrowthReportBean>> respObj) {
                mContentRv.loadMoreComplete();
                mContentRv.refreshComplete();
                List<GrowthReportBean> list = respObj.getResult();
                // Page 1 replaces the adapter data and later pages are appended.
                if (page == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // An empty page ends loading; when that page is 2, only the first page had items,
                // so the footer is hidden entirely as well as marked no-more.
                if (list == null || list.isEmpty()) {
                    if (page == 2) {
                        mContentRv.setShowFooterView(false);
                    }
                    mContentRv.setNoMore(true);

                }
            }

            @Override
            protected void onFailure(Integer statusCode, String message) {
                mContentRv.loadMoreComplete();
                mContentRv.refreshComplete();
                // Undoes the load-more increment so the same page is retried: page 4 failing
                // leaves page at 3.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper(message);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Child id, page and user info are set before initView and initData, which read them.
        childId = AppContext.getInstance().getCurrentBabyInfo().getChild_id();
        page = 1;
        userInfo = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");
        initView();
        initData();
        return view;
    }

    private void initView() {
        mContentRv.setRefreshProgressStyle(2);
        mContentRv.setRefreshHeader(new ArrowRefreshHeader(mContext, getResources().getColor(R.color.common_system_3fa_color)));
        mContentRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GrowthReportAdapter(mContext);
        mContentRv.setAdapter(adapter);
        mContentRv.setLoadingListener(this);
        // The list shows this view when the adapter has no items.
        mContentRv.setEmptyView(createEmptyView());
        adapter.setListener(new GrowthReportAdapter.IGrowthListener() {

            @Override
            public void onDeleteClick(GrowthReportBean bean, int position) {

            }

            @Override
            public void onReplyClick(GrowthReportBean bean, ReplyBean replyBean, int position) {
                growthReportBean = bean;
                GrowthReportFragment.this.replyBean = replyBean;
                mPosition = position;
                // A comment whose author user id equals the cached parent id is the user's own, so
                // it opens the delete dialog instead of the keyboard. For another author with no
                // parent id, the hint becomes a fixed prefix followed by the author's name;
                // otherwise the hint keeps its previous text.
                UserinfoBean userInfo = replyBean.getUser_info();
                if (userInfo != null) {
                    if (TextUtils.equals(userInfo.getUser_id(), GrowthReportFragment.this.userInfo.getParent_id())) {
                        showDeleteDialog(replyBean);
                        return;
                    } else {
                        if (TextUtils.isEmpty(userInfo.getParent_id())) {
                            mReplyEt.setHint("\u56de\u590d" + userInfo.getName());
                        }
                    }
                }
                showKeyboard();
            }

            @Override
            public void onItemClick() {
                hideKeyboard();
            }

            @Override
            public void onReplyImageClick(GrowthReportBean bean, int position) {
                // Comments on the report itself, so replyBean is cleared and sendReply sends no
                // re_comment_id.
                showKeyboard();
                mReplyEt.setHint(R.string.common_infocenter_discuss);
                mPosition = position;
                growthReportBean = bean;
                replyBean = null;
            }

            @Override
            public void onReportClick(GrowthReportBean bean, int position) {
                GLogger.eSuper("web url = " + bean.getBody().getUrl());
                // Opens the report in WebActivity with its URL, title and PDF URL and with sharing
                // enabled, then closes the input bar.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("_web_url", bean.getBody().getUrl());
                intent.putExtra("_web_title", bean.getBody().getTitle());
                intent.putExtra("_pdf_url", bean.getBody().getPdf_url());
                intent.putExtra("_share_title", bean.getBody().getTitle());
                intent.putExtra("_web_title", bean.getBody().getTitle());
                intent.putExtra("_show_share", true);

                startActivity(intent);
                hideKeyboard();
            }
        });

        mReplyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button background reflects whether the field has any text, including
                // whitespace that sending will ignore.
                if (s.length() > 0) {
                    mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg_normal);
                } else {
                    mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg);

                }
            }
        });
        mSendBt.setOnClickListener(v -> {

            // Blank or whitespace-only input is not sent; otherwise the trimmed text is posted.
            if (TextUtils.isEmpty(mReplyEt.getText().toString().trim())) {
                return;
            }
            sendReply(mReplyEt.getText().toString().trim());
        });
    }

    private void showDeleteDialog(ReplyBean bean) {
        // Only the dialog's delete action does anything: it calls deleteComment with the tapped
        // comment.
        BottomDialog dialog = new BottomDialog(mContext, 4);
        dialog.setListener(new BottomDialog.IBottomDialogListener() {

            @Override
            public void onDeleteClick() {
                deleteComment(bean);
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show();
    }

    private void deleteComment(ReplyBean bean) {
        // Both callbacks below dismiss this loading dialog.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", bean.getComment_id() + "");
        NetworkUtils.postUrl("https://api.example/v1/comment/del", params, new HttpCommonRespBack<Integer>() {
            @Override
            protected void onSuccess(String respStr, Integer statusCode, CommonRespBean<Integer> respObj) {
                GLogger.eSuper(respStr);
                dismissLoadingDialog();
                // The server returns 1 for a deleted comment; the comment is then removed from the
                // report's local list and the row is redrawn. Here the adapter is notified at
                // mPosition + 1, while sendReply passes mPosition unchanged to the recycler view's
                // own notifyItemChanged.
                if (1 == respObj.getResult().intValue()) {

                    growthReportBean.getComment_list().remove(bean);
                    adapter.notifyItemChanged(mPosition + 1);
                    ToastUtils.showToast(R.string.common_str_delete_success);
                } else {
                    ToastUtils.showToast(R.string.common_str_delete_failure);
                }
            }

            @Override
            protected void onFailure(Integer statusCode, String message) {
                GLogger.eSuper(message);
                dismissLoadingDialog();
                ToastUtils.showToast(R.string.error_try);

            }
        });
    }

    private void sendReply(String content) {
        // The child info is captured at send time and used in the success callback to name the
        // local copy of the new comment.
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();

        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("moment_id", growthReportBean.getMoment_id() + "");
        // re_comment_id is sent only when answering a specific comment; without it the comment
        // goes on the report directly.
        if (replyBean != null) {
            params.put("re_comment_id", replyBean.getComment_id() + "");
        }
        NetworkUtils.postUrl("https://api.example/v1/comment/add", params, new HttpCommonRespBack<String>() {
            @Override
            protected void onSuccess(String respStr, Integer statusCode, CommonRespBean<String> respObj) {
                // Builds a local copy of the new comment instead of reloading: its id from the
                // server result, the sent text, the current parent as author named child name plus
                // role name, and, when replying, the answered comment's author as target.
                ReplyBean replyBean = new ReplyBean();
                replyBean.setComment_id(respObj.getResult());
                replyBean.setContent(content);
                UserinfoBean userinfoBean = new UserinfoBean();
                userinfoBean.setUser_id(userInfo.getParent_id());
                userinfoBean.setName(babyInfo.getName() + babyInfo.getRoleName());
                userinfoBean.setNickname(babyInfo.getName() + babyInfo.getRoleName());
                replyBean.setUser_info(userinfoBean);
                if (GrowthReportFragment.this.replyBean != null) {
                    replyBean.setRe_user_info(GrowthReportFragment.this.replyBean.getUser_info());
                }
                // A report with no comments yet may have a null list, so one is created before
                // appending.
                if (growthReportBean.getComment_list() == null) {
                    growthReportBean.setComment_list(new ArrayList<>());
                }
                growthReportBean.getComment_list().add(replyBean);
                // Clears the input, redraws the report's row and closes the input bar.
                mReplyEt.setText("");
                mContentRv.notifyItemChanged(mPosition);
                hideKeyboard();
            }

            @Override
            protected void onFailure(Integer statusCode, String message) {
                GLogger.eSuper(message);
                ToastUtils.showToast(R.string.common_str_error_retry);
            }
        });
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(mReplyEt);
        // The input bar appears together with the soft keyboard.
        mInputLl.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mReplyEt);
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout while hidden.
        mInputLl.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_report;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and clears the no-more flag that an empty page sets.
        page = 1;
        mContentRv.setNoMore(false);
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances page before fetching; initData's failure handler steps it back.
        page++;
        initData();
    }

    private View createEmptyView() {
        // Empty-state view showing the no-growth-record message.
        View emptyView = getLayoutInflater().inflate(R.layout.item_class_circle_empty, null);
        TextView messageTv = emptyView.findViewById(R.id.message_tv);
        messageTv.setText(R.string.common_str_no_growth_record);
        return emptyView;
    }
}
