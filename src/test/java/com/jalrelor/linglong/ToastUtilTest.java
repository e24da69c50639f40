/*
 * One Robolectric test that calls ToastUtil.show and counts the toasts ShadowToast recorded, which
 * Robolectric resets for each test.
 */
package com.jalrelor.linglong;

import static org.junit.Assert.assertEquals;

import com.jalrelor.linglong.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ToastUtil's filtering, which every screen's messages pass through. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void toastSkipsEmptyTextAndRepeatsWithinTwoSeconds() throws InterruptedException {
        // Empty and null text must show nothing.
        ToastUtil.show("");
        ToastUtil.show(null);
        assertEquals(0, ShadowToast.shownToastCount());
        ToastUtil.show("Ok");
        // Texts that differ only in case still make just one toast within the window.
        ToastUtil.show("OK");
        assertEquals(1, ShadowToast.shownToastCount());
        // 2100 ms is the two-second window plus 100 ms of margin.
        Thread.sleep(2100); // ToastUtil reads the wall clock
        ToastUtil.show("OK");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
