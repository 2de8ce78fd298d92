/*
 * Shows a fixed prompt from its layout with confirm and cancel buttons and reports the choice
 * through OnTipMiss. Each button calls its listener method, if one is set, and then dismisses.
 * Closing by an outside touch calls neither method.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;

public class CommonSaveOkShareDialog extends Dialog {
	private TextView common_tips_title_tv;
	private TextView common_ok_tv;
	private TextView common_cancel_tv;
	private OnTipMiss onTipMiss;
	public void setOnTipMiss(OnTipMiss onTipMiss) {
		this.onTipMiss = onTipMiss;
	}
	
	/**
	 * onTidDismiss is for the confirm button and onCancelDismiss is for the cancel button.
	 */
	public interface OnTipMiss {
		public void onTidDismiss();
		public void onCancelDismiss();
	}
	public CommonSaveOkShareDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_save_ok_share_dialog);
		setCanceledOnTouchOutside(true);
		initView();
	}
	private void initView() {
		common_tips_title_tv = (TextView) this.findViewById(R.id.common_tips_title_tv);
		common_ok_tv = (TextView) this.findViewById(R.id.common_ok_tv);
		common_cancel_tv = (TextView) this.findViewById(R.id.common_cancel_tv);
		// The listener is read at click time, so setOnTipMiss can be called before or after
		// show().
		common_ok_tv.setOnClickListener(view -> {
			if (onTipMiss != null) {
				onTipMiss.onTidDismiss();
			}
			dismiss();
		});
		common_cancel_tv.setOnClickListener(view -> {
			if (onTipMiss != null) {
				onTipMiss.onCancelDismiss();
			}
			dismiss();
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		GLogger.eSuper("onWindowFocusChanged", "hasFocus-->" + hasFocus);
	}
}
