package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.games.Games;

/**
 * Stand-in for the game service's client: one player's connection to the service stand-ins.
 * Every client in the process is a player of its own, so a second client plays another device.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    private boolean connected;

    public void connect() {
        // This connects at once. The real connect is asynchronous and ends in onConnected.
        connected = true;
    }

    /** A player who disconnects drops out of the room it is in. */
    public void disconnect() {
        if (connected) {
            connected = false;
            Games.RealTimeMultiplayer.disconnect(this);
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
