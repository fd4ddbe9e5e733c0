package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game service, kept in this process: players, invitations, leaderboards and
 * achievements per player, and the real-time rooms that every client here shares.
 */
public final class Games {
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
    public static final Players Players = new Players();
    public static final Invitations Invitations = new Invitations();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    /** Each client is a player of its own, numbered in the order they are first asked for. */
    public static final class Players {
        private final Map<GoogleApiClient, String> ids = new HashMap<>();

        public synchronized String getCurrentPlayerId(GoogleApiClient client) {
            if (!ids.containsKey(client)) {
                ids.put(client, "player" + (ids.size() + 1));
            }
            return ids.get(client);
        }
    }

    public static final class Invitations {
        private final Map<GoogleApiClient, OnInvitationReceivedListener> listeners = new HashMap<>();

        public void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
            // The listener is kept but never called here, while the real service delivers
            // invitations to it.
            listeners.put(client, listener);
        }
    }

    /** Keeps the last score each player submitted to each leaderboard. */
    public static final class Leaderboards {
        public final Map<String, Map<String, Long>> scores = new HashMap<>();

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            String player = Players.getCurrentPlayerId(client);
            if (!scores.containsKey(player)) {
                scores.put(player, new HashMap<String, Long>());
            }
            // This overwrites with the last score, while the real service keeps the player's best.
            scores.get(player).put(leaderboardId, score);
        }
    }

    /** Keeps the achievements each player has unlocked. */
    public static final class Achievements {
        public final Map<String, Set<String>> unlocked = new HashMap<>();

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        public void unlock(GoogleApiClient client, String achievementId) {
            String player = Players.getCurrentPlayerId(client);
            if (!unlocked.containsKey(player)) {
                unlocked.put(player, new HashSet<String>());
            }
            unlocked.get(player).add(achievementId);
        }
    }
}
