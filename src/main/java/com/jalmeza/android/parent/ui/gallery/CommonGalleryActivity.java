/*
 * Hosts a two-page tabbed gallery. Page 0 is a CommonGalleryFragment set up with the child id from
 * the launching intent, and page 1 is a ClassPhotoAlbumFragment. The first fragment is kept in the
 * static currentFragment and reports selection changes back through onChange. onChange enables the
 * clear and save controls and shows the bottom bar while any list in
 * CommonGalleryFragment.choicedPhotos is non-empty. Saving walks every selected item and copies
 * images or videos into the device gallery, after a one-time dialog and a storage permission
 * check, and any page scroll drops the selection and returns the fragment to preview mode.
 */
package com.jalmeza.android.parent.ui.gallery;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.fragment.ClassPhotoAlbumFragment;
import com.jalmeza.android.parent.fragment.CommonGalleryFragment;
import com.jalmeza.android.parent.network.CommonStatusListener;
import com.jalmeza.android.parent.permission.AfterPermissionGranted;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 儿童相册
 */

public class CommonGalleryActivity extends BaseActivity implements View.OnClickListener, GallerySectionedAdapter.CheckedChangeListener {

    @BindView(R.id.bottom_opt_llay)
    LinearLayout bottom_opt_llay;
    @BindView(R.id.clear_llay)
    LinearLayout clear_llay;
    @BindView(R.id.class_gallery_clear_tv)
    TextView class_gallery_clear_tv;
    @BindView(R.id.save_llay)
    LinearLayout save_llay;
    @BindView(R.id.class_gallery_save_tv)
    TextView class_gallery_save_tv;
    /**
     * Page indices that initData also uses as list positions in fitArrs, so GALLERY_CHILD must
     * stay 0 and GALLERY_CLASS 1. With any other values the add-at-index calls would go past the
     * list's size.
     */
    public final static Integer GALLERY_CHILD = 0;
    public final static Integer GALLERY_CLASS = 1;
    private List<Integer> fitArrs = new ArrayList<Integer>(2);
    private String[] titles;

    /**
     * Intent extra key whose value onCreate stores in child_id and initData hands to the child
     * gallery fragment.
     */
    public static final String COMMON_GALLERY_CHILD_ID = "common_gallery_child_id";
    public static final String COMMON_GALLERY_CLASS_ID = "common_gallery_class_id";
    private String child_id;

    /**
     * Shared static reference to the first page's fragment. It is set in initData and cleared in
     * onDestroy, and each method here that reads its fields checks it for null first.
     */
    public static CommonGalleryFragment currentFragment = null;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_tab)
    TabLayout mTitleTab;
    private CommonIsOrNoDialog commonIsOrNoDialog;

    /**
     * Runs as the CheckedChangeListener callback and also at the end of change2EditionView and
     * change2PreviewView, so it has the last word on the bottom bar's state.
     */
    @Override
    public void onChange() {
        // With at least one photo chosen, the clear and save labels are enabled and their
        // containers get this activity as click listener. Otherwise the listeners are removed, so
        // taps on the disabled bar do nothing.
        if (currentFragment != null && currentFragment.choicedPhotos != null &&
                !currentFragment.choicedPhotos.isEmpty()) {
            class_gallery_clear_tv.setEnabled(true);
            class_gallery_save_tv.setEnabled(true);
            save_llay.setOnClickListener(this);
            clear_llay.setOnClickListener(this);
        } else {
            class_gallery_clear_tv.setEnabled(false);
            class_gallery_save_tv.setEnabled(false);
            save_llay.setOnClickListener(null);
            clear_llay.setOnClickListener(null);
        }


        // Bar visibility is decided from the whole static selection map. For example, entries
        // {0:[], 3:[a]} show the bar, while an empty map or all-empty lists hide it.
        boolean isNeedSh = false;
        for (Map.Entry<Integer, List<GalleryItemBean>> itementry : CommonGalleryFragment.choicedPhotos.entrySet()) {

            if (itementry.getValue().size() > 0) {
                isNeedSh = true;
            }
        }

        if (!isNeedSh) {
            bottom_opt_llay.setVisibility(View.GONE);
        } else {
            bottom_opt_llay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // child_id must be read before initData, which passes it to the fragment.
        child_id = getIntent().getStringExtra(COMMON_GALLERY_CHILD_ID);
        initView();
        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_class_gallery;
    }


    @Override
    protected void initData() {
        // Clearing first keeps the index-based adds below valid if initData runs more than once.
        fitArrs.clear();
        fitArrs.add(GALLERY_CHILD, GALLERY_CHILD);
        fitArrs.add(GALLERY_CLASS, GALLERY_CLASS);

        List<BaseFragment> fragments = new ArrayList<BaseFragment>(2);

        // Only this first page is stored in currentFragment and wired to the activity's listener;
        // the class album page gets no listener here.
        currentFragment = new CommonGalleryFragment();
        currentFragment.setChildId(child_id);
        currentFragment.setType(GALLERY_CHILD);
        currentFragment.setCheckedChangeListener(this);

        fragments.add(currentFragment);

        fragments.add(new ClassPhotoAlbumFragment());

        // ClassAdapter takes its page count from titles, so titles and fragments must stay the
        // same length.
        titles = new String[]{getString(R.string.common_str_gallery_child),
                getString(R.string.common_str_gallery_class)};

        mViewPager.setAdapter(new ClassAdapter(getSupportFragmentManager(), titles, fragments));
        mTitleTab.setupWithViewPager(mViewPager);

        // The first tab is already selected when the listener below is added, so it is styled
        // here. The call is posted so the tab views exist before it runs.
        mTitleTab.post(() -> tabSelect(mTitleTab, mTitleTab.getTabAt(0)));

        mTitleTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelect(mTitleTab, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Keeps both pages' fragments alive instead of destroying the one off screen.
        mViewPager.setOffscreenPageLimit(2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires repeatedly while paging. Any swipe between tabs therefore
                // clears the selection and leaves edit mode.
                change2PreviewView();
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Resets every tab to the normal style, then styles the chosen one. The order matters because
     * the chosen tab is also reset inside the loop.
     */
    public void tabSelect(TabLayout mTitleTab, TabLayout.Tab tab) {
        int tabCount = mTitleTab.getTabCount();

        for (int i = 0; i < tabCount; i++) {

            setTabStyle(mTitleTab.getTabAt(i), Typeface.DEFAULT, 0, 0, 0, 0);
        }
        setTabStyle(tab, Typeface.DEFAULT_BOLD, 1, 2, 2, 0x55000000);
    }


    /**
     * Only the text color really changes here; the typeface is always reset to DEFAULT. If the
     * tab's TextView cannot be found, the method returns without styling.
     */
    public void setTabStyle(TabLayout.Tab tab, Typeface typeface, int selectsize, float sx, float sy, int shadow) {
        TextView textView = getTextView(tab);
        if (textView == null) {
            return;
        }

        textView.setTypeface(Typeface.DEFAULT);

        // Compared by reference, so only the Typeface.DEFAULT_BOLD constant counts as the selected
        // style.
        if (typeface == Typeface.DEFAULT_BOLD) {
            textView.setTextColor(getResources().getColor(R.color.color_2FCD87));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_455154));
        }
    }


    /**
     * Reaches the tab's private view field, and then that view's textView field, by reflection.
     * Any exception, such as a missing field, yields null, and callers then skip styling.
     */
    private static TextView getTextView(TabLayout.Tab tab) {
        try {
            Field f = tab.getClass().getDeclaredField("view");
            f.setAccessible(true);
            Object o = f.get(tab);
            Class<?> clazz = o.getClass();
            Field text = clazz.getDeclaredField("textView");
            text.setAccessible(true);
            TextView textView = (TextView) text.get(o);
            return textView;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The header views come from BaseActivity. The back arrow routes to onClick, which finishes
     * the activity.
     */
    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_commongallery);
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_left:
                finish();
                break;

            // Toggles the fragment between edit and preview mode and flips the button label. Both
            // branches call change2EditionView so the bottom bar follows the new mode.
            case R.id.tv_head_right_one:
                if (currentFragment == null) {
                    return;
                }

                if (!currentFragment.isEditionModel) {
                    tv_head_right_one.setText(R.string.common_sys_str_cancel);
                    currentFragment.change2EditModel();
                    change2EditionView();
                } else {
                    tv_head_right_one.setText(R.string.common_str_select);
                    currentFragment.change2PreviewModel();
                    change2EditionView();
                }
                break;

            // Drops all selections and returns to preview mode.
            case R.id.clear_llay:
                change2PreviewView();
                break;

            case R.id.save_llay:
                if (currentFragment == null) {
                    return;
                }
                // The explanatory dialog appears only until it has been confirmed once. Confirming
                // records that it was shown, then saves if both storage permissions are held or
                // otherwise asks for them; cancelling does nothing.
                boolean isShowDialog = AppContext.SPTools.isShowGetPhoneFileDialog(mContext);
                if(!isShowDialog){
                    commonIsOrNoDialog = new CommonIsOrNoDialog(mContext,"COMMON_GET_PHONE_FILE_DIALOG");
                    commonIsOrNoDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                        @Override
                        public void onTidDismiss() {
                            AppContext.SPTools.setGetPhoneFileDialogShown(mContext);
                            if(EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                save();
                            }else{
                                getSDCardPermission();
                            }
                        }

                        @Override
                        public void onCancelDismiss() {

                        }
                    });
                    commonIsOrNoDialog.show();
                }else{
                    save();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks only the write permission. It starts a save for each selected item in every map
     * entry, then toasts and clears the selection straight away, without waiting for any video
     * save to finish.
     */
    private void save() {
        if(EasyPermissions.hasPermissions(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            for (Map.Entry<Integer, List<GalleryItemBean>> itementry : CommonGalleryFragment.choicedPhotos.entrySet()) {

                List<GalleryItemBean> photos = itementry.getValue();
                for (GalleryItemBean itemBean : photos) {
                    GLogger.dSuper("save_llay", "itementry.getKey() " + itementry.getKey() + " value: " + itemBean);
                    saveRes2local(itemBean);
                }
            }
            ToastUtils.showToast("已保存");
            change2PreviewView();
        }else{
            ToastUtils.showToast(getString(R.string.common_sys_str_permission_forbidden_sdcard_write_status));
        }
    }


    /**
     * Type 2 items are saved as images and type 4 items as videos; null items and any other type
     * are skipped.
     */
    private void saveRes2local(GalleryItemBean itemBean) {
        if (itemBean != null) {
            if (itemBean.getType() == 2) {
                saveImg2local(itemBean);
            } else if (itemBean.getType() == 4) {
                saveVideo2Local(itemBean);
            }
        }
    }


    private void saveVideo2Local(GalleryItemBean videoitem) {
        // A loading dialog is shown per video. Every listener callback dismisses it and shows its
        // toast through runOnUiThread before touching the UI.
        showLoadingDialog();
        FileUtil.saveVideo2LocalPhoto(videoitem, new CommonStatusListener<File>() {
            @Override
            public void onSuccess(final File commonresp) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getResources().
                                getString(R.string.common_str_shortvideo_videosaved) + commonresp.getAbsolutePath());
                    }
                });

                // Registers the saved file with the gallery on the callback's own thread, after
                // the toast has been queued.
                ImageLoadTool.galleryAddVideo(CommonGalleryActivity.this, commonresp);
            }

            @Override
            public void onError(final Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getResources().
                                getString(R.string.common_str_shortvideo_loading_error) + e.getMessage());
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onFailure(final int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtils.showToast(getResources().
                                getString(R.string.common_str_shortvideo_loading_error) + code);
                    }
                });
                GLogger.vSuper(getClass().getSimpleName(), "onFailure " + code + " message " + message);
            }
        });
    }


    private void saveImg2local(GalleryItemBean itemBean) {
        // The name uses whole seconds, so images saved within the same second share a name. For
        // example, currentTimeMillis 5123 gives JPEG5.jpg.
        String fileName = "JPEG" + System.currentTimeMillis() / 1000 + ".jpg";

        GLogger.eSuper("url->> " + itemBean.getUrl());
        String url = itemBean.getOrigin_url();
        GLogger.eSuper("origin-url->> " + url);

        // Prefers origin_url and falls back to url when it is null or empty.
        if (TextUtils.isEmpty(url)) {
            url = itemBean.getUrl();
        }

        // If the file resolved for the url is a valid local file, it is scanned into the gallery
        // under fileName. Otherwise the file and url are handed to saveImage2SysGallery.
        File fileSrc = FileUtil.getImageFilePathMulti(url);
        if (FileUtil.isLegalFile(fileSrc)) {
            ImageLoadTool.scanDirToGallery(this, fileSrc.getAbsolutePath(), fileName);
        } else {
            ImageLoadTool.getInstance().saveImage2SysGallery(this, fileSrc, url);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it no longer points at this activity's fragment once the
        // activity is gone.
        currentFragment = null;
    }

    /**
     * Shows the bar only in edit mode. onChange then recomputes visibility from the selection map,
     * so with nothing selected the bar ends up hidden even in edit mode.
     */
    public void change2EditionView() {
        if (currentFragment != null && currentFragment.isEditionModel) {
            bottom_opt_llay.setVisibility(View.VISIBLE);
        } else {
            bottom_opt_llay.setVisibility(View.GONE);
        }
        onChange();
    }


    /**
     * Clears the static selection map held by ClassAlbumActivity, switches the fragment to preview
     * and hides the bar. onChange runs even when there is no fragment, so the controls are
     * refreshed either way.
     */
    public void change2PreviewView() {
        if (currentFragment != null) {
            ClassAlbumActivity.choicedPhotos.clear();
            currentFragment.change2PreviewModel();
            bottom_opt_llay.setVisibility(View.GONE);
        }
        onChange();
    }

    @Override
    public void onEmpty() {
    }

    /**
     * Request code 106 ties this method to the permission library's grant callback and to
     * onPermissionsDenied. When both permissions are already held, it only re-initialises the
     * storage directories and does not save.
     */
    @AfterPermissionGranted(106)
    private void getSDCardPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //已经获取到了权限
            PathUtils.reInitStorageDir(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.common_sys_str_permission_sdcard_write_status), 106,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials for request 106 show the storage-permission toast.
        if(requestCode == 106){
            ToastUtils.showToast(getString(R.string.common_sys_str_permission_forbidden_sdcard_write_status));
        }
    }


    /**
     * Pages positions to the fragments list by index and to titles for count and labels, so both
     * arrays must have equal length.
     */
    class ClassAdapter extends FragmentPagerAdapter {
        private String[] titles;
        private List<BaseFragment> fragments;


        public ClassAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
