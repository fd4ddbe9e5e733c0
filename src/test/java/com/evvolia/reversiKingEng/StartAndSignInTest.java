/*
 * Checks what the app does at start and across sign-in. It covers the country, language and
 * settings codes sent to native code, the ad layout, stats loaded from preferences, the push URL
 * path, Korean locale handling and the remembered sign-in state. Each launch is read through
 * toNative, which is cleared between launches when a test launches more than once.
 */
package com.evvolia.reversiKingEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.evvolia.util.CrossManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class StartAndSignInTest extends AppHarness {
    @Test
    public void startHandsCodesAndSettingsToNativeShowsAdsAndLoadsStats() {
        // "7,2,19" is read as wins 7, losses 2 and score 19.
        context().getSharedPreferences(PKG, 0).edit().putString(PKG, "7,2,19").commit();
        launch(null);
        // With the default network and locale, both codes are 0. The Korean test shows that the
        // Korean settings give 1.
        assertTrue(toNative.contains("country 0"));
        assertTrue(toNative.contains("language 0"));
        // Without a push URL, the cross setup gets delay 1 and the standing notification JSON.
        assertTrue(toNative.contains("cross 1 " + PKG + " http://notice.example/Game_Notification/game_notification.json"));
        assertTrue(toNative.contains("more AOS_PACKAGE webp " + PKG + " 1"));
        ViewGroup content = app.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
        assertEquals(View.GONE, content.getChildAt(1).getVisibility());
        assertEquals(7, app.mWin);
        assertEquals(2, app.mLose);
        assertEquals(19, app.mScore);
        // "g 0" tells native code the player is not signed in at start.
        assertTrue(sent("g 0"));
    }

    @Test
    public void pushUrlInTheLaunchIntentIsShownAtOnce() {
        launch(new Intent().putExtra("push_url", "http://notice.example/push.json"));
        assertTrue(toNative.contains("cross 0 " + PKG + " http://notice.example/push.json"));
        // The push URL takes the place of the default setup rather than adding to it, so exactly
        // one cross call is made.
        assertEquals(1, toNative.stream().filter(call -> call.startsWith("cross")).count());
    }

    @Test
    public void koreanNetworkAndLocaleTakeTheKoreanPaths() {
        // The default locale is JVM-wide, so it is restored in finally even when an assertion
        // fails.
        Locale before = Locale.getDefault();
        try {
            shadowOf(context().getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");
            Locale.setDefault(Locale.KOREA);
            launch(null);
            assertTrue(toNative.contains("country 1"));
            assertTrue(toNative.contains("language 1"));
            assertEquals("kr", CrossManager.cross_getCountry());
            assertEquals("ko_KR", CrossManager.cross_getLanguage());
            assertEquals("ko", ReversiMaster.getLanguage());
            ReversiMaster.chargeResult();
            // A charge sends 20 points to native code and toasts in the current language, which
            // switches to English after MSG_TEST with NATIONKIND_ENG.
            assertTrue(toNative.contains("point 20"));
            assertEquals("20 포인트가 지급되었습니다.", ShadowToast.getTextOfLatestToast());
            fromNative(ReversiMaster.MSG_TEST, ReversiMaster.NATIONKIND_ENG, 0);
            ReversiMaster.chargeResult();
            assertEquals("20 Points are paid.", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void signInAndOutReachNativeAndSignInIsRememberedAtStart() {
        launch(null);
        assertTrue(sent("g 0"));
        fromNative(ReversiMaster.MSG_GOOLOGIN, 0, 0);
        assertTrue(sent("g 1"));
        assertEquals("Sign-in Success", ShadowToast.getTextOfLatestToast());
        // Clearing the list lets the next sent check see only the new launch.
        toNative.clear();
        launch(null);
        // The sign-in state survives a relaunch, so it is reported at start.
        assertTrue(sent("g 1"));
        fromNative(ReversiMaster.MSG_GOOLOGOUT, 0, 0);
        assertTrue(sent("g 0"));
        toNative.clear();
        launch(null);
        assertTrue(sent("g 0"));
    }
}
