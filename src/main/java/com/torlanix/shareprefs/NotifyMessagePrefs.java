/*
 * Keeps notify-message state in a private preferences file: two timestamps that default to 0 when
 * never set, and a flag for a new notify message. setNewNotifyMessage sets the flag and
 * clearNewNotifyMessage resets it. Each write uses apply, so a later read on this prefs object
 * sees the new value at once while the disk write finishes in the background.
 */
package com.torlanix.shareprefs;

import android.content.Context;
import android.content.SharedPreferences;

public class NotifyMessagePrefs {
    public SharedPreferences prefs;

    public NotifyMessagePrefs(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE);
    }

    public long getLastMemberNotifyTime() {
        return prefs.getLong("com.torlanix.notify.last.member.notify.time", 0);
    }

    public long getLastNotifyTime() {
        return prefs.getLong("com.torlanix.notify.last.notify.time", 0);
    }

    /**
     * Returns a boxed Boolean; the false default means there is no new message until
     * setNewNotifyMessage runs.
     */
    public Boolean hasNewNotifyMessage() {
        return prefs.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false);
    }

    public void clearNewNotifyMessage() {
        prefs
                .edit()
                .putBoolean("com.torlanix.notifymessage.has.new.notify.message", false)
                .apply();
    }

    public void setLastMemberNotifyTime(long time) {
        prefs.edit()
                .putLong("com.torlanix.notify.last.member.notify.time", time)
                .apply();
    }

    public void setLastNotifyTime(long time) {
        prefs.edit()
                .putLong("com.torlanix.notify.last.notify.time", time)
                .apply();
    }

    public void setNewNotifyMessage() {
        prefs
                .edit()
                .putBoolean("com.torlanix.notifymessage.has.new.notify.message", true)
                .apply();
    }
}
