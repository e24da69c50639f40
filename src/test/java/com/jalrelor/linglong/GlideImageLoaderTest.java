/*
 * Checks the ImageLoader that the application installed into the ImagePicker singleton. The test
 * reads the private imageLoader field and asks the loader to show a freshly written 40x30 PNG in
 * an ImageView at 20x15. The drawable must then arrive at exactly that size.
 */
package com.jalrelor.linglong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalrelor.linglong.ui.activity.LoginActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image loader that IApp hands to the picker shows a local file at the asked size. */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void loaderShowsALocalPngAtTheAskedSize() throws Exception {
        File png = File.createTempFile("picked", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank bitmap is enough because only the decoded size matters; 20x15 keeps the 4:3
            // aspect of 40x30.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Field loader = ImagePicker.class.getDeclaredField("imageLoader");
        loader.setAccessible(true);
        // The started activity serves as the Context and the owner of the ImageView for the load.
        Activity activity = Robo.start(LoginActivity.class, new Intent());
        ImageView view = new ImageView(activity);
        ((ImageLoader) loader.get(ImagePicker.getInstance())).displayImage(activity, png.getPath(), view, 20, 15);
        // Loading is asynchronous, so the test waits for a drawable before measuring it.
        Robo.waitFor(() -> view.getDrawable() != null);
        Drawable shown = view.getDrawable();
        assertNotNull(shown);
        assertEquals(20, shown.getIntrinsicWidth());
        assertEquals(15, shown.getIntrinsicHeight());
    }
}
