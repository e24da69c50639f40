/*
 * Plain stand-in for the NodeMedia streaming SDK's publisher (no registry serves it; the real one
 * drives the camera, the microphone, a GL renderer and an RTMP connection). It opens no camera,
 * thread or connection: it keeps the state that the calls set and answers through the delegate
 * with the events that a publisher sends for them.
 */
package cn.nodemedia;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class LivePublisher {

    private static LivePublisherDelegate delegate;
    private static boolean previewing;
    private static boolean publishing;
    private static boolean micEnabled = true;
    private static boolean flashEnabled;
    private static boolean denoiseEnabled;
    private static int cameraId;
    private static int smoothSkinLevel;
    private static int videoOrientation;
    private static int cameraOrientation;
    private static int[] audioParam = new int[2];
    private static int[] videoParam = new int[5];
    private static String url;

    public static void init(Context context) {
        publishing = false;
        previewing = false;
    }

    public static void setDelegate(LivePublisherDelegate publisherDelegate) {
        delegate = publisherDelegate;
    }

    private static void send(int event, String msg) {
        if (delegate != null) delegate.onEventCallback(event, msg);
    }

    public static void setAudioParam(int sampleRate, int channels) {
        audioParam = new int[]{sampleRate, channels};
    }

    public static void setVideoParam(int width, int height, int fps, int bitrate, int profile) {
        videoParam = new int[]{width, height, fps, bitrate, profile};
    }

    public static void setDenoiseEnable(boolean enable) {
        denoiseEnabled = enable;
    }

    public static void setSmoothSkinLevel(int level) {
        smoothSkinLevel = level;
    }

    public static void setVideoOrientation(int orientation) {
        videoOrientation = orientation;
    }

    public static void setCameraOrientation(int orientation) {
        cameraOrientation = orientation;
    }

    public static void startPreview(GLSurfaceView view, int camera, boolean frontMirror) {
        cameraId = camera;
        previewing = true;
    }

    public static void stopPreview() {
        previewing = false;
    }

    public static void startPublish(String streamUrl) {
        if (streamUrl == null || streamUrl.isEmpty()) {
            send(2002, "publish failed: no url");
            return;
        }
        url = streamUrl;
        // These events reach the delegate at once, on the caller's thread; the SDK's publisher
        // sends its events from its own thread.
        send(2000, "connecting " + streamUrl);
        publishing = true;
        send(2001, "publishing " + streamUrl);
    }

    public static void stopPublish() {
        if (publishing) {
            publishing = false;
            send(2004, "publish closed " + url);
        }
    }

    public static void setMicEnable(boolean enable) {
        micEnabled = enable;
    }

    /** Returns the flash state now set: 1 on, 0 off. */
    public static int setFlashEnable(boolean enable) {
        flashEnabled = enable;
        return flashEnabled ? 1 : 0;
    }

    public static void switchCamera() {
        cameraId = 1 - cameraId;
        flashEnabled = false;
    }
}
