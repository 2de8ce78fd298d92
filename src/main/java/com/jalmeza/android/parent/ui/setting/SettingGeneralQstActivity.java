/*
 * Builds the FAQ screen by pairing two string-array resources, questions and answers, by index.
 * Each pair becomes one inflated item appended to a vertical LinearLayout. onCreate finds that
 * container before calling initData, which fills it.
 */
package com.jalmeza.android.parent.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.widget.HeadTabView;

/**
 * 常见问题
 */
public class SettingGeneralQstActivity extends BaseActivity {

    private LinearLayout ll_general_qst;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting_general_qst;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.setting_str_general_qst);
        ll_general_qst = (LinearLayout) findViewById(R.id.ll_general_qst);
        initData();
    }

    @Override
    protected void initData() {
        String[] questions = getResources().getStringArray(R.array.setting_general_questions);
        String[] answers = getResources().getStringArray(R.array.setting_general_answers);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The loop stops at the shorter array, so extra questions or answers without a partner are
        // left out. For example, 5 questions and 4 answers give 4 items, titled "1. ..." through
        // "4. ...".
        for (int i = 0; i < questions.length && i < answers.length; i++) {
            // Passing the parent with attachToRoot false lets the item's layout parameters be
            // resolved against ll_general_qst. addView then attaches the item explicitly.
            View item = inflater.inflate(R.layout.item_setting_general_qst, ll_general_qst, false);
            ((TextView) item.findViewById(R.id.tv_qst_title)).setText((i + 1) + ". " + questions[i]);
            ((TextView) item.findViewById(R.id.tv_qst_answer)).setText(answers[i]);
            ll_general_qst.addView(item);
        }
    }
}
