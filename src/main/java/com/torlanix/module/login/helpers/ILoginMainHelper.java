/*
 * Contract for the object that LoginMainManager forwards every one of its login operations to:
 * account storage, login state, activity results, refreshing, and updates to phone, VIP member
 * data and favorites.
 */
package com.torlanix.module.login.helpers;

import android.content.Context;
import android.content.Intent;

import com.torlanix.data.bffmodel.favorite.FavoriteData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.util.List;

public interface ILoginMainHelper {
    void initialize(Context context);
    void setLoggedIn(boolean flag);
    void saveAccount(String account);
    String getAccount();
    void clearLoginData();

    void refresh();
    int getLoginType();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void updatePhone(String phoneNumber);
    void updateVipMember(VipMemberDataRoot vipMember);

    void updateFavorites(List<FavoriteData> favoriteData);
}
