/*
 * Holds one node of a category tree as a Serializable bean. Children nest as further Category
 * objects in childList, and ArrayList is Serializable too, so a node serializes together with its
 * whole subtree. The accessors only read and write the fields.
 */
package com.torlanix.data.model.category;

import java.util.ArrayList;

/**
 * A shop category of the category tree (sidebar, coupon and promotion category lists): id, name,
 * sort order, picture and display type (multi-layer sidebar), its children and whether it is a
 * parent or a system category.
 */
public class Category implements java.io.Serializable {
    private int categoryId;
    private String name;
    private int sort;
    private String picUrl;
    private String displayType;
    private boolean isParent;
    private boolean isSystemCategory;
    /**
     * Stays null until it is set; the class never creates the list itself.
     */
    private ArrayList<Category> childList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public boolean isSystemCategory() {
        return isSystemCategory;
    }

    public void setIsSystemCategory(boolean systemCategory) {
        isSystemCategory = systemCategory;
    }

    public ArrayList<Category> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<Category> childList) {
        this.childList = childList;
    }

    /**
     * Returns 0 both when childList was never set and when it is empty, so callers can count
     * children without checking for null.
     */
    public int getChildCount() {
        return childList == null ? 0 : childList.size();
    }
}
