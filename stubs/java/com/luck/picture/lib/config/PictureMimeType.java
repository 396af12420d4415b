// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): media kinds
// (all 0, image 1, video 2, audio 3) and their MIME types.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final String MP4 = ".mp4";

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** The kind of a MIME type such as "video/mp4": image unless video or audio. */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
