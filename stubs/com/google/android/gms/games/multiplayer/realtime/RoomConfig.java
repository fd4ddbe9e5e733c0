package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/** Stand-in for a room's settings: its listeners and how the room is found. */
public final class RoomConfig {
    final RoomUpdateListener roomUpdateListener;
    RealTimeMessageReceivedListener messageReceivedListener;
    RoomStatusUpdateListener roomStatusUpdateListener;
    Bundle autoMatchCriteria;
    String invitationIdToAccept;

    private RoomConfig(RoomUpdateListener roomUpdateListener) {
        this.roomUpdateListener = roomUpdateListener;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(new RoomConfig(listener));
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    /**
     * This builder lacks the library's addPlayersToInvite and setVariant, so a room here is found
     * only by auto-match criteria or by an invitation id.
     */
    public static final class Builder {
        private final RoomConfig config;

        private Builder(RoomConfig config) {
            this.config = config;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            config.messageReceivedListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            config.roomStatusUpdateListener = listener;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            config.autoMatchCriteria = autoMatchCriteria;
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            config.invitationIdToAccept = invitationId;
            return this;
        }

        public RoomConfig build() {
            return config;
        }
    }
}
