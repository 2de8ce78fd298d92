/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching intent, with a
 * page counter in the header. Unless the intent asks for display only, a "more" menu can save the
 * current image to local storage or delete it after confirmation. Page changes reported by the
 * adapter keep choicedposition in step with the visible image, and both menu actions read the URL
 * at that index. Each confirmed deletion is reported through a static listener shared by all
 * instances, and then the activity closes.
 */
package com.jalmeza.android.parent.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.ImageViewMorePopupWindow;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;

import java.io.File;
import java.util.ArrayList;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class ShowBigImageViewPager extends BaseActivity {

    /**
     * Filled once in initData from the "images" extra and handed to the pager adapter; the menu
     * actions index it with choicedposition.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Static, so one listener serves every instance and stays set after this activity finishes; it
     * is told the index and URL of each image the user confirms deleting.
     */
    public static OnImageListChangeListener onImageListChangeListener;

    /**
     * 仅仅图片展示，无其他操作
     */
    public static final int FLAG_JUST_DISPLAY = 100;
    /**
     * Intent extra key for the display mode; any other value, including the default 0 when the
     * extra is absent, enables the more menu.
     */
    public static final String FLAG_DISPLAY = "flag_display";
    private int display_flag;

    private GalleryViewPager mViewPager;

    public static OnImageListChangeListener getOnImageListChangeListener() {
        return onImageListChangeListener;
    }

    public static void setOnImageListChangeListener(OnImageListChangeListener onImageListChangeListener) {
        ShowBigImageViewPager.onImageListChangeListener = onImageListChangeListener;
    }

    private UrlPagerAdapter pagerAdapter;
    private ImageViewMorePopupWindow imageViewMorePopupWindow;
    private CommonIsOrNoDialog commonisOrNotDialog;
    private int position;
    /**
     * 图片当前选中的下标
     */
    private int choicedposition;


    public interface OnImageListChangeListener {
        void delete(int position, String url);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_showbigimage_vp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because initView uses it to decide whether the more button
        // appears.
        display_flag = getIntent().getIntExtra(FLAG_DISPLAY, 0);
        initView();
        initData();
    }


    private void initView() {

        if (display_flag != FLAG_JUST_DISPLAY) {
            ivHeadRightOne.setVisibility(View.VISIBLE);
            ivHeadRightOne.setImageDrawable(mContext.getResources().getDrawable(R.drawable.observernote_toolbar_more_bg_selector));
            ivHeadRightOne.setContentDescription(getString(R.string.common_str_more));
            ivHeadRightOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToolbarMorePopupWindow();
                }
            });
        }

        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The confirmation dialog may still be open when the window goes away; dismissing it here
        // keeps it from outliving the activity's window.
        if (commonisOrNotDialog != null) {
            commonisOrNotDialog.dismiss();
        }
    }

    private void showToolbarMorePopupWindow() {
        // A new popup and listener are built on every tap of the more button; the listener
        // switches on the action code the popup reports.
        imageViewMorePopupWindow = new ImageViewMorePopupWindow(this, new ImageViewMorePopupWindow.OnPopwindowClickListener() {
            @Override
            public void action(int action) {
                switch (action) {
                    // 保存图片
                    case ImageViewMorePopupWindow.action_save2local:
                        // Without write permission the save is dropped with a toast; no permission
                        // request is made here.
                        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showToast(getString(R.string.common_sys_str_permission_forbidden_sdcard_write_status));
                            return;
                        }
                        if (images == null || images.isEmpty()) return;
                        String picurl = images.get(choicedposition);
                        // The name uses whole seconds, e.g. 1700000000456 ms gives
                        // "JPEG1700000000.jpg", so two saves within the same second produce the
                        // same file name.
                        String imageName = "JPEG" + System.currentTimeMillis()/1000 + ".jpg";
                        ImageLoadTool.getInstance().saveImage(mContext,new File(PathUtils.getInstance().getRootImageePath(),imageName), picurl);
                        break;
                    // 删除图片
                    case ImageViewMorePopupWindow.action_delete:
                        if (images == null || images.isEmpty()) return;
                        // The popup is closed before the confirmation dialog opens, so only the
                        // dialog is on screen.
                        imageViewMorePopupWindow.dismiss();
                        commonisOrNotDialog = new CommonIsOrNoDialog(ShowBigImageViewPager.this, "ACTION_NOTE_DELETE_IMAGE");
                        commonisOrNotDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                            @Override
                            public void onTidDismiss() {
                                GLogger.eSuper("action_delete: ", "images.size: " + images.size() + " choicedposition: " + choicedposition + " pagerAdapter.getCount " + pagerAdapter.getCount());
                                // The URL is read and reported before removeItem runs, so the
                                // listener receives the index and URL of the image still being
                                // shown.
                                String imageUrl = images.get(choicedposition);
                                if (onImageListChangeListener != null) {
                                    onImageListChangeListener.delete(choicedposition, imageUrl);
                                }

                                // After the removal the pager is refreshed and the activity
                                // finishes, so the viewer closes after a confirmed delete.
                                if (pagerAdapter != null && images.size() >= 1) {
                                    pagerAdapter.removeItem(choicedposition);
                                    pagerAdapter.notifyDataSetChanged();
                                    finish();
                                }
                                ToastUtils.showToast("删除成功");
                            }

                            @Override
                            public void onCancelDismiss() {

                            }
                        });
                        commonisOrNotDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
        imageViewMorePopupWindow.show();
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void initData() {
        // Expects the caller to put an "images" string list in the intent; ArrayList.addAll throws
        // a NullPointerException if the extra is missing.
        ArrayList<String> temps = getIntent().getStringArrayListExtra("images");
        images.clear();
        images.addAll(temps);
        position = getIntent().getIntExtra("position", 0);
        pagerAdapter = new UrlPagerAdapter(this, images);
        // The adapter reports each page change; the callback stores the index and rewrites the
        // header as a one-based count, e.g. index 2 of 5 images shows "3/5".
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                choicedposition = currentPosition;
                tvHeadMiddle.setText(currentPosition + 1 + "/" + images.size());
                GLogger.eSuper("onItemChange: ", "images.size: " + images.size() + " choicedposition: " + choicedposition + " pagerAdapter.getCount " + pagerAdapter.getCount());
            }
        });
        mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
        mViewPager.setAdapter(pagerAdapter);
        // Seeded from the intent, so a save or delete made before any page change targets the
        // image the viewer opened on.
        choicedposition = position;
        tvHeadMiddle.setText((choicedposition) + "/" + images.size());
        mViewPager.setCurrentItem(position);
    }


}
