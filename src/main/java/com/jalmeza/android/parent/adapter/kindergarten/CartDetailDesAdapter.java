/*
 * Shows a list of title-and-content pairs for the cart detail screen. Entries are appended with
 * addData or removed with clearData, and each call refreshes the list. getView fills each row from
 * the pair at its position through a holder cached as the row's tag.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.kindergarten.CartDetailDes;
import com.jalmeza.android.parent.bean.kindergarten.CartItem;
import com.jalmeza.android.parent.ui.kindergarten.CartDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CartDetailDesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Holds description entries; it is created empty and never reassigned.
     */
    private List<CartDetailDes> cartItems;
    private Context context;

    public CartDetailDesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cartItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return cartItems.size();
    }

    /**
     * Appends to what is already shown, so a fresh list needs clearData first. Null or empty input
     * only triggers a refresh.
     */
    public void addData(List<CartDetailDes> itemList) {
        if (cartItems != null && itemList != null && !itemList.isEmpty()) {
            cartItems.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    public  void clearData(){
        // Notifies even when the list is already empty, so the view redraws either way.
        if(cartItems!=null && !cartItems.isEmpty()){
            cartItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public CartDetailDes getItem(int position) {
        // Positions at or past the size give null; with 2 entries, position 2 returns null.
        if (cartItems.size() > position) {
            return cartItems.get(position);
        }
        return null;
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
            convertView = inflater.inflate(R.layout.cartdetail_des_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Only the first two rows show the top spacer. Others set it to GONE explicitly, since
        // recycled rows keep their earlier visibility.
        if (position == 0 || position == 1) {
            holder.view_cartdetail_des_top.setVisibility(View.VISIBLE);
        }else {
            holder.view_cartdetail_des_top.setVisibility(View.GONE);
        }
        CartDetailDes detailDes = cartItems.get(position);
        holder.tv_cartdetail_des_title.setText(detailDes.getTitle());
        holder.tv_cartdetail_des_content.setText(detailDes.getContent());
        return convertView;
    }





    /**
     * Opens the detail screen with the item as an extra through a plain startActivity, so no
     * result comes back.
     */
    private void toCartDetai(Context context, CartItem item) {
        Intent intent2cartDetail = new Intent(context, CartDetailActivity.class);
        intent2cartDetail.putExtra("_cart_info", item);
        context.startActivity(intent2cartDetail);
    }


    /**
     * Holds the row's three views, which ButterKnife binds when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.view_cartdetail_des_top)
        View view_cartdetail_des_top;
        @BindView(R.id.tv_cartdetail_des_title)
        TextView tv_cartdetail_des_title;
        @BindView(R.id.tv_cartdetail_des_content)
        TextView tv_cartdetail_des_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
