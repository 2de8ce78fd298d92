/*
 * A RecyclerView row holder that binds its tv_test_name TextView from the item view when the
 * holder is built.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;

public class TestResultHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_test_name)
    TextView tv_test_name;

    public TestResultHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
