/*
 * Shows an update prompt whose text, link and mode all come from intent extras. initIntentValue
 * copies the extras into fields, then initView picks which panel to show and wires the buttons.
 * Both onCreate and onNewIntent run that pair, so a newer intent replaces what is already on
 * screen. When isMust is true, the cancel button, the update button and the back key never close
 * the screen. When isNew is true, the already-latest panel is shown instead of the update panel.
 */
package com.jalmeza.android.parent.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.Utils;

public class UpdateDialogActivity extends BaseActivity {

    @BindView(R.id.tv_update_content)
    TextView update_content;
    @BindView(R.id.tv_update_title)
    TextView update_title;
    @BindView(R.id.btn_update)
    TextView btn_update;
    @BindView(R.id.btn_cancle)
    TextView btn_cancle;

    @BindView(R.id.ll_update_no) //最新版
    LinearLayout ll_update_no;
    @BindView(R.id.ll_update_app) //更新app
    LinearLayout ll_update_app;
    @BindView(R.id.tv_app_new)
    TextView tv_app_new;

    /**
     * Filled from the "title", "content" and "http_url" extras; each is null when its extra is
     * absent.
     */
    private String title;
    private String content;
    private String httpUrl;

    private boolean isNew;
    private boolean isMust;
    /**
     * Recomputed in initView as the inverse of isMust, and returned from onKeyDown for the back
     * key.
     */
    private boolean canCancel = true;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_update_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {

        initIntentValue(getIntent());
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntentValue(intent);
        initView();
    }

    private void initView() {

        // In the latest-version case the title text is fixed and the content view is hidden, so
        // the title and content extras are not shown.
        if (isNew) { //已经是最新版了
            ll_update_no.setVisibility(View.VISIBLE);
            ll_update_app.setVisibility(View.GONE);
            update_title.setText("已经是最新版了");
            update_content.setVisibility(View.GONE);
        } else {
            update_title.setText(title);
            update_content.setText(content);

            ll_update_no.setVisibility(View.GONE);
            ll_update_app.setVisibility(View.VISIBLE);
        }

        if (isMust) {
            canCancel = false;
        } else {
            canCancel = true;
        }

        // Listeners are set again on each initView call; each set replaces the earlier listener on
        // the same view.
        tv_app_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(httpUrl);
                it.setData(uri);

                // The view intent for the link is started only when Utils.isIntentExisting returns
                // true; otherwise no page opens.
                if(Utils.isIntentExisting(UpdateDialogActivity.this, it)){
                    startActivity(it);
                }
                // For a mandatory update the dialog stays open behind whatever was launched, so
                // returning to the app shows the prompt again.
                if (!isMust) {
                    UpdateDialogActivity.this.finish();
                }
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMust) {
                    UpdateDialogActivity.this.finish();
                } else {
                    // A mandatory update answers cancel with a toast and keeps the screen open.
                    ToastUtils.showToast("系统有重大更新，请升级为最新版本");
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Optional update: finish and return true, so the key counts as handled. Mandatory: no
        // finish, and false is returned, so the key is reported as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isMust) {
                finish();
            }
            return canCancel;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Missing boolean extras default to false, so an intent carrying no flags gives an optional
     * update prompt.
     */
    private void initIntentValue(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        httpUrl = intent.getStringExtra("http_url");
        isMust = intent.getBooleanExtra("isMust", false);
        isNew = intent.getBooleanExtra("isNew", false);
    }
}
