/*
 * Adapts one album list entry to InfoModuleWrapper so album items can use the shared info row,
 * passing each field straight through from the held data.
 */
package com.torlanix.module.infomodule.ui.wrapper;

import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;

public class InfoModuleAlbumWrapper implements InfoModuleWrapper {

    public AlbumModuleDataList data;

    public InfoModuleAlbumWrapper(AlbumModuleDataList data) {
        this.data = data;
    }

    @Override
    public String getPublishedDate() {
        return data.getPublishDate();
    }

    @Override
    public String getImageUrl() {
        return data.getImageUrl();
    }

    /**
     * Albums carry no video, so this always returns empty and the row loads album covers from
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
