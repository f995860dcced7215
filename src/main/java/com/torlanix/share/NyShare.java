/*
 * Builds a plain-text share from an optional title and content and opens the system chooser for
 * it. Callers fill a Builder, call build, then call share. share asks the package manager for
 * every activity that accepts ACTION_SEND text and makes one intent aimed at each package, with
 * text from buildShareText. isAllowedPackage decides whether that package's text includes the
 * title line.
 */
package com.torlanix.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torlanix.R;

import java.util.ArrayList;
import java.util.List;

public class NyShare {
    private String title;
    private String content;

    private NyShare(Builder builder) {
        title = builder.title;
        content = builder.content;
    }

    public static final class Builder {
        private String title;
        private String content;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public NyShare build(){
            return new NyShare(this);
        }
    }

    /*
      Facebook and Instagram receive the share text without the title.
     */
    private boolean isAllowedPackage(@NonNull String currentPackage) {
        // Lower-casing makes the match case-insensitive, and any package name that merely contains
        // either word is excluded.
        currentPackage = currentPackage.toLowerCase();
        if (currentPackage.contains("facebook") || currentPackage.contains("instagram")) {
            return false;
        }
        return true;
    }

    /**
     * Null and empty fields both become empty strings, so the word null never appears. With title
     * Sale and content 50% off, true gives Sale, a newline, then 50% off, and false gives just 50%
     * off. With no title, true still starts with a newline.
     */
    private String buildShareText(boolean includeTitle) {
        String desc = "";
        if (content != null && !content.isEmpty()) {
            desc = content;
        }

        String titleText = "";
        if (title != null && !title.isEmpty()) {
            titleText = title;
        }

        String shareText;

        if (includeTitle) {
            shareText = titleText + "\n" + desc;
        } else {
            shareText = "" + desc;
        }
        return shareText;
    }

    public void share(Context context) {
        Intent myShareIntent = new Intent();
        myShareIntent.setAction(Intent.ACTION_SEND);
        myShareIntent.setType("text/plain");
        myShareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(true));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(myShareIntent, 0);
        // If no app can receive text, the method returns without launching anything instead of
        // opening an empty chooser.
        if (resInfoList == null || resInfoList.isEmpty()) {
            return;
        }
        List<Intent> intentList = new ArrayList<>();
        for (ResolveInfo resInfo : resInfoList) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String packageName = resInfo.activityInfo.packageName;
            if (isAllowedPackage(packageName)) {
                intent.putExtra(Intent.EXTRA_TEXT, buildShareText(true));
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, buildShareText(false));
            }
            intent.setPackage(packageName);
            intentList.add(intent);
        }

        // The chooser wraps the generic intent that carries the full text. The per-package intents
        // are added as EXTRA_INITIAL_INTENTS so they are listed first, each with the text chosen
        // for its package.
        Intent chooserIntent = Intent.createChooser(myShareIntent, context.getString(R.string.share));
        if (chooserIntent == null) {
            return;
        }
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        context.startActivity(chooserIntent);
    }
}
