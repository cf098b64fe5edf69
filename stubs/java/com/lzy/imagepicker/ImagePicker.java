/*
 * Stand-in for the ImagePicker library (not served by any registry): the shared picker settings
 * that ImageGridActivity reads (how many images, one or several at a time, crop), and the key of
 * the picked ImageItem list in its result.
 */
package com.lzy.imagepicker;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final ImagePicker INSTANCE = new ImagePicker();

    private int selectLimit = 9;
    private boolean crop;
    private boolean multiMode = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Kept for the callers; the stand-in hands the images back uncropped. */
    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
