/*
 * Shows a growing list of strings, one per row, in a single TextView. Callers add items with
 * addData or empty the list with clear(). Each call refreshes the list. getView reuses the
 * ViewHolder stored in a recycled row's tag and sets the text for that position.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;

import java.util.ArrayList;
import java.util.List;

public class TestResultAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    protected ArrayList<String> mDataList = new ArrayList<>();

    public TestResultAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not check the range, so an index outside the list throws from
        // ArrayList.get.
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 加载数据
     */
    public void addData(List<String> dataList) {
        // A null or empty list adds nothing, but the refresh below still happens.
        if (mDataList != null && dataList != null && !dataList.isEmpty()){
            mDataList.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder as its tag. Only a new row is inflated and bound.
        if(view!=null){
            viewHolder = (ViewHolder) view.getTag();
        }else {
            view = inflater.inflate(R.layout.test_result_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        viewHolder.tv_test_name.setText(mDataList.get(position));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_test_name)
        TextView tv_test_name;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
