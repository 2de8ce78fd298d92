/*
 * Builds a family note from typed text, up to nine gallery images or videos and a visibility
 * range, then publishes it. The grid adapter shows a resource list that ends in an empty bean used
 * as the add slot. The photo picker replaces that list, and the range comes back from
 * NoteRangeActivity. Publishing hands the note, its filtered resources and a parcelable
 * UploadCallBack to UploadService. After the uploads, the callback posts the form to the save
 * endpoint and reports back through EventBus events, which this activity handles on the main
 * thread to close its loading dialog and then finish or show an error.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.google.gson.Gson;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.photo.AddNoteResourceAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.FamilyNote;
import com.jalmeza.android.parent.bean.RefInfoBean;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;
import com.jalmeza.android.parent.bean.gallery.GalleryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.event.FinishEvent;
import com.jalmeza.android.parent.event.PublishFailEvent;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.permission.AfterPermissionGranted;
import com.jalmeza.android.parent.permission.EasyPermissions;
import com.jalmeza.android.parent.service.UploadService;
import com.jalmeza.android.parent.utils.FileUtil;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.GlideEngine;
import com.jalmeza.android.parent.utils.PathUtils;
import com.jalmeza.android.parent.utils.ServicCallBack;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.GridDivider;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.dialog.CommonIsOrNoDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State is shared across the handlers: note, noteResourceBeanList and mAdapter are created once
 * during onCreate and then read or replaced by the send, picker and range callbacks.
 */
public class AddFamilyNoteActivity extends BaseActivity {

    @BindView(R.id.note_content_rv)
    XRecyclerView mContentRv;

    @BindView(R.id.et_note_content)
    EditText mContentEt;

    @BindView(R.id.lly_note_range)
    LinearLayout mLly_note_range;
    @BindView(R.id.tv_note_range)
    TextView tv_note_range;

    /**
     * Created in initView, which must run before initData calls setData on it.
     */
    private AddNoteResourceAdapter mAdapter;
    private CommonIsOrNoDialog commonIsOrNoDialog;


    /**
     * Backs the three-column grid; when fewer than nine items are picked, its last entry is an
     * empty bean that acts as the add button.
     */
    private List<FamilyNoteResourceBean> noteResourceBeanList;
    /**
     * Child id is filled in initData, content at send time and range from the range screen's
     * result.
     */
    private FamilyNote note;
    private BabyInfo babyInfo;

    public static void openActivity(Context context){
        Intent intent=new Intent(context,AddFamilyNoteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_family_note;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView creates mAdapter, initData fills it and creates note, and
        // initRangeView reads note's range.
        initView();
        initData();
        initRangeView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events posted by a later upload from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        // A current baby must exist, because its child id is read immediately.
        babyInfo= AppContext.getInstance().getCurrentBabyInfo();
        note=new FamilyNote();
        note.setChildId(babyInfo.getChild_id());
        noteResourceBeanList=new ArrayList<>();
        // The single empty bean seeds the grid with only the add slot.
        FamilyNoteResourceBean bean=new FamilyNoteResourceBean();
        noteResourceBeanList.add(bean);
        mAdapter.setData(noteResourceBeanList);
    }

    private void initRangeView() {
        // Range 1 picks the first label; any other value, whatever FamilyNote starts with, shows
        // the second.
        if (note.getNoteRange() == 1){
            tv_note_range.setText(R.string.common_str_note_range_1);
        } else {
            tv_note_range.setText(R.string.common_str_note_range_2);
        }
    }

    private void initView() {
        tvHeadMiddle.setText(R.string.common_str_add_family_note);
        tvHeadMiddle.setVisibility(View.VISIBLE);

        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_head_left.setVisibility(View.VISIBLE);

        tv_head_right_one.setText(R.string.send);
        tv_head_right_one.setVisibility(View.VISIBLE);
        tv_head_right_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });

        // Three columns, so nine picks fill three full rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mContentRv.addItemDecoration(new GridDivider(mContext));
        mContentRv.setLayoutManager(manager);

        mAdapter=new AddNoteResourceAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
        mAdapter.setmListener(new AddNoteResourceAdapter.NoteResourceClickListener() {
            @Override
            public void onAddResourceClick() {
                //1.第一次进入应用，获取存储权限
                if (AppContext.SPTools.isShowGetPhoneCameraPicDialog(mContext)) {
                    // The directories are prepared before picking, because selectPhoto writes
                    // video cover images into PathUtils' image path.
                    PathUtils.getInstance().initDirs("resource", "data", mContext);
                    selectPhoto();
                } else {
                    // The dialog path runs when the flag check returns false. Only confirming it
                    // records the flag and asks for permission; cancelling does nothing, so the
                    // next tap shows the dialog again.
                    commonIsOrNoDialog = new CommonIsOrNoDialog(mContext, "COMMON_GET_PHONE_CAMERA_PIC_DIALOG");
                    commonIsOrNoDialog.setOnTipMiss(new CommonIsOrNoDialog.OnTipMiss() {
                        @Override
                        public void onTidDismiss() {
                            AppContext.SPTools.setGetPhoneCameraPicDialogShown(mContext);
                            getReadPhonePermission();
                        }

                        @Override
                        public void onCancelDismiss() {

                        }
                    });
                    commonIsOrNoDialog.show();
                }
            }

            @Override
            public void onImageClick(List<GalleryItemBean> data, RefInfoBean bean, int position) {
                preview();
            }
        });

        // AndroidX requires this registration before the activity is started, which holds because
        // initView runs inside onCreate.
        ActivityResultLauncher<Intent> intentActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Falls back to 1 if the range screen returned no "range" extra.
                    note.setNoteRange(result.getData().getIntExtra("range",1));
                    initRangeView();
                }
            }
        });

        mLly_note_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddFamilyNoteActivity.this, NoteRangeActivity.class);
                // The current range is sent along so the range screen can start from it.
                intent.putExtra("range",note.getNoteRange());
                intentActivityResult.launch(intent);
            }
        });


    }

    /**
     * FinishEvent arrives after the save request succeeds. Main-thread delivery is needed because
     * it is posted from network callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishEvent event) {
        dismissLoadingDialog();
        finish();
    }

    /**
     * Covers upload failures as well as save failures or errors; the loading dialog closes and the
     * activity stays open for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishFailEvent event) {
        dismissLoadingDialog();
        ToastUtils.showToast(event.getMessage(), Toast.LENGTH_LONG);
    }

    private void publish() {
        // The text is read at tap time, so edits made after sending are not included.
        note.setNoteContent(mContentEt.getText().toString());
        showLoadingDialog();
        // Any running UploadService is stopped before it is started again with this note's bundle.
        if (isServiceRunning(mContext,UploadService.class.getName())) {
            stopService(new Intent(mContext,UploadService.class));
        }

        Intent UploadServiceIntent = new Intent(mContext, UploadService.class);
        // UploadCallBack has no fields, so a copy rebuilt through CREATOR behaves the same as the
        // instance passed here.
        UploadServiceIntent.putExtras(UploadService.getSyncBundle(note, FamilyNote.getNoteValidResource(noteResourceBeanList), new UploadCallBack()));
        startService(UploadServiceIntent);
    }

    /**
     * Scans at most 30 running services and matches on substring. For example, a running class
     * named "x.UploadServiceB" would also count for "x.UploadService".
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager mActivityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = mActivityManager
                .getRunningServices(30);
        // An empty list returns false before logging.
        if (!(serviceList.size() > 0))
            return false;
        GLogger.eSuper("OnlineService：", className);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
        }
        GLogger.eSuper("service is running " + isRunning);
        return isRunning;
    }

    private void preview() {

    }

    /**
     * Opens the gallery for images and videos together, capped at nine selections.
     */
    private void selectPhoto() {
        //noinspection MissingPermission
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll()) //相册
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selects) {
                        List<FamilyNoteResourceBean> temp;
                        // An empty result keeps the current grid. A non-empty one replaces the
                        // whole list, so earlier picks are dropped rather than appended.
                        if (selects.size()>0){
                            temp=new ArrayList<>();
                            FamilyNoteResourceBean bean1;
                            for (LocalMedia select : selects) {
                                bean1=new FamilyNoteResourceBean();
                                bean1.setResourcePath(select.getRealPath());
                                // Images get source type and type 2, and videos get 4. A mime type
                                // matching neither keeps only its path.
                                if (PictureMimeType.isHasImage(select.getMimeType())) {
                                    bean1.setSourceType(2);
                                    bean1.setType(2);
                                } else if (PictureMimeType.isHasVideo(select.getMimeType())) {
                                    bean1.setSourceType(4);
                                    bean1.setType(4);
                                    File file;
                                    String framePath;
                                    // The bean's video thumbnail is saved as a PNG named by the
                                    // current milliseconds in the image directory, and that file
                                    // path becomes the cover.
                                    Bitmap videoThumb = bean1.getVideoThumb();
                                    file = new File(PathUtils.getInstance().getImagePath(), System.currentTimeMillis() + ".png");
                                    framePath = file.getAbsolutePath();
                                    GLogger.eSuper("framePath: " + framePath);
                                    FileUtil.saveBitmap(file, videoThumb);
                                    bean1.setCover(framePath);
                                }
                                temp.add(bean1);
                            }
                            // The add slot is appended only below nine items. For example, 3 picks
                            // give 4 entries, while 9 picks give exactly 9 and no slot.
                            if (temp.size()<9){
                                FamilyNoteResourceBean bean2=new FamilyNoteResourceBean();
                                temp.add(bean2);
                            }
                            noteResourceBeanList=temp;
                            mAdapter.setData(noteResourceBeanList);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * Request code 156 links this method to the library's re-invocation after a grant and to the
     * two permission callbacks below.
     */
    @AfterPermissionGranted(156)
    private void getReadPhonePermission() {
        // Only write permission is checked, but read and write are both requested.
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, getString(R.string.common_sys_str_permission_sdcard_write_status),
                    156, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            PathUtils.getInstance().initDirs("resource", "data", mContext);
            selectPhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials for other request codes are ignored here.
        if (requestCode == 156) {
            ToastUtils.showToast(R.string.common_sys_str_permission_forbidden_sdcard_write_status);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The grant path repeats the same directory setup and picker launch as the already-granted
        // branch.
        if (requestCode == 156) {
            PathUtils.getInstance().initDirs("resource", "data", mContext);
            selectPhoto();
        }
    }

    /**
     * A static nested class keeps no reference to the activity, so its results reach the screen
     * only through EventBus posts. Its Parcelable side carries no data.
     */
    static class UploadCallBack implements ServicCallBack{

        public UploadCallBack() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public void onUploadSuccess(String fileURL) {

        }

        @Override
        public void onUploadFail(int code, String msg) {
            // Any single upload failure ends the publish with the service's message.
            GLogger.eSuper(msg);
            EventBus.getDefault().post(new PublishFailEvent(msg));
        }

        @Override
        public void onUploadDone(FamilyNote note, List<FamilyNoteResourceBean> resources) {
            // Only the note's child id, content and range are sent; other fields on the note are
            // not read here.
            Map<String, String> params = new HashMap<>();
            params.put("child_id", note.getChildId());
            params.put("content", note.getNoteContent());
            params.put("show_type", String.valueOf(note.getNoteRange()));
            // Each resource is serialized to JSON with Gson, combined by StringUtils.getCombReqStr
            // and wrapped in square brackets. With no resources, the "resource" field is left out
            // entirely.
            if (resources.size()>0){
                List<String> resource=new ArrayList<>();
                for (FamilyNoteResourceBean bean : resources) {
                    resource.add(new Gson().toJson(bean));
                }
                String combReqStr = StringUtils.getCombReqStr(resource);
                params.put("resource","["+combReqStr+"]");
            }
            // Success shows a toast and posts FinishEvent to close the screen; failure and error
            // both post PublishFailEvent.
            NetworkUtils.postUrl("https://app-api.example/v1/familynote/save", params, new HttpCommonRespBack<String>() {
                @Override
                protected void onSuccess(String response, Integer responseCode, CommonRespBean<String> commonRespBean) {
                    ToastUtils.showToast("发布成功", Toast.LENGTH_LONG);
                    EventBus.getDefault().post(new FinishEvent());
                }

                @Override
                protected void onFailure(Integer responseCode, String iMessage) {
                    EventBus.getDefault().post(new PublishFailEvent(iMessage));
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Network errors replace the exception text with a generic app string.
                    EventBus.getDefault().post(new PublishFailEvent(AppContext.getInstance().getString(R.string.error_try)));
                }
            });
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing.
         */
        protected UploadCallBack(Parcel in) {
        }

        /**
         * Required by Parcelable so the callback can be rebuilt from the service intent's bundle.
         */
        public static final Parcelable.Creator<UploadCallBack> CREATOR = new Parcelable.Creator<UploadCallBack>() {
            @Override
            public UploadCallBack createFromParcel(Parcel in) {
                return new UploadCallBack(in);
            }

            @Override
            public UploadCallBack[] newArray(int size) {
                return new UploadCallBack[size];
            }
        };
    }

}
