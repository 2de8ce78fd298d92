/*
 * Shows a paged feed of posts for the currently selected child, fetched 20 at a time.
 * Pull-to-refresh and load-more both drive the shared page counter through initData. Tapping reply
 * on a post or on a comment stores the target post, comment and adapter position in fields.
 * sendReply and deleteComment later read those fields, edit that post's comment list locally and
 * redraw just that row instead of reloading. onCreateView keeps one root view and reloads only
 * when the selected child differs from the one shown last. Audio items play through one
 * VoicePlayer, which is reset before each new clip and stopped on pause.
 */
package com.jalmeza.android.parent.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.classcircle.ClassCircleAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.classcircle.MemoBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.KeyboardChangeListener;
import com.jalmeza.android.parent.utils.KeyboardUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.VoicePlayer;
import com.jalmeza.android.parent.widget.HeadTabViewForFragment;
import com.jalmeza.android.parent.widget.dialog.BottomDialog;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassCircleFragment extends BaseFragment implements XRecyclerView.LoadingListener,
        SwipeRefreshLayout.OnRefreshListener, KeyboardChangeListener.KeyBoardListener{
    /**
     * 1-based page index shared by initData, onRefresh and onLoadMore. The failure path steps it
     * back after a failed load-more.
     */
    private int page = 1;
    @BindView(R.id.content_rv)
    XRecyclerView mContentRv;
    private UserinfoBean userInfo;
    private ClassCircleAdapter mAdapter;
    @BindView(R.id.reply_et)
    EditText mReplyEt;
    @BindView(R.id.send_bt)
    Button mSendBt;
    @BindView(R.id.input_ll)
    LinearLayout mInputLl;
    /**
     * Child shown last. onCreateView compares its child_id with the current child to decide
     * whether to rebuild and reload.
     */
    private BabyInfo babyInfo;
    /**
     * Post targeted by the pending reply or delete. The adapter callbacks set it; sendReply and
     * deleteComment read it, so one of those taps must come first.
     */
    private MemoBean memoBean;
    private View rootView;
    /**
     * Comment being answered. Null means the reply goes to the post itself, and then no
     * re_comment_id is sent.
     */
    private ReplyBean replyBean;
    private KeyboardChangeListener keyboardChangeListener;
    /**
     * Adapter position of memoBean, so that only that row is redrawn after a reply or delete.
     */
    private int mPosition;
    private boolean isVisibleToUser;

    public ClassCircleFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_circle;
    }

    @Override
    public void initData() {
        // Reads the child from AppContext on every call, not from the babyInfo field that is kept
        // for change detection.
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        Map<String, String> params = new HashMap<>();
        params.put("child_id", babyInfo.getChild_id());
        params.put("page", page + "");
        params.put("method", "101004");
        params.put("page_size", "20");
        NetworkUtils.getUrl("https://parent-app-api.example/v1/message/list", params, new HttpCommonRespBack<List<MemoBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<MemoBean>> resultBaseBean) {
                try {
                    // The raw response is parsed again with Gson into a typed bean instead of
                    // using resultBaseBean. Any exception in this block is printed and swallowed.
                    Type type = new TypeToken<CommonRespBean<List<MemoBean>>>() {
                    }.getType();
                    CommonRespBean<List<MemoBean>> bean = new Gson().fromJson(response,type);

                    // Both indicators are ended, whether a refresh or a load-more started the
                    // request.
                    mContentRv.refreshComplete();
                    mContentRv.loadMoreComplete();
                    List<MemoBean> result = bean.getResult();
                    // A non-empty page replaces the list when page is 1 and appends otherwise. An
                    // empty or null result clears the list only on page 1, and always flags
                    // no-more. For example, a third page returning [] keeps pages 1 and 2 and
                    // stops further load-more.
                    if (result != null && !result.isEmpty()) {
                        if (page == 1) {
                            mAdapter.setData(result);
                        } else {
                            mAdapter.addData(result);
                        }
                    } else {
                        if (page == 1) {
                            mAdapter.setData(result);
                        }
                        mContentRv.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                if (refreshTokenIsDead) {
                    if (isAdded()) {
                        ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    }
                    checkUserLoggedin();
                } else {
                    initData();
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                GLogger.eSuper(message);
                mContentRv.refreshComplete();
                mContentRv.loadMoreComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failure on page 3 sets page back to 2, while page 1
                // stays 1.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(R.string.error_try);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //减少重复加载

        if (rootView == null) {
            // Only the first call inflates through BaseFragment. Later calls reuse the view and
            // the widgets already bound to it.
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        //判断当前的rootView是不是在其他的容器内，防止重复添加
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // A new listener is made on each view creation; onResume attaches this fragment to it.
        keyboardChangeListener = new KeyboardChangeListener(getActivity());
        // Rebuild and reload only on first creation or after the selected child changed. Coming
        // back with the same child keeps the loaded list and the current page.
        if (babyInfo == null || !TextUtils.equals(babyInfo.getChild_id(), AppContext.getInstance().getCurrentBabyInfo().getChild_id())) {
            userInfo = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");
            babyInfo = AppContext.getInstance().getCurrentBabyInfo();
            // initView must run before initData because the response callback writes into mAdapter
            // and mContentRv.
            initView();
            page = 1;
            initData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for keyboard show/hide changes on every resume.
        if (keyboardChangeListener != null) {
            keyboardChangeListener.setKeyBoardListener(this);
        } else if (keyboardChangeListener != null) {
            keyboardChangeListener.destroy();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Closing the keyboard by any means also removes the input bar. Opening it changes nothing
        // here.
        if (!isShow) {
            hideKeyboard();
        }
    }

    /**
     * Posts content on memoBean, or as an answer to replyBean when one is set. On success it
     * builds the new comment locally from the returned id and the child's name plus role. It
     * appends that comment, clears the input and redraws row mPosition.
     */
    private void sendReply(final String content) {
        final BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("moment_id", memoBean.getMoment_id());
        params.put("child_id", babyInfo.getChild_id());
        if (replyBean != null) {
            params.put("re_comment_id", replyBean.getComment_id() + "");
        }

        NetworkUtils.postUrl("https://parent-app-api.example/v1/comment/add", params, new HttpCommonRespBack<String>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<String> commonRespBean) {
                ReplyBean bean = new ReplyBean();
                bean.setComment_id(commonRespBean.getResult());
                bean.setContent(content);
                bean.setExt_id(memoBean.getMemo_id());
                UserinfoBean user = new UserinfoBean();
                user.setUser_id(userInfo.getParent_id());
                user.setName(babyInfo.getName() + babyInfo.getRoleName());
                user.setNickname(babyInfo.getName() + babyInfo.getRoleName());
                bean.setUser_info(user);
                // Keeps the answered comment's author as re_user_info on the new comment.
                if (replyBean != null) {
                    bean.setRe_user_info(replyBean.getUser_info());
                }
                // A null comment list is replaced with an empty one before the first add.
                if (memoBean.getComments() == null) {
                    memoBean.setComments(new ArrayList<ReplyBean>());
                }
                memoBean.getComments().add(bean);
                mReplyEt.setText("");
                mContentRv.notifyItemChanged(mPosition);
                hideKeyboard();
            }

            @Override
            protected void onFailure(Integer code, String message) {
                GLogger.eSuper(message);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    /**
     * Configures the header title, the list, a fresh adapter and its callbacks, and the send,
     * scroll and text listeners. onCreateView calls it again on each child change, which replaces
     * the adapter and adds another scroll listener.
     */
    private void initView() {
        mContentRv.setRefreshProgressStyle(2);
        mContentRv.setRefreshHeader(new ArrowRefreshHeader(mContext));
        tvHeadMiddle.setVisibility(View.VISIBLE);
        // The name and class are joined by "-" only when the name is non-empty. For example, name
        // N and class C give "N-C", while an empty name gives just "C".
        tvHeadMiddle.setText(babyInfo.getName() + (TextUtils.isEmpty(babyInfo.getName()) ? "" : "-") + babyInfo.getClass_name());
        mContentRv.setLoadingListener(this);
        mContentRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassCircleAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
        mContentRv.setShowFooterView(false);
        mSendBt.setOnClickListener(view -> {
            // Only trimmed, non-blank text is sent.
            if (!TextUtils.isEmpty(mReplyEt.getText().toString().trim())) {
                sendReply(mReplyEt.getText().toString().trim());
            }
        });
        mAdapter.setListener(new ClassCircleAdapter.IClassCircleListener() {
            @Override
            public void onPeopleClick(MemoBean bean) {

            }

            @Override
            public void onReplyClick(MemoBean bean, int position) {
                showKeyboard();
                mReplyEt.setHint("");
                memoBean = bean;
                mPosition = position;
                replyBean = null;
                mReplyEt.setHint(R.string.common_infocenter_discuss);
            }

            @Override
            public void onDeleteClick(MemoBean bean) {

            }

            @Override
            public void onImageClick(List<GalleryItemBean> data, RefInfoBean resource, int position) {
                CommonPicVideoShowActivity.openActivity(getActivity(), data, resource, position, false,true);
            }

            @Override
            public void onItemClick() {
                KeyboardUtils.hideKeyboard(mReplyEt);
            }

            @Override
            public void onReplyClick(MemoBean bean, ReplyBean reply, int position) {
                UserinfoBean user_info = reply.getUser_info();
                memoBean = bean;
                replyBean = reply;
                mPosition = position;
                // A tap on one's own comment (author id equals the parent id) offers deletion
                // instead of a reply. Any other comment sets the hint to the reply prefix plus the
                // author's name; the name is omitted when the author is null.
                if (user_info != null && TextUtils.equals(user_info.getUser_id(), userInfo.getParent_id())) {//如果是自己的留言，支持删除自己的留言
                    showDeleteDialog(reply);
                } else {
                    showKeyboard();
                    StringBuilder builder = new StringBuilder(getResources().getString(R.string.common_str_reply));
                    if (user_info != null) {
                        builder.append(user_info.getName());
                    }
                    mReplyEt.setHint(builder);
                }
            }

            @Override
            public void onAudioClick(View itemView, GalleryItemBean resource) {
                ImageView playIv = itemView.findViewById(R.id.voice_record_play_iv);
                // The previous player is reset before being replaced, so this fragment drives one
                // clip at a time.
                if (mVoicePlayer != null) {
                    mVoicePlayer.reset();
                }
                mVoicePlayer = new VoicePlayer(mContext, resource, playIv);
                mVoicePlayer.play();
            }
        });
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll of more than 6 pixels in one step hides the keyboard and
                // the input bar. Small or upward scrolls leave them as they are.
                if (dy > 6) {
                    KeyboardUtils.hideKeyboard(mReplyEt);
                    mInputLl.setVisibility(View.INVISIBLE);
                    hideKeyboard();
                }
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
                // The send button's background follows whether the field holds any text.
                if (s.length() > 0) {
                    mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg_normal);
                } else {
                    mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg);
                }
            }
        });
    }

    /**
     * Only the delete choice calls deleteComment; cancel does nothing.
     */
    private void showDeleteDialog(final ReplyBean replyBean) {
        BottomDialog dialog = new BottomDialog(mContext, 4);
        dialog.setListener(new BottomDialog.IBottomDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDeleteClick() {
                deleteComment(replyBean);
            }
        });
        dialog.show();
    }

    /**
     * Shows a loading dialog that both callbacks dismiss. When the result is 1, the comment is
     * removed from memoBean's list and only row mPosition is redrawn; any other result just shows
     * the failure toast.
     */
    private void deleteComment(final ReplyBean bean) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", bean.getComment_id() + "");
        NetworkUtils.postUrl("https://parent-app-api.example/v1/comment/del", params, new HttpCommonRespBack<Integer>() {

            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<Integer> commonRespBean) {
                GLogger.eSuper(response);
                dismissLoadingDialog();
                if (1 == commonRespBean.getResult()) {//删除评论成功
                    memoBean.getComments().remove(bean);
                    mContentRv.notifyItemChanged(mPosition);
                    ToastUtils.showToast(R.string.common_str_delete_success);
                } else {
                    ToastUtils.showToast(R.string.common_str_delete_failure);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                dismissLoadingDialog();
                GLogger.eSuper(message);
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    private void showKeyboard() {
        // The keyboard and the input bar are always toggled together.
        KeyboardUtils.showKeyboard(mReplyEt);
        mInputLl.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mReplyEt);
        // GONE, unlike the INVISIBLE used in the scroll listener, also frees the bar's space.
        mInputLl.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected HeadTabViewForFragment.HeadView getHeadType() {
        return HeadTabViewForFragment.HeadView.SHOW;
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more and clears the no-more flag that an empty page may have set, then
        // reloads from page 1.
        mContentRv.setLoadingMoreEnabled(true);
        mContentRv.setNoMore(false);
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances page before fetching; onFailure steps it back if the request fails.
        page++;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any clip still playing.
        stopAudio();
    }

    public void stopAudio() {
        if (mVoicePlayer != null) {
            mVoicePlayer.stop();
        }
    }

    /**
     * The single player shared by onAudioClick, stopAudio and onPause. It is null until the first
     * audio tap.
     */
    private VoicePlayer mVoicePlayer;
}
