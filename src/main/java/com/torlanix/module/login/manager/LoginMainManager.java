/*
 * Keeps one shared login state object: a lazily created singleton holds a token and VIP and
 * pending flags itself and forwards account, login and profile operations to an ILoginMainHelper
 * given through setHelper. Until a helper is set, forwarded calls do nothing and getters return
 * fallbacks. reset() drops both the helper and the singleton, so the next getInstance() builds a
 * fresh object.
 */
package com.torlanix.module.login.manager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.favorite.FavoriteData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.module.login.helpers.ILoginMainHelper;

import java.util.List;

public class LoginMainManager {

    public ILoginMainHelper helper ;
    /**
     * volatile lets other threads running the double-checked locking in getInstance() see a fully
     * built object.
     */
    public volatile static LoginMainManager INSTANCE = null;
    public boolean vipFlag = false;
    public boolean pendingFlag = false;
    public String token = "";

    public static LoginMainManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (INSTANCE == null) {
            synchronized (LoginMainManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginMainManager();
                }
            }
        }
        return LoginMainManager.INSTANCE;
    }

    /**
     * Code still holding the old instance keeps its token and flags but sees a null helper;
     * getInstance() then returns a new object with an empty token and both flags false.
     */
    public void reset(){
        helper = null;
        INSTANCE = null;
    }

    public void clearToken() {
        this.token = "";
    }

    public String getToken() {
        return token;
    }



    public String getAccount() {
        if(this.helper != null) {
            return this.helper.getAccount();
        } else {
            // null here means no helper is set, not that the stored account is empty.
            return null;
        }
    }

    public boolean isPending() {
        return pendingFlag ;
    }

    public int getLoginType() {
        if(helper != null) {
            return helper.getLoginType();
        } else {
            // -1 is returned only when no helper is set.
            return -1;
        }
    }

    public void setHelper(ILoginMainHelper helper) {
        this.helper = helper;
    }

    /**
     * Does nothing until setHelper has run, so the helper must be set first for initialization to
     * reach it.
     */
    public void initialize(Context context) {
        if(this.helper != null) {
            this.helper.initialize(context);
        }
    }

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(this.helper != null) {
            this.helper.handleActivityResult(requestCode, resultCode, data);
        }
    }


    public void setLoggedIn(boolean flag) {
        if(helper != null) {
            this.helper.setLoggedIn(flag);
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void saveAccount(String account) {
        if(helper != null) {
            this.helper.saveAccount(account);
        }
    }

    public void updatePhone(String phoneNumber) {
        if(helper != null) {
            this.helper.updatePhone(phoneNumber);
        }
    }

    public void setPendingFlag(boolean pendingFlag){this.pendingFlag = pendingFlag;}

    public void updateVipMember(VipMemberDataRoot vipMember){
        if(helper != null) {
            this.helper.updateVipMember(vipMember);
        }
    }

    public void setVipFlag(boolean flag) {
        vipFlag = flag;
    }

    public void clearLoginData() {
        if(helper != null) {
            this.helper.clearLoginData();
        }
    }

    public void refresh() {
        if(helper != null) {
            this.helper.refresh();
        }
    }
    
    public void updateFavorites(List<FavoriteData> favorites) {
        if(helper != null) {
            this.helper.updateFavorites(favorites);
        }
    }


}
