// Stand-in for com.pizidea.imagepicker.AndroidImagePicker of the AndroidImagePicker library (not
// served by any registry): the shared picker state. The callers set the mode before starting the
// app's ImagesGridActivity; that activity reads the mode and stores the user's choice with
// setSelectedImages; the callers read it back with getSelectedImages.
package com.pizidea.imagepicker;

import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {

    private static AndroidImagePicker sInstance;

    /** 0 = pick one picture, 1 = pick several. */
    private int selectMode = 0;
    private boolean shouldShowCamera = true;
    private List<ImageItem> selectedImages = new ArrayList<ImageItem>();

    private AndroidImagePicker() {
    }

    public static synchronized AndroidImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidImagePicker();
        }
        return sInstance;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setShouldShowCamera(boolean shouldShowCamera) {
        this.shouldShowCamera = shouldShowCamera;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    /** Replaces the selection (null clears it). */
    public void setSelectedImages(List<ImageItem> images) {
        selectedImages = images == null ? new ArrayList<ImageItem>() : new ArrayList<ImageItem>(images);
    }

    /** The current selection; empty, never null. */
    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }
}
