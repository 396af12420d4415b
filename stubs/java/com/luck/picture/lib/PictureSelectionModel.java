// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the options
// chain. The system picker shown by forResult takes only the media kind and whether several may
// be picked; the options for the library's own picker screen (theme, grid, camera, compression)
// have nothing to act on and are accepted as they are.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Starts the system picker for requestCode; the pick comes back to onActivityResult. */
    public void forResult(int requestCode) {
        String type = mimeType == PictureMimeType.ofImage() ? "image/*"
                : mimeType == PictureMimeType.ofVideo() ? "video/*"
                : mimeType == PictureMimeType.ofAudio() ? "audio/*" : "*/*";
        // The system picker is told only whether several may be picked and puts no cap at
        // maxSelectNum, so more files can come back, unlike the library's own picker.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        if (mimeType == PictureMimeType.ofAll()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        selector.activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the media at position in whatever app views its type. */
    public void openExternalPreview(int position, List<LocalMedia> medias, boolean showDelete) {
        LocalMedia media = medias.get(position);
        selector.view(media.getPath(), media.getPictureType() != null ? media.getPictureType() : "image/*");
    }

    public void openExternalPreview(int position, String directoryPath, List<LocalMedia> medias, boolean showDelete) {
        openExternalPreview(position, medias, showDelete);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel maxVideoLength(long seconds) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }
}
