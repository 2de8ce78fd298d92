/*
 * Pairs one CategoryItemBean with a list of CategoryItemBean values and has no parsing logic of
 * its own.
 */
package com.jalmeza.android.parent.bean.evaluation;

import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

public class CategoryItemCombBean extends Entity {
    private CategoryItemBean categoryItemBean;
    private List<CategoryItemBean> categoryItemBeanList;

    public CategoryItemBean getCategoryItemBean() {
        return categoryItemBean;
    }

    public void setCategoryItemBean(CategoryItemBean categoryItemBean) {
        this.categoryItemBean = categoryItemBean;
    }

    public List<CategoryItemBean> getCategoryItemBeanList() {
        return categoryItemBeanList;
    }

    public void setCategoryItemBeanList(List<CategoryItemBean> categoryItemBeanList) {
        // The list is stored by reference as given, so later changes a caller makes to it show
        // through getCategoryItemBeanList.
        this.categoryItemBeanList = categoryItemBeanList;
    }
}
