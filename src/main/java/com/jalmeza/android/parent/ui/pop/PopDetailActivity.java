/*
 * Shows a questionnaire loaded from the server, lets the user fill each item through an input
 * matched to its type, then uploads any chosen images and posts the answers. onCreate reads the
 * questionnaire id and title from the launching intent, builds the header and list, and requests
 * the detail. Tapping an item stores it in selPopContentBean; the dialog for that item writes the
 * chosen value into it and then rebinds the list. Confirm first uploads local image paths,
 * replacing each with the returned path, and submits once a shared counter falls to zero.
 */
package com.jalmeza.android.parent.ui.pop;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.google.gson.Gson;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.FamilyNote;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.pop.PopContentBean;
import com.jalmeza.android.parent.bean.pop.PopContentInfoAdapter;
import com.jalmeza.android.parent.bean.pop.PopDetailBean;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GlideEngine;
import com.jalmeza.android.parent.utils.ResourceUploadManager;
import com.jalmeza.android.parent.utils.ServicCallBack;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.ValPickerPopupWindow;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 问卷填写界面
 */
public class PopDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned by PopDetailActivity_ViewBinding, which requires each of these ids to exist in the
     * layout with the matching view type.
     */
    @BindView(R.id.tv_pop_description)
    TextView tv_pop_description;
    @BindView(R.id.rv_pop_content_info)
    RecyclerView rv_pop_content_info;
    @BindView(R.id.lly_pop_base_view)
    LinearLayout lly_pop_base_view;
    @BindView(R.id.tv_pop_confirm)
    TextView tv_pop_confirm;
    private PopContentInfoAdapter adapter;
    /**
     * Stays null until the detail request succeeds; confirm returns early while it is null.
     */
    private PopDetailBean popDetailBean;
    private int pop_id;
    private String title;
    private boolean isKeyboardVisible = false;
    private ValPickerPopupWindow<String> valPickerPopupWindow;
    /**
     * The item last tapped in the list; the text, select, date and image callbacks write their
     * result into it.
     */
    private PopContentBean selPopContentBean;
    private Date date;
    /**
     * The extra keys "popId" and "title" must match the ones read back in onCreate.
     */
    public static void openActivity(Context context, int pop_id, String title) {
        Intent intent = new Intent(context, PopDetailActivity.class);
        intent.putExtra("popId", pop_id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pop_detail;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // A missing "popId" extra falls back to 0.
        pop_id = intent.getIntExtra("popId", 0);
        title = intent.getStringExtra("title");
        // initView runs first because the detail callback calls adapter.setData, so the adapter
        // must already exist.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a picker that is still open so its window does not outlive the activity.
        if (this.valPickerPopupWindow != null) {
            valPickerPopupWindow.dismiss();
            this.valPickerPopupWindow = null;
        }
    }

    @Override
    protected void initData() {
        getPopDetail();
    }

    private void initView() {
        StatusBarUtils.setStatusBarColorLight(this, getResources().getColor(R.color.colorPrimaryWhite));
        // 处理头部信息
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(this);
        iv_head_left.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(title);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        adapter = new PopContentInfoAdapter(mContext);
        // Chooses the input by the item's type string; "text" and "telephone" share one dialog
        // with different keyboards, and any other type does nothing.
        adapter.listener = new PopContentInfoAdapter.OnPopContentItemClickListener() {
            @Override
            public void OnItemClickListener(PopContentBean popContentBean) {
                selPopContentBean = popContentBean;
                String type = selPopContentBean.getType();
                if (type.equals("text")) {
                    popInput(1);
                } else if (type.equals("select")) {
                    popSinguleSelect();
                } else if (type.equals("telephone")) {
                    popInput(2);
                } else if (type.equals("date")) {
                    popDateSelect();
                } else if (type.equals("image")) {
                    popSelectImage();
                } else if (type.equals("time")) {
                    popTimeSelect();
                }
            }
        };
        rv_pop_content_info.setLayoutManager(new LinearLayoutManager(mContext));
        rv_pop_content_info.setAdapter(adapter);
        tv_pop_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
    }

    private void confirm() {
        if (popDetailBean == null) {
            return;
        }
        // Single-element array so the upload callbacks can change it. It starts at 1 so no upload
        // can reach zero while the loop is still adding uploads. With two images it climbs to 3,
        // falls to 2 after the loop, and the second upload success takes it to 0 and submits. With
        // no images, the decrement after the loop takes 1 straight to 0.
        final int[] pending = {1};
        for (PopContentBean bean : popDetailBean.getContent()) {
            if (bean.getType().equals("image")) {
                // Image items with a null or empty value are not uploaded and add nothing to the
                // counter.
                if (bean.getValue() != null && !bean.getValue().isEmpty()) {
                    pending[0]++;
                    ResourceUploadManager.getInstance().uploadImage(bean.getValue(), new ServicCallBack() {
                        @Override
                        public void onUploadDone(FamilyNote note, List<FamilyNoteResourceBean> arrData) {

                        }

                        @Override
                        public void onUploadSuccess(String resPath) {
                            // Replaces the local file path with the path returned by the upload,
                            // so submit sends that path.
                            bean.setValue(resPath);
                            if (--pending[0] == 0) {
                                submit();
                            }
                        }

                        @Override
                        public void onUploadFail(int errCode, String msg) {

                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }
                    });
                }
            }
        }
        // Removes the starting count of 1.
        if (--pending[0] == 0) {
            submit();
        }
    }

    private void submit() {
        List<String> reqList = new ArrayList<String>();
        String errorString = "";
        boolean isVerifyFail = false;
        // Checks items in list order. A required item fails only when its value equals the empty
        // string, and the first such item's title goes into the toast.
        for (PopContentBean bean : popDetailBean.getContent()) {
            if (bean.getRequired() && "".equals(bean.getValue())) {
                isVerifyFail = true;
                errorString = bean.getTitle();
                break;
            }
            // Each answer becomes a one-key JSON object of its key and value. The objects are
            // combined by StringUtils.getCombReqStr and wrapped in square brackets to form the
            // content parameter.
            Gson gson = new Gson();
            Map<String, String> kv = new HashMap<>();
            kv.put(bean.getKey(), bean.getValue());
            String reqStr = gson.toJson(kv);
            reqList.add(reqStr);
        }
        if (isVerifyFail) {
            ToastUtils.showToast(errorString + "不能为空");
            return;
        }
        String requestString = StringUtils.getCombReqStr(reqList);
        requestString = "[" + requestString + "]";
        // The child id comes from the baby currently selected in AppContext.
        BabyInfo babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        Map<String, String> params = HttpConfig.getHttpMap();
        params.put("pop_id", String.valueOf(pop_id));
        params.put("child_id", babyInfo.getChild_id());
        params.put("content", requestString);
        NetworkUtils.postUrl("https://parent-app-api.example/v1/pop/saverecord", params, new HttpRespondBack() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                ToastUtils.showToast("提交成功");
                finish();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }

    private void popDateSelect() {
        // Stores the current date from DateUtils; the dialog below is built without an explicit
        // starting date.
        date = DateUtils.getDate();
        DatePickerDialog dialog = new DatePickerDialog(mContext);
        dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports the month zero-based (0 for January), so it is incremented
                // before formatting.
                String dateString = String.format("%d年%d月%d日", year, month+1, dayOfMonth);
                selPopContentBean.setValue(dateString);
                resetPopContentList();
            }
        });
        dialog.show();
    }

    private void popTimeSelect() {
        ToastUtils.showToast("暂不支持该类型");
    }

    /**
     * An inputType of 2 switches the field to a phone keypad; any other value leaves the default
     * text input.
     */
    private void popInput(int inputType) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle("请输入:" + selPopContentBean.getTitle());
        final EditText input = new EditText(mContext);
        if (inputType == 2) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        builder.setView(input);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves whatever was typed, including an empty string, which submit later rejects
                // for required items.
                String val = input.getText().toString();
                selPopContentBean.setValue(val);
                resetPopContentList();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    private void popSinguleSelect() {
        // Items with null or empty options open nothing.
        if (selPopContentBean.getOptions() != null && selPopContentBean.getOptions().size() > 0) {
            // Does not stack a second picker while one is still showing.
            if (valPickerPopupWindow != null && valPickerPopupWindow.isShowing()) {
                return;
            }
            valPickerPopupWindow = new ValPickerPopupWindow<String>(this, "请选择" + selPopContentBean.getTitle(), selPopContentBean.getOptions());
            valPickerPopupWindow.setOnPopwindowClickListener(new ValPickerPopupWindow.OnPopwindowClickListener() {
                @Override
                public void onSelectBackData(Object obj) {
                    // Stores the chosen option's toString form as the answer.
                    selPopContentBean.setValue(obj.toString());
                    resetPopContentList();
                }
            });
            valPickerPopupWindow.show();
        }

    }

    /**
     * Opens the gallery for one image and stores its local real path. confirm uploads that path
     * before submitting.
     */
    private void popSelectImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used; an empty result or a cancel leaves the
                        // value unchanged.
                        if (result.size() > 0) {
                            for (LocalMedia media : result) {
                                selPopContentBean.setValue(media.getRealPath());
                                break;
                            }
                            resetPopContentList();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void getPopDetail() {
        Map<String, String> params = HttpConfig.getHttpMap();
        params.put("pop_id", String.valueOf(pop_id));
        NetworkUtils.getUrl("https://parent-app-api.example/v1/pop/detail", params, new HttpCommonRespBack<PopDetailBean>() {
            @Override
            protected void onSuccess(String result, Integer code, CommonRespBean<PopDetailBean> respBean) {
                // Fills the list and the description from the returned questionnaire; confirm can
                // proceed only after this has run.
                popDetailBean = respBean.getResult();
                adapter.setData(popDetailBean.getContent());
                tv_pop_description.setText(popDetailBean.getDescription());
            }

            @Override
            protected void onFailure(Integer code, String message) {

            }
        });
    }

    /**
     * Rebinds the adapter to the whole content list so an edited value is redrawn.
     */
    private void resetPopContentList() {
        for (PopContentBean bean : popDetailBean.getContent()) {
            if (bean.getKey() == selPopContentBean.getKey()) {
                break;
            }
        }
        adapter.setData(popDetailBean.getContent());
    }

    @Override
    public void onClick(View v) {
        // Only the header back arrow is handled here; it closes the screen.
        if (v.getId() == R.id.iv_head_left) {
            finish();
        }
    }
}
