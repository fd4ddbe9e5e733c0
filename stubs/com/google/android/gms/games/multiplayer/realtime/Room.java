/*
 * Room is a final class here, where the library's Room is an interface.
 */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a real-time room of the room stand-in: its id and the players in it. */
public final class Room {
    /** One player in the room: its client, its participant entry and its room settings. */
    static final class Seat {
        final GoogleApiClient client;
        final String playerId;
        final Participant participant;
        final RoomConfig config;

        Seat(GoogleApiClient client, String playerId, RoomConfig config) {
            this.client = client;
            this.playerId = playerId;
            // Participant ids are the player id with a p_ prefix, so player1 becomes p_player1;
            // the real service assigns its own ids.
            this.participant = new Participant("p_" + playerId);
            this.config = config;
        }
    }

    final String roomId;
    final int capacity;
    final List<Seat> seats = new ArrayList<>();

    Room(String roomId, int capacity) {
        this.roomId = roomId;
        this.capacity = capacity;
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<Participant> getParticipants() {
        ArrayList<Participant> participants = new ArrayList<>();
        for (Seat seat : seats) {
            participants.add(seat.participant);
        }
        return participants;
    }

    public String getParticipantId(String playerId) {
        for (Seat seat : seats) {
            if (seat.playerId.equals(playerId)) {
                return seat.participant.getParticipantId();
            }
        }
        return null;
    }

    Seat seatOf(GoogleApiClient client) {
        for (Seat seat : seats) {
            if (seat.client == client) {
                return seat;
            }
        }
        return null;
    }

    Seat seatOf(String participantId) {
        for (Seat seat : seats) {
            if (seat.participant.getParticipantId().equals(participantId)) {
                return seat;
            }
        }
        return null;
    }
}
