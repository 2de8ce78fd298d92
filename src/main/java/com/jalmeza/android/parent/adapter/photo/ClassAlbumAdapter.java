/*
 * Shows class albums in a grid, optionally with a "new album" entry inserted at the front of the
 * given list. Each bind uses the title, type, date and the previous item's date to decide whether
 * a row shows its month label or the distance label, and it hides the cover image for type 2.
 * Clicks and long clicks on the cover go to the OnItemClickListener, together with the item at the
 * row's current layout position.
 */
package com.jalmeza.android.parent.adapter.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.photo.ClassAlbumBean;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.List;

/**
 * @Description 班级相册适配器
 **/
public class ClassAlbumAdapter extends RecyclerView.Adapter<ClassAlbumAdapter.GridViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;

    private List<ClassAlbumBean> items;


    /**
     * When isAdd is true the entry is inserted into the caller's list itself, so that list grows
     * by one and every original item moves up one position.
     */
    public ClassAlbumAdapter(Context mContext, List<ClassAlbumBean> mData, boolean isAdd) {
        if (isAdd) {
            ClassAlbumBean itemData = new ClassAlbumBean();
            itemData.setTitle("新建相册");
            itemData.setType(0);//0为新建相册，类型为2时不显示图片
            itemData.setPhoto_cnt("");
            mData.add(0, itemData);
        }
        this.mContext = mContext;
        this.items = mData;

    }

    public interface OnItemClickListener {
        void onItemClick(View v, ClassAlbumBean data, int position);
        void onTtemLongClick(View v, ClassAlbumBean data, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_class_album, null);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        ClassAlbumBean data = items.get(position);

        // The title match, type 0 or type 2 selects the distance label, and any other album shows
        // its date as the month label.
        if (TextUtils.equals(data.getTitle(),"默认") || data.getType() == 0 || data.getType() == 2){
            //默认相册、新建相册显示;类型为2的时候显示
            holder.tv_month.setVisibility(View.GONE);
            holder.tv_distance.setVisibility(View.VISIBLE);
        }else {
            //非默认相册隐藏
            holder.tv_distance.setVisibility(View.GONE);
            holder.tv_month.setVisibility(View.VISIBLE);
            holder.tv_month.setText(data.getDate() + "");
        }

        //偶数位置且时间为空
        if (position % 2 == 0 && TextUtils.isEmpty(data.getDate())){
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.tv_month.setVisibility(View.GONE);
        }else if (position > 0 && TextUtils.isEmpty(items.get(position - 1).getDate()) && TextUtils.isEmpty(data.getDate())){
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.tv_month.setVisibility(View.GONE);
        }else{
            holder.tv_month.setVisibility(View.VISIBLE);
        }

        // Type 2 rows only hide the image and leave the name and count untouched.
        if (data.getType() == 2) {
            holder.iv_img.setVisibility(View.GONE);
        } else {
            holder.iv_img.setVisibility(View.VISIBLE);
            ImageLoadTool.getInstance().loadClassAlbum(holder.iv_img, data.getCover());
            holder.tv_name.setText(data.getTitle() + "");
            holder.tv_num.setText(data.getPhoto_cnt()+ "");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The album type doubles as the view type, but onCreateViewHolder ignores it and inflates
        // the same layout for every type.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        if (items != null){
            return items.size();
        }
        return 0;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_month; //月份
        private TextView tv_name;  //相册标题
        private TextView tv_num;
        private TextView tv_distance;

        public GridViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);

            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);

            // getLayoutPosition is read at click time, so the item passed matches the row's
            // current place in the list.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, items.get(getLayoutPosition()), getLayoutPosition());
                }
            });
            iv_img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.onTtemLongClick(v,items.get(getLayoutPosition()),getLayoutPosition());
                        // Returning true consumes the long press so no ordinary click follows, and
                        // without a listener the event is passed on.
                        return true;
                    }else {
                        return false;
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
