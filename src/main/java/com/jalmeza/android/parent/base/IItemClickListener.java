/*
 * Callback for a click on a list item, passing the item of type T and its position.
 */
package com.jalmeza.android.parent.base;

public interface IItemClickListener<T> {
    void onItemClickListener(T t, int position);
}
