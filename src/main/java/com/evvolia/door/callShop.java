package com.evvolia.door;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Only builds store-page intents. The caller decides whether to start them.
 */
public class callShop {

    // Google Play product page, built as CrossManager.cross_goMarketApp builds it.
    public static final Intent shopProductGoogle(String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pid));
    }

    // olleh market product page
    public static final Intent shopProductKT(String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.olleh.com/product/" + pid));
    }

    // T store product page, in the store app when it is installed
    public static final Intent shopProductSK(Activity activity, String pid) {
        return shopInStoreApp(activity, "com.skt.skaf.A000Z00040", "https://www.onestore.co.kr/userpoc/apps/view?pid=" + pid);
    }

    // OZ store product page, in the store app when it is installed
    public static final Intent shopProductLG(Activity activity, String pid) {
        return shopInStoreApp(activity, "android.lgt.appstore", "https://www.uplusappmarket.co.kr/product/" + pid);
    }

    /**
     * The store app's launch intent turned into a VIEW of the page when that app is installed,
     * otherwise a plain VIEW of the store's web page.
     */
    private static Intent shopInStoreApp(Activity activity, String storePackage, String url) {
        // Null when the store package is not installed or has no launcher activity.
        Intent it = activity.getPackageManager().getLaunchIntentForPackage(storePackage);
        if (it == null) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // The launch intent keeps its component, so the VIEW goes to the store app. Its launcher
        // category stays beside BROWSABLE.
        it.setAction(Intent.ACTION_VIEW);
        it.addCategory(Intent.CATEGORY_BROWSABLE);
        it.setData(Uri.parse(url));
        return it;
    }
}
