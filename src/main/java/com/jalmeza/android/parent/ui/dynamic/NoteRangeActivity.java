/*
 * Lets the user pick one of two note ranges and returns the choice to the caller. The current
 * range arrives in the "range" extra: 1 marks the first row as selected, and any other value marks
 * the second. Tapping a row marks it, sets RESULT_OK with "range" set to 1 or 2, and finishes, so
 * the caller reads the choice from its activity result.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.widget.HeadTabView;

public class NoteRangeActivity extends BaseActivity {

    @BindView(R.id.lly_note_range_1)
    LinearLayout lly_note_range_1;
    @BindView(R.id.iv_note_range_1)
    ImageView iv_note_range_1;
    @BindView(R.id.lly_note_range_2)
    LinearLayout lly_note_range_2;
    @BindView(R.id.iv_note_range_2)
    ImageView iv_note_range_2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_note_range;
    }

    /**
     * Left empty; all setup is done in initView, called from onCreate.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.theme_color));
        initView();
    }

    private void initView(){
        tvHeadMiddle.setText(R.string.common_str_family_note_range);
        tvHeadMiddle.setVisibility(View.VISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present and boxed as an Integer. The Object returned is cast and
        // unboxed, so a missing extra throws a NullPointerException.
        int range = (int) getIntent().getSerializableExtra("range");
        // Only 1 selects the first row; 2, 0 or any other number selects the second.
        if(range==1){
            iv_note_range_1.setImageResource(R.drawable.note_range_selected);
            iv_note_range_2.setImageResource(R.drawable.note_range_select);
        }else{
            iv_note_range_1.setImageResource(R.drawable.note_range_select);
            iv_note_range_2.setImageResource(R.drawable.note_range_selected);
        }
        lly_note_range_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_note_range_1.setImageResource(R.drawable.note_range_selected);
                iv_note_range_2.setImageResource(R.drawable.note_range_select);

                // The result Intent carries only the chosen range. The icon change above is
                // visible only until finish closes the screen.
                Intent intent = new Intent();
                intent.putExtra("range",1);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        lly_note_range_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_note_range_1.setImageResource(R.drawable.note_range_select);
                iv_note_range_2.setImageResource(R.drawable.note_range_selected);

                Intent intent = new Intent();
                intent.putExtra("range",2);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }
}
