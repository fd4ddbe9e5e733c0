/*
 * Places a banner, a middle ad and a full-screen interstitial for one activity, and switches their
 * visibility. Both view ads go through addAd, which appends an AdView to the activity's content
 * frame and starts loading it at once. The interstitial is only loaded until fullOnlyView shows
 * it. The create methods have to run before the others, because the visibility and lifecycle
 * methods use the stored fields directly. admobsView, resume, pause and destroy each touch both
 * the banner and the middle view.
 */
package com.evvolia.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class EvvoliaAdMob {

    private final Activity activity;
    private AdView bannerAd;
    private AdView middleAd;
    private InterstitialAd fullAd;

    public EvvoliaAdMob(Activity _activity) {
        activity = _activity;
    }

    /**
     * Lays a shown banner at the gravity, its top edge at top/base of the screen height. Example:
     * 95 of 960 on a 1920 pixel screen puts it 190 pixels down.
     */
    public void createBannerAd(int gravity, String unitId, int top, int base) {
        // Multiplying before dividing keeps the ratio in integer math, since 95/960 on its own
        // would be 0. A base of 0 throws ArithmeticException.
        int topMargin = activity.getResources().getDisplayMetrics().heightPixels * top / base;
        bannerAd = addAd(AdSize.BANNER, gravity, topMargin, unitId, null);
    }

    // Hidden until admobsView shows it.
    public void createMiddleAd(AdSize size, int gravity, String unitId, AdListener listener) {
        middleAd = addAd(size, gravity, 0, unitId, listener);
        middleAd.setVisibility(View.GONE);
    }

    /**
     * Each call appends one more child to the activity's content frame, so the order of creation
     * sets the child order. The WRAP_CONTENT params take the gravity, and topMargin moves the view
     * down from there.
     */
    private AdView addAd(AdSize size, int gravity, int topMargin, String unitId, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        adView.setAdListener(listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.topMargin = topMargin;
        activity.addContentView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void createFullAd(String unitId) {
        fullAd = new InterstitialAd(activity);
        fullAd.setAdUnitId(unitId);
        fullAd.loadAd(new AdRequest.Builder().build());
    }

    public void bannerOnlyView(boolean show) {
        bannerAd.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A false full argument leaves the interstitial as it is; it neither hides nor reloads it.
     */
    public void admobsView(boolean banner, boolean middle, boolean full) {
        bannerOnlyView(banner);
        middleAd.setVisibility(middle ? View.VISIBLE : View.GONE);
        if (full) {
            fullOnlyView();
        }
    }

    // Shows the loaded full ad and loads the next one.
    public void fullOnlyView() {
        fullAd.show();
        fullAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only the two view ads get lifecycle calls; the interstitial has none here.
     */
    public void resume() {
        bannerAd.resume();
        middleAd.resume();
    }

    public void pause() {
        bannerAd.pause();
        middleAd.pause();
    }

    public void destroy() {
        bannerAd.destroy();
        middleAd.destroy();
    }
}
