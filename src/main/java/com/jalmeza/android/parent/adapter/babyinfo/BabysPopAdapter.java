/*
 * Lists babies for a selection popup, one row per BabyInfo with avatar, display name, gender icon,
 * an arrears tag, a check mark and a divider. Rows are only ever appended through addData, so
 * passing the same list twice shows every baby twice. Selection lives in each BabyInfo's chosen
 * flag: unsetChoose rewrites the flags but does not refresh the list, so the caller must call
 * notifyDataSetChanged for the check marks to change. getView reuses rows through a ViewHolder
 * kept in each row's tag.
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

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BabysPopAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<BabyInfo> babyList;
    /**
     * Needed to resolve drawables in getView.
     */
    private Context mContext;

    public BabysPopAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        babyList = new ArrayList<>();
        mContext=context;
    }

    /**
     * Appends the items. A null or empty list adds nothing, but the adapter still notifies, so the
     * list redraws either way.
     */
    public void addData(List<BabyInfo> updateList) {
        if (null != babyList && null != updateList && !updateList.isEmpty()) {
            babyList.addAll(updateList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return babyList.size();
    }

    /**
     * Returns null instead of throwing for a position at or past the end. Negative positions still
     * reach List.get and throw.
     */
    @Override
    public BabyInfo getItem(int position) {
        if (babyList.size() > position) {
            return babyList.get(position);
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
        // A recycled row already carries its ViewHolder as tag, set when it was first inflated
        // below, so view lookups happen once per row view.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.babys_pop_content, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final BabyInfo baby = babyList.get(position);

        ImageLoadTool.getInstance().loadBabyHeadCircle(viewHolder.iv_baby_head,baby.getHead());

        // The label comes from makeUpName over both nickname and name. BabysPopupAdapter, by
        // contrast, shows the name alone.
        viewHolder.tv_baby_name.setText(StringUtils.makeUpName(baby.getNickname(),baby.getName()));

        // Both branches set a drawable, so a recycled row never keeps the previous baby's check
        // state.
        if (baby.isChooesed()) {
            viewHolder.cb_infant.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_cut_check));
        } else {
            viewHolder.cb_infant.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_cut_no_check));
        }

        // Gender "1" shows the boy icon; any other value, including null, shows the girl icon.
        // TextUtils.equals accepts null without throwing.
        if (TextUtils.equals("1",baby.getGender())) {
            viewHolder.iv_gender.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_boy));
        } else {
            viewHolder.iv_gender.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_girl));
        }

        // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
        // between rows with and without arrears.
        if(TextUtils.equals(baby.getIs_arrears(),"1")){
            viewHolder.tv_pay.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_pay.setVisibility(View.INVISIBLE);
        }

        // Only the last row hides its divider. With 3 babies, positions 0 and 1 show it and
        // position 2 does not.
        if(position<getCount()-1){
            viewHolder.line.setVisibility(View.VISIBLE);
        }else {
            viewHolder.line.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    /**
     * 取消所有选择状态只设置自己被选择
     */
    public void unsetChoose(BabyInfo baby) {
        if (null != babyList) {
            for (BabyInfo item : babyList) {
                // Matches by child id: every item whose id equals the given baby's is marked
                // chosen and the rest are cleared. baby and each item's id must be non-null, or
                // this line throws.
                if (item.getChild_id().equals(baby.getChild_id())) {
                    item.setChooesed(true);
                } else {
                    item.setChooesed(false);
                }
            }
        }
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the row through the
     * matching ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_baby_head)
        ImageView iv_baby_head;

        @BindView(R.id.iv_gender)
        ImageView iv_gender;

        @BindView(R.id.tv_baby_name)
        TextView tv_baby_name;

        @BindView(R.id.tv_pay)
        TextView tv_pay;

        @BindView(R.id.cb_infant)
        ImageView cb_infant;

        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
