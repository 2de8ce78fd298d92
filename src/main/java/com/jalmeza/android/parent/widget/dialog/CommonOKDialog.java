/*
 * Shows a message with an optional title and one OK button, taking its texts either as strings or
 * as string resource ids. Each int constructor resolves ids to strings, with -1 meaning absent,
 * and passes them to the string constructor, which only stores them. In onCreate, initView shows
 * or hides the title and content views depending on whether their text is empty. initData then
 * makes the button dismiss the dialog and afterwards call OkDialogListener.onOk if a listener is
 * set.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

/**
 * 通用有OK按钮的弹框
 */
public class CommonOKDialog extends Dialog {

    private Context mContext;
    private String titlestr;
    private String contentstr;
    private String optbtnstr;

    private TextView common_ok_title_tv;
    private TextView common_ok_content_tv;
    private TextView common_ok_tv;
    private OkDialogListener okDialogListener;

    public CommonOKDialog(Context context, int content) {
        this(context, -1, content);
    }

    public CommonOKDialog(Context context, int title, int content) {
        this(context, title, content, -1);
    }

    public CommonOKDialog(Context context, int title, int content, int optbtn) {
        // -1 becomes "", which initView treats as absent. Example: new CommonOKDialog(context,
        // R.string.x) passes title -1 and optbtn -1, so only the content view shows and the button
        // keeps the layout's text.
        this(context, title != -1 ? context.getResources().getString(title) : "", content != -1 ? context.getResources().getString(content) : "", optbtn != -1 ? context.getResources().getString(optbtn) : "");
    }

    public CommonOKDialog(Context context, String title, String content) {
        this(context, title, content, "");
    }

    public CommonOKDialog(Context context, String title, String content, String optbtn) {
        super(context, R.style.Theme_CustomDialog);
        mContext = context;
        this.titlestr = title;
        this.contentstr = content;
        this.optbtnstr = optbtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_ok_dialog);
        // An outside touch cannot close this dialog.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    private void initView() {

        common_ok_title_tv = (TextView) this.findViewById(R.id.common_ok_title_tv);
        common_ok_content_tv = (TextView) this.findViewById(R.id.common_ok_content_tv);
        // TextUtils.isEmpty treats null like "", so a null title also hides the view.
        if (!TextUtils.isEmpty(titlestr)) {
            common_ok_title_tv.setText(titlestr);
            common_ok_title_tv.setVisibility(View.VISIBLE);
        } else {
            common_ok_title_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentstr)) {
            common_ok_content_tv.setText(contentstr);
            common_ok_content_tv.setVisibility(View.VISIBLE);
        } else {
            common_ok_content_tv.setVisibility(View.GONE);
        }

        common_ok_tv = (TextView) this.findViewById(R.id.common_ok_tv);
        // An empty label leaves the layout's own button text, and the button is made visible in
        // every case.
        if (!TextUtils.isEmpty(optbtnstr)) {
            common_ok_tv.setText(optbtnstr);
        }
        common_ok_tv.setVisibility(View.VISIBLE);
    }

    private void initData() {
        common_ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismisses before calling onOk, so the listener runs after the dialog has closed.
                dismiss();
                if (okDialogListener != null) {
                    okDialogListener.onOk();
                }
            }
        });
    }

    public void setOkDialogListener(OkDialogListener okDialogListener) {
        this.okDialogListener = okDialogListener;
    }

    public interface OkDialogListener {
        void onOk();
    }
}
