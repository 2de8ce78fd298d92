/*
 * Shows a health statistics result from a CommonPopBean. The bean's title goes into a text view
 * and its image url into the top image, alongside a button to go to details and a close icon.
 * initView fills the text and wires both controls, then initData starts the image load through
 * ImageLoadTool. The details button reports onTidDismiss and the close icon onCancelDismiss, each
 * before dismissing, while an outside touch closes the dialog without calling either.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.health.CommonPopBean;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.RoundRadiusCornerImageView;

/**
 * 健康统计结果
 */
public class CommonStatisticsDialog extends Dialog {


    private ImageView health_close_iv;
    private TextView confirm_month_tv;
    private TextView common_ok_tv;

    private RoundRadiusCornerImageView top_iv;

    private OnTipMiss onTipMiss;

    /**
     * Must be non-null when onCreate runs, because initView reads its title without a check.
     */
    private final CommonPopBean respBeanResult;

    public void setOnTipMiss(OnTipMiss onTipMiss) {
        this.onTipMiss = onTipMiss;
    }

    public CommonStatisticsDialog(Context context, CommonPopBean respBeanResult) {
        super(context, R.style.Theme_CustomDialog);
        this.respBeanResult = respBeanResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_health_statistics_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }


    private void initView() {

        top_iv = (RoundRadiusCornerImageView) this.findViewById(R.id.top_iv);
        confirm_month_tv = (TextView) this.findViewById(R.id.confirm_month_tv);

        common_ok_tv = (TextView) this.findViewById(R.id.common_ok_tv);
        // Replaces the layout's button text with the go-to-detail string.
        common_ok_tv.setText(R.string.common_str_go_detail);
        confirm_month_tv.setText(respBeanResult.getTitle());
        confirm_month_tv.setVisibility(View.VISIBLE);
        common_ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onTipMiss != null) {
                    onTipMiss.onTidDismiss();
                }
                dismiss();
            }
        });

        health_close_iv = (ImageView) this.findViewById(R.id.health_close_iv);
        health_close_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onTipMiss != null) {
                    onTipMiss.onCancelDismiss();
                }
                dismiss();
            }
        });
    }

    private void initData() {
        // findViewById returns null when the layout has no view with that id, and the load is
        // skipped in that case.
        if (respBeanResult != null && top_iv != null) {
            ImageLoadTool.getInstance().loadImageDefWidth(top_iv, respBeanResult.getImg_url());
        }
    }

    public interface OnTipMiss {
        public void onTidDismiss();

        public void onCancelDismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Logs each focus change after the base class has handled it.
        GLogger.eSuper("onWindowFocusChanged", "hasFocus-->" + hasFocus);
    }
}
