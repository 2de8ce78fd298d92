/*
 * Backs a list of cart items for an activity. Callers append pages with addData or empty the list
 * with clearData, and getView fills a recycled or newly inflated row from the item at its
 * position. Tapping the row or its buy label opens the cart detail screen for that item, passing
 * the item and whatever baby info was last set, and asks the activity for a result. setBabyInfo
 * must run before any tap for the detail screen to receive a baby; until then that extra carries
 * null.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.app.Activity;
import android.content.Intent;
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
import com.jalmeza.android.parent.bean.kindergarten.CartItem;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.ui.kindergarten.CartDetailActivity;
import com.jalmeza.android.parent.utils.ImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Created empty in the constructor and never reassigned, so the null checks in addData and
     * clearData always pass.
     */
    private List<CartItem> cartItems;
    private Activity context;
    /**
     * Attached to every item opened from this adapter; it is null until setBabyInfo is called.
     */
    private BabyInfo babyInfo;

    public void setBabyInfo(BabyInfo baby) {
        this.babyInfo = baby;
    }

    public CartAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        cartItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return cartItems.size();
    }

    /**
     * Appends rather than replaces, so repeated pages accumulate. A null or empty list adds
     * nothing but still refreshes the list.
     */
    public void addData(List<CartItem> itemList) {
        if (cartItems != null && itemList != null && !itemList.isEmpty()) {
            cartItems.addAll(itemList);
        }
        notifyDataSetChanged();
    }

    public  void clearData(){
        if(cartItems!=null && !cartItems.isEmpty()){
            cartItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public CartItem getItem(int position) {
        // A position at or past the end gives null instead of throwing; for example, size 3 with
        // position 3 yields null.
        if (cartItems.size() > position) {
            return cartItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the item once data is cleared
        // and reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as the tag set when it was first inflated,
        // which saves repeating the view lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.cart_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Only positions 0 and 1 show the top spacer. Every other row hides it explicitly, because
        // a recycled row keeps whatever visibility its last position set.
        if (position == 0 || position == 1) {
            holder.view_cart_top.setVisibility(View.VISIBLE);
        }else {
            holder.view_cart_top.setVisibility(View.GONE);

        }
        // Final so the listeners below capture this position's item. The listeners are replaced on
        // every bind, so a recycled row opens its current item, not its old one.
        final CartItem item = cartItems.get(position);
        ImageLoadTool.getInstance().loadImageCard(holder.iv_card_head, item.getImage_url());
        holder.tv_card_des.setText(item.getName());
        holder.tv_card_price.setText("¥" + item.getAmount());
        holder.ll_contain_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCartDetai(context, item);
            }
        });
        holder.tv_cart_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCartDetai(context, item);
            }
        });
        return convertView;
    }

    /**
     * Started for a result on the activity given at construction, so that activity's
     * onActivityResult receives request code 10023 when the detail screen finishes.
     */
    private void toCartDetai(Activity context, CartItem item) {
        Intent intent2cartDetail = new Intent(context, CartDetailActivity.class);
        intent2cartDetail.putExtra("_cart_info", item);
        intent2cartDetail.putExtra("_baby_info_cart",babyInfo);
        context.startActivityForResult(intent2cartDetail, 10023);
    }


    /**
     * Caches the row's views; ButterKnife fills the annotated fields from the row view when the
     * holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.ll_contain_cart)
        LinearLayout ll_contain_cart;
        @BindView(R.id.iv_card_head)
        ImageView iv_card_head;
        @BindView(R.id.tv_card_des)
        TextView tv_card_des;
        @BindView(R.id.tv_card_price)
        TextView tv_card_price;
        @BindView(R.id.tv_cart_buy)
        TextView tv_cart_buy;
        @BindView(R.id.view_cart_bot)
        View view_cart_bot;
        @BindView(R.id.view_cart_top)
        View view_cart_top;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
