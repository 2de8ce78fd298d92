/*
 * A full-screen progress dialog shows a frame animation and an optional message. initView takes
 * the AnimationDrawable from the image. show starts the animation, while dismiss or detaching from
 * the window stops it and drops the reference, so the next show fetches it from the image again.
 * show(String) puts a message on the label before showing.
 */
package com.jalmeza.android.parent.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

public class LoadingDialog extends ProgressDialog {

    private Context mContext = null;

    private TextView loading_view_animation_tv;
    private ImageView loading_view_animation_iv;

    private String showtext;

    private AnimationDrawable loadingAnimation;

    public LoadingDialog(Context context,String showtxt) {
        super(context,R.style.Dialog_Fullscreen_forLoading);
        mContext = context;
        this.showtext = showtxt;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        initView();
    }
    private void initView(){
        loading_view_animation_tv = (TextView)findViewById(R.id.loading_view_animation_tv);
        loading_view_animation_iv = (ImageView)findViewById(R.id.loading_view_animation_iv);
        if (loadingAnimation == null){
            // The image's drawable has to be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) loading_view_animation_iv.getDrawable();
        }
    }

    @Override
    public void show() {
        // super.show() runs first because on the first show it triggers onCreate, which creates
        // the views used below.
        super.show();
        if (loadingAnimation == null){
            loadingAnimation = (AnimationDrawable) loading_view_animation_iv.getDrawable();
        }
        loading_view_animation_iv.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingAnimation != null){
            loadingAnimation.stop();
            // Dropping the reference makes the next show read the drawable from the image again.
            loadingAnimation = null;
        }
    }

    public void show(String showtext){
        // An empty text keeps the current label. Before the first show the text view is still
        // null, so the text is skipped.
        if (!TextUtils.isEmpty(showtext) && loading_view_animation_tv != null){
            loading_view_animation_tv.setText(showtext);
        }

        this.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingAnimation != null){
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }
}
