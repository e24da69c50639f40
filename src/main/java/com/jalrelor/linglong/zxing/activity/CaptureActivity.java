/*
 * Scans QR codes from the camera preview and returns the first one that parses as a PushBean with
 * a push address. Once the preview surface exists, surfaceCreated opens the camera and registers
 * this activity for preview frames. Every frame then goes through onPreviewFrame until a valid
 * code turns up. closeCamera releases the camera and is called from surfaceDestroyed, onPause, a
 * failed open and a successful scan, so it must tolerate repeated calls.
 */
package com.jalrelor.linglong.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalrelor.linglong.R;
import com.jalrelor.linglong.bean.PushBean;
import com.jalrelor.linglong.ui.activity.BaseActivity;
import com.jalrelor.linglong.util.GsonUtil;
import com.jalrelor.linglong.util.ToastUtil;

/**
 * description: 扫描二维码，读出推流数据后以 "push_info" 返回
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    /**
     * One reader serves every frame, and it is reset after each decode attempt so no state carries
     * over to the next frame.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initData() {
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure while opening the camera or starting the preview shows a toast and releases
        // whatever was opened; the activity then stays open with no preview.
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            ToastUtil.show("无法打开摄像头");
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    /**
     * The null check makes repeat calls harmless, and the preview callback is cleared first so no
     * frame arrives on a released camera.
     */
    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 每一帧预览（NV21）取亮度平面解码，不是推流数据的二维码提示后继续扫描
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera on every frame because the luminance source must match
        // the real preview dimensions, for example 640x480 in CaptureActivityTest.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the first width*height bytes are used, which in NV21 is the luminance plane; the
        // crop covers the whole frame and is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // A frame with no readable QR code is dropped silently and scanning continues.
            return;
        } finally {
            mReader.reset();
        }
        PushBean pushBean = null;
        try {
            pushBean = GsonUtil.fromJson(text, PushBean.class);
        } catch (RuntimeException e) {
            // 不是 JSON
        }
        // A null result and an empty push address both count as not a push code; the toast repeats
        // for each such frame while the camera keeps running.
        if (pushBean == null || TextUtils.isEmpty(pushBean.getPushUrl())) {
            ToastUtil.show("不是有效的推流二维码");
            return;
        }
        // The camera is closed before finishing so that no further frames reach this method after
        // the result is set.
        closeCamera();
        setResult(Activity.RESULT_OK, new Intent().putExtra("push_info", pushBean));
        finish();
    }
}
