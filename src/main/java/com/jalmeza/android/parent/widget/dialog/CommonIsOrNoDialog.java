/*
 * Shows a confirm-or-cancel prompt whose title string is picked from the action key given to the
 * constructor, with two buttons that report the choice through OnTipMiss. The constructor only
 * stores the key. onCreate, which runs when the dialog is first shown, loads the layout, wires the
 * buttons in initView and then maps the key to a string resource in initData. Each button calls
 * its listener method, if one is set, before dismissing, and a tap outside closes the dialog
 * without calling either.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.utils.GLogger;

public class CommonIsOrNoDialog extends Dialog {
	    private TextView common_tips_title_tv;
	    private TextView common_ok_tv;
	    private TextView common_cancel_tv;
	    
	    /**
	     * Action key from the constructor. It must not be null, because initData switches on it
	     * and a switch on a null String throws NullPointerException.
	     */
	    private String showaction;
	    /**
	     * String resource id chosen in initData. It stays 0 when the key matches no case, and 0
	     * means the layout's own title is kept.
	     */
	    private int resshowtitle;
	    
	    private OnTipMiss onTipMiss;
	   
	    /**
	     * Keys accepted by the constructor; each one selects a title string in initData.
	     */
	    public static final String ACTION_LOGIN_OUT = "ACTION_LOGIN_OUT";
	    
	    public static final String ACTION_NOTE_DELETE_IMAGE = "ACTION_NOTE_DELETE_IMAGE";
	    public static final String ACTION_NOTE_DELETE_VIDEO = "ACTION_NOTE_DELETE_VIDEO";
	    public static final String ACTION_NOTE_DELETE_VOICE = "ACTION_NOTE_DELETE_VOICE";
	    
	    public static final String ACTION_NOTE_DELETE_REFS_MEMBERS = "ACTION_NOTE_DELETE_REFS_MEMBERS";
	    
	    public static final String ACTION_MODIFYED_CHANGED_SAVE = "ACTION_MODIFYED_CHANGED_SAVE";
	    
	    public static final String COMMON_GET_PHONE_CAMERA_PIC_DIALOG = "COMMON_GET_PHONE_CAMERA_PIC_DIALOG";
	    
	    public static final String COMMON_GET_PHONE_FILE_DIALOG = "COMMON_GET_PHONE_FILE_DIALOG";
	    public static final String COMMON_GET_PHONE_STATUS_DIALOG = "COMMON_GET_PHONE_STATUS_DIALOG";
	    
	    public static final String COMMON_CHANGE_HEADER_DIALOG = "COMMON_CHANGE_HEADER_DIALOG";
	    
	    /**
	     * onTidDismiss is for the confirm button and onCancelDismiss is for the cancel button,
	     * each called before the dialog closes.
	     */
	    public interface OnTipMiss {
	        public void onTidDismiss();
	        public void onCancelDismiss();
	    }
	    
	    /**
	     * The listener is read at click time, so it may be set before or after show().
	     */
	    public void setOnTipMiss(OnTipMiss onTipMiss) {
	        this.onTipMiss = onTipMiss;
	    }

	    public CommonIsOrNoDialog(Context context,String show_action) {
	        super(context, R.style.Theme_CustomDialog);
	        showaction = show_action;
	    }

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set first because initView looks up its views, and initView must
	        // run before initData, which writes into the title view.
	        setContentView(R.layout.common_is_or_not_dialog);
	        setCanceledOnTouchOutside(true);
	        initView();
	        initData();
	    }

	    
	    private void initView() {
	    		
	    	 	common_tips_title_tv = (TextView) this.findViewById(R.id.common_tips_title_tv);
	    	 	
	    	 	common_ok_tv = (TextView) this.findViewById(R.id.common_ok_tv);
	    	 	common_ok_tv.setOnClickListener(new View.OnClickListener() {
					
	    	 		@Override
					public void onClick(View arg0) {
						if (onTipMiss != null) {
							onTipMiss.onTidDismiss();
						}
						dismiss();
					}
				});
	    		
	    	 
	    	 	common_cancel_tv = (TextView) this.findViewById(R.id.common_cancel_tv);
	    	 	common_cancel_tv.setOnClickListener(new View.OnClickListener() {
					
	    	 		@Override
					public void onClick(View arg0) {
						if (onTipMiss != null) {
							onTipMiss.onCancelDismiss();
						}
						dismiss();
					}
				});
	    }
	    
	    
	    private void initData()
	    {
	    	// Example: ACTION_LOGIN_OUT sets resshowtitle to the logout string, while an unknown
	    	// key falls to default and leaves it 0.
	    	switch (showaction) {
	    	
			case ACTION_LOGIN_OUT:
				resshowtitle = R.string.common_isornot_str_logout;
				break;
				
			case ACTION_NOTE_DELETE_REFS_MEMBERS:
				resshowtitle = R.string.common_isornot_str_refs_members_delete;	
				break;
				
				case  COMMON_GET_PHONE_STATUS_DIALOG:
					resshowtitle = R.string.common_get_phone_status_dialog;
					
					break;
					
			case  COMMON_GET_PHONE_FILE_DIALOG:
				resshowtitle = R.string.common_get_phone_file_dialog;
				
				break;
					
			case  COMMON_GET_PHONE_CAMERA_PIC_DIALOG:
				resshowtitle = R.string.common_get_phone_camera_pic_dialog;
				
				break;
					
			case ACTION_MODIFYED_CHANGED_SAVE:

				resshowtitle = R.string.common_isornot_str_ismodifyed_changesave;		
				break;
				
			case ACTION_NOTE_DELETE_IMAGE:
				
				resshowtitle = R.string.common_isornot_str_observernote_delete_image;
				
				break;
								
			case ACTION_NOTE_DELETE_VOICE:
				
				resshowtitle = R.string.common_isornot_str_observernote_delete_voice;
				
				break;
			
			case ACTION_NOTE_DELETE_VIDEO:	
				
				resshowtitle = R.string.common_isornot_str_observernote_delete_video;
				
				break;
				
				case COMMON_CHANGE_HEADER_DIALOG:
					resshowtitle = R.string.common_str_change_header_camera_pic_dialog;
					break;
				
			default:
				break;
			}	    	 
	    	 
	    	 // Replaces the layout's title only when a case matched.
	    	 if (resshowtitle != 0 ) 
	    	 {
				 common_tips_title_tv.setText(resshowtitle);
					
			}
	    
	    }
	    
	    @Override
		public void onWindowFocusChanged(boolean hasFocus) {
	    		super.onWindowFocusChanged(hasFocus);
	    		// Logs each focus change after the base class has handled it.
	    		GLogger.eSuper("onWindowFocusChanged","hasFocus-->"+hasFocus);
	    }
}
