/*
 * Bottom-anchored dialog offering two share items and, only when canSavePic is true, a
 * save-picture item. onCreate stretches the window to the display width and wires every item to
 * onClick. onClick always dismisses first. The share items then call ShareTools.sendWebPager with
 * the stored url and title, and the save item is forwarded to the listener given to
 * setOnCallBackListener.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.ShareTools;

/**
 * 报告分享：微信好友、朋友圈，可保存为图片时还有保存图片
 */
public class ShareReportNewDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private final String url;
    private final String title;
    private final boolean canSavePic;
    /**
     * Optional; when it is null, the save item only closes the dialog.
     */
    private OnCallBackListener onCallBackListener;

    public ShareReportNewDialog(Activity activity, String url, String title, boolean canSavePic) {
        super(activity, R.style.bottom_dialog);
        this.mActivity = activity;
        this.url = url;
        this.title = title;
        this.canSavePic = canSavePic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_report_new);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window width is taken from the default display, so the sheet spans the full screen
        // width.
        p.width = d.getWidth();
        // The edited LayoutParams only take effect once they are set back on the window.
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.share_weixin_tv).setOnClickListener(this);
        findViewById(R.id.share_moments_tv).setOnClickListener(this);
        // The click listener is still attached below, but a GONE view receives no clicks, so
        // saving is only reachable when canSavePic is true.
        findViewById(R.id.save_pic_tv).setVisibility(canSavePic ? View.VISIBLE : View.GONE);
        findViewById(R.id.save_pic_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before branching means every item, including cancel, closes the dialog.
        dismiss();
        int id = view.getId();
        if (id == R.id.share_weixin_tv || id == R.id.share_moments_tv) {
            // The first argument is 0 for share_weixin_tv and 1 for share_moments_tv. The empty
            // string fills the fourth argument, and the launcher icon is decoded afresh on each
            // click as the thumbnail.
            ShareTools.getInstance(mActivity).sendWebPager(id == R.id.share_weixin_tv ? 0 : 1,
                    url, title, "",
                    BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher));
        } else if (id == R.id.save_pic_tv && onCallBackListener != null) {
            onCallBackListener.onSavePic();
        }
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onSavePic();
    }
}
