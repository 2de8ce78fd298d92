/*
 * Shows a swipeable list of images and videos, starting at a chosen index, with a "current/total"
 * title, an optional save button and an optional publisher panel at the bottom. The static
 * openActivity overloads pack the list and flags into intent extras, and onCreate reads them back
 * before initView sets up the header and panel and initData builds the pager. The field mPosition
 * follows the visible page and tells the save flow which item to store. Video start and pause hide
 * or restore the header, status bar and panel. Going back returns the list as the activity result.
 */
package com.jalmeza.android.parent.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.permission.AfterPermissionGranted;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.BottomSaveConfirmDialog;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.CommonUrlPagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.ShortVideoDisplayView;

/**
 * 显示大图
 */

public class CommonPicVideoShowActivity extends BaseActivity {

    /**
     * Extra keys shared by the openActivity overloads, which write them, and onCreate, which reads
     * them.
     */
    private static final String RES_CONTENT = "resourceModels";
    private static final String CURRENT_POSITION = "mPosition";
    private static final String KEY_SHOW_DELETE = "KEY_SHOW_DELETE";
    private static final String REF_INFOBEAN = "REF_INFOBEAN";
    private static final String KEY_SHOW_SAVE = "KEY_SHOW_SAVE";

    /**
     * Replaced in onCreate by the list from the intent, so it can become null when the extra is
     * absent; initData then closes the screen.
     */
    private List<GalleryItemBean> resourceModels = new ArrayList<>();

    private CommonUrlPagerAdapter adapter;
    /**
     * Index of the page on screen; onPageSelected updates it, and savPicVideo and saveRes2local
     * read it to pick the item to save.
     */
    private int mPosition;
    /**
     * Defaults to true when the extra is missing, so callers of the four-argument overload still
     * get a save button.
     */
    private boolean isShowSave;
    /**
     * Publisher info; when null the bottom panel stays gone and hiddenBottomLay does nothing.
     */
    private RefInfoBean refsInfoBean;
    @BindView(R.id.header_bar)
    View header_bar;
    @BindView(R.id.iv_head_left)
    ImageView iv_head_left;
    @BindView(R.id.iv_head_right_one)
    ImageView iv_head_right_one;
    @BindView(R.id.tv_head_right_one)
    TextView tv_head_right_one;
    @BindView(R.id.tv_head_middle)
    TextView tv_head_middle;
    @BindView(R.id.viewer)
    GalleryViewPager viewer;

    @BindView(R.id.bottom_llay)
    LinearLayout bottom_llay;
    @BindView(R.id.publisher_name_tv)
    TextView publisher_name_tv;
    @BindView(R.id.publisher_role_name_tv)
    TextView publisher_role_name_tv;
    @BindView(R.id.publish_content_tv)
    TextView publish_content_tv;
    @BindView(R.id.publisher_head_iv)
    ImageView publisher_head_iv;

    /**
     * Kept as a field so a visible confirm dialog can be dismissed before a new one replaces it,
     * and again in onDestroy.
     */
    private BottomSaveConfirmDialog saveConfirmDialog;
    private CommonIsOrNoDialog commonIsOrNoDialog;

    /**
     * 显示图片或者视频的方法
     *
     * @param mContext        activity 上下文
     * @param resourceModels  图片或者视频链接的集合
     * @param mPosition       显示指定条目
     * @param isShowDeLete    是否显示删除按钮
     */
    public static void openActivity(Context mContext, List<GalleryItemBean> resourceModels, int mPosition, boolean isShowDeLete) {
        // No publisher info and no save flag are sent, so the bottom panel is hidden and the save
        // button shows by default.
        Intent intent = new Intent(mContext, CommonPicVideoShowActivity.class);
        // The cast throws ClassCastException if the List implementation passed in is not
        // Serializable.
        intent.putExtra(RES_CONTENT, (Serializable) resourceModels);
        intent.putExtra(CURRENT_POSITION, mPosition);
        intent.putExtra(KEY_SHOW_DELETE, isShowDeLete);
        mContext.startActivity(intent);
    }

    /**
     * 显示图片或者视频的方法
     * 保存资源的发布者信息
     *
     * @param mContext        activity 上下文
     * @param resourceModels  图片或者视频链接的集合
     * @param refsInfoBean    发布者的信息内容
     * @param mPosition       显示指定条目
     * @param isShowDeLete    是否显示删除按钮
     */
    public static void openActivity(Context mContext, List<GalleryItemBean> resourceModels, RefInfoBean refsInfoBean,int mPosition, boolean isShowDeLete,boolean isShowSave) {
        // Sending publisher info makes the bottom panel visible with name, role, content and
        // avatar.
        Intent intent = new Intent(mContext, CommonPicVideoShowActivity.class);
        intent.putExtra(RES_CONTENT, (Serializable) resourceModels);
        intent.putExtra(REF_INFOBEAN, refsInfoBean);
        intent.putExtra(CURRENT_POSITION, mPosition);
        intent.putExtra(KEY_SHOW_DELETE, isShowDeLete);
        intent.putExtra(KEY_SHOW_SAVE, isShowSave);
        mContext.startActivity(intent);
    }

    /**
     * 显示图片或者视频的方法
     *
     * @param mContext        activity 上下文
     * @param resourceModels  图片或者视频链接的集合
     * @param mPosition       显示指定条目
     * @param isShowSave    是否显示下载按钮
     */
    public static void openActivity(Context mContext, List<GalleryItemBean> resourceModels, int mPosition, boolean isShowDeLete, boolean isShowSave) {
        // Same as the first overload, but the caller decides whether the save button appears.
        Intent intent = new Intent(mContext, CommonPicVideoShowActivity.class);
        intent.putExtra(RES_CONTENT, (Serializable) resourceModels);
        intent.putExtra(CURRENT_POSITION, mPosition);
        intent.putExtra(KEY_SHOW_DELETE, isShowDeLete);
        intent.putExtra(KEY_SHOW_SAVE, isShowSave);
        mContext.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_pic_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColorLight(this,getResources().getColor(R.color.colorPrimaryWhite));
        resourceModels = (ArrayList) getIntent().getSerializableExtra(RES_CONTENT);
        refsInfoBean = (RefInfoBean) getIntent().getSerializableExtra(REF_INFOBEAN);
        mPosition = getIntent().getIntExtra(CURRENT_POSITION, 0);
        // Extras must be read before initView, which uses isShowSave and refsInfoBean, and before
        // initData, which uses resourceModels and mPosition.
        isShowSave = getIntent().getBooleanExtra(KEY_SHOW_SAVE,true);
        initView();
        initData();
    }

    private void initView() {
        tv_head_middle.setVisibility(View.VISIBLE);
        tv_head_middle.setTextColor(getResources().getColor(R.color.text_455154));
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(v -> onBackPressed());
        iv_head_left.setImageResource(R.drawable.icon_back_black);

        if (isShowSave) {
            tv_head_right_one.setVisibility(View.VISIBLE);
            tv_head_right_one.setText(getString(R.string.common_str_save));
            tv_head_right_one.setTextColor(getResources().getColor(R.color.theme_color));
            tv_head_right_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the first save, an explanation dialog appears before any permission
                    // request. Confirming it records that it was shown, then either asks for
                    // storage permission or goes on to savPicVideo. A grant from that request only
                    // reinitialises the storage directory, so the save runs on the next tap.
                    if (!AppContext.SPTools.isShowGetPhoneFileDialog(mContext)) {
                        commonIsOrNoDialog = new CommonIsOrNoDialog(mContext, "COMMON_GET_PHONE_FILE_DIALOG");
                        commonIsOrNoDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                            @Override
                            public void onTidDismiss() {
                                AppContext.SPTools.setGetPhoneFileDialogShown(mContext);
                                if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    getSDCardPermission();
                                }else{
                                    savPicVideo();
                                }
                            }

                            // Cancelling does not record the flag, so the dialog appears again on
                            // the next tap.
                            @Override
                            public void onCancelDismiss() {
                            }
                        });
                        commonIsOrNoDialog.show();
                    } else {
                        // Once the dialog has been shown, taps go straight to savPicVideo, which
                        // shows a toast instead if permission is missing.
                        savPicVideo();
                    }
                }
            });
        }
        if (refsInfoBean == null) {
            bottom_llay.setVisibility(View.GONE);
        } else {
            bottom_llay.setVisibility(View.VISIBLE);
            // Empty content hides the text view, but the text is still set below.
            if (TextUtils.isEmpty(refsInfoBean.getPublisher_content()))
                publish_content_tv.setVisibility(View.GONE);
            else
                publish_content_tv.setVisibility(View.VISIBLE);

            // Lets long publisher content scroll inside its view.
            publish_content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
            publish_content_tv.setText(refsInfoBean.getPublisher_content());

            publisher_name_tv.setText(refsInfoBean.getPublisher_name());
            publisher_role_name_tv.setText(refsInfoBean.getPublisher_role_name());
            ImageLoadTool.getInstance().loadImageTeacherSmall(publisher_head_iv,refsInfoBean.getPublich_head_url());
        }

    }

    /**
     * Checks storage permission, takes the item at mPosition and asks for confirmation; confirming
     * runs saveRes2local. Type 2 is called a picture and any other type a video in the prompt, so
     * type 4 reads "video".
     */
    private void savPicVideo(){
        if (EasyPermissions.hasPermissions(CommonPicVideoShowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            GalleryItemBean item = resourceModels.get(mPosition);
            if (item != null) {
                // Dismissing the old dialog first stops two confirm dialogs from being stacked.
                if (saveConfirmDialog != null && saveConfirmDialog.isShowing()) {
                    saveConfirmDialog.dismiss();
                }
                saveConfirmDialog = new BottomSaveConfirmDialog(mContext, getResources().getString(R.string.common_str_sure_save_is, getString(item.getType() == 2 ? R.string.common_str_pic : R.string.common_str_video)));
                saveConfirmDialog.setListener(() -> saveRes2local());
                saveConfirmDialog.show();
            }
        } else {
            ToastUtils.showToast(getString(R.string.common_sys_str_permission_forbidden_sdcard_write_status));
        }
    }

    /**
     * Request code 106 links this request to the check in onPermissionsDenied.
     */
    @AfterPermissionGranted(106)
    private void getSDCardPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // If permission is already held, only the storage directory is reinitialised; no save
            // is started here.
            PathUtils.reInitStorageDir(this);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.common_sys_str_permission_sdcard_write_status), 106, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of request 106 shows the storage warning.
        if (requestCode == 106) {
            ToastUtils.showToast(getString(R.string.common_sys_str_permission_forbidden_sdcard_write_status));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant reinitialises the storage directory, whatever its request code.
        PathUtils.reInitStorageDir(this);
    }

    @Override
    public void onBackPressed() {
        // The back icon also comes here, so both routes return the list under "data" with
        // RESULT_OK. The result must be set before super finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) resourceModels);
        setResult(RESULT_OK, intent);
        super.onBackPressed();

    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        // The layout supplies its own header_bar views, so the base header is turned off.
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected void initData() {
        // A null or empty list shows a toast and closes the screen, because the title and save
        // code index into it.
        if (resourceModels == null || resourceModels.isEmpty()) {
            ToastUtils.showToast(R.string.common_str_error_retry);
            this.finish();
            return;
        }
        GLogger.eSuper(resourceModels.toString());
        adapter = new CommonUrlPagerAdapter(this, resourceModels);
        // Hides the header, status bar and panel when a video starts and restores them when it
        // pauses; errors are ignored.
        adapter.setDisplayerlistener(new ShortVideoDisplayView.DisPlayerListener() {

            @Override
            public void onStart() {
                toogleHidden(true);
            }

            @Override
            public void onPause() {
                toogleHidden(false);
            }

            @Override
            public void onError(String detailsmessage) {
            }
        });
        // Tapping a page flips the panel: a visible panel is hidden (INVISIBLE), and otherwise it
        // is shown again.
        adapter.setViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLogger.dSuper("UrlImageView", "bottom_lay visibility " + bottom_llay.getVisibility());
                hiddenBottomLay(bottom_llay.getVisibility() == View.VISIBLE);
            }
        });
        // This listener only logs, but it makes the panel itself handle taps.
        bottom_llay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLogger.dSuper("bottom_llay", "bottom_lay visibility " + bottom_llay.getVisibility());
            }
        });
        viewer.setAdapter(adapter);
        // The page listener is added after setCurrentItem, so the first title is set by hand; the
        // listener never sees the starting position.
        setTitle(mPosition);
        viewer.setCurrentItem(mPosition);
        viewer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition in step so a save acts on the page on screen, and brings the
                // header back in case a playing video hid it.
                mPosition = position;
                setTitle(position);
                toogleHidden(false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setTitle(int position) {
        tv_head_middle.setText((position + 1) + "/" + resourceModels.size());
    }

    /**
     * Type 2 is saved as an image and type 4 as a video; other types do nothing. The image toast
     * appears right after saveImg2local is called, while the video path shows its own toasts from
     * callbacks.
     */
    private void saveRes2local() {

        if (resourceModels != null && !resourceModels.isEmpty()) {
            GalleryItemBean item = resourceModels.get(mPosition);
            if (item.getType() == 2) {
                saveImg2local(item);
                ToastUtils.showToast(R.string.common_str_saved_gallery);
            } else if (item.getType() == 4) {
                saveVideo2Local(item);
            }
        }
    }

    /**
     * true sets the fullscreen flag; false clears the flags and sets the light status bar color
     * again, because clearing the flags alone does not restore it.
     */
    private void hiddenStatusBar(Boolean hiddenStatusBar) {
        if (!hiddenStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            StatusBarUtils.setStatusBarColorLight(this,getResources().getColor(R.color.colorPrimaryWhite));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * INVISIBLE keeps the panel's layout space. Without publisher info nothing changes, so the
     * panel stays GONE.
     */
    private void hiddenBottomLay(boolean hidden) {
        if (refsInfoBean != null)
            bottom_llay.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The animator's values are never read; only its end callback runs. It acts as a 300 ms delay
     * before the header, status bar and panel all switch together to hidden (true) or shown
     * (false).
     */
    private void toogleHidden(Boolean dohidden) {
        if (dohidden) {
            ValueAnimator dismissAnimator = ValueAnimator.ofInt(0, 1);
            dismissAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    header_bar.setVisibility(View.INVISIBLE);
                    hiddenStatusBar(true);
                    hiddenBottomLay(true);
                }
            });
            dismissAnimator.setInterpolator(new LinearInterpolator());
            dismissAnimator.setDuration(300);
            dismissAnimator.start();
        } else {
            ValueAnimator showAnimator = ValueAnimator.ofInt(1, 0);
            showAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    header_bar.setVisibility(View.VISIBLE);
                    hiddenStatusBar(false);
                    hiddenBottomLay(false);
                }

            });
            showAnimator.setInterpolator(new LinearInterpolator());
            showAnimator.setDuration(300);
            showAnimator.start();
        }
    }


    /**
     * Shows a loading dialog while FileUtil saves the video. The callbacks post their UI work with
     * runOnUiThread, and every outcome dismisses the dialog. On success the file is scanned into
     * the media store as video/mpeg and its path is shown in a toast; on failure the toast shows
     * the exception message or the code.
     */
    private void saveVideo2Local(final GalleryItemBean videoitem) {
        showLoadingDialog();
        FileUtil.saveVideo2Local(videoitem, new CommonStatusListener<File>() {
            @Override
            public void onSuccess(File commonresp) {
                CommonPicVideoShowActivity.this.runOnUiThread(() -> {
                    dismissLoadingDialog();
                    MediaScannerConnection.scanFile(mContext, new String[]{commonresp.getAbsolutePath()}, new String[]{"video/mpeg"}, null);
                    ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_videosaved) + commonresp.getAbsolutePath());
                });
            }

            @Override
            public void onError(final Exception e) {
                CommonPicVideoShowActivity.this.runOnUiThread(() -> {
                    dismissLoadingDialog();
                    ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_loading_error) + e.getMessage());
                });
                e.printStackTrace();
            }

            @Override
            public void onFailure(final int code, String message) {
                CommonPicVideoShowActivity.this.runOnUiThread(() -> {
                    dismissLoadingDialog();
                    ToastUtils.showToast(getResources().getString(R.string.common_str_shortvideo_loading_error) + code);
                });
                GLogger.vSuper(getClass().getSimpleName(), "onFailure " + code + " message " + message);
            }
        });
    }


    /**
     * The name uses whole seconds, so 1700000000123 ms becomes "JPEG1700000000.jpg", and two saves
     * in the same second get the same name. origin_url is preferred, with url as the fallback when
     * it is empty. A valid cached file at the mapped path is scanned into the gallery under that
     * name; otherwise the image is saved to that path from the URL.
     */
    private void saveImg2local(GalleryItemBean resItem) {
        String fileName = "JPEG" + System.currentTimeMillis() / 1000 + ".jpg";
        GLogger.eSuper("url->> " + resItem.getUrl());
        String originUrl = resItem.getOrigin_url();
        GLogger.eSuper("origin-url->> " + originUrl);
        if (TextUtils.isEmpty(originUrl))
            originUrl = resItem.getUrl();
        File toFile = FileUtil.getImageFilePathMulti(originUrl);
        if (FileUtil.isLegalFile(toFile)) {//本地磁盘缓存中有该文件
            ImageLoadTool.scanDirToGallery(this, toFile.getAbsolutePath(), fileName);
        } else {
            ImageLoadTool.getInstance().saveImage2SysGallery(this, toFile, originUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the confirm dialog so it does not outlive the activity window; the loading
        // dialog and first-time dialog are not touched here.
        if (saveConfirmDialog != null) {
            saveConfirmDialog.dismiss();
        }

    }

}
