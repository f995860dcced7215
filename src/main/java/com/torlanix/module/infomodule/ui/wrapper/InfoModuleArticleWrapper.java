/*
 * Adapts one article list entry to InfoModuleWrapper so articles can share the common info row.
 * Title, subtitle, date, image, id and type pass straight through from the held data.
 */
package com.torlanix.module.infomodule.ui.wrapper;

import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;

public class InfoModuleArticleWrapper implements InfoModuleWrapper {

    public ArticleModuleDataList data;

    public InfoModuleArticleWrapper(ArticleModuleDataList data) {
        this.data = data;
    }

    @Override
    public String getPublishedDate() {
        return data.getPublishedDate();
    }

    @Override
    public String getImageUrl() {
        return data.getImageUrl();
    }

    /**
     * Articles carry no video, so this always returns empty and the row loads the cover from
     * getImageUrl.
     */
    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public String getSubTitle() {
        return data.getSubtitle();
    }

    @Override
    public int getId() {
        return data.getId();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getType() {
        return data.getType();
    }
}
