/*
 * Shows one intro slide inside headTabView. The host must call setIntrores with a drawable id
 * before the views are set up, and setAppIntroActivity before any button is tapped.
 * onActivityCreated then finds the image and the two buttons and paints the slide. The enter
 * button appears only on the slide whose drawable is appintro_slide_bg_3. Both buttons hand
 * control back to the activity's enterMain, and refresh repeats the same setup when the resource
 * changes later.
 */
package com.jalmeza.android.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.ui.AppIntroActivity;

//应用引导页
public class AppIntroFragment extends BaseFragment implements View.OnClickListener {
    ImageButton appintro_enter_btn;
    ImageView appintro_details_iv;
    private ImageButton appintro_skip_btn;
    private AppIntroActivity appIntroActivity;
    /**
     * Drawable resource id for this slide. It is 0 until setIntrores is called, and the image is
     * set from it on every initView.
     */
    private int introres;

    @Override
    protected int getLayoutId() {
        return R.layout.common_intro_frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // headTabView comes from BaseFragment. If it is null, nothing is looked up, painted or
        // wired.
        if (headTabView != null) {
            appintro_enter_btn = headTabView.findViewById(R.id.appintro_enter_btn);
            appintro_skip_btn = headTabView.findViewById(R.id.appintro_skip_btn);
            appintro_details_iv = headTabView.findViewById(R.id.appintro_details_iv);

            // Only the final slide drawable shows the enter button; every other slide offers only
            // skip.
            if (introres == R.drawable.appintro_slide_bg_3) {
                appintro_enter_btn.setVisibility(View.VISIBLE);
            } else {
                appintro_enter_btn.setVisibility(View.GONE);
            }
            appintro_details_iv.setBackgroundResource(introres);
            appintro_enter_btn.setOnClickListener(this);
            appintro_skip_btn.setOnClickListener(this);
        }
    }


    /**
     * Runs initView again so that a resource set after creation shows up. This re-finds the views
     * and reattaches the same listener each time.
     */
    public void refresh() {
        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Enter and skip deliberately end the same way, by leaving the intro through the host
        // activity.
        switch (v.getId()) {
            case R.id.appintro_enter_btn:
            case R.id.appintro_skip_btn:
                appIntroActivity.enterMain();
                break;
        }
    }


    public AppIntroActivity getAppIntroActivity() {
        return appIntroActivity;
    }

    public void setAppIntroActivity(AppIntroActivity appIntroActivity) {
        this.appIntroActivity = appIntroActivity;
    }

    public int getIntrores() {
        return introres;
    }

    public void setIntrores(int introres) {
        this.introres = introres;
    }
}
