package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the sign-in helper base activity of the game service. Sign-in to the service
 * stand-in succeeds at once; the silent sign-in at start succeeds only if the player signed in
 * before and has not signed out since (kept in the app's preferences), else onSignInFailed.
 * Callbacks are posted to the main looper, never run inside the call.
 */
public abstract class BaseGameActivity extends Activity {
    /** Launch intent extra: the id of an invitation to accept, which is the id of its room. */
    public static final String EXTRA_INVITATION_ID = "invitation_id";
    private static final String SIGNED_IN = "signed_in";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GoogleApiClient client = new GoogleApiClient();

    /** The stand-in serves the games client whichever clients are asked for. */
    protected void setRequestedClients(int requestedClients) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sign-in is tried once, in onCreate; the real helper connects in each onStart and
        // disconnects in onStop.
        if (preferences().getBoolean(SIGNED_IN, false)) {
            signIn();
        } else {
            mainHandler.post(this::onSignInFailed);
        }
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        preferences().edit().putBoolean(SIGNED_IN, true).apply();
        signIn();
    }

    private void signIn() {
        client.connect();
        mainHandler.post(this::onSignInSucceeded);
    }

    public void signOut() {
        preferences().edit().putBoolean(SIGNED_IN, false).apply();
        client.disconnect();
        mainHandler.post(this::onSignOutSucceeded);
    }

    public String getInvitationId() {
        return getIntent().getStringExtra(EXTRA_INVITATION_ID);
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(getPackageName() + ".basegameutils", MODE_PRIVATE);
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    public void onSignOutSucceeded() {}
}
