/*
 * Shows one notice's details, with editable feedback fields and, when the notice asks for it, a
 * finger-drawn signature pad, and then submits the parent's confirmation. onCreate reads the
 * selected notice from the intent and the current child id, builds the views, and requests the
 * detail. The returned detail bean is shared state: the list adapter, the confirm check, the edit
 * callback and every later request read it. Confirm checks the required feedback, makes sure
 * storage permission is held, and then either posts the confirmation directly or first saves the
 * signature as a PNG, uploads it and posts with the data the upload returns.
 */
package com.jalmeza.android.parent.ui.notice;

import android.Manifest;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.notice.NoticeContentAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.notice.NoticeBean;
import com.jalmeza.android.parent.bean.notice.NoticeDetailBean;
import com.jalmeza.android.parent.bean.notice.NoticeFeedbackBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpUploadRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.GraffitiView;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.utils.Utils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Serves as the click listener for back, confirm and clear, and as the adapter's edit listener so
 * typed feedback is written into the detail bean.
 */
public class NoticeSubmitActivity extends BaseActivity implements View.OnClickListener, NoticeContentAdapter.EditAdapterListener  {

    @BindView(R.id.rv_notice_content) RecyclerView rv_notice_content;
    @BindView(R.id.fly_notice_sign) FrameLayout fly_notice_sign;
    @BindView(R.id.tv_sign_clear) TextView tv_sign_clear;
    @BindView(R.id.tv_notice_confirm) TextView tv_notice_confirm;
    @BindView(R.id.tv_sign_center) TextView tv_sign_center;
    /**
     * Created in initView and filled only after the detail request succeeds.
     */
    private NoticeContentAdapter adpter;
    /**
     * Built in initSignPad and inserted at index 0 of the frame, so it draws beneath any children
     * the frame already holds.
     */
    private GraffitiView signView;

    private int signViewWidth;
    private NoticeBean noticeBean;
    private String childId;
    /**
     * Null until the detail request succeeds, and confirm clicks are ignored until then.
     */
    private NoticeDetailBean noticeDetailBean;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must hold a NoticeBean, because getNoticeDetail reads its id.
        noticeBean = (NoticeBean) getIntent().getSerializableExtra("selectNotice");
        // Read once here and reused by both the detail request and the feedback post.
        childId = AppContext.getInstance().getCurrentBabyInfo().getChild_id();
        // initView runs first because the detail callback writes into the adapter and the sign
        // frame that initView sets up.
        initView();
        initData();
    }

    private void initView() {
        StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.colorPrimaryWhite));
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(this);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        tv_sign_clear.setOnClickListener(this);
        iv_head_left.setVisibility(View.VISIBLE);
        tv_sign_center.setVisibility(View.VISIBLE);
        // Starts disabled and is enabled either by a touch on the pad or by a read-confirm detail.
        tv_notice_confirm.setEnabled(false);
        tv_notice_confirm.setOnClickListener(this);
        // Returns false so the touch still reaches the click listener, which shows the hint again
        // after clearing.
        tv_sign_clear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv_sign_center.setVisibility(View.GONE);
                return false;
            }
        });
        adpter = new NoticeContentAdapter(this, this);
        rv_notice_content.setLayoutManager(new LinearLayoutManager(this));
        rv_notice_content.setAdapter(adpter);
        // Needs the bound frame, so it must run after the view binding.
        initSignPad();
    }

    @Override
    protected void initData() {
        getNoticeDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.tv_notice_confirm:
                // Confirm does nothing before the detail has loaded.
                if(noticeDetailBean == null){
                    break;
                }
                boolean allCanPost = true;
                // bad ends up as the first required entry with null or empty content, and its
                // title goes into the toast.
                NoticeFeedbackBean bad = new NoticeFeedbackBean();
                if(noticeDetailBean.getRequired_feedback().size() > 0){
                    for(int i = 0; i < noticeDetailBean.getRequired_feedback().size(); i++){
                        NoticeFeedbackBean fs = noticeDetailBean.getRequired_feedback().get(i);
                        if(fs.getContent() == null || fs.getContent().length() <= 0){
                            allCanPost = false;
                            bad = fs;
                            break;
                        }
                    }
                }
                if(allCanPost){
                    // Continues to uploadImage either at once or later from onPermissionsGranted.
                    getReadPhonePermission();
                }else{
                    ToastUtils.showToast("回执信息：" + bad.getTitle() + "不能为空");
                }

                break;
            case R.id.tv_sign_clear:
                    // Wipes the strokes and any source bitmap, shows the hint again and keeps
                    // confirm disabled until the pad is touched again.
                    signView.clear();
                    signView.setSrcBitmap(null);
                    tv_sign_center.setVisibility(View.VISIBLE);
                    tv_notice_confirm.setEnabled(false);
                break;
        }
    }

    private void initSignPad(){
        int signPadMargin = Utils.dp2px(mContext, 15);
        int signPadLineWidth = Utils.dp2px(mContext, 3);
        int h = Utils.dp2px(mContext, 200);
        // For example, with a 1080 px screen, a 45 px margin and a 9 px line, the width is 1080 −
        // 90 − 18 = 972, and with h = 600 the height is 600 − 18 = 582.
        signViewWidth = Utils.getScreenWidth(mContext) - 2 * signPadMargin - 2 * signPadLineWidth;
        int signViewHeight = h - 2 * signPadLineWidth;
        GLogger.dSuper("initSignPad", "layP w: " + signViewWidth + " h : " + signViewHeight);
        signView = new GraffitiView(fly_notice_sign.getContext(), signViewWidth, signViewHeight);
        fly_notice_sign.addView(signView, 0);
        signView.requestFocus();
        // Any touch on the pad counts as signing, so it hides the hint and enables confirm.
        // Returning false lets the view handle the event itself, so drawing still works.
        signView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv_sign_center.setVisibility(View.GONE);
                tv_notice_confirm.setEnabled(true);
                return false;
            }
        });
    }

    private void getNoticeDetail(){
        Map<String, String> params = new HashMap<>();
        // The empty-string prefix turns the id into a String for the parameter map.
        params.put("notice_id", "" + noticeBean.getNotice_id());
        params.put("child_id", childId);
        NetworkUtils.getUrl("https://api.example/v1/notice/detail",params,new HttpCommonRespBack<NoticeDetailBean>(){
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<NoticeDetailBean> resultBaseBean) {
                // The stored detail is what confirm, onEditTextChanged and postConFirm later read.
                noticeDetailBean = resultBaseBean.getResult();
                tvHeadMiddle.setText(noticeDetailBean.getTitle());
                adpter.setData(noticeDetailBean);
                // Three modes follow: sign-confirm keeps the pad, only-read also hides the confirm
                // button, and read-confirm enables confirm at once without a signature.
                if(noticeDetailBean.getRequired_sign() != NoticeBean.feed_back_sign_confirm){// 无需签名时隐藏签名板
                    fly_notice_sign.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams vl = fly_notice_sign.getLayoutParams();
                    vl.height = 0;
                }
                if(noticeDetailBean.getRequired_sign() == NoticeBean.feed_back_only_read){// 不需要确认按钮
                    tv_notice_confirm.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams vl = tv_notice_confirm.getLayoutParams();
                    vl.height = 0;
                }
                // In sign-confirm mode confirm stays disabled until the pad's touch listener
                // enables it.
                if(noticeDetailBean.getRequired_sign() == NoticeBean.feed_back_read_confirm){
                    tv_notice_confirm.setEnabled(true);
                }

            }
            @Override
            protected void onFailure(Integer code, String message) {

            }
        });
    }

    private void uploadImage(){
        // Any mode other than sign-confirm posts with an empty image string, which postConFirm
        // treats as no image.
        if(noticeDetailBean.getRequired_sign() != NoticeBean.feed_back_sign_confirm){
            postConFirm("");
        }else{
            // Save errors and failures are only logged, so nothing is posted and the user stays on
            // the screen.
            saveBitmapToLocal(new CommonStatusListener<File>() {
                @Override
                public void onSuccess(File commonresp) {
                    GLogger.dSuper(TAG, "photo file : " + commonresp.getAbsolutePath());
                    postUploadConfirm(commonresp);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onFailure(int code, String message) {
                    GLogger.dSuper(TAG, message);
                }
            });
        }

    }

    /**
     * 生成照片文件在本地存储下来
     */
    private void saveBitmapToLocal(CommonStatusListener<File> listener){
        try {
            File rootPath = PathUtils.getInstance().getrootImageePath();
            // The millisecond timestamp in the name makes each save write a new file.
            File saveBitmapPath = new File(rootPath, String.format("sign_bitmap_%d.png", System.currentTimeMillis()));
            GLogger.dSuper("saveBitmapToLocal", "savebitmap file: " + saveBitmapPath.getAbsolutePath());
            // An IOException from the write is routed to the listener's onError instead of
            // onSuccess.
            signView.saveBitmapToPNG(saveBitmapPath);
            // The listener is called synchronously, so the upload starts inside this call.
            if(listener != null){
                listener.onSuccess(saveBitmapPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(listener != null){
                listener.onError(e);
            }
        }
    }
    private void postUploadConfirm(final File finalPath){
        Map<String, String> params = new HashMap<>();
        // The request carries the access token plus the PNG as a multipart file under the field
        // "img".
        params.put("access_token", AppContext.getInstance().getAccessToken());

        List<PostFormBuilder.FileInput> files = new ArrayList<>();
        files.add(new PostFormBuilder.FileInput("img",finalPath.getName(),finalPath));

        NetworkUtils.postFiles("https://api.example/v1/parent/uploadConfirm", params, files, new HttpUploadRespondBack(){
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog stays up from onBefore until onRequestAfter dismisses it.
                showLoadingDialog("正在提交签名信息");
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                GLogger.eSuper("onError", e.getMessage());
                ToastUtils.showToast("提交失败:数据异常");
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean isDue) {
                super.onRetrieveRequest(isDue);
                // When isDue is true it hands off to checkUserLoggedin; otherwise it resends the
                // same file.
                if(isDue){
                    checkUserLoggedin();
                }else{
                    postUploadConfirm(finalPath);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String data) {
                        GLogger.eSuper("result: " + data);
                        // The data string from a successful upload becomes confirm_img in the
                        // feedback post.
                        postConFirm(data);
                    }

                    @Override
                    public void failure(int code, String message) {
                        // Only code 400 shows its message to the user, and any other failure code
                        // is just logged.
                        if(code != 400){
                            GLogger.dSuper("uploadChildHeadIcon failure ", "code -->> " + code + "message -->> " + message);
                        }else{
                            ToastUtils.showToast(message);
                        }

                    }
                });
            }
        });
    }

    private void postConFirm(String confirm_img){
        // Starts from HttpConfig's shared parameter map and adds the child and notice ids.
        Map<String, String> params = HttpConfig.getHttpMap();
        params.put("child_id", childId);
        params.put("notice_id", String.valueOf(noticeDetailBean.getNotice_id()));
        // An empty string means no signature was uploaded, so the confirm_img key is left out.
        if(confirm_img.length() > 0){
            params.put("confirm_img", "" + confirm_img);
        }
        if(noticeDetailBean.getRequired_feedback().size() > 0){
            // Sent only when the notice has feedback entries, serialized by the detail bean from
            // the contents set in onEditTextChanged.
            params.put("feedback", noticeDetailBean.feedbackString());
        }
        NetworkUtils.postUrl("https://api.example/v1/notice/feedback", params, new HttpCommonRespBack<Integer>(){
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<Integer> resultBaseBean) {
                GLogger.eSuper("response", response);
                // A null body or a result of 0 counts as failure and leaves the screen open; any
                // other result reports RESULT_OK and closes it.
                if(resultBaseBean == null  || resultBaseBean.getResult() == 0){
                    ToastUtils.showToast(R.string.common_str_error_retry);
                }else{
                    ToastUtils.showToast("确认成功");
                    NoticeSubmitActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            protected void onRetrieveRequest(boolean isDue) {
                if(isDue){
                    checkUserLoggedin();
                }else{
                    // Resends the same image data, so the signature is not uploaded again.
                    postConFirm(confirm_img);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("radar data is null or  empty " + message);
            }
        });
    }

    /**
     * Matches the permission callbacks below to this request.
     */
    private final int PERMISSION_REQUEST_CODE = 0x0009C;
    /**
     * 是否有权限初始化目录
     */
    private void getReadPhonePermission() {
        // Both storage permissions are required, and the resource directories are set up before
        // uploadImage saves under the root image path.
        if(EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)){
            PathUtils.getInstance().initResourceDirs(this);
            uploadImage();
        }else{
            EasyPermissions.requestPermissions(this,
                    getString(R.string.common_sys_str_permission_sdcard_write_status),
                    PERMISSION_REQUEST_CODE,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode){
            // Only this request code is handled, and denial shows the same permission message.
            case PERMISSION_REQUEST_CODE:
                ToastUtils.showToast(R.string.common_sys_str_permission_sdcard_write_status);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode){
            case PERMISSION_REQUEST_CODE:
                // Same path as when the permission was already held.
                PathUtils.getInstance().initResourceDirs(this);
                uploadImage();
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_notice_submit;
    }

    @Override
    public void onEditTextChanged(int position,String value) {
       GLogger.eSuper("hhhhh",value);
        // Stores the text in the feedback entry at that position, where the confirm check and
        // feedbackString read it later.
        noticeDetailBean.getRequired_feedback().get(position).setContent(value);
    }

}
