package com.google.android.gms.games.multiplayer;

/** Stand-in for a room participant: a room of the stand-in lists only the players in it. */
public final class Participant {
    public static final int STATUS_JOINED = 2;

    private final String participantId;

    public Participant(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public int getStatus() {
        // The status is always joined in this stub.
        return STATUS_JOINED;
    }
}
