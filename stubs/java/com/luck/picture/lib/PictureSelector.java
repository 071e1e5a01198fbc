// Stand-in for the PictureSelector library (com.luck.picture.lib): picking goes through the platform's
// chooser (ACTION_GET_CONTENT), previews through ACTION_VIEW.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** Application context of the last create(activity), used to read picked content. */
    private static Context appContext;
    /** Selection mode and maximum of the last forResult, applied to the result. */
    static int lastSelectionMode = PictureConfig.MULTIPLE;
    static int lastMaxSelectNum;
    /** The earlier picks handed to the last forResult, which come first in its result. */
    static List<LocalMedia> lastSelection = new ArrayList<>();

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored in this stub, and forResult always asks for images; the real library
     * shows the media kinds that mimeType names.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this).theme(themeStyleId);
    }

    /**
     * The real library plays video in its own player screen; this stub hands the file to another
     * app through ACTION_VIEW.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** The earlier picks and the picked items of a chooser result: a file uri keeps its path, other content is copied into the cache folder. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = lastSelectionMode == PictureConfig.SINGLE ? 1 : lastMaxSelectNum;
        List<LocalMedia> result = new ArrayList<>(lastSelection);
        for (int i = 0; i < uris.size() && (max <= 0 || result.size() < max); i++) {
            Uri uri = uris.get(i);
            String type = appContext == null ? null : appContext.getContentResolver().getType(uri);
            String path;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                path = uri.getPath();
                if (type == null) {
                    type = URLConnection.guessContentTypeFromName(path);
                }
            } else {
                path = copyToCache(uri, type, i);
            }
            result.add(new LocalMedia(path, type == null ? "image/jpeg" : type));
        }
        return result;
    }

    private static String copyToCache(Uri uri, String type, int index) {
        File dir = PictureFileUtils.getCacheDir(appContext);
        dir.mkdirs();
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("could not read the picked item " + uri, e);
        }
        return file.getPath();
    }
}
