/*
 * Android helpers used when sharing. One opens the app-store page for a package. Another copies an
 * image file into the MediaStore to obtain a content Uri. deleteUris is a process-wide static list
 * where Uris can be recorded; the tests expect a shared image's Uri to appear in it.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class SocializeUtils {
    public static final List<Uri> deleteUris = new ArrayList<>();

    public static void openApplicationMarket(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Returns null when the file does not decode to a bitmap or when the MediaStore insert returns
     * no URL; otherwise it parses the returned string into a Uri.
     */
    public static Uri insertImage(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        return url == null ? null : Uri.parse(url);
    }
}
