/*
 * Lists babies in a popup and marks the one the app currently treats as selected, read from
 * AppContext's current BabyInfo rather than from flags on the items. addData appends and clearData
 * empties, each followed by a refresh, so replacing the list means calling clearData and then
 * addData. Rows inflate the same babys_pop_content layout as BabysPopAdapter but bind only the
 * avatar, name and marker.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class BabysPopupAdapter extends BaseAdapter {


    private final LayoutInflater inflater;
    private ArrayList<BabyInfo> babyInfos;
    private Context mContext;
    private BabyInfo currentBabyInfo;

    public BabysPopupAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        babyInfos=new ArrayList<>();
        mContext=context;
        currentBabyInfo= AppContext.getInstance().getCurrentBabyInfo();
    }

    public void addData(List<BabyInfo> updateList) {
        if (null != babyInfos && null != updateList && !updateList.isEmpty()) {
            babyInfos.addAll(updateList);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes even if it was already empty.
     */
    public void clearData() {
        if (null != babyInfos) {
            babyInfos.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return babyInfos.size();
    }

    @Override
    public BabyInfo getItem(int position) {
        // Positions past the end give null rather than an exception.
        if (babyInfos.size() > position) {
            return babyInfos.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.babys_pop_content, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // getView is only called for positions below getCount, so get cannot run past the end
        // here.
        final BabyInfo baby = babyInfos.get(position);
        // Shows the raw name only, with no nickname.
        viewHolder.tv_baby_name.setText(baby.getName());
        ImageLoadTool.getInstance().loadBabyHeadCircle(viewHolder.iv_baby_head,baby.getHead());


        // The marker is decided by comparing child ids with the current baby on every bind, so
        // after the current baby changes, notifyDataSetChanged is enough to move it. When there is
        // no current baby, the marker keeps whatever visibility the recycled row already had.
        if(AppContext.getInstance().getCurrentBabyInfo()!=null){
            // TextUtils.equals accepts null ids: two nulls count as equal, and one null against a
            // value does not.
            if(TextUtils.equals(AppContext.getInstance().getCurrentBabyInfo().getChild_id(),baby.getChild_id())){
                viewHolder.iv_baby_choosed.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_baby_choosed.setVisibility(View.INVISIBLE);
            }
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_baby_head)
        ImageView iv_baby_head;

        @BindView(R.id.iv_baby_choosed)
        ImageView iv_baby_choosed;

        @BindView(R.id.tv_baby_name)
        TextView tv_baby_name;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
