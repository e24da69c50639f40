/*
 * Adapts Glide to the image picker's ImageLoader interface. The path is read as a local file,
 * decoded at the requested width and height, and shown in the given view, with the load tied to
 * the activity.
 */
package com.jalrelor.linglong.core;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片加载
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        Glide.with(activity) // 配置上下文
                .load(new File(path)) // 设置图片路径
                .override(width, height)
                .into(imageView);

    }

}
