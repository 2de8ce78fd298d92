/*
 * A bottom sheet for sharing a report link or opening its PDF. The two share buttons call
 * ShareTools.sendWebPager with the same url, title and content and differ only in the first
 * argument. The PDF button is shown only when pdfUrl is non-empty, and it opens the link with
 * ACTION_VIEW. Every click dismisses the sheet first.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.ShareTools;
import com.jalmeza.android.parent.utils.ToastUtils;

/**
 * 测评报告分享：微信好友、朋友圈、查看PDF
 */
public class ShareReportDialog extends Dialog implements View.OnClickListener {

    /**
     * The PDF intent is started from this Activity, and ShareTools is obtained with it.
     */
    private final Activity mActivity;
    private final String url;
    private final String pdfUrl;
    private final String title;
    private final String content;

    public ShareReportDialog(Activity activity, String url, String pdfUrl, String title, String content) {
        super(activity, R.style.bottom_dialog);
        this.mActivity = activity;
        this.url = url;
        this.pdfUrl = pdfUrl;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_report);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.share_weixin_tv).setOnClickListener(this);
        findViewById(R.id.share_moments_tv).setOnClickListener(this);
        // TextUtils.isEmpty treats null and "" the same, so either one hides the PDF option.
        findViewById(R.id.share_pdf_tv).setVisibility(TextUtils.isEmpty(pdfUrl) ? View.GONE : View.VISIBLE);
        findViewById(R.id.share_pdf_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        int id = view.getId();
        if (id == R.id.share_weixin_tv || id == R.id.share_moments_tv) {
            // Passes 0 for share_weixin_tv and 1 for share_moments_tv. The launcher icon is
            // decoded again on every click and passed as the bitmap argument.
            ShareTools.getInstance(mActivity).sendWebPager(id == R.id.share_weixin_tv ? 0 : 1,
                    url, title, content,
                    BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher));
        } else if (id == R.id.share_pdf_tv) {
            try {
                // If no installed app can handle the intent, the exception is caught and a toast
                // is shown instead.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(R.string.error_try);
            }
        }
    }
}
