package com.honeywell.greenhouse.common.component.imageselector;

/**
 * Settings of the image selector shared by its screens.
 */
public class ImageSelectorSettings {
    /** 0 picks one image, 1 picks several. */
    public static int selectMode = 0;
    /** At most this many images can be picked. */
    public static int maxCount = 9;
    /** Whether the first cell takes a photo with the camera. */
    public static boolean showCamera = false;
}
