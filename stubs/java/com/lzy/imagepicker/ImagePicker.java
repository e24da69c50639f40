/*
 * Replacement for the image picker's settings holder (no registry serves the library): one shared
 * instance that keeps the loader, the crop style and the flags and sizes the app sets, the last
 * two in the order of their setters' obfuscated names.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Settings are only kept here, and no picker screen reads them, unlike the library, whose
 * activities do.
 */
public class ImagePicker {

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private CropImageView.Style style;
    /** Set by a(boolean), b(boolean) and c(boolean). */
    private final boolean[] flags = new boolean[3];
    /** Set by a(int), b(int), c(int), d(int) and e(int). */
    private final int[] sizes = new int[5];

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setStyle(CropImageView.Style cropStyle) {
        style = cropStyle;
    }

    public void a(boolean value) {
        flags[0] = value;
    }

    public void b(boolean value) {
        flags[1] = value;
    }

    public void c(boolean value) {
        flags[2] = value;
    }

    public void a(int value) {
        sizes[0] = value;
    }

    public void b(int value) {
        sizes[1] = value;
    }

    public void c(int value) {
        sizes[2] = value;
    }

    public void d(int value) {
        sizes[3] = value;
    }

    public void e(int value) {
        sizes[4] = value;
    }
}
