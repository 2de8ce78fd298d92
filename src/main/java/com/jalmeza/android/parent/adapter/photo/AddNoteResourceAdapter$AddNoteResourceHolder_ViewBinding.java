/*
 * Connects the three view fields of the note-resource row holder to views found by id in the row,
 * and lets them be released again. ButterKnife.bind in the holder's constructor creates this
 * binding, and unbind can run only once.
 */
package com.jalmeza.android.parent.adapter.photo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AddNoteResourceAdapter$AddNoteResourceHolder_ViewBinding implements Unbinder {
    private AddNoteResourceAdapter.AddNoteResourceHolder target;

    public AddNoteResourceAdapter$AddNoteResourceHolder_ViewBinding(AddNoteResourceAdapter.AddNoteResourceHolder target, View source) {
        this.target = target;
        // Each lookup throws if the row has no view with that id, or the view has the wrong type,
        // and the message names the quoted field.
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'iv_play'", ImageView.class);
        target.v_preview = Utils.findRequiredView(source, R.id.click_to_preview_flay, "field 'v_preview'");
        target.iv_item = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'iv_item'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddNoteResourceAdapter.AddNoteResourceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.iv_play = null;
            target.v_preview = null;
            target.iv_item = null;
        }
    }
}
