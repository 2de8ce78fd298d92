/*
 * Shows a paged list of records for the current child, fetched from the server, and lets the
 * parent view media, play audio, reply to a record or to a comment, and delete their own comments.
 * onCreateView reads the cached user and the current child id. It then calls initView to build the
 * adapter and listeners before onRefresh loads page 1, so mAdapter exists when the first response
 * arrives. Adapter callbacks store the tapped record, comment and position in dynamicBean,
 * replyBean and mPosition, and sendReply and deleteComment read them later, so an action applies
 * to whatever was tapped last. The page field is shared by refresh, load-more and the request
 * callbacks, which roll it back when a later page fails.
 */
package com.jalmeza.android.parent.ui.dynamic;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.dynamic.ObserverRecordAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.bean.dynamic.ChildDynamicBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.status.StatusItemType;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.CommonPicVideoShowActivity;
import com.jalmeza.android.parent.ui.course.CourseDetailActivity;
import com.jalmeza.android.parent.ui.course.state.ChildDynamicState;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.KeyboardUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.VoicePlayer;
import com.jalmeza.android.parent.widget.dialog.BottomDialog;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObserverRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.content_rv)
    XRecyclerView mContentRv;
    @BindView(R.id.reply_et)
    EditText mReplyEt;
    @BindView(R.id.send_bt)
    Button mSendBt;
    @BindView(R.id.input_ll)
    LinearLayout mInputLl;


    private LinearLayoutManager mLinearLayoutManager;
    private ObserverRecordAdapter mAdapter;
    /**
     * 1-based page number sent with each list request: reset to 1 on refresh, incremented on load
     * more, and decremented when a page after the first fails.
     */
    private int page;
    /**
     * Adapter position of the record last tapped for a reply or comment, used to refresh that row
     * once the server answers.
     */
    private int mPosition;
    private ChildDynamicBean dynamicBean;
    /**
     * Comment being answered; null means the reply targets the record itself, so sendReply sends
     * no re_comment_id.
     */
    private ReplyBean replyBean;
    private String childId;
    private UserinfoBean userInfo;

    /**
     * Only one player is kept; each audio click resets the previous one before replacing it.
     */
    private VoicePlayer mVoicePlayer;


    public static ObserverRecordFragment getFragment() {
        return new ObserverRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView dereferences the bound views, so it has to run after the base class has created
        // the view here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        userInfo = (UserinfoBean) AppContext.getInstance().readCacheObject("_app_userinfo_bean");
        childId = AppContext.getInstance().getCurrentBabyInfo().getChild_id();
        initView();
        // Loads page 1 as soon as the adapter and listeners exist.
        onRefresh();
        return view;
    }

    @Override
    protected void initData() {
        // All values are sent as strings, and the page size is fixed at 20.
        Map<String,Object> params = new HashMap<>();

        params.put("child_id",childId);
        params.put("page",""+page);
        params.put("page_size","20");
        params.put("method",StatusItemType.STATUS_NOTE_STR);
        NetworkUtils.getUrl("https://api.example/v1/message/list",params,new HttpCommonRespBack<List<ChildDynamicBean>>(){

            @Override
            protected void onSuccess(String result, Integer code, CommonRespBean<List<ChildDynamicBean>> resultBaseBean) {
                // Both indicators are stopped, whichever of refresh or load more started this
                // request.
                mContentRv.refreshComplete();
                mContentRv.loadMoreComplete();
                // The raw result is parsed again with a TypeToken so Gson keeps the generic list
                // type; the callback's own parsed bean is not used.
                Type type = new TypeToken<CommonRespBean<List<ChildDynamicBean>>>(){}.getType();
                CommonRespBean<List<ChildDynamicBean>> commonRespBean = new Gson().fromJson(result,type);
                List<ChildDynamicBean> dataList = commonRespBean.getResult();
                // A null or empty page marks the end of the list; if page 2 comes back empty only
                // one page existed, so the footer is hidden as well.
                if(dataList == null || dataList.isEmpty()){
                    if(page == 2){
                        //说明已经是最后一页
                        mContentRv.setShowFooterView(false);
                    }
                    mContentRv.setNoMore(true);
                }
                // Page 1 replaces the adapter contents, even with an empty or null list, while
                // later pages are appended.
                if(page == 1){
                    mAdapter.setData(dataList);
                }else{
                    mAdapter.addData(dataList);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                mContentRv.refreshComplete();
                mContentRv.loadMoreComplete();
                // Rolling back makes the next load more ask for the same page again: if page 3
                // fails, page drops to 2 and the next load more requests 3.
                if(page > 1){
                    --page;
                }
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper(message);
            }


        });

    }


    private void initView() {
        mContentRv.setRefreshProgressStyle(2);
        mContentRv.setRefreshHeader(new ArrowRefreshHeader(mContext,getResources().getColor(R.color.common_system_3fa_color)));
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mContentRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ObserverRecordAdapter(mContext);
        mContentRv.setAdapter(mAdapter);

        mAdapter.setListener(new ObserverRecordAdapter.IDynamicListener() {
            @Override
            public void onLessonClick(CategoryDetail bean, int position) {
                ChildDynamicState state = new ChildDynamicState(bean);
                CourseDetailActivity.openActivity(mContext, state);
            }

            @Override
            public void onImageClick(List<GalleryItemBean> resources,RefInfoBean dyrBean, int position) {
                CommonPicVideoShowActivity.openActivity(getActivity(), resources, dyrBean,position,false,true);
            }

            @Override
            public void onReplyImageClick(ChildDynamicBean dynamicBean, int position) {
                showKeyboard();
                mReplyEt.setHint(R.string.common_infocenter_discuss);
                mPosition = position;
                ObserverRecordFragment.this.dynamicBean = dynamicBean;
                replyBean=null;
            }

            @Override
            public void onItemClick() {
                hideKeyboard();
            }

            @Override
            public void onReplyClick(ChildDynamicBean dynamicBean, ReplyBean centerUserBean, int position) {
                UserinfoBean secondUser = centerUserBean.getUser_info();
                ObserverRecordFragment.this.dynamicBean = dynamicBean;
                ObserverRecordFragment.this.replyBean = centerUserBean;
                mPosition = position;
                //判断是否是自己发布的，如果是，则弹出popup框，提示是否删除，
                if(secondUser!=null){
                    if(TextUtils.equals(secondUser.getUser_id(),userInfo.getParent_id())){
                        showDeleteDialog(centerUserBean);
                        return;
                    }
                    if(TextUtils.isEmpty(secondUser.getParent_id())){
                        //教师
                        mReplyEt.setHint("回复"+secondUser.getName());
                    }
                }
                showKeyboard();
            }

            @Override
            public void onAudioClick(View view, GalleryItemBean resource) {
                ImageView voiceIv = view.findViewById(R.id.voice_record_play_iv);
                if(mVoicePlayer!=null){
                    mVoicePlayer.reset();
                }
                mVoicePlayer = new VoicePlayer(mContext,resource,voiceIv);
                mVoicePlayer.play();
            }

            @Override
            public void onDeleteClick(ChildDynamicBean bean, int position) {
                //观察记录的话，没有删除项
            }


        });
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the content down by more than 6 pixels closes the input bar along with
                // the keyboard.
                if(dy>6){
                    hideKeyboard();
                }
            }
        });
        mContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more flag lets load more work again after the end was reached
                // earlier.
                mContentRv.setNoMore(false);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                ++page;
                initData();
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
                // The send button's background follows whether the field holds any text at all,
                // including spaces.
                if(s.length()>0){
                    mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg_normal);
                }else{
                    mSendBt.setBackgroundResource(R.drawable.rounded_corner_class_circle_send_bg);
                }
            }
        });

        mSendBt.setOnClickListener(view -> {
            // Input that is only whitespace is ignored, and the trimmed text is what gets sent.
            if(TextUtils.isEmpty(mReplyEt.getText().toString().trim())){
                return;
            }
            sendReply(mReplyEt.getText().toString().trim());
        });


    }

    private void showDeleteDialog(ReplyBean centerUserBean) {
        BottomDialog dialog = new BottomDialog(mContext,4);
        dialog.setListener(new BottomDialog.IBottomDialogListener() {
            @Override
            public void onDeleteClick() {
                deleteComment(centerUserBean);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

    }

    private void deleteComment(ReplyBean centerUserBean) {
        //删除评论，
        showLoadingDialog();
        // The comment id is sent as a string, and a loading dialog stays up until either callback
        // dismisses it.
        Map<String,Object> params = new HashMap<>();
        params.put("comment_id",""+centerUserBean.getComment_id());
        NetworkUtils.postUrl("https://api.example/v1/comment/del",params,new HttpCommonRespBack<Integer>(){
            @Override
            protected void onSuccess(String result, Integer code, CommonRespBean<Integer> resultBaseBean) {
                GLogger.eSuper(result);
                dismissLoadingDialog();
                // Only a server result of 1 counts as deleted, and only then is the comment
                // removed from the local record's list.
                if( 1 == resultBaseBean.getResult()){
                    dynamicBean.getComment_list().remove(centerUserBean);
                    mAdapter.notifyItemChanged(mPosition + 1);//加1，是因为有头部view
                    ToastUtils.showToast(R.string.common_str_delete_success);
                }else{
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

    private void sendReply(String replyContent) {
        // The current child is read when sending so the locally built comment can show the child's
        // name plus role as its author.
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        Map<String,Object> params = new HashMap<>();
        params.put("content",replyContent);
        params.put("moment_id",""+dynamicBean.getMoment_id());
        if(replyBean!=null){
            params.put("re_comment_id",""+replyBean.getComment_id());
        }
        NetworkUtils.postUrl("https://api.example/v1/comment/add",params, new HttpCommonRespBack<String>(){

            @Override
            protected void onSuccess(String result, Integer code, CommonRespBean<String> resultBaseBean) {
                // On success a local comment is built from the returned id and the sent text, so
                // the row updates without reloading the list; re_user_info is set only when
                // answering a comment.
                ReplyBean commentBean = new ReplyBean();
                commentBean.setComment_id(resultBaseBean.getResult());
                commentBean.setContent(replyContent);
                UserinfoBean userinfo = new UserinfoBean();
                userinfo.setUser_id(userInfo.getParent_id());
                userinfo.setName(babyInfo.getName()+babyInfo.getRoleName());
                userinfo.setNickname(babyInfo.getName()+babyInfo.getRoleName());
                commentBean.setUser_info(userinfo);
                if(replyBean!=null){
                    commentBean.setRe_user_info(replyBean.getUser_info());
                }

                // A record with no comments yet gets a new list before the comment is appended.
                if(dynamicBean.getComment_list() == null){
                    dynamicBean.setComment_list(new ArrayList<>());
                }
                dynamicBean.getComment_list().add(commentBean);
                // Clearing the text also resets the send button background through the text
                // watcher.
                mReplyEt.setText("");
                mContentRv.notifyItemChanged(mPosition);
                hideKeyboard();

            }

            @Override
            protected void onFailure(Integer code, String message) {
                GLogger.eSuper(message);
                ToastUtils.showToast(R.string.common_str_error_retry);
            }
        });


    }

    private void showKeyboard() {
        // showKeyboard and hideKeyboard keep the soft keyboard and the input bar visible or hidden
        // together.
        KeyboardUtils.showKeyboard(mReplyEt);
        mInputLl.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mReplyEt);
        mInputLl.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Same steps as the pull-to-refresh listener: clear the no-more flag, go back to page 1
        // and reload.
        mContentRv.setNoMore(false);
        page = 1;
        initData();
    }



    private View createEmptyView(){
        // Inflates the empty-state layout and sets its text to the no-record message.
        View view = getLayoutInflater().inflate(R.layout.item_class_circle_empty,null);
        TextView textView = view.findViewById(R.id.message_tv);
        textView.setText(R.string.common_str_no_record);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops any playing audio when the fragment stops being visible to the user.
        if(!isVisibleToUser){
            if(mVoicePlayer!=null){
                mVoicePlayer.stop();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout containing the list, the input bar, the text field and the send button that the
        // bindings look up.
        return R.layout.activity_observer_record;
    }
}
