/*
 * Shows an update prompt in one of two modes. When isNew is set, it shows an "already latest"
 * panel. Otherwise it shows the given title and content with update and cancel buttons. When
 * isMust is set, back and outside touches cannot close the dialog, the update button leaves it
 * open, and cancel only shows a toast.
 */
package com.jalmeza.android.parent.ui.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.utils.Utils;

/**
 * 版本更新对话框：isNew 时显示已是最新版，isMust 时不能取消
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(final Context context, final String httpUrl, String title, String content, final boolean isMust, boolean isNew) {
        super(context);
        setContentView(R.layout.activity_update_dialog);
        // For a mandatory update the dialog is not cancelable, so only the buttons can act on it.
        setCancelable(!isMust);

        TextView updateTitle = findViewById(R.id.tv_update_title);
        TextView updateContent = findViewById(R.id.tv_update_content);
        // In the "already latest" mode the title and content arguments are not shown. The update
        // panel is hidden and the ll_update_no panel is shown in its place.
        if (isNew) {
            updateTitle.setText("已经是最新版了");
            updateContent.setVisibility(View.GONE);
            findViewById(R.id.ll_update_no).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_update_app).setVisibility(View.GONE);
        } else {
            updateTitle.setText(title);
            updateContent.setText(content);
            findViewById(R.id.ll_update_no).setVisibility(View.GONE);
            findViewById(R.id.ll_update_app).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.tv_app_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl));
                // The view intent starts only when some activity can handle httpUrl. If none can,
                // nothing opens and no message is shown.
                if (Utils.isIntentExisting(context, it)) {
                    context.startActivity(it);
                }
                // A mandatory update keeps the dialog on screen after the browser opens, so
                // returning to the app shows the prompt again.
                if (!isMust) {
                    dismiss();
                }
            }
        });
        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMust) {
                    cancel();
                } else {
                    ToastUtils.showToast("系统有重大更新，请升级为最新版本");
                }
            }
        });
    }
}
