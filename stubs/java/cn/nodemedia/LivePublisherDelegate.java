/*
 * Stand-in for the NodeMedia streaming SDK's publisher callback (no registry serves the SDK).
 */
package cn.nodemedia;

public interface LivePublisherDelegate {
    void onEventCallback(int event, String msg);
}
