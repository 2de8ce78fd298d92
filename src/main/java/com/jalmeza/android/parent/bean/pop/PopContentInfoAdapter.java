/*
 * Shows a list of PopContentBean items in a RecyclerView, one row per item with a title and either
 * a text value or an image. setData swaps in a new list and redraws every row. onCreateViewHolder
 * inflates a row, and the holder's constructor binds its views through ButterKnife.
 * onBindViewHolder then fills those views and sends row clicks to the public listener field, read
 * when the click happens.
 */
package com.jalmeza.android.parent.bean.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;

import java.util.ArrayList;
import java.util.List;

public class PopContentInfoAdapter extends RecyclerView.Adapter{
	private final LayoutInflater inflater;
	private Context mContext;
	/**
	 * May stay null; clicks on a row are then ignored.
	 */
	public OnPopContentItemClickListener listener;
	private List<PopContentBean> popContentBeanList;
	public PopContentInfoAdapter(Context context){
		inflater = LayoutInflater.from(context);
		mContext = context;
		popContentBeanList = new ArrayList<>();
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show up
	 * here on the next redraw; result must not be null, since getItemCount calls size() on it.
	 */
	public void setData(List<PopContentBean> result) {
		popContentBeanList = result;
		notifyDataSetChanged();
	}

	/**
	 * Gives null past the end instead of throwing, e.g. with 3 items position 3 returns null.
	 */
	private PopContentBean getItem(int position){
		if (popContentBeanList.size() > position){
			return popContentBeanList.get(position);
		}else {
			return null;
		}
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with no parent, so the root's layout params from XML are dropped; the holder
		// sets its own params instead.
		View view = inflater.inflate(R.layout.common_pop_content_info, null);
		return new PopContentInfoViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PopContentInfoViewHolder viewHolder = (PopContentInfoViewHolder) holder;
		PopContentBean bean = getItem(position);
		// Only the exact type "image" takes this branch, and then value is read as a path to an
		// image file.
		if (bean.getType().equals("image")){
			viewHolder.iv_pop_content_img.setVisibility(View.VISIBLE);
			// Clears the text so a recycled row does not keep a value shown for an earlier item.
			viewHolder.tv_pop_content_value.setText("");
			Bitmap bitmap = BitmapFactory.decodeFile(bean.getValue());
			viewHolder.iv_pop_content_img.setImageBitmap(bitmap);
		}else {
			// INVISIBLE rather than GONE, so the image still takes its space and text rows keep
			// the same layout as image rows.
			viewHolder.iv_pop_content_img.setVisibility(View.INVISIBLE);
			viewHolder.tv_pop_content_value.setText(bean.getValue());
		}
		viewHolder.tv_pop_content_title.setText(bean.getTitle());
		// A new click listener is set on each bind; it captures this position's bean, so a
		// recycled row reports the item it now shows.
		viewHolder.rly_pop_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null){
					listener.OnItemClickListener(bean);
				}
			}
		});
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items move or are inserted.
		return position;
	}

	@Override
	public int getItemCount() {
		return popContentBeanList.size();
	}

	public interface OnPopContentItemClickListener {
		void OnItemClickListener(PopContentBean popContentBean);
	}
	static class PopContentInfoViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rly_pop_content)
		RelativeLayout rly_pop_content;
		@BindView(R.id.tv_pop_content_title)
		TextView tv_pop_content_title;
		@BindView(R.id.tv_pop_content_value)
		TextView tv_pop_content_value;
		@BindView(R.id.iv_pop_content_img)
		ImageView iv_pop_content_img;
		public PopContentInfoViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Fixes every row to full width and a height of 120 pixels, whatever the XML says.
			itemView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 120));
		}
	}

}
