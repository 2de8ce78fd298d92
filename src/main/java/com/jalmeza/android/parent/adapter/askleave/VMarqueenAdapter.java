/*
 * Backs a list of pop-up beans in which each row shows a background image loaded by ImageLoadTool,
 * a title, and an action label with an arrow. The list is either replaced whole by setList or
 * edited by addItem and removeItem. Those two treat beans with equal popType and month as the same
 * entry. Every mutator calls notifyDataSetChanged, so getView redraws from the current list. Rows
 * are recycled through a ViewHolder kept in the view tag, and a tap goes to the
 * OnItemClickListener if one is set.
 */
package com.jalmeza.android.parent.adapter.askleave;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.health.CommonPopBean;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 今日健康、今日学习、家校通知列表
 */
public class VMarqueenAdapter extends BaseAdapter {
    private List<CommonPopBean> list;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context
     */
    public VMarqueenAdapter(Context context) {
        this.mContext = context;
        list = new ArrayList<>();
    }

    /**
     * 设置显示数据
     * @param datas
     */
    public void setList(List<CommonPopBean> datas) {
        // The caller's list itself is kept, not copied, so later addItem, removeItem and clear
        // calls edit that same list.
        this.list = datas;
        notifyDataSetChanged();
    }

    /**
     * 新增显示项
     * @param newCommon
     */
    public void addItem(CommonPopBean newCommon) {
        if (newCommon != null) {
            // An existing entry with the same popType and month is dropped first, so the new bean
            // replaces it and moves to the end; e.g. with (type 1, month 5) and (type 2, month 5),
            // adding another (1, 5) leaves (2, 5) followed by the new (1, 5).
            if(contains(newCommon)){
                removeItem(newCommon);
            }
            list.add(newCommon);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on popType and month only, the same key that removeItem uses.
     */
    private boolean contains(CommonPopBean item){
        for (CommonPopBean bean : list) {
            if (bean.getPopType() == item.getPopType()&&bean.getMonth()==item.getMonth()){
                return true;
            }
        }
        return false;
    }

    /**
     * 清除显示
     * @param removeCommon
     */
    public void removeItem(CommonPopBean removeCommon) {
        if (removeCommon != null) {
            // Matches are gathered first and removed afterwards, because removing from the list
            // inside the for-each loop would throw ConcurrentModificationException.
            List<CommonPopBean> tempList = new ArrayList<>();
            for (CommonPopBean bean : list) {
                if (bean.getPopType() == removeCommon.getPopType() && bean.getMonth()==removeCommon.getMonth() ) {
                    tempList.add(bean);
                }
            }
            list.removeAll(tempList);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除显示
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommonPopBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the bean's pop value rather than from the position.
        return list.get(position).getPop();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_health_statistics_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonPopBean itemBean = getItem(position);
        // Both branches set every view in full because a recycled row may still carry the other
        // branch's colors, sizes and arrow; type 3 gets the confirm label, the attendance text
        // color and 15sp, and any other type gets white text at 14sp.
        if (itemBean.getPopType() == 3) {
            ImageLoadTool.getInstance().loadF3fPopbg(holder.item_bg_iv, itemBean.getBg_img());
            holder.health_wen_an_tv.setText(itemBean.getTitle());
            holder.health_wen_an_tv.setTextColor(convertView.getContext().getResources().getColor(R.color.common_attendance_txt_color));
            holder.health_wen_an_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            holder.health_go_write_tv.setText(R.string.common_str_go_confrim);
            holder.health_go_write_tv.setTextColor(convertView.getContext().getResources().getColor(R.color.common_attendance_txt_color));
            holder.health_go_write_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            Drawable arrowIv = convertView.getResources().getDrawable(R.drawable.icon_go_write_green_right);
            holder.arrow_iv_right.setImageDrawable(arrowIv);
        } else {
            ImageLoadTool.getInstance().loadF3fPopbg(holder.item_bg_iv, itemBean.getBg_img());
            holder.health_wen_an_tv.setText(itemBean.getTitle());
            holder.health_wen_an_tv.setTextColor(convertView.getContext().getResources().getColor(R.color.white));
            holder.health_wen_an_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            holder.health_go_write_tv.setText(R.string.common_str_go_write);
            holder.health_go_write_tv.setTextColor(convertView.getContext().getResources().getColor(R.color.white));
            holder.health_go_write_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            Drawable arrowIv = convertView.getResources().getDrawable(R.drawable.icon_go_write_right);
            holder.arrow_iv_right.setImageDrawable(arrowIv);
        }
        // Captures position and itemBean for this bind; the click does nothing while no listener
        // is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position, itemBean);
                }
            }
        });
        return convertView;

    }

    /**
     * 项点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CommonPopBean item);
    }

    /**
     * 获取项点击监听
     *
     * @return
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * 设置项点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the four row views, found once by id, so that getView avoids repeating the
     * findViewById calls.
     */
    private static class ViewHolder {
        private ImageView item_bg_iv;
        private TextView health_wen_an_tv;
        private TextView health_go_write_tv;
        private ImageView arrow_iv_right;

        public ViewHolder(View itemView) {
            item_bg_iv = (ImageView) itemView.findViewById(R.id.item_bg_iv);
            health_wen_an_tv = (TextView) itemView.findViewById(R.id.health_wen_an_tv);
            health_go_write_tv = (TextView) itemView.findViewById(R.id.health_go_write_tv);
            arrow_iv_right = (ImageView) itemView.findViewById(R.id.arrow_iv_right);
        }
    }
}
