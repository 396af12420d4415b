// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file.
// The system picker neither crops nor compresses, and its duration is not read here.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

public class LocalMedia {

    private String path;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    /** PictureMimeType.ofImage(), ofVideo() or ofAudio(). */
    public int getMimeType() {
        return PictureMimeType.isPictureType(pictureType);
    }

    public long getDuration() {
        return 0;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
