package com.jalmeza.android.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.infocenter.CommentAReplayBean;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表（评论与回复）
 */
public class InfoCenterMsgItemAdapter extends BaseAdapter {

    private static final String COMMENT_HAS_DELETED = "1";

    private final LayoutInflater inflater;
    private final List<CommentAReplayBean> msgList;

    public InfoCenterMsgItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        msgList = new ArrayList<>();
    }

    public void setData(List<CommentAReplayBean> datas) {
        msgList.clear();
        if (datas != null) {
            msgList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<CommentAReplayBean> datas) {
        if (datas != null && !datas.isEmpty()) {
            msgList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void removeAllData() {
        msgList.clear();
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public CommentAReplayBean getItem(int position) {
        if (msgList.size() > position) {
            return msgList.get(position);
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
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_infocenter_msg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        CommentAReplayBean bean = msgList.get(position);
        ImageLoadTool.getInstance().loadImageUserInfo(holder.msg_head_iv, bean.getPublisher_head());
        holder.msg_name_tv.setText(StringUtils.makeUpNameOrNickName(bean.getPublisher_nickname(), bean.getPublisher_name()));
        if (TextUtils.equals(COMMENT_HAS_DELETED, bean.getRevoke())) {
            holder.msg_title_tv.setText(R.string.common_str_content_has_deleted);
        } else {
            holder.msg_title_tv.setText(bean.getTitle());
        }
        holder.msg_dot_iv.setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(bean.getAdd_time())) {
            holder.msg_time_tv.setText(StringUtils.finalfriendly_time(Long.parseLong(bean.getAdd_time()) * 1000));
        } else {
            holder.msg_time_tv.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView msg_head_iv;
        ImageView msg_dot_iv;
        TextView msg_name_tv;
        TextView msg_title_tv;
        TextView msg_time_tv;

        ViewHolder(View view) {
            msg_head_iv = view.findViewById(R.id.msg_head_iv);
            msg_dot_iv = view.findViewById(R.id.msg_dot_iv);
            msg_name_tv = view.findViewById(R.id.msg_name_tv);
            msg_title_tv = view.findViewById(R.id.msg_title_tv);
            msg_time_tv = view.findViewById(R.id.msg_time_tv);
        }
    }
}
