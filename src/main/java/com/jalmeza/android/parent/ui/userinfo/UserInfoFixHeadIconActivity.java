/*
 * Lets a parent replace a child's avatar in a chain of steps. The parent picks an image through
 * the system ACTION_GET_CONTENT chooser, and the screen copies it into the app image directory and
 * uploads the copy. It then asks the server to set the string returned by the upload as the
 * child's head. Callers start the screen through openChildHead, which passes a BabyInfo and waits
 * on REQ_FIX_HEAD; on success the new head comes back under RESULT_HEAD with RESULT_OK. Each
 * network step retries itself when the token can be renewed and goes to the login check when it
 * cannot. Every step shares the BabyInfo from the intent, and it is updated in place once the
 * server accepts the head.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpUploadRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改宝宝头像：从相册选图，上传后设为宝宝头像
 */
public class UserInfoFixHeadIconActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public request code that callers compare against in their own onActivityResult.
     */
    public static final int REQ_FIX_HEAD = 120;
    /**
     * Extra key under which the new head string is returned to the caller.
     */
    public static final String RESULT_HEAD = "_result_head";
    /**
     * Private code for the image picker. It differs from 120 so that onActivityResult can tell the
     * two apart.
     */
    private static final int REQ_PICK_IMAGE = 121;

    private ImageView fix_head_icon_iv;
    private BabyInfo babyInfo;

    /**
     * Starts the screen for a result on the given activity, so the new head is delivered back to
     * that activity.
     */
    public static void openChildHead(Activity activity, BabyInfo babyInfo) {
        Intent intent = new Intent(activity, UserInfoFixHeadIconActivity.class);
        intent.putExtra("baby_detailsinfo", babyInfo);
        activity.startActivityForResult(intent, REQ_FIX_HEAD);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_userinfo_fix_headicon;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_back_black);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.userinfo_str_fix_head);
        fix_head_icon_iv = (ImageView) findViewById(R.id.fix_head_icon_iv);
        findViewById(R.id.fix_head_choose_tv).setOnClickListener(this);
        // Views are bound before initData because it loads the current head into fix_head_icon_iv.
        initData();
    }

    @Override
    protected void initData() {
        // The child is read here rather than in onCreate. Without it the screen cannot name which
        // child to update, so it closes.
        babyInfo = (BabyInfo) getIntent().getSerializableExtra("baby_detailsinfo");
        if (babyInfo == null) {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
            finish();
            return;
        }
        // Shows the existing head before any change, using the default child image options.
        ImageLoadTool.getInstance().load(fix_head_icon_iv, babyInfo.getHead(), ImageLoadTool.default_childinfo_opt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                onBackPressed();
                break;
            case R.id.fix_head_choose_tv:
                // Opens any app that can return an image; the screen only reacts to the returned
                // content Uri.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQ_PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored, and nothing is copied or
        // uploaded.
        if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The content is copied to a local file first and that file is uploaded. Any
                // IOException during opening or copying shows a retry toast and skips the upload.
                uploadHead(copyToLocal(data.getData()));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast(R.string.common_str_error_retry);
            }
        }
    }

    private File copyToLocal(Uri uri) throws IOException {
        // The file name carries the current millisecond time; for example, a pick at 1552025100000
        // writes child_head_1552025100000.jpg in the image path.
        File file = new File(PathUtils.getInstance().getImagePath(),
                String.format("child_head_%d.jpg", System.currentTimeMillis()));
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream can return null. Raising IOException here sends that case to the same
        // toast as a failed copy.
        if (in == null) {
            throw new IOException("can not open " + uri);
        }
        // try-with-resources closes both streams whether the copy finishes or throws partway.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }

    /**
     * 上传图片
     */
    private void uploadHead(final File file) {
        // The upload builds a plain map that carries only access_token, instead of the shared
        // HttpConfig map used by the other requests.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", AppContext.getInstance().getAccessToken());
        List<PostFormBuilder.FileInput> files = new ArrayList<>();
        // The file is sent as form field "img" under its local file name.
        files.add(new PostFormBuilder.FileInput("img", file.getName(), file));
        NetworkUtils.postFiles("https://app-api.example/v1/parent/uploadConfirm", map, files, new HttpUploadRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog covers the whole upload and is closed in onRequestAfter.
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                if (refreshTokenIsDead) {
                    checkUserLoggedin();
                } else {
                    // The retry re-sends the same local file, so nothing is copied a second time.
                    uploadHead(file);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                ToastUtils.showToast(R.string.common_str_error_retry);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // JSONUtil decides whether the response counts as success. Its success string is
                // passed on as the head to set in the second step.
                JSONUtil.isOptSuccess(response, new JSONUtil.OptResultListener() {
                    @Override
                    public void success(String headUrl) {
                        updateChildHead(headUrl);
                    }

                    @Override
                    public void failure(int code, String message) {
                        GLogger.dSuper("uploadChildHeadIcon failure ", "code -->> " + code + "message -->> " + message);
                        // The server's message is shown when there is one, and a generic retry
                        // text otherwise.
                        ToastUtils.showToast(TextUtils.isEmpty(message) ? getString(R.string.common_str_error_retry) : message);
                    }
                });
            }
        });
    }

    /**
     * 设置宝宝头像
     */
    private void updateChildHead(final String headUrl) {
        // Second step: the shared parameter map plus the child id and the uploaded head string.
        Map<String, String> map = HttpConfig.getHttpMap();
        map.put("child_id", babyInfo.getChild_id());
        map.put("head", headUrl);
        NetworkUtils.postUrl("https://parent-app-api.example/v1/child/updateHead", map, new HttpCommonRespBack<String>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<String> commonRespBean) {
                // The intent's copy is updated, and so is the app-wide current child when it has
                // the same child_id. Other screens that read AppContext then see the new head
                // without reloading.
                babyInfo.setHead(headUrl);
                BabyInfo current = AppContext.getInstance().getCurrentBabyInfo();
                if (current != null && TextUtils.equals(current.getChild_id(), babyInfo.getChild_id())) {
                    current.setHead(headUrl);
                }
                ImageLoadTool.getInstance().load(fix_head_icon_iv, headUrl, ImageLoadTool.default_childinfo_opt);
                ToastUtils.showToast(R.string.userinfo_str_fix_head_success);
                // setResult does not close the screen. The caller gets RESULT_OK and the URL only
                // when the user leaves.
                Intent data = new Intent();
                data.putExtra(RESULT_HEAD, headUrl);
                setResult(RESULT_OK, data);
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                if (refreshTokenIsDead) {
                    checkUserLoggedin();
                } else {
                    // Retries only this step with the same headUrl and does not upload the image
                    // again.
                    updateChildHead(headUrl);
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                // As in the upload step, the server's message is preferred over the generic retry
                // text.
                ToastUtils.showToast(TextUtils.isEmpty(message) ? getString(R.string.common_str_error_retry) : message);
            }
        });
    }
}
