package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for a message from another participant of the room. */
public final class RealTimeMessage {
    private final byte[] messageData;

    RealTimeMessage(byte[] messageData) {
        this.messageData = messageData;
    }

    public byte[] getMessageData() {
        return messageData;
    }
}
