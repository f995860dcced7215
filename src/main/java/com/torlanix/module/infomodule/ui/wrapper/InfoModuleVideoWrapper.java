/*
 * Adapts one video list entry to InfoModuleWrapper, mapping the clip link to getVideoUrl and
 * passing the other fields straight through.
 */
package com.torlanix.module.infomodule.ui.wrapper;

import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

public class InfoModuleVideoWrapper implements InfoModuleWrapper {

    public VideoModuleDataList data;

    public InfoModuleVideoWrapper(VideoModuleDataList data) {
        this.data = data;
    }

    @Override
    public String getPublishedDate() {
        return data.getPublishedDate();
    }

    /**
     * Videos return no image URL. The common row builds the cover from a thumbnail of the clip
     * link returned by getVideoUrl.
     */
    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return data.getClipLink();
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
