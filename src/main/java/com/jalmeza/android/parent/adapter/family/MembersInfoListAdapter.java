/*
 * Supplies the member grid for one child: each cell shows a family member's role name and head
 * image. When the guardian flag is "1", an extra invite cell is put first. Taps go back to the
 * FamilyFragment, either to invite someone for this child or to open the tapped member's details.
 */
package com.jalmeza.android.parent.adapter.family;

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
import com.jalmeza.android.parent.bean.family.ChildSimpleInfoBean;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.fragment.FamilyFragment;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class MembersInfoListAdapter extends BaseAdapter {

    public ArrayList<FamilyEntity> getFamilListBean() {
        return familListBean;
    }

    /**
     * Swaps the list reference without a redraw; a later addData clears and refills whichever list
     * is set then.
     */
    public void setFamilListBean(ArrayList<FamilyEntity> familListBean) {
        this.familListBean = familListBean;
    }

    private ArrayList<FamilyEntity> familListBean = new ArrayList<>();
    private LayoutInflater inflater;

    private ChildSimpleInfoBean childInfoBean;
    private String isGuardian;
    private FamilyFragment fragment;

    public MembersInfoListAdapter(ChildSimpleInfoBean childInfoBean, String isguardian, FamilyFragment
            fragment) {
        this.childInfoBean = childInfoBean;
        isGuardian = isguardian;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.fragment = fragment;
        this.familListBean = new ArrayList<>();
    }

    /**
     * Null input changes nothing but still redraws. Otherwise the list is replaced, and with
     * guardian "1" an add-flag entry goes in at index 0, so every member moves up one position.
     * For example, 2 members give a count of 3, and the first member is at position 1.
     */
    public void addData(List<FamilyEntity> datas) {
        if (familListBean != null && datas != null) {
            familListBean.clear();
            familListBean.addAll(datas);
            if (TextUtils.equals(isGuardian, "1")) {
                familListBean.add(0, new FamilyEntity(FamilyEntity.flag_add));
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return familListBean.size();
    }

    @Override
    public FamilyEntity getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return familListBean.size() > position ? familListBean.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.common_family_child_refitem_submember, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final FamilyEntity item = familListBean.get(position);
        // The add-flag entry is drawn from fixed resources (invite text, grey colour, plus icon)
        // instead of member data.
        if (item.getFlag() == FamilyEntity.flag_add) {
            holder.common_family_member_name_tv.setText(R.string.common_str_invite_family_members);
            holder.common_family_member_name_tv.setTextColor(fragment.getResources().getColor(R.color.text_949));
            holder.common_family_member_head_civ.setImageResource(R.drawable.icon_add_circle_img);
        } else {
            holder.common_family_member_name_tv.setText(item.getRolename());
            ImageLoadTool.getInstance().load(holder.common_family_member_head_civ, item.getHead(),
                    ImageLoadTool.default_userinfo_opt);
        }

        //Member item的点击处理事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener checks the captured item's flag again, so the invite cell and
                // member cells share one listener type. The position passed for a member includes
                // the invite-entry offset.
                if (item.getFlag() == FamilyEntity.flag_add) {
                    // The adapter passes itself so the fragment receives the adapter that holds
                    // this child's members.
                    fragment.goInvite(childInfoBean, MembersInfoListAdapter.this);
                } else {
                    //查看家庭其他人详情
                    fragment.goSeeFMDetails(position, childInfoBean, item);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the three member-cell views that ButterKnife.bind fills from the inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.common_family_member_head_civ)
        ImageView common_family_member_head_civ;
        @BindView(R.id.common_family_member_del_iv)
        ImageView common_family_member_del_iv;
        @BindView(R.id.common_family_member_name_tv)
        TextView common_family_member_name_tv;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
