package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the game service's listener for messages from the room. */
public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
