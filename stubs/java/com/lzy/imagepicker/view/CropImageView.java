/*
 * Replacement for the image picker's crop view (no registry serves the library): only the crop
 * shapes that the app names.
 */
package com.lzy.imagepicker.view;

/**
 * Not a view here, unlike the library's.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
