/*
 * Holds the response of one info module (articles, albums or videos) and turns its entry list into
 * InfoModuleWrapper objects for the shared list adapter. Each constructor sets only one of the
 * three module fields and leaves the other two null. A caller must therefore use the getter that
 * matches the constructor it used. Each getter returns a new list in the module's own order, and
 * the list is empty when the module has no data payload.
 */
package com.torlanix.module.infomodule.ui.wrapper;

import com.torlanix.data.model.infomodule.albumlist.AlbumModule;
import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;
import com.torlanix.data.model.infomodule.articlelist.ArticleModule;
import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;
import com.torlanix.data.model.infomodule.videolist.VideoModule;
import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

import java.util.ArrayList;

public class InfoModuleDataWrapper {

    public ArticleModule articleModule;
    public AlbumModule albumModule;
    public VideoModule videoModule;

    public InfoModuleDataWrapper(ArticleModule articleModule) {
        this.articleModule = articleModule;
    }

    public InfoModuleDataWrapper(AlbumModule albumModule) {
        this.albumModule = albumModule;
    }

    public InfoModuleDataWrapper(VideoModule videoModule) {
        this.videoModule = videoModule;
    }

    /**
     * On an instance built from an article or video module, albumModule is null. hasAlbumData
     * dereferences it and throws NullPointerException.
     */
    public ArrayList<InfoModuleWrapper> getAlbumWrappers() {
        ArrayList<InfoModuleWrapper> list = new ArrayList<>();
        if (this.hasAlbumData(this.albumModule)) {
            for (AlbumModuleDataList albumModuleDataList : this.albumModule.getData().getList()) {
                list.add(new InfoModuleAlbumWrapper(albumModuleDataList));
            }
        }
        return list;
    }

    public ArrayList<InfoModuleWrapper> getArticleWrappers() {
        ArrayList<InfoModuleWrapper> list = new ArrayList<>();
        if (this.hasArticleData(this.articleModule)) {
            for (ArticleModuleDataList articleModuleDataList : this.articleModule.getData().getList()) {
                list.add(new InfoModuleArticleWrapper(articleModuleDataList));
            }
        }
        return list;
    }

    public ArrayList<InfoModuleWrapper> getVideoWrappers() {
        ArrayList<InfoModuleWrapper> list = new ArrayList<>();
        if (this.hasVideoData(this.videoModule)) {
            for (VideoModuleDataList videoModuleDataList : this.videoModule.getData().getList()) {
                list.add(new InfoModuleVideoWrapper(videoModuleDataList));
            }
        }
        return list;
    }

    /**
     * Checks only that the module has a data payload, not the list inside it. When getData() is
     * non-null, its getList() must also be non-null for the for-each loops.
     */
    public final boolean hasArticleData(ArticleModule articleModule) {
        return articleModule.getData() != null;
    }

    public final boolean hasAlbumData(AlbumModule albumModule) {
        return albumModule.getData() != null;
    }

    public final boolean hasVideoData(VideoModule videoModule) {
        return videoModule.getData() != null;
    }
}
