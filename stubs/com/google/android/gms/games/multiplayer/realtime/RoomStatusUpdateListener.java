package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/**
 * Stand-in for the game service's listener for the room's state. The room stand-in calls the
 * first three; the others are there for listeners that override them and have no events here.
 */
public interface RoomStatusUpdateListener {
    void onConnectedToRoom(Room room);

    void onDisconnectedFromRoom(Room room);

    void onPeerLeft(Room room, List<String> participantIds);

    default void onRoomConnecting(Room room) {}

    default void onPeerInvitedToRoom(Room room, List<String> participantIds) {}

    default void onPeerDeclined(Room room, List<String> participantIds) {}

    default void onPeerJoined(Room room, List<String> participantIds) {}

    default void onPeersDisconnected(Room room, List<String> participantIds) {}

    default void onP2PConnected(String participantId) {}

    default void onP2PDisconnected(String participantId) {}
}
