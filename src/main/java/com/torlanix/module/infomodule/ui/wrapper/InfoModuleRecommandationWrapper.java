/*
 * Exposes a recommendation entry through InfoModuleWrapper. Its cover comes from the cover image
 * URL, its video URL from getFirmUrl and its id from the published content id.
 */
package com.torlanix.module.infomodule.ui.wrapper;

import com.torlanix.data.model.infomodule.InfoModuleData;

public class InfoModuleRecommandationWrapper implements InfoModuleWrapper {

    /**
     * No constructor sets this field. The caller must assign it before any getter runs, or every
     * getter throws NullPointerException.
     */
    public InfoModuleData data;

    @Override
    public String getPublishedDate() {
        return this.data.getPublishedDate();
    }

    @Override
    public String getImageUrl() {
        return this.data.getCoverImageUrl();
    }

    @Override
    public String getVideoUrl() {
        return this.data.getFirmUrl();
    }

    @Override
    public String getSubTitle() {
        return this.data.getSubtitle();
    }

    @Override
    public int getId() {
        return this.data.getPubContentId();
    }

    @Override
    public String getTitle() {
        return this.data.getTitle();
    }

    @Override
    public String getType() {
        return this.data.getType();
    }

}
