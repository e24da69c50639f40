/*
 * Replacement for the image picker's image-loader interface (no registry serves the library):
 * loads the image at a local path into an ImageView at the given size.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
