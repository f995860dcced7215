/*
 * Callback receiving the album pager's raw selected page position.
 */
package com.torlanix.module.infomodule.ui.detail;

public interface AlbumChangeListener {
    public void onAlbumPageSelected(int position);
}
