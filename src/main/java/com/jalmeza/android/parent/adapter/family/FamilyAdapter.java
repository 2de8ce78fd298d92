/*
 * Shows family members in a RecyclerView, one row per entity inflated from a single item layout,
 * binding a name and avatar or an invite placeholder based on the guardian flag. Row taps go
 * through the ViewHolder to the listener registered on the adapter, which is handed to each holder
 * when it is created.
 */
package com.jalmeza.android.parent.adapter.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list itself, so changes the caller makes to that list show up here once
     * the adapter is notified.
     */
    private List<FamilyEntity> mData = new ArrayList<>();
    private MyItemClickListener mItemClickListener;

    public FamilyAdapter(Context context, List<FamilyEntity> datas) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mData = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_family, parent, false);
        // The listener is read when the holder is built, so setOnItemClickListener must be called
        // before rows are created; holders made earlier keep the listener they received then.
        return new ViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FamilyEntity entity = mData.get(position);
        // TextUtils.equals is null-safe, so a null guardian value matches neither "0" nor "1" and
        // falls through to the invite row.
        if (TextUtils.equals(entity.getGuardian(), "0")) {
            holder.tv_name.setText(entity.getRolename());
            ImageLoadTool.getInstance().load(holder.iv_head, entity.getHead(), ImageLoadTool.default_parent_opt);
            // INVISIBLE rather than GONE keeps the row layout the same size whether or not ll_main
            // shows.
            holder.ll_main.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(entity.getGuardian(), "1")) {
            holder.tv_name.setText(entity.getRolename());
            ImageLoadTool.getInstance().load(holder.iv_head, entity.getHead(), ImageLoadTool.default_parent_opt);
            holder.ll_main.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setText(R.string.common_str_invite_family);
            holder.iv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_family_add));
            holder.ll_main.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    //定义接口
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);


    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_head;
        private TextView tv_name;
        private LinearLayout ll_main;
        public int position;
        private MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_main = itemView.findViewById(R.id.ll_main);
            this.mListener = mListener;
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Uses the holder's current layout position at tap time, not the position it was
                // first bound at.
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
