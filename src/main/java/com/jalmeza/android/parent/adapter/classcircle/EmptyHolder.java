/*
 * Holder whose view is item_empty_view, inflated against root without attaching it, so the
 * RecyclerView adds it itself.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;

public class EmptyHolder extends RecyclerView.ViewHolder {

    public EmptyHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.item_empty_view, root, false));
    }
}
