/*
 * Shows an explanation with a title, body text and one acknowledge button, with both texts picked
 * from the action key given to the constructor. initData maps the key to a number in a first
 * switch, then maps that number to a title and content resource pair in a second switch. Touching
 * outside does not close it, so the on-screen way out is the button, which calls
 * OnTipMiss.onTidDismiss if set and then dismisses.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;

/**
 * 带标题和内容的通用提示弹框
 */

public class CommonNoticeTipsDialog extends Dialog {

	private TextView common_tips_title_tv;
	private TextView common_tips_content_tv;
	private TextView common_tips_ok_tv;

	private OnTipMiss onTipMiss;

	/**
	 * Action key from the constructor; it must not be null because initData switches on it.
	 */
	private String showaction;

	private Context mContext;

	
	public static final String ACTION_EVALUTATION = "ACTION_EVALUTATION";
	public static final String ACTION_EVALUTATION_LEVEL = "ACTION_EVALUTATION_LEVEL";
	public static final String ACTION_CLASS = "ACTION_CLASS";
	public static final String ACTION_OBSERVERNOTE ="ACTION_OBSERVERNOTE";
	
	public static final String ACTION_PLANS ="ACTION_PLANS";
	public static final String ACTION_CRITICAL = "ACTION_CRITICAL";
	public static final String ACTION_TIMERECORD = "ACTION_TIMERECORD";

	/**
	 * Title and content resource ids; both stay 0 when the second switch sets no pair.
	 */
	private int resshowtitle;
	private int resshowcontent;

	public interface OnTipMiss {
		public void onTidDismiss();
	}

	public void setOnTipMiss(OnTipMiss onTipMiss) {
		this.onTipMiss = onTipMiss;
	}

	public CommonNoticeTipsDialog(Context context, String show_action) {
		super(context, R.style.Theme_CustomDialog);
		mContext = context;
		showaction = show_action;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_notice_tips_dialog);
		// An outside touch cannot close this dialog.
		setCanceledOnTouchOutside(false);
		initView();
		initData();
	}

	private void initView() {

		common_tips_title_tv = (TextView) this.findViewById(R.id.common_tips_title_tv);
		common_tips_content_tv = (TextView) this.findViewById(R.id.common_tips_content_tv);
		common_tips_ok_tv = (TextView) this.findViewById(R.id.common_tips_ok_tv);
		common_tips_ok_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (onTipMiss != null) {
					onTipMiss.onTidDismiss();
				}
				dismiss();
			}
		});

	}

	private void initData() {

		// -1 marks a key that matched no case and leads to the default branch of the second
		// switch.
		int actionresult = -1;

		switch (showaction) {
		case ACTION_EVALUTATION:
			actionresult = 2;

			break;

		case ACTION_EVALUTATION_LEVEL:
			actionresult = 3;

			break;

		case ACTION_CLASS:
			
			actionresult = 1;

			break;

		case ACTION_CRITICAL:
			actionresult = 0;
			break;
			
			case ACTION_OBSERVERNOTE:
				
				actionresult = 4;
				break;
				
		default:
			break;
		}

		// Example: ACTION_CRITICAL gives 0 and the critical title and details pair. ACTION_CLASS
		// (1) and ACTION_OBSERVERNOTE (4) set no strings, so the layout text stays.
		switch (actionresult) {
		case 0:

			resshowtitle = R.string.common_tools_str_critical_means;

			resshowcontent = R.string.common_tools_str_critical_details;
			break;

		case 1:

			break;

		case 2:
			resshowtitle = R.string.common_tools_str_evalutation_means;

			resshowcontent = R.string.common_tools_str_evalutation_details;

			break;

		case 3:
			resshowtitle = R.string.common_tools_str_evalutation_level_means;

			resshowcontent = R.string.common_tools_str_evalutation_level_details;

			break;
			
		case 4:
			
			break;

		default:
			break;
		}

		// Both ids must be set; if only one were set, neither view would change.
		if (resshowtitle != 0 && resshowcontent != 0) {

			common_tips_title_tv.setText(resshowtitle);

			common_tips_content_tv.setText(resshowcontent);

		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		GLogger.eSuper("onWindowFocusChanged", "hasFocus-->" + hasFocus);
	}

}
