/*
 * Static helpers that pass requests to the ReversiMaster activity. Game messages, update requests
 * and game calls are posted to its handler, with their data placed in activity fields first.
 * Analytics screen views and events are sent directly through its app tracker. Every method
 * swallows exceptions, so any failure is silent.
 */
package com.evvolia.reversiKingEng;

import android.os.Message;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NetworkJNI {
    /**
     * Each argument is narrowed to a byte, which keeps only the low eight bits: 300 becomes 44 and
     * 200 becomes -56, so values outside -128..127 do not arrive intact.
     */
    public static void doJniMessage(int nProIdx, int number1, int number2)	{
        ReversiMaster.mAct.mSendJniMsg[0] = (byte)nProIdx;
        ReversiMaster.mAct.mSendJniMsg[1] = (byte)number1;
        ReversiMaster.mAct.mSendJniMsg[2] = (byte)number2;
        try{
            // Only the first byte goes into the message, as its what code; the other two stay in
            // the shared mSendJniMsg array, which the next call overwrites.
            Message msg = Message.obtain(ReversiMaster.mAct.mHandler, ReversiMaster.mAct.mSendJniMsg[0]);
            ReversiMaster.mAct.mHandler.sendMessage(msg);
        } catch(Exception ex){}
    }

    /**
     * Stores the URL on the activity and posts MSG_UPDATE, so the handler must read updateURL,
     * not the message. Failures are swallowed.
     */
    public static void doGameUpdate(String strURL)	{
        try{
            ReversiMaster.mAct.updateURL = strURL;
            Message msg = Message.obtain(ReversiMaster.mAct.mHandler, ReversiMaster.MSG_UPDATE);
            ReversiMaster.mAct.mHandler.sendMessage(msg);
        } catch(Exception ex){}
    }

    public static void doAnalytics_ScreenName(String strScreenName)	{
        try {
            // The screen name is set on the tracker before sending, so this view hit carries it,
            // and so do later hits.
            Tracker t = ReversiMaster.mAct.getTracker(ReversiMaster.TrackerName.APP_TRACKER);
            t.setScreenName(strScreenName);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        } catch(Exception ex){}
    }

    public static void doAnalytics_Event(String strCategory, String strAction, String strLabel)	{
        try {
            Tracker t = ReversiMaster.mAct.getTracker(ReversiMaster.TrackerName.APP_TRACKER);
            t.send(new HitBuilders.EventBuilder().setCategory(strCategory).setAction(strAction).setLabel(strLabel).build());
        } catch(Exception ex){}
    }

    /**
     * MSG_GAMECALL carries no payload, so the handler reads mstrPid from the activity.
     */
    public static void doGameCall(String strPid)	{
        try{
            ReversiMaster.mAct.mstrPid = strPid;
            System.out.println("doGameCall1"+ReversiMaster.mAct.mstrPid);
            Message msg = Message.obtain(ReversiMaster.mAct.mHandler, ReversiMaster.MSG_GAMECALL);
            ReversiMaster.mAct.mHandler.sendMessage(msg);
        } catch(Exception ex){}
    }
}
