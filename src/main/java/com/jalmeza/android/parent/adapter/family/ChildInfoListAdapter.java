/*
 * Fills the family screen's list with one row per ChildInfoListCombBean, building each row from
 * the bean's map of child to family members. Every child becomes an inflated sub-view in a
 * LinearLayout, and a MembersInfoListAdapter feeds a child's members into a grid below it. The
 * isguardian value picks the path: "1" goes through loadChildItem, and any other value, null
 * included, goes through the loop inside getView. Taps on a child are passed back to the owning
 * FamilyFragment, whose activity also supplies the inflater.
 */
package com.jalmeza.android.parent.adapter.family;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.family.ChildInfoListCombBean;
import com.jalmeza.android.parent.bean.family.ChildSimpleInfoBean;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.fragment.FamilyFragment;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.widget.NewGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChildInfoListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Backing list for all rows; addData replaces its contents rather than appending.
     */
    private ArrayList<ChildInfoListCombBean> childInfoListCombBeen;
    private FamilyFragment fragment;


    public ChildInfoListAdapter(FamilyFragment fragment) {
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.childInfoListCombBeen = new ArrayList<>();
        this.fragment = fragment;
    }

    /**
     * Only a non-null, non-empty list replaces the rows, so addData(null) or an empty list keeps
     * the old rows but still triggers a redraw. For example, 3 shown rows plus an empty input
     * still gives getCount 3.
     */
    public void addData(List<ChildInfoListCombBean> datas) {
        if (childInfoListCombBeen != null && datas != null && !datas.isEmpty()) {
            childInfoListCombBeen.clear();
            childInfoListCombBeen.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return childInfoListCombBeen.size();
    }

    @Override
    public ChildInfoListCombBean getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return childInfoListCombBeen.size() > position ? childInfoListCombBeen.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row recycling: a new row is inflated only when there is no convertView, and its holder
        // is kept in the tag so later reuse skips the view lookups.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.common_family_child_refitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ChildInfoListCombBean itemBean = childInfoListCombBeen.get(position);
        if (TextUtils.equals(itemBean.getIsguardian(), "1")) {
            loadChildItem(holder, position, itemBean);
        } else {
            HashMap<ChildSimpleInfoBean, List<FamilyEntity>> itemMappings = itemBean.getMappings();
            for (Map.Entry<ChildSimpleInfoBean, List<FamilyEntity>> entry : itemMappings.entrySet()) {
                holder.common_family_child_llay.removeAllViews();
                //子元素相关处理
                final ChildSimpleInfoBean childInfoBean = entry.getKey();
                // Inflating with a null parent means the sub-view's root layout attributes from
                // XML are not applied before addView.
                View childItemView = inflater.inflate(R.layout.common_family_child_refitem_subchild, null);
                ImageView common_family_child_civ = (ImageView) childItemView.findViewById(R.id.common_family_child_civ);
                TextView common_family_child_name_tv = (TextView) childItemView.findViewById(R.id.common_family_child_name_tv);
                TextView common_family_child_birth_tv = (TextView) childItemView.findViewById(R.id.common_family_child_birth_tv);

                ImageLoadTool.getInstance().load(common_family_child_civ, childInfoBean.getHead(),
                        ImageLoadTool.default_childinfo_opt);
                common_family_child_name_tv.setText(childInfoBean.getName());
                common_family_child_birth_tv.setText(childInfoBean.getAge_text());

                // The listener captures this row's position and child bean, so a tap reports
                // exactly that child to the fragment.
                childItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.goSeeChildDetails(position, childInfoBean);
                    }
                });
                holder.common_family_child_llay.addView(childItemView);

                //子元素孩子Id对应监护人逻辑处理
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    // A new member adapter is made for every bind, because a recycled row's grid
                    // may still hold another row's adapter.
                    MembersInfoListAdapter membersInfoListAdapter = new MembersInfoListAdapter
                            (childInfoBean, itemBean.getIsguardian(), fragment);
                    membersInfoListAdapter.addData(entry.getValue());
                    holder.common_family_members_ngv.setAdapter(membersInfoListAdapter);
                    // Both branches set the grid and divider visibility explicitly, so a recycled
                    // row never keeps the state of its previous use.
                    holder.common_family_members_ngv.setVisibility(View.VISIBLE);
                    holder.divier_line_v.setVisibility(View.VISIBLE);
                } else {
                    holder.common_family_members_ngv.setVisibility(View.GONE);
                    holder.divier_line_v.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Clears the row once, then adds one child sub-view per map entry. The member grid is set up
     * only for the entry the iterator returns last; earlier entries hide it, and the last one
     * shows it again. With two children, the row gets two child views and a grid of the second
     * child's members, where "second" is HashMap iteration order, not insertion order.
     */
    private void loadChildItem(ViewHolder holder, final int position, ChildInfoListCombBean itemBean) {
        holder.common_family_child_llay.removeAllViews();
        HashMap<ChildSimpleInfoBean, List<FamilyEntity>> mappings = itemBean.getMappings();
        Iterator<Map.Entry<ChildSimpleInfoBean, List<FamilyEntity>>> iterator = mappings.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ChildSimpleInfoBean, List<FamilyEntity>> entry = iterator.next();
            //子元素相关处理
            final ChildSimpleInfoBean childInfoBean = entry.getKey();
            View childItemView = inflater.inflate(R.layout.common_family_child_refitem_subchild, null);
            ImageView common_family_child_civ = (ImageView) childItemView.findViewById(R.id.common_family_child_civ);
            TextView common_family_child_name_tv = (TextView) childItemView.findViewById(R.id.common_family_child_name_tv);
            TextView common_family_child_birth_tv = (TextView) childItemView.findViewById(R.id.common_family_child_birth_tv);

            ImageLoadTool.getInstance().load(common_family_child_civ, childInfoBean.getHead(), ImageLoadTool.default_childinfo_opt);
            common_family_child_name_tv.setText(childInfoBean.getName());
            common_family_child_birth_tv.setText(childInfoBean.getAge_text());

            childItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goSeeChildDetails(position, childInfoBean);
                }
            });
            holder.common_family_child_llay.addView(childItemView);
            //子元素孩子Id对应监护人逻辑处理
            if (!iterator.hasNext()) {
                // The guardian flag is passed on so the member adapter can add its invite entry.
                MembersInfoListAdapter membersInfoListAdapter = new MembersInfoListAdapter
                        (childInfoBean, itemBean.getIsguardian(), fragment);
                membersInfoListAdapter.addData(entry.getValue());
                holder.common_family_members_ngv.setAdapter(membersInfoListAdapter);
                holder.common_family_members_ngv.setVisibility(View.VISIBLE);
                holder.divier_line_v.setVisibility(View.VISIBLE);
            } else {
                holder.common_family_members_ngv.setVisibility(View.GONE);
                holder.divier_line_v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the three row views that ButterKnife.bind fills from the inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.common_family_child_llay)
        LinearLayout common_family_child_llay;
        @BindView(R.id.common_family_members_ngv)
        NewGridView common_family_members_ngv;
        @BindView(R.id.divier_line_v)
        View divier_line_v;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
