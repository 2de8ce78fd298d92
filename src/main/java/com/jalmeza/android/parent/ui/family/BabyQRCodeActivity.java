/*
 * Shows one child's QR code card: the photo, display name, gender icon and class name, with a QR
 * image fetched from the server for that child. The child arrives as a serialized BabyInfo placed
 * in the intent by open and read back in initData, which onCreate calls after setting up the back
 * button and title. If the extra is missing, the screen shows an error toast and closes before
 * touching any view. The QR request uses the current access token and the child's id, so its image
 * is specific to both the signed-in user and the child.
 */
package com.jalmeza.android.parent.ui.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

/**
 * 宝宝二维码
 */
public class BabyQRCodeActivity extends BaseActivity {
    @BindView(R.id.baby_details_head_civ)
    ImageView baby_details_head_civ;
    @BindView(R.id.child_name_tv)
    TextView child_name_tv;
    @BindView(R.id.child_gender_iv)
    ImageView child_gender_iv;
    @BindView(R.id.class_name_tv)
    TextView class_name_tv;
    @BindView(R.id.child_qrcode_iv)
    ImageView child_qrcode_iv;

    private BabyInfo babyInfo;

    /**
     * Puts babyInfo into the intent under the key "baby_detailsinfo". initData reads that same key
     * back with getSerializableExtra, so the two keys must stay identical.
     */
    public static void open(Context context, BabyInfo babyInfo) {
        Intent intent = new Intent(context, BabyQRCodeActivity.class);
        intent.putExtra("baby_detailsinfo", babyInfo);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_baby_qrcode_info;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDividerVisibility(View.VISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_back_black);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.family_str_baby_qrcode);
        initData();
    }

    @Override
    protected void initData() {
        babyInfo = (BabyInfo) getIntent().getSerializableExtra("baby_detailsinfo");
        GLogger.dSuper("BabyQRCodeActivity->> initData", "BabyInfo-->> " + babyInfo);
        // A missing extra gives a null here. The early return matters because finish() does not
        // stop this method, and the lines below would dereference babyInfo.
        if (babyInfo == null) {
            ToastUtils.showToast(R.string.common_str_data_loaderror);
            finish();
            return;
        }
        ImageLoadTool.getInstance().load(baby_details_head_civ, babyInfo.getHead(), ImageLoadTool.default_childinfo_opt);
        // The nickname is shown when it is non-empty. Otherwise the real name is used: a null or
        // "" nickname falls back to getName().
        child_name_tv.setText(TextUtils.isEmpty(babyInfo.getNickname()) ? babyInfo.getName() : babyInfo.getNickname());
        // Only the exact string "1" selects the boy icon. TextUtils.equals accepts null, so a
        // null, empty or any other gender value shows the girl icon.
        child_gender_iv.setImageResource(TextUtils.equals("1", babyInfo.getGender()) ? R.drawable.icon_boy : R.drawable.icon_girl);
        class_name_tv.setText(babyInfo.getClass_name());

        // The access token is taken without its prefix and added as a query parameter next to
        // child_id. The URL then goes through NetworkUtils.resolve before loadF3f draws it into
        // the QR view.
        String qrcodeUrl = "https://parent-app-api.example/v1/child/getQrcode?access_token="
                + AppContext.getInstance().getAccessTokenNoPreFix() + "&child_id=" + babyInfo.getChild_id();
        ImageLoadTool.getInstance().loadF3f(child_qrcode_iv, NetworkUtils.resolve(qrcodeUrl));
    }
}
