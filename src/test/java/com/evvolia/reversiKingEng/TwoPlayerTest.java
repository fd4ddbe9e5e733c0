/*
 * Plays two-device games with a Peer as the other device. It covers matching and the waiting room,
 * leaving early, the draw for who moves first, message relay in both directions, the length check,
 * ending and leaving, and joining by invitation. Messages from native code show up in the peer's
 * received list. Messages from the peer show up in toNative as the lowercase type and, for moves,
 * their two bytes.
 */
package com.evvolia.reversiKingEng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.junit.Test;

import java.util.Arrays;

public class TwoPlayerTest extends AppHarness {
    @Test
    public void quickGameSignsInFirstThenMatchesAndWaits() {
        Peer peer = matched();
        assertTrue(sent("g 1"));
        assertEquals("com.google.android.gms.games.SHOW_WAITING_ROOM", waitingRoom.getAction());
        assertTrue(peer.events.contains("connected"));
        assertEquals(peer.room.getRoomId(), app.mRoomId);
        shadowOf(app).receiveResult(waitingRoom, Activity.RESULT_OK, null);
        idle();
        // After the waiting room returns OK, native code gets "w".
        assertTrue(sent("w"));
    }

    @Test
    public void waitingRoomCancelOr10005LeavesAndGoesBack() {
        // A cancel and result code 10005 both send "b" and "l" to native code and leave the room,
        // which the peer sees.
        for (int result : new int[] {Activity.RESULT_CANCELED, 10005}) {
            toNative.clear();
            Peer peer = matched();
            shadowOf(app).receiveResult(waitingRoom, result, null);
            idle();
            assertTrue(sent("b"));
            assertTrue(sent("l"));
            assertTrue(peer.events.contains("peer left"));
        }
    }

    @Test
    public void leavingTheWaitingRoomBeforeThePeerComesLeavesTheRoom() {
        for (boolean before : new boolean[] {true, false}) {
            toNative.clear();
            launch(null);
            fromNative(ReversiMaster.MSG_GOOLOGIN, 0, 0);
            // No idle follows, so with before set both messages are handled in one pass and the
            // exit comes before the waiting room is used. Otherwise the waiting room is cancelled.
            NetworkJNI.doJniMessage(ReversiMaster.MSG_MULTI, 0, 0);
            if (before) {
                NetworkJNI.doJniMessage(ReversiMaster.MSG_EXITWATINGROOM, 0, 0);
            }
            idle();
            if (!before) {
                shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
                idle();
            }
            // The trailing space keeps the prefix from matching "language" records.
            assertTrue(sent("l "));
            Peer peer = new Peer();
            peer.quickGame();
            // The app has left, so a new peer finds no one to connect to. The peer then leaves, so
            // it does not carry into the next loop.
            assertFalse(peer.events.contains("connected"));
            Games.RealTimeMultiplayer.leave(peer.client, peer, peer.room.getRoomId());
        }
    }

    @Test
    public void whoMovesFirstDrawsAgainOnATieThenTheHigherDrawLeads() throws Exception {
        final Peer peer = inGame();
        fromNative(ReversiMaster.MSG_ORDER, 0, 0);
        byte[] draw = peer.last();
        assertEquals('C', draw[0]);
        // Echoing the app's own draw makes a tie. The app draws again and sends a second 'C', and
        // nothing is reported to native code.
        peer.send(draw);
        await(() -> peer.received.size() == 2);
        assertEquals('C', peer.last()[0]);
        assertFalse(sent("c "));
        peer.send('C', 0, 127, 127, 127, 127);
        // With the peer's later bytes at 127, the top of the signed byte range, native code gets
        // "c 1".
        await(() -> sent("c 1"));
    }

    @Test
    public void checkBlackWhiteComparesDrawsByteByByte() {
        // Built without a lifecycle, since only the two message fields are used.
        ReversiMaster game = new ReversiMaster();
        // Bytes are compared from index 1, and the first difference decides. Here index 3 holds 1
        // against 0, so the result is 1 and the later 9s count for nothing.
        game.mSendMsg = new byte[] {'C', 0, 5, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        game.mRecvMsg = new byte[] {'C', 0, 5, 0, 9, 9, 0, 0, 0, 0, 0, 0, 0};
        assertEquals(1, game.checkBlackWhite());
        game.mRecvMsg[3] = 2;
        assertEquals(-1, game.checkBlackWhite());
        game.mRecvMsg = game.mSendMsg.clone();
        assertEquals(0, game.checkBlackWhite());
    }

    @Test
    public void movesAndGameMessagesReachThePeerAndComeBack() {
        Peer peer = inGame();
        fromNative(ReversiMaster.MSG_PIECEMOVE, 3, 4);
        assertArrayEquals(new byte[] {'M', 3, 4}, Arrays.copyOf(peer.last(), 3));
        // Each code maps to its message type: 59 to T, 52 to Y, 56 to Z, 57 to Q and 58 to X.
        int[][] outgoing = {{59, 'T'}, {52, 'Y'}, {56, 'Z'}, {57, 'Q'}, {58, 'X'}};
        for (int[] pair : outgoing) {
            fromNative(pair[0], 0, 0);
            assertEquals(pair[1], peer.last()[0]);
        }
        peer.send('M', 5, 6);
        assertTrue(sent("m 5 6"));
        for (String pair : new String[] {"Tt", "Yy", "Zz", "Qq", "Xx"}) {
            peer.send(pair.charAt(0));
            assertTrue(sent(pair.substring(1)));
        }
    }

    @Test
    public void messagesOfAnotherLengthAreIgnored() {
        Peer peer = inGame();
        toNative.clear();
        peer.send(new byte[] {'M', 5, 6});
        // A 3-byte and a 14-byte message both reach no native code; only 13-byte messages pass.
        peer.send(new byte[14]);
        assertTrue(toNative.isEmpty());
    }

    @Test
    public void endingOrLeavingAGameTellsThePeerAndLeaves() {
        for (int code : new int[] {ReversiMaster.MSG_GAMEEND, ReversiMaster.MSG_LEAVEROOM}) {
            toNative.clear();
            Peer peer = inGame();
            fromNative(code, 0, 0);
            assertTrue(sent("l"));
            assertTrue(peer.events.contains("peer left"));
            // Ending sends a single 'D' before leaving, while leaving the room sends nothing.
            assertEquals(code == ReversiMaster.MSG_GAMEEND ? 1 : 0, peer.received.size());
            if (code == ReversiMaster.MSG_GAMEEND) {
                assertEquals('D', peer.last()[0]);
            }
        }
    }

    @Test
    public void peerLeavingOrSigningOutEndsTheGame() {
        Peer peer = inGame();
        // The peer leaving ends the game with "o". Signing out locally sends "d" and leaves the
        // room.
        Games.RealTimeMultiplayer.leave(peer.client, peer, peer.room.getRoomId());
        idle();
        assertTrue(sent("o"));
        peer = inGame();
        fromNative(ReversiMaster.MSG_GOOLOGOUT, 0, 0);
        assertTrue(sent("d"));
        assertTrue(peer.events.contains("peer left"));
    }

    @Test
    public void stoppingMidGameTellsThePeerAndRestarts() {
        Peer peer = inGame();
        fromNative(ReversiMaster.MSG_ORDER, 0, 0);
        // Stopping mid-game sends 'X' to the peer, sends "a" to native code and leaves the room.
        controller.pause().stop();
        idle();
        assertEquals('X', peer.last()[0]);
        assertTrue(sent("a"));
        assertTrue(peer.events.contains("peer left"));
    }

    @Test
    public void signInWithAPendingInvitationJoinsThatRoom() {
        Peer peer = new Peer();
        peer.quickGame();
        // The invitation ID is the peer's room, so signing in joins that room rather than opening
        // a new one.
        launch(new Intent().putExtra(BaseGameActivity.EXTRA_INVITATION_ID, peer.room.getRoomId()));
        fromNative(ReversiMaster.MSG_GOOLOGIN, 0, 0);
        assertTrue(peer.events.contains("connected"));
        assertEquals(peer.room.getRoomId(), app.mRoomId);
    }
}
