/*
 * Stores small identifiers such as the GUID, push token, member id, card id and member codes in
 * the app's TorlaNixSharedPrefs, each under its own fixed key. The preferences are built from the
 * context held by ApplicationProvider, so that provider must be set up before any instance is
 * made. Every generic accessor re-creates the preferences if the field is null and maps a missing
 * key to a sentinel: "" for strings, -1 for longs. String writes use commit, which is synchronous,
 * while long writes and removals use apply, which is asynchronous.
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.component.IIdManager;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs;

/**
 * Manager for simple IDs which are stored in {@link android.content.SharedPreferences}.
 */
public class IdManager implements IIdManager {

    /**
     * Set by the constructor; the generic accessors rebuild it on demand if it is null.
     */
    public SharedPreferences prefs;

    public IdManager() {
        initPrefs();
    }

    public final void initPrefs() {
        // Relies on ApplicationProvider already holding a context; TorlaNixApp.init calls
        // initApplicationProvider before it creates any IdManager.
        Context context = ApplicationProvider.getInstance().getContext();
        this.prefs = new TorlaNixSharedPrefs(context);
    }

    /**
     * 取得value
     *
     * @param key preference key
     * @return value
     */
    public final String getStringValue(String key) {

        if (this.prefs == null) {
            this.initPrefs();
        }
        // The contains check makes a missing key return "" without touching the stored data.
        if (this.prefs.contains(key)) {
            return this.prefs.getString(key, "");
        }
        return "";
    }

    /**
     * 儲存key,value
     *
     * @param key   preference key
     * @param value value
     */
    public final void putStringValue(String key, String value) {

        if (this.prefs == null) {
            this.initPrefs();
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // commit writes to disk before returning, so the value has been persisted by the time the
        // method returns.
        editor.commit();

    }

    /**
     * 取得value
     *
     * @param key preference key
     * @return value
     */
    public final long getLongValue(String key) {

        if (this.prefs == null) {
            this.initPrefs();
        }
        if (this.prefs.contains(key)) {
            // -1 stands for absent, so a stored -1 cannot be told apart from no value; TorlaNixApp
            // compares the card id against -1 this way.
            return this.prefs.getLong(key, -1);
        }
        return -1;
    }

    /**
     * Behaves the same as getStringValue: a missing key yields "".
     */
    public final String getStringValueOrEmpty(String key) {

        if (this.prefs == null) {
            this.initPrefs();
        }
        if (this.prefs.contains(key)) {
            return this.prefs.getString(key, "");
        } else {
            return "";
        }
    }


    /**
     * 儲存key,value
     *
     * @param key   preference key
     * @param value value
     */
    public final void putLongValue(String key, long value) {

        if (this.prefs == null) {
            this.initPrefs();
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply();
    }

    /**
     * 刪除key,value
     *
     * @param key preference key
     */
    public final void removeValue(String key) {

        if (this.prefs == null) {
            this.initPrefs();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // The removal is applied asynchronously, like putLongValue.
        editor.apply();

    }

    public final boolean containsKey(String key) {

        if (this.prefs == null) {
            this.initPrefs();
        }

        return this.prefs.contains(key);
    }

    /**
     * Writes straight through the prefs field with commit under the key that getGcmToken and
     * hasGcmToken read.
     */
    public void setGcmToken(String regId) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("com.torlanix.gcm.token", regId);
        editor.commit();
    }

    public String getGcmToken() {
        return this.getStringValue("com.torlanix.gcm.token");
    }

    public void setGuid(String guid) {
        putStringValue("com.torlanix.app.guid", guid);
    }

    @Override
    public String getGuid() {
        return getStringValue("com.torlanix.app.guid");
    }

    public void setMemberId(long memberId) {
        putLongValue("com.login.member.member.id", memberId);
    }

    /**
     * Returns the boxed result of getLongValue, which is -1 when no member id is stored.
     */
    public Long getMemberId() {
        return getLongValue("com.login.member.member.id");
    }

    public void clearMemberId() {
        removeValue("com.login.member.member.id");
    }

    public void setCardId(long cardId) {
        this.putLongValue("com.login.member.member.cardid", cardId);
    }

    public Long getCardId() {
        return this.getLongValue("com.login.member.member.cardid");
    }

    public void clearCardId() {
        removeValue("com.login.member.member.cardid");
    }

    public boolean hasGcmToken() {
        return this.containsKey("com.torlanix.gcm.token");
    }

    public boolean hasGuid() {
        return this.containsKey("com.torlanix.app.guid");
    }

    public void setMemberCode(String memberCode) {
        // The code goes to the analytics manager first and is then stored locally.
        AnalyticsManager.Companion.getInstance().setMemberCode(memberCode);
        this.putStringValue("com.login.member.member.code", memberCode);
    }

    public String getMemberCode() {
        return getStringValueOrEmpty("com.login.member.member.code");
    }

    /**
     * A null code is passed straight through to putStringValue.
     */
    public void setVipMemberCode(@Nullable String memberCode) {
        this.putStringValue("com.torlanix.member.vip.member.code", memberCode);
    }

    public void clearVipMemberCode() {
        removeValue("com.torlanix.member.vip.member.code");
    }

}
