/*
 * Stores favourite sale page ids in a private SharedPreferences file, one entry per id keyed by
 * its decimal string. It publishes the entry count through a LiveData shared by every instance.
 * Each change is written with apply and then recounted, so observers see the new total.
 */
package com.torlanix.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlanix.data.bffmodel.favorite.FavoriteData;

import java.util.List;

public class FavoriteHelper {

    /**
     * Static, so every instance posts to the same count.
     */
    public static MutableLiveData<Integer> favoriteCount = new MutableLiveData<>();

    public SharedPreferences prefs;

    public FavoriteHelper(Context context) {
        this.prefs = context.getSharedPreferences("FavoritePreference", Context.MODE_PRIVATE);
        // postValue lets this run off the main thread, and observers receive the value later.
        updateCount();
    }

    public void addFavorite(int salepageId) {
        this.prefs.edit()
                .putInt(String.valueOf(salepageId), salepageId)
                .apply();
        updateCount();
    }

    public final int getCount() {
        return prefs.getAll().size();
    }

    public LiveData<Integer> getFavoriteCount() {
        return favoriteCount;
    }

    public boolean isFavorite(int salepageId) {
        return this.prefs.contains(String.valueOf(salepageId));
    }

    public void removeFavorite(int salepageId) {
        this.prefs.edit()
                .remove(String.valueOf(salepageId))
                .apply();
        updateCount();

    }

    public void clearFavorites() {
        this.prefs.edit()
                .clear()
                .apply();
        updateCount();
    }

    public void replaceFavorites(@Nullable List<FavoriteData> dataList) {
        if (dataList == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The clear is applied before the puts when the editor commits, so the list replaces the
        // store rather than merging into it. Duplicate ids collapse to one key, and an empty list
        // empties the store.
        editor.clear();
        for (FavoriteData data : dataList) {
            editor.putInt(String.valueOf(data.getSalePageId()), data.getSalePageId());
        }
        editor.apply();
        updateCount();
    }

    public final void updateCount() {
        favoriteCount.postValue(getCount());
    }
}
