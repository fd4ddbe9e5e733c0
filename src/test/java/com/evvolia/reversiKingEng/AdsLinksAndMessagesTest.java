/*
 * Drives ad visibility, outgoing links and on-screen messages through native message codes and
 * static hooks, then checks the results. Checks look at the content frame's children, the
 * activities the app started, and the toasts and dialogs shown. Each test launches the app first,
 * because the hooks act on the running activity.
 */
package com.evvolia.reversiKingEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.evvolia.util.CrossManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsLinksAndMessagesTest extends AppHarness {
    @Test
    public void adsAreShownHiddenAndDestroyed() {
        launch(null);
        ViewGroup content = app.findViewById(android.R.id.content);
        // After launch the banner is the content frame's first child and the middle ad is its
        // second, in the order the ads were added.
        View banner = content.getChildAt(0);
        View middle = content.getChildAt(1);
        // Showing the middle ad hides the banner, and hiding it brings the banner back, so the two
        // codes swap which of the two is visible.
        fromNative(ReversiMaster.MSG_SHOWMIDAD, 0, 0);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, middle.getVisibility());
        fromNative(ReversiMaster.MSG_HIDEMIDAD, 0, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, middle.getVisibility());
        fromNative(ReversiMaster.MSG_HIDEAD, 0, 0);
        assertEquals(View.GONE, banner.getVisibility());
        fromNative(ReversiMaster.MSG_SHOWAD, 0, 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ReversiMaster.doAlladOff();
        assertEquals(View.GONE, banner.getVisibility());
        // Under the test runtime, showing the full ad appears as the latest dialog.
        fromNative(ReversiMaster.MSG_FULLAD, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // on_Exit posts its teardown, so the looper is idled before checking that both ad views
        // have left the view tree.
        ReversiMaster.on_Exit();
        idle();
        assertNull(banner.getParent());
        assertNull(middle.getParent());
    }

    /**
     * Pops the next started activity and returns its data URI. Each call consumes one start, so
     * the calls must follow the order in which the app started activities.
     */
    private String opened() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void storeUpdateAndLinksOpen() throws Exception {
        launch(null);
        // The game call is posted to the main thread, so no intent exists until idle runs.
        NetworkJNI.doGameCall("com.example.other");
        idle();
        assertEquals("market://details?id=com.example.other", opened());
        ReversiMaster.hideAd();
        // MSG_MOREGAMES reopens the page of the last game call, and the banner reads as visible
        // after this sequence.
        fromNative(ReversiMaster.MSG_MOREGAMES, 0, 0);
        assertEquals("market://details?id=com.example.other", opened());
        assertEquals(View.VISIBLE, ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
        NetworkJNI.doGameUpdate("com.example.newer");
        idle();
        assertEquals("market://details?id=com.example.newer", opened());
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        // A launchable settings activity is registered so that an app is present to launch. The
        // developer page must still go out with no component, as a plain VIEW of its URL.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, launcher);
        fromNative(ReversiMaster.MSG_GMOBIRIXLINK, 0, 0);
        Intent developerPage = shadowOf(app).getNextStartedActivity();
        assertNull(developerPage.getComponent());
        assertEquals("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", developerPage.getDataString());
        fromNative(ReversiMaster.MSG_FACEBOOK_LINK, 0, 0);
        assertEquals("https://www.facebook.com/exampledev", opened());
        fromNative(ReversiMaster.MSG_YOUTUBE_LINK, 0, 0);
        assertEquals("https://www.youtube.com/user/exampledev", opened());
        CrossManager.cross_goMarketApp(0, "com.example.cross");
        idle();
        assertEquals("market://details?id=com.example.cross", opened());
        fromNative(ReversiMaster.MSG_SHARED, 0, 0);
        // The share goes out wrapped in a chooser, so the real SEND intent is read from
        // EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ReversiMaster", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n\nhttps://play.google.com/store/apps/details?id=" + PKG + "\n", share.getStringExtra(Intent.EXTRA_TEXT));
        // Null here shows that no start in this test went unchecked.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messagesShowAsToastsOrADialog() {
        launch(null);
        fromNative(ReversiMaster.MSG_EMPTY, 0, 0);
        // MSG_EMPTY shows a fixed Korean notice as a toast.
        assertEquals("곧 서비스 됩니다.", ShadowToast.getTextOfLatestToast());
        ReversiMaster.cb_msgToast("from native");
        idle();
        assertEquals("from native", ShadowToast.getTextOfLatestToast());
        CrossManager.cross_makeToast("from cross");
        idle();
        assertEquals("from cross", ShadowToast.getTextOfLatestToast());
        // An empty text shows no toast, so the count stays at the three earlier toasts.
        CrossManager.cross_makeToast("");
        idle();
        assertEquals(3, ShadowToast.shownToastCount());
        app.purError("purchase failed");
        assertEquals("purchase failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
