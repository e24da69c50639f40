/*
 * Stand-in for the NodeMedia streaming SDK's player callback (no registry serves the SDK).
 */
package cn.nodemedia;

public interface LivePlayerDelegate {
    void onEventCallback(int event, String msg);
}
