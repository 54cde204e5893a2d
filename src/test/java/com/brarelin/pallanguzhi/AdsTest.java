/*
 * Checks under Robolectric how MainActivity places ads: an interstitial that is loaded after one
 * game starts and shown before the next, and a banner whose size follows the screen. Each case
 * launches the activity fresh and drains the main looper, so callbacks posted during setup have
 * run before any field is read.
 */
package com.brarelin.pallanguzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Launches MainActivity the way a launcher would, then runs all queued main-thread work so
     * everything posted during setup has finished before the test reads fields.
     */
    private static MainActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void interstitialShowsBeforeAGameAndTheGameStartsWhenItIsDismissed() {
        MainActivity a = start();
        a.onMenuAction(37, 85);
        assertEquals(85, a.boardView.controller.gameType);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.interstitialAd);
        assertFalse(a.interstitialLoading);

        // The second game request uses up the loaded ad at once. The game type stays 85 until 500
        // ms of simulated time pass, and only then does the requested game replace the running
        // one.
        a.onMenuAction(37, 53);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.interstitialAd);
        assertEquals(85, a.boardView.controller.gameType);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5, a.boardView.controller.gameMode);
        assertEquals(53, a.boardView.controller.gameType);
    }

    /**
     * The banner must be the container's only child, and its layout height must equal the ad
     * size's height, so the container reserves exactly that space.
     */
    private static void assertBanner(int width, int height) {
        MainActivity a = start();
        assertEquals(1, a.bannerContainer.getChildCount());
        assertSame(a.bannerView, a.bannerContainer.getChildAt(0));
        assertEquals(width, a.bannerView.size.width);
        assertEquals(height, a.bannerView.size.height);
        assertEquals(height, a.bannerView.getLayoutParams().height);
    }

    /**
     * Expected sizes per screen: 360 dp portrait gives 360×54, 600 dp portrait gives 600×77, and
     * an 800×400 dp landscape screen gives 800×60.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void narrowBannerIsCappedByTheScreenWidth() {
        assertBanner(360, 54);
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp-port-mdpi")
    public void tabletBannerScalesFromTheMediumRectangle() {
        assertBanner(600, 77);
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land-mdpi")
    public void landscapeBannerIsCappedByTheScreenHeight() {
        assertBanner(800, 60);
    }
}
