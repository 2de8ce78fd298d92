/*
 * Lists teaching tools in a RecyclerView, one row per RealiaListBean, each with an image, a name
 * and a description. The list is filled through setData or addData, each followed by a full
 * refresh. onBindViewHolder loads the bean's first resource as the row's image.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.classcircle.RealiaListBean;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LessonTeachToolsAdapter extends RecyclerView.Adapter<LessonTeachToolsAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private Context mContext;
    private List<RealiaListBean> realiaItems;
    /**
     * 158 dp converted to pixels once, using the device density at construction time.
     */
    private final int imgwidth;

    public LessonTeachToolsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        mContext = context;
        realiaItems = new ArrayList<>();
        imgwidth = Utils.dp2px(mContext,158);
    }

    /**
     * Appends only non-empty input, and only while a list exists, yet always triggers a full
     * refresh.
     */
    public void addData(List<RealiaListBean> data) {
        if (realiaItems != null) {
            if (data != null && !data.isEmpty()) {
                realiaItems.addAll(data);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list object itself, so a later addData grows that same list. Passing
     * null makes the adapter report zero rows.
     */
    public void setData(List<RealiaListBean> data) {
        realiaItems = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LessonTeachToolsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = inflater.inflate(R.layout.item_course_detail_teach_list, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonTeachToolsAdapter.ViewHolder viewHolder, int i) {
        RealiaListBean mBean = realiaItems.get(i);
        // Only the first resource is used as the picture.
        if (mBean.getResource() != null && !mBean.getResource().isEmpty()) {
            String res = mBean.getResource().get(0);
            if (!TextUtils.isEmpty(res)) {
                ImageLoadTool.getInstance().loadImageDiscovers(viewHolder.teach_list_item_iv, res);
            }else {
                // A blank first resource, like a missing list, still passes an empty string to the
                // loader rather than skipping the call. A recycled image view therefore always
                // gets a new load request.
                ImageLoadTool.getInstance().loadImageDiscovers(viewHolder.teach_list_item_iv,"");
            }
        } else {
            ImageLoadTool.getInstance().loadImageDiscovers(viewHolder.teach_list_item_iv,"");
        }
        GLogger.eSuper( "name: " +mBean.getName() + " describe: "+mBean.getDescribe());
        viewHolder.teach_title_tv.setText(mBean.getName());
        viewHolder.teach_content_tv.setText(mBean.getDescribe());
        // Forced visible on every bind, whether or not the description is empty.
        viewHolder.teach_content_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list after setData(null) counts as zero rows.
        return realiaItems == null ? 0 : realiaItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teach_list_item_iv)
        ImageView teach_list_item_iv;
        @BindView(R.id.teach_title_tv)
        TextView teach_title_tv;
        @BindView(R.id.teach_content_tv)
        TextView teach_content_tv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
