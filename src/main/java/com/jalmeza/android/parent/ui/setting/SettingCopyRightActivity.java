package com.jalmeza.android.parent.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.utils.Utils;
import com.jalmeza.android.parent.widget.HeadTabView;

/**
 * 版权信息
 */
public class SettingCopyRightActivity extends BaseActivity {

    private TextView tv_copyright_version;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting_copyright;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This calls finish() directly instead of onBackPressed(), so any back-press
                // handling in the activity is skipped.
                finish();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.setting_str_copyright);
        tv_copyright_version = (TextView) findViewById(R.id.tv_copyright_version);
        initData();
    }

    @Override
    protected void initData() {
        // The text has the form "<app name> v<version name>". For example, version name 2.1 gives
        // "Name v2.1".
        tv_copyright_version.setText(getString(R.string.app_name) + " v" + Utils.getCurrentVersionName(mContext));
    }
}
