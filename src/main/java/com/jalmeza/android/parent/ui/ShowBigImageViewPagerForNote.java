/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching Intent and lets the
 * user save the visible image to the system gallery. initData copies the "images" extra into the
 * activity's own list, hands that list to a UrlPagerAdapter and jumps to the "position" extra. The
 * adapter's item-change callback keeps choicedposition and the header counter in step with the
 * page being shown. The save icon in the header reads the URL at choicedposition, so initData must
 * have seeded that index before any click. A static listener can be told the index and URL of a
 * removed image.
 */
package com.jalmeza.android.parent.ui;

import android.os.Bundle;
import android.view.View;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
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

/**
 * 大图浏览动态中的多张图片
 */
public class ShowBigImageViewPagerForNote extends BaseActivity {


    // 提供一个接口，用以让调用方知道图片是否被删除
    public interface OnImageListChangeListener {
        /**
         * Receives the list index of the removed image and its URL, in that order.
         */
        void delete(int position, String imageUrl);
    }

    /**
     * Held in a static field, so one listener is shared by every instance of this screen and stays
     * set after the screen finishes, until it is replaced or set to null.
     */
    public static OnImageListChangeListener onImageListChangeListener;

    public static OnImageListChangeListener getOnImageListChangeListener() {
        return onImageListChangeListener;
    }

    public static void setOnImageListChangeListener(OnImageListChangeListener onImageListChangeListener) {
        ShowBigImageViewPagerForNote.onImageListChangeListener = onImageListChangeListener;
    }

    private GalleryViewPager mViewPager;
    private UrlPagerAdapter pagerAdapter;
    private int position;
    private ArrayList<String> images = new ArrayList<>();
    private ImageViewMorePopupWindow imageViewMorePopupWindow;
    private CommonIsOrNoDialog commonisOrNotDialog;

    //显示方式的flag
    public static final String FLAG_DISPLAY = "flag_display";
    /**
     * 什么都不做，只是展示图片列表
     */
    public static final int FLAG_JUST_DISPLAY = 100;

    private int display_flag;

    /**
     * Index of the page now on screen. It starts at the "position" extra, is updated on every page
     * change, and is the index used to read the URL when saving.
     */
    private int choicedposition;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_showbigimage_vp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        display_flag = getIntent().getIntExtra(FLAG_DISPLAY, 0);
        // initView must run first because it makes the header title visible and wires the icons,
        // and initData then writes the counter text into that title.
        initView();
        initData();
    }

    private void initView() {
        // 右上角展示“保存”图标
        ivHeadRightOne.setVisibility(View.VISIBLE);
        ivHeadRightOne.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_observernote_images_preview_save_selector));
        ivHeadRightOne.setContentDescription(getString(R.string.common_str_save));
        ivHeadRightOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImg2local();
            }
        });
        ivHeadLeft.setVisibility(View.VISIBLE);
        ivHeadLeft.setOnClickListener(new View.OnClickListener() {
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
        // The dialog exists only once a delete has been requested, so the field is null until then
        // and the null check is needed.
        if (commonisOrNotDialog != null) {
            commonisOrNotDialog.dismiss();
        }
    }

    private void showToolbarMorePopupWindow() {
        imageViewMorePopupWindow = new ImageViewMorePopupWindow(this, new ImageViewMorePopupWindow.OnPopwindowClickListener() {
            @Override
            public void action(int action) {
                switch (action) {
                    case ImageViewMorePopupWindow.action_delete: // 删除图片
                        if (images == null || images.isEmpty()) {
                            return;
                        }

                        imageViewMorePopupWindow.dismiss();

                        commonisOrNotDialog = new CommonIsOrNoDialog(ShowBigImageViewPagerForNote.this, "ACTION_NOTE_DELETE_IMAGE");
                        commonisOrNotDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                            @Override
                            public void onTidDismiss() {
                                GLogger.eSuper("action_delete: ", "images.size: " + images.size() + " choicedposition: " + choicedposition+" pagerAdapter.getCount "+pagerAdapter.getCount());
                                String imageurl = images.get(choicedposition);
                                if (onImageListChangeListener != null) {
                                    onImageListChangeListener.delete(choicedposition, imageurl);
                                }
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
                    case ImageViewMorePopupWindow.action_save2local: // 保存图片
                        saveImg2local();
                        break;
                }
            }
        });
        imageViewMorePopupWindow.show();
    }

    /**
     * 保存图片到系统图库
     */
    private void saveImg2local() {
        // With an empty list there is nothing to save, and reading any index would throw.
        if (images == null || images.isEmpty()) {
            return;
        }
        String imageurl = images.get(choicedposition);
        // The name uses whole seconds, so a millisecond time of 1234567 gives "JPEG1234.jpg". Two
        // saves within the same second therefore get the same file name.
        String imageName = "JPEG" + System.currentTimeMillis()/1000 + ".jpg";
        // The target file goes in the app's root image directory, and the image is read from the
        // URL of the page on screen.
        ImageLoadTool.getInstance().saveImage2SysGallery(this,new File(PathUtils.getInstance().getRootImageePath(),imageName), imageurl);
    }


    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void initData() {
        // The "images" extra must be present, because addAll on a null list throws
        // NullPointerException.
        ArrayList<String> temps = getIntent().getStringArrayListExtra("images");
        // The list is cleared first, so calling initData again replaces the entries instead of
        // appending duplicates.
        images.clear();
        images.addAll(temps);
        position = getIntent().getIntExtra("position",0);
        pagerAdapter = new UrlPagerAdapter(ShowBigImageViewPagerForNote.this, images);
        pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                choicedposition = currentPosition;
                // The counter is 1-based, so currentPosition 0 with five images shows "1/5".
                tvHeadMiddle.setText((currentPosition + 1) + "/" + images.size());

                GLogger.eSuper("onItemChange: ","images.size: " + images.size() + " choicedposition: " + choicedposition+" pagerAdapter.getCount "+pagerAdapter.getCount());


            }
        });
        mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
        mViewPager.setAdapter(pagerAdapter);
        // This seeds the index, so saving works before the user has swiped at all.
        choicedposition = position;
        tvHeadMiddle.setText((choicedposition) + "/" + images.size());
        // The page is selected only after setAdapter, since the pager needs an adapter to move to
        // an item.
        mViewPager.setCurrentItem(position);
    }
}
