package com.torlanix.data.model.cms.attribute.customsidebar;

import java.util.ArrayList;

/** One link of the CMS custom sidebar menu: its text, link and (up to two levels of) child links. */
public class CustomSideBarFirstLevel {
    private String text;
    private String linkUrl;
    private ArrayList<CustomSideBarFirstLevel> childList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ArrayList<CustomSideBarFirstLevel> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<CustomSideBarFirstLevel> childList) {
        this.childList = childList;
    }
}
