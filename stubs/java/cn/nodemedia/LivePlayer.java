/*
 * Plain stand-in for the NodeMedia streaming SDK's player (no registry serves it; the real one
 * connects to an RTMP server and decodes into the view). It opens no connection or thread: it
 * keeps the settings and answers startPlay with the events a player sends for a 1280x720 stream.
 */
package cn.nodemedia;

import android.content.Context;
import android.view.SurfaceView;

public class LivePlayer {

    private static final String VIDEO_SIZE = "1280x720";

    private static LivePlayerDelegate delegate;
    private static SurfaceView view;
    private static int bufferTime;
    private static int maxBufferTime;
    private static String url;
    private static boolean playing;

    public static void init(Context context) {
        playing = false;
    }

    public static void setDelegate(LivePlayerDelegate playerDelegate) {
        delegate = playerDelegate;
    }

    private static void send(int event, String msg) {
        if (delegate != null) delegate.onEventCallback(event, msg);
    }

    public static void setUIVIew(SurfaceView surfaceView) {
        view = surfaceView;
    }

    public static void setBufferTime(int time) {
        bufferTime = time;
    }

    public static void setMaxBufferTime(int time) {
        maxBufferTime = time;
    }

    public static void startPlay(String streamUrl) {
        url = streamUrl;
        playing = true;
        // These events reach the delegate at once, on the caller's thread, before startPlay
        // returns; the SDK's player sends them later from its own thread.
        send(1000, "connecting " + streamUrl);
        send(1001, "connected");
        send(1104, VIDEO_SIZE);
    }

    public static void stopPlay() {
        if (playing) {
            playing = false;
            send(1004, "play closed " + url);
        }
    }
}
