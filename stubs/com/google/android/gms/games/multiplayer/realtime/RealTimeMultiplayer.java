package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game service's real-time rooms: one room server for every client in this
 * process, so a second client plays the other device. It matches, joins, relays and leaves for
 * real; every callback is posted to the main looper, never run inside the call.
 */
public final class RealTimeMultiplayer {
    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Room> rooms = new HashMap<>();
    private Room autoMatching;
    private int roomCount;
    private int tokenCount;

    /** An auto-match create fills the room that is still waiting for players, else opens one. */
    public synchronized void create(GoogleApiClient client, RoomConfig config) {
        Room room = config.autoMatchCriteria != null ? autoMatching : null;
        if (room == null) {
            // Only the maximum is read, so the room connects at 1 + max players; the real matcher
            // may fill a room with as few as the minimum.
            int opponents = config.autoMatchCriteria != null ? config.autoMatchCriteria.getInt("max_automatch_players") : 1;
            room = new Room("room" + (++roomCount), 1 + opponents);
            rooms.put(room.roomId, room);
            if (config.autoMatchCriteria != null) {
                autoMatching = room;
            }
        }
        enter(client, config, room, true);
    }

    /** The invitation to accept names the room it invites to. */
    public synchronized void join(GoogleApiClient client, RoomConfig config) {
        Room room = rooms.get(config.invitationIdToAccept);
        // An unknown invitation gets no callback here, while the real service reports failure
        // through onJoinedRoom.
        if (room != null) {
            enter(client, config, room, false);
        }
    }

    private void enter(GoogleApiClient client, final RoomConfig config, final Room room, final boolean created) {
        room.seats.add(new Room.Seat(client, Games.Players.getCurrentPlayerId(client), config));
        MAIN.post(() -> {
            if (created) {
                config.roomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
            } else {
                config.roomUpdateListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
            }
        });
        if (room.seats.size() == room.capacity) {
            if (autoMatching == room) {
                autoMatching = null;
            }
            for (final Room.Seat seat : room.seats) {
                MAIN.post(() -> {
                    if (seat.config.roomStatusUpdateListener != null) {
                        seat.config.roomStatusUpdateListener.onConnectedToRoom(room);
                    }
                    seat.config.roomUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
                });
            }
        }
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM")
                .putExtra("room", room.roomId)
                .putExtra("min_participants_to_start", minParticipantsToStart);
    }

    /** The bytes are copied when called; a recipient that is not in the room gets nothing. */
    public synchronized int sendReliableMessage(GoogleApiClient client, final ReliableMessageSentCallback callback,
            byte[] messageData, String roomId, final String recipientParticipantId) {
        Room room = rooms.get(roomId);
        final Room.Seat to = room == null || room.seatOf(client) == null ? null : room.seatOf(recipientParticipantId);
        if (to == null) {
            return -1;
        }
        final int token = ++tokenCount;
        final RealTimeMessage message = new RealTimeMessage(messageData.clone());
        MAIN.post(() -> {
            to.config.messageReceivedListener.onRealTimeMessageReceived(message);
            if (callback != null) {
                callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId);
            }
        });
        return token;
    }

    public synchronized void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
        Room room = rooms.get(roomId);
        if (room != null) {
            drop(client, room);
        }
        MAIN.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
    }

    /** The stand-in's own: a client that disconnects drops out of its rooms. */
    public synchronized void disconnect(GoogleApiClient client) {
        for (final Room room : new ArrayList<>(rooms.values())) {
            final Room.Seat seat = drop(client, room);
            if (seat != null && seat.config.roomStatusUpdateListener != null) {
                MAIN.post(() -> seat.config.roomStatusUpdateListener.onDisconnectedFromRoom(room));
            }
        }
    }

    /** Takes the client out of the room and tells the others that it left. */
    private Room.Seat drop(GoogleApiClient client, final Room room) {
        Room.Seat gone = room.seatOf(client);
        if (gone == null) {
            return null;
        }
        room.seats.remove(gone);
        if (room.seats.isEmpty()) {
            rooms.remove(room.roomId);
            if (autoMatching == room) {
                autoMatching = null;
            }
        }
        final List<String> left = Collections.singletonList(gone.participant.getParticipantId());
        for (final Room.Seat seat : room.seats) {
            if (seat.config.roomStatusUpdateListener != null) {
                MAIN.post(() -> seat.config.roomStatusUpdateListener.onPeerLeft(room, left));
            }
        }
        return gone;
    }
}
