/*
 * Hosts a JavaScript-bridge web view that loads a URL passed in the launch intent, with an
 * optional header, back icon and title read from the same intent. The page talks to Java through
 * one default bridge handler. That handler echoes each message back, may schedule a back
 * navigation, and routes report messages by substring to delete, recall, image-save, share or
 * publish branches. Saving takes two steps: the share dialog's save action calls into the page and
 * shows a loading dialog, and a later image message decodes the picture, saves it, hides the
 * loading dialog and offers to share it. Back presses walk the web history before leaving, and the
 * web view follows the activity's pause, resume and destroy.
 */
package com.jalmeza.android.parent.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.google.gson.Gson;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.jsbean.JSRecallReport;
import com.jalmeza.android.parent.bean.jsbean.JsDelReport;
import com.jalmeza.android.parent.bean.jsbean.JsPublishReportOk;
import com.jalmeza.android.parent.bean.jsbean.JsShareTitle;
import com.jalmeza.android.parent.jsbridge.BridgeHandler;
import com.jalmeza.android.parent.jsbridge.BridgeWebView;
import com.jalmeza.android.parent.jsbridge.CallBackFunction;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageUtils;
import com.jalmeza.android.parent.utils.ShareTools;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonSaveOkShareDialog;
import com.jalmeza.android.parent.widget.dialog.ShareReportNewDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsWebActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.head_bar_flay)
    FrameLayout head_bar_flay;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tv_head_middle)
    TextView tv_head_middle;
    @BindView(R.id.bridgewebview)
    BridgeWebView bridgewebview;

    /**
     * Read from the intent with a default of false, so the header stays hidden unless the
     * six-argument open asked for it.
     */
    private boolean hasHeadbar;
    /**
     * Intent extra keys. The open methods write them and onCreate reads them back with the same
     * strings.
     */
    private static final String LOAD_URL = "LOAD_URL_";
    private static final String LOAD_HAS_HEADE_BAR = "LOAD_HAS_HEADE_BAR";
    private static final String LOAD_URL_TITLE = "LOAD_URL_TITLE_";
    private String loadUrl, load_Title;
    private boolean canShowBackIcon;
    private static final String LOAD_CAN_SHOW_BACK = "LOAD_CAN_SHOW_BACK";
    private static final String LOAD_CAN_SHARE = "LOAD_CAN_SHARE_";
    private boolean canShare;
    /**
     * Kept as a field so onDestroy can dismiss it. Each new image message replaces the previous
     * instance.
     */
    private CommonSaveOkShareDialog commonSaveOkShareDialog;
    private final String TAG = "JsWebActivity";

    /**
     * 打开网页
     *
     * @param context
     * @param loadUrl        加载的URL
     * @param loadTitle      标题
     * @param canShowBackIcon 是否显示返回icon
     * @param canShare       是否可分享
     */
    public static void open(Context context, String loadUrl, String loadTitle,
                            boolean canShowBackIcon, boolean canShare) {
        // Leaves out the header flag, so onCreate reads the default false and hides the header.
        Intent intent = new Intent(context, JsWebActivity.class);
        intent.putExtra(LOAD_URL, loadUrl);
        intent.putExtra(LOAD_URL_TITLE, loadTitle);
        intent.putExtra(LOAD_CAN_SHARE, canShare);
        intent.putExtra(LOAD_CAN_SHOW_BACK, canShowBackIcon);
        context.startActivity(intent);
    }

    /**
     * 打开网页
     *
     * @param context
     * @param loadUrl        加载的URL
     * @param loadTitle      标题
     * @param hasHeadbar     是否显示头部
     * @param canShowBackIcon true 表示可用
     * @param canShare       是否可分享
     */
    public static void open(Context context, boolean hasHeadbar, String loadUrl, String loadTitle,
                            boolean canShowBackIcon, boolean canShare) {
        // Same as the other overload, plus the header flag.
        Intent intent = new Intent(context, JsWebActivity.class);
        intent.putExtra(LOAD_HAS_HEADE_BAR, hasHeadbar);
        intent.putExtra(LOAD_URL, loadUrl);
        intent.putExtra(LOAD_URL_TITLE, loadTitle);
        intent.putExtra(LOAD_CAN_SHARE, canShare);
        intent.putExtra(LOAD_CAN_SHOW_BACK, canShowBackIcon);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_jsbridge_test;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTransparenLight(this);
        loadUrl = getIntent().getStringExtra(LOAD_URL);
        load_Title = getIntent().getStringExtra(LOAD_URL_TITLE);
        canShare = getIntent().getBooleanExtra(LOAD_CAN_SHARE, false);
        // When an extra is absent, the back icon defaults to shown, while sharing and the header
        // default to off.
        canShowBackIcon = getIntent().getBooleanExtra(LOAD_CAN_SHOW_BACK, true);
        hasHeadbar = getIntent().getBooleanExtra(LOAD_HAS_HEADE_BAR, false);
        if (hasHeadbar) {
            // The background color is set in both branches, even though a GONE header is not
            // drawn.
            head_bar_flay.setBackgroundColor(getResources().getColor(R.color.theme_color));
            head_bar_flay.setVisibility(View.VISIBLE);
        } else {
            head_bar_flay.setBackgroundColor(getResources().getColor(R.color.transparent));
            head_bar_flay.setVisibility(View.GONE);
        }
        back_iv.setVisibility(canShowBackIcon ? View.VISIBLE : View.GONE);
        back_iv.setImageResource(R.drawable.icon_back_white);
        back_iv.setOnClickListener(this);
        tv_head_middle.setText(load_Title);
        tv_head_middle.setVisibility(View.VISIBLE);
        bridgewebview.loadUrl(loadUrl);
        GLogger.eSuper(loadUrl);
        //function->js-back->JAVA
        bridgewebview.setDefaultHandler(new BridgeHandler() {
            //学生报告返回
            public static final String RECALL_REPORT = "recallreport";
            //删除报告
            public static final String DEL_REPORT = "delereport";
            //分享报告
            public static final String SHAREREPORT = "sharereport";
            //保存报告
            public static final String SHAREREPORTIMG = "sharereportImg";
            //分享ok了
            public static final String PUBLISHREPORTOK = "publishreportOk";

            //课堂
            public static final String BACK_CLASS = "class";
            //分析页面
            public static final String BACK_ANALYSIS = "analysis";
            //报告列表
            public static final String BACK_REPORTLIST = "reportList";
            //家长评论
            public static final String BACK_EVALUATION = "evaluation";
            //评论提交是否
            public static final String BACK_SUBMIT_OK = "submitok";
            //返回
            public static final String BACK_REPORT = "report";
            //评论提交
            public static final String EVALUATIONSUBMITOK = "evaluationsubmitok";

            @Override
            public void handler(String data, CallBackFunction function) {
                // Each message that has a callback is answered at once with an echo of its data. A
                // message without a callback is dropped before any parsing.
                if (function != null) {
                    function.onCallBack("DefaultHandler response data: " + data + " func :   " + function);
                } else {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optBoolean yields false for a missing key or a non-boolean value, so
                        // only flags the page sets to true count.
                        boolean isBackClass = jsonObject.optBoolean(BACK_CLASS);
                        //是否跳报告页面
                        boolean isBackReport = jsonObject.optBoolean(BACK_REPORT);
                        //是否跳分析页面
                        boolean isBackAnanlysis = jsonObject.optBoolean(BACK_ANALYSIS);
                        //是否跳回到报告列表
                        boolean isBackReportList = jsonObject.optBoolean(BACK_REPORTLIST);
                        //是否跳回到评论提交页面
                        boolean isBackEV = jsonObject.optBoolean(BACK_EVALUATION);
                        //是否跳回到评论OK了的状态
                        boolean isEVOk = jsonObject.optBoolean(BACK_SUBMIT_OK);

                        // If any one flag is true, onBackPressed runs 500 ms later on the UI
                        // thread, after this bridge call has returned.
                        if (isBackClass || isBackReport || isBackAnanlysis || isBackReportList || isBackEV || isEVOk) {
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 500);
                        }

                    } catch (JSONException e) {
                        // A JSON parse failure only skips the back-navigation check. The substring
                        // branches below still run on the raw string.
                        e.printStackTrace();
                    }

                    //学生删除报告
                    if (data.contains(DEL_REPORT)) {
                        // Gson maps the whole message onto JsDelReport. The result is logged and
                        // its flag is read.
                        JsDelReport jsDelReport = new Gson().fromJson(data, JsDelReport.class);
                        GLogger.dSuper("DEL_REPORT", "jsDelReport: " + jsDelReport);
                        jsDelReport.isDelereport();
                    }
                    //学生返回报告
                    else if (data.contains(RECALL_REPORT)) {
                        JSRecallReport jsRecallReport = new Gson().fromJson(data, JSRecallReport.class);
                        GLogger.dSuper("RECALL_REPORT", "jsRecallReport: " + jsRecallReport);
                        jsRecallReport.isRecallreport();
                    }
                    //学生保存分享出去的图片
                    else if (data.contains(SHAREREPORTIMG)) {
                        //得到的之前要进行一次处理
                        GLogger.dSuper("SHAREREPORTIMG", "JSIMG: " + data);
                        // This branch must be tested before SHAREREPORT, because "sharereport" is
                        // a prefix of "sharereportImg". In the reverse order, image messages would
                        // go to the share branch.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String picImg = jsonObject.optString(SHAREREPORTIMG);
                            // Strips the PNG data URI prefix so only the Base64 payload is
                            // decoded. A string without the prefix passes through unchanged.
                            String replace = picImg.replace("data:image/png;base64,", "");
                            GLogger.dSuper("SHAREREPORTIMG", "replace baseimg: " + replace);
                            //base64字符串
                            byte[] bytes = Base64.decode(replace, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            GLogger.dSuper("SHAREREPORTIMG", "bitmap: " + bitmap);
                            ImageUtils.saveImageToPicture(JsWebActivity.this, bitmap);
                            //提示保存成功
                            dismissLoadingDialog();
                            commonSaveOkShareDialog = new CommonSaveOkShareDialog(JsWebActivity.this);
                            commonSaveOkShareDialog.setOnTipMiss(new CommonSaveOkShareDialog.OnTipMiss() {
                                @Override
                                public void onTidDismiss() {
                                    // The decoded bitmap is captured by this callback, so the
                                    // share sends the same image that was just saved.
                                    ShareTools.getInstance(mContext).sendImg(0, bitmap);
                                    if (commonSaveOkShareDialog != null) {
                                        commonSaveOkShareDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelDismiss() {
                                    if (commonSaveOkShareDialog != null) {
                                        commonSaveOkShareDialog.dismiss();
                                    }
                                }
                            });
                            commonSaveOkShareDialog.show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //分享到微信 朋友圈等
                    else if (data.contains(SHAREREPORT)) {
                        GLogger.dSuper("SHAREREPORT", "data: " + data);
                        JsShareTitle jsShareTitle = new Gson().fromJson(data, JsShareTitle.class);
                        GLogger.dSuper("SHAREREPORT", "jsShareTitle: " + jsShareTitle);
                        if (jsShareTitle != null) {
                            JsShareTitle.ShareReport sharereport = jsShareTitle.getSharereport();
                            // A non-empty report URL is required; without one, no dialog opens.
                            if (sharereport != null && !TextUtils.isEmpty(sharereport.getUrl())) {
                                //新的报告分享，只有一种弹框咯

                                ShareReportNewDialog shareReportNewDialog = new ShareReportNewDialog(
                                        JsWebActivity.this,
                                        sharereport.getUrl(), sharereport.getTitle(),
                                        sharereport.getUrl().contains("examReport") ? false : true);
                                // The dialog's third argument is false when the URL contains
                                // "examReport" and true otherwise. For example, any URL with
                                // examReport in its path gives false.
                                shareReportNewDialog.setOnCallBackListener(new ShareReportNewDialog.OnCallBackListener() {
                                    @Override
                                    public void onSavePic() {
                                        // Calls the page's functionInJs handler, and the reply is
                                        // only logged. The loading dialog shown next stays up
                                        // until a sharereportImg message reaches
                                        // dismissLoadingDialog.
                                        bridgewebview.callHandler("functionInJs", "data from Java", new CallBackFunction() {
                                            @Override
                                            public void onCallBack(String data) {
                                                GLogger.dSuper(TAG, "reponse data from js " + data);
                                            }

                                        });
                                        showLoadingDialog();
                                    }
                                });
                                shareReportNewDialog.show();
                            }
                        }
                    }
                    //分享OK之后的处理
                    else if (data.contains(PUBLISHREPORTOK)) {
                        // Parsed and logged only, with no further action.
                        JsPublishReportOk jsPublishReportOk = new Gson().fromJson(data, JsPublishReportOk.class);
                        GLogger.dSuper("publishReportOk", "publishReportOk: " + jsPublishReportOk);
                    }
                }
            }
        });

    }

    //选择图片文件
    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, REQ_PICK_FILE);
    }

    /**
     * Request code 0, held in an instance field rather than a constant.
     */
    int REQ_PICK_FILE = 0;

    private void notifyChangeItem(Object task_status) {

        // Any non-null argument reloads the current page, and null does nothing.
        if (task_status != null) {
            bridgewebview.reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back icon steps back in web history and finishes the activity only when no
                // history remains.
                if (bridgewebview.canGoBack()) {
                    bridgewebview.goBack();
                } else finish();
                break;
            case R.id.iv_head_right_one:
                ToastUtils.showToast("todoo  share ");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, so auto-repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //如果webview能够回退就回退
            if (bridgewebview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                bridgewebview.goBack();//返回上个页面
                return true;//该方法表示对Back事件进行处理,不交给Activity处理。
            }
        }
        // Without web history, or on repeats, the activity's normal back handling runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view's processing together with the activity, and onResume resumes it.
        bridgewebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bridgewebview.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy. The save dialog is dismissed so its
        // window does not outlive the activity.
        bridgewebview.destroy();
        if (commonSaveOkShareDialog != null) {
            commonSaveOkShareDialog.dismiss();
        }
        super.onDestroy();
    }
}
