// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): picking goes through
// the system's content picker (openGallery(...).forResult(code)), previews through a view intent;
// obtainMultipleResult reads the picked files from the returned intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll(), ofImage(), ofVideo() or ofAudio(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0);
    }

    /** Plays a video file or URL in whatever app views videos. */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    void view(String path, String type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(toUri(path), type));
    }

    static Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    /** The files that the picker returned: one per URI of its clip data, or its single data URI. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia();
            media.setPath("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            String type = URLConnection.guessContentTypeFromName(media.getPath());
            if (type == null) {
                type = data.getType() != null && !data.getType().contains("*") ? data.getType() : "image/jpeg";
            }
            media.setPictureType(type);
            result.add(media);
        }
        return result;
    }
}
