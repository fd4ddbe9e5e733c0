package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for an ad view: a plain view, one solid rectangle of its ad size (green for a banner,
 * blue for any other size), that loads at once and shows nothing else.
 */
public class AdView extends View {
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setBackgroundColor(adSize == AdSize.BANNER ? 0xFF2E7D32 : 0xFF1565C0);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * An unset size or unit id passes here; the real AdView throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            post(adListener::onAdLoaded);
        }
    }

    /** The placeholder has nothing running to pause or resume. */
    public void pause() {}

    public void resume() {}

    /** A destroyed ad leaves the screen. */
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
    }
}
