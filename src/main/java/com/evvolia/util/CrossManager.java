/*
 * Passes launch settings to a native routine and makes Android and Firebase services available
 * through static helpers. init must run first: it stores the activity in a shared static field,
 * starts Firebase Analytics and makes one NativeCrossSet call. That call gets either an immediate
 * URL taken from the launch intent or a delayed default feed. The cross_ helpers post topic,
 * analytics, store-link and toast work to one shared handler, while the country and language
 * getters run on the caller's thread.
 */
package com.evvolia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Locale;

public class CrossManager {

    private static final String TAG = "CrossManager";

    public static Activity activity = null;

    /**
     * The handler is created when the class loads, so it binds to that thread's Looper, and every
     * runnable posted below runs on that thread.
     */
    public static Handler handler = new Handler();

    public static final int NOTI_ORIENT_HORIZONTAL = 0;
    public static final int NOTI_ORIENT_VERTICAL = 1;

    /**
     * Native routine: now_or_delay is 0 for a URL supplied by a push and 1 for the default feed,
     * and init passes its orient argument through unchanged as noti_view_orient.
     */
    static public native int NativeCrossSet(
            String base_url, String extension, String size_version, int now_or_delay,
            String app_ID, String notification_xlient_url, int noti_view_orient);

    static private FirebaseAnalytics mFirebaseAnalytics; // 파이어베이스 애널리틱스

    public static final boolean DEBUG = false;

    /**
     * Must run before the static helpers, since they read activity and mFirebaseAnalytics;
     * although it is an instance method, it writes only static state.
     */
    public void init(Activity _activity, String osname, String imgextname, String sizename, int orient) {

        activity = _activity;

        // FirebaseAnalytics start
        initFirebase(); // Firebase

        // Push 데이터 처리
        boolean bPushCrossOn = false;
        // 현재 앱의 ID
        String aid = activity.getPackageName();

        // Push 데이터를 체크해야 함
        Intent i = activity.getIntent();

    /*
     * Intent에 notify된 정보가 들어있으면 notification 모드이며, 아니면 기본 모드
     */
        if( i != null && i.getExtras() != null )  {
            // 메시지 내용 처리
            String cross_url = i.getStringExtra("push_url");

            // Extras without a push_url leave the flag false, so the delayed default call below
            // still happens; exactly one NativeCrossSet call is made per init.
            if(cross_url != null)	bPushCrossOn = true;

            // 팝업 처리
            if(bPushCrossOn) {
                NativeCrossSet(
                        osname,
                        imgextname,
                        sizename,
                        0, // now
                        aid,
                        cross_url,
                        orient);
            }
        }

        if(!bPushCrossOn) {
            NativeCrossSet(
                    osname,
                    imgextname,
                    sizename,
                    1, // delay
                    aid,
                    "http://notice.example/Game_Notification/game_notification.json",
                    orient);
        }
    }

    /**
     * Gson fills key and value from each params entry by matching the field names.
     */
    private class AnalyticsParm{
        String key;
        String value;
    }

    static public void initFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    // Subscribe Topic
    static public void cross_setSubscribeTopic(final String name)  {
        handler.post(new Runnable() {
            public void run() {
                if (name != null) {
                    FirebaseMessaging.getInstance().subscribeToTopic(name); // 파이어베이스 Topic 기능
                }
            }
        });
    }

    // Unsubscribe Topic
    static public void cross_setUnsubscribeTopic(final String name)  {
        handler.post(new Runnable() {
            public void run() {
                if (name != null) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(name); // 파이어베이스 Topic 기능해제
                }
            }
        });
    }

    // FireBase Analytics - Event Send
    static public void cross_sendAnalytics(final String event_name, final String param_json) {
        handler.post(new Runnable() {
            public void run() {
                if (param_json != null) {
                    // Expects JSON such as {"params":[{"key":"player_level","value":"3"}]}; a
                    // missing params array or malformed text throws inside the runnable, and
                    // nothing here catches it.
                    JsonArray subnode = new JsonParser().parse(param_json).getAsJsonObject().get("params").getAsJsonArray();
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    for(int i = 0; i < subnode.size(); i++) {
                        AnalyticsParm param_ = gson.fromJson(subnode.get(i), AnalyticsParm.class);

                        if(param_.key != null) {
                            // level, value, score, count 가 붙으면 putLong 아니거나 없으면 putString 이용
                            if(    param_.key.endsWith("value")
                                    || param_.key.endsWith("level")
                                    || param_.key.endsWith("score")
                                    || param_.key.endsWith("count")) {
                                bundle.putLong( param_.key, Long.valueOf(param_.value) );
                            } else {
                                bundle.putString( param_.key, param_.value );
                            }
                        }
                    }

                    // When param_json is null, nothing is logged even if an event name is given;
                    // entries with a null key were already skipped above.
                    if(event_name != null) {
                        mFirebaseAnalytics.logEvent( event_name, bundle );  // 파이어베이스 Analytics 기능
                    }
                }
            }
        });
    }

    // Google Market Open
    static public void cross_goMarketApp (final int telkind, final String aid) {

        handler.post(new Runnable() {
            public void run() {

                try {
                    // Opens the store page for aid; if the activity cannot be started, for example
                    // because no app handles the URI, the error is printed rather than rethrown.
                    Uri uri = Uri.parse("market://details?id=" + aid);
                    Intent it  = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(it);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    static public void cross_makeToast(final String message) {
        // Null or empty messages are dropped before posting; the toast is shown on the handler's
        // thread.
        if(message!=null && message.length()>0)
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
    }

    static public String cross_getCountry() {
        // Runs on the caller's thread rather than being posted, and needs the activity set by
        // init; it returns the network's ISO country code, such as us.
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso(); // 국가
    }

    static public String cross_getLanguage() {
        // Locale toString gives the language and region, for example en_US.
        return Locale.getDefault().toString();
    }

}
