/*
 * Initialises process-wide services once, when the application process starts. It stores itself in
 * a static field for getInstance and sets the logger tag. It then configures the OkGo HTTP client
 * with a persistent cookie store, and configures the shared ImagePicker with a Glide loader and a
 * rectangular crop.
 */
package com.jalrelor.linglong.ui;

import android.app.Application;

import com.logging.core.Logger;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.jalrelor.linglong.core.GlideImageLoader;

import java.util.logging.Level;

public class IApp extends Application {

    private static IApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the other setup runs, so getInstance returns non-null for any
        // code they trigger; it stays null until onCreate runs.
        instance = this;
        Logger.init("LingLong");

        initOKGO();

        configureImagePicker();
    }

    public static IApp getInstance() {
        return instance;
    }

    private void initOKGO() {
        OkGo.init(this);
        OkGo.getInstance()
                .debug("123", Level.INFO, true)
                .setCookieStore(new PersistentCookieStore());
    }

    // 图片选择与裁剪参数
    private void configureImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.b(true);
        imagePicker.a(false);
        imagePicker.c(true);
        imagePicker.a(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //设置裁剪区域的形状
        imagePicker.d(600);
        imagePicker.e(600);
        imagePicker.b(500);
        imagePicker.c(500);
    }
}
