package com.torlanix.settings.licenses;

import android.content.Context;
import android.content.res.AssetManager;

import com.torlanix.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicensesRepo {

    public Context context;

    public LicensesRepo(Context context) {
        this.context = context;
    }

    public String getNotice() {
        return context.getResources().getString(R.string.setting_3rd_party_sorfware_notice);
    }

    /**
     * Reads licenses.txt from the assets; returns an empty string when it cannot be read.
     */
    public String readLicenseFile() {
        if (context == null) {
            return "";
        }

        // AssetManager provides access to an application's raw asset files.
        AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        String string = "";

        // The whole file is buffered in memory before it is converted, so the string is built only
        // once the read has finished.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            inputStream = assetManager.open("licenses.txt");

            // do the writing
            byte[] buf = new byte[1024];
            int len;
            // A read of 0 or -1 ends the loop, so an empty asset produces an empty string.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }

            // convert the output to a single string
            string = outputStream.toString();
        } catch (IOException e) {
            // A failed open or read leaves string as the empty string it started with.
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the read succeeded; inputStream stays null
            // when open itself threw.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return string;
    }
}
