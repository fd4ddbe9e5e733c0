/*
 * Gives the shared base for the app's Robolectric tests. It launches the activity as the launcher
 * does, replaces the native entry points with shadows that record each call as a text line in
 * toNative, and provides helpers to idle the main looper or poll until work finishes. A Peer
 * stands in for the second device through its own games client. toNative is static and shared, so
 * it is cleared before each test, and tests that launch more than once clear it again in between.
 */
package com.evvolia.reversiKingEng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evvolia.util.CrossManager;
import com.evvolia.util.MoreManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the launcher does, plays the native game's calls into it, watches what goes
 * back to native code, and gives a second room client as the other device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.NativeGame.class, AppHarness.NativeCross.class, AppHarness.NativeMore.class})
public abstract class AppHarness {
    // This is also the name of the SharedPreferences file and the key under which saved reads the
    // stats string.
    static final String PKG = "com.evvolia.reversiKingEng";
    /** What native code received, e.g. "g 1 0" for doneGooPlayMessage's first three bytes. */
    static final List<String> toNative = Collections.synchronizedList(new ArrayList<String>());

    // Kept so that tests can drive later lifecycle steps, such as pause and stop.
    ActivityController<ReversiMaster> controller;
    ReversiMaster app;
    // Set by matched to the waiting-room intent, so a test can deliver its result later.
    Intent waitingRoom;

    @Implements(ReversiMaster.class)
    public static class NativeGame extends ShadowActivity {
        @Implementation
        protected static void doneGooPlayMessage(byte[] msg) {
            // The first byte is printed as a character and the next two as numbers, so 'm', 5, 6
            // records as "m 5 6". Bytes past the third are dropped.
            toNative.add((char) msg[0] + " " + msg[1] + " " + msg[2]);
        }

        @Implementation
        protected static void doneCountryCode(int code) {
            toNative.add("country " + code);
        }

        @Implementation
        protected static void doneLangageCode(int code) {
            toNative.add("language " + code);
        }

        @Implementation
        protected static void nativePointResult(int point) {
            toNative.add("point " + point);
        }
    }

    @Implements(CrossManager.class)
    public static class NativeCross {
        @Implementation
        protected static int NativeCrossSet(String base, String ext, String size, int delay, String aid, String url, int orient) {
            toNative.add("cross " + delay + " " + aid + " " + url);
            return 0;
        }
    }

    @Implements(MoreManager.class)
    public static class NativeMore {
        @Implementation
        protected static int NativeMoreSet(String base, String ext, String aid, int orient) {
            toNative.add("more " + base + " " + ext + " " + aid + " " + orient);
            return 0;
        }
    }

    @Before
    public void clearNative() {
        toNative.clear();
    }

    @After
    public void endWorker() {
        // The static end flag is set after every test, because static state outlives each test's
        // activity.
        ReversiMaster.mbThreadEnd = true;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task posted to the main looper; most app reactions are posted, so tests idle
        // before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 150 times, 20 ms apart, for about 3 seconds, idling each time. The final
        // assert makes a timeout fail.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean sent(String prefix) {
        // Iterating a synchronized list requires holding its lock by hand. The match is by prefix,
        // so "g 1" matches "g 1 0".
        synchronized (toNative) {
            for (String call : toNative) {
                if (call.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The launcher's intent for this app, with any extras, through create, start and resume. */
    ReversiMaster launch(Intent extras) {
        // Taken from the package manager so the activity declared as the manifest's launcher entry
        // is the one that starts; the extras are merged into that intent.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(PKG);
        if (extras != null) {
            launch.putExtras(extras);
        }
        controller = Robolectric.buildActivity(ReversiMaster.class, launch).setup();
        // Flushes the work that startup posted, such as the native setup calls.
        idle();
        return app = controller.get();
    }

    void fromNative(int code, int n1, int n2) {
        // Delivers the code the way native code would, then idles so the posted handling has run.
        NetworkJNI.doJniMessage(code, n1, n2);
        idle();
    }

    String saved() {
        // Returns "" when no stats have been saved.
        return context().getSharedPreferences(PKG, 0).getString(PKG, "");
    }

    /** Started, 51 (signing in first), matched with a peer: the waiting room is up. */
    Peer matched() {
        launch(null);
        fromNative(ReversiMaster.MSG_MULTI, 0, 0);
        // The app starts the waiting room for a result, and this pops that intent.
        waitingRoom = shadowOf(app).getNextStartedActivityForResult().intent;
        Peer peer = new Peer();
        // The peer auto-matches for one to one opponent, which pairs it with the app's open game.
        peer.quickGame();
        return peer;
    }

    Peer inGame() {
        Peer peer = matched();
        // An OK result from the waiting room starts the game on the app's side.
        shadowOf(app).receiveResult(waitingRoom, Activity.RESULT_OK, null);
        idle();
        return peer;
    }

    /** The other device: a room client of its own. */
    static class Peer implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener {
        final GoogleApiClient client = new GoogleApiClient();
        final List<byte[]> received = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        Room room;

        Peer() {
            client.connect();
        }

        void quickGame() {
            Games.RealTimeMultiplayer.create(client, RoomConfig.builder(this).setMessageReceivedListener(this)
                    .setRoomStatusUpdateListener(this).setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
            idle();
        }

        void send(byte[] message) {
            // Looks up its own participant ID so it sends to every participant except itself.
            String me = room.getParticipantId(Games.Players.getCurrentPlayerId(client));
            for (Participant p : room.getParticipants()) {
                if (!p.getParticipantId().equals(me)) {
                    Games.RealTimeMultiplayer.sendReliableMessage(client, null, message, room.getRoomId(), p.getParticipantId());
                }
            }
            idle();
        }

        void send(char type, int... bytes) {
            // Game messages are 13 bytes, and the app drops any other length. send('M', 5, 6)
            // gives 'M', 5, 6 and then ten zeros. More than 12 values throw
            // ArrayIndexOutOfBoundsException.
            byte[] message = new byte[13];
            message[0] = (byte) type;
            for (int i = 0; i < bytes.length; i++) {
                message[i + 1] = (byte) bytes[i];
            }
            send(message);
        }

        byte[] last() {
            // Throws when nothing has been received yet.
            return received.get(received.size() - 1);
        }

        @Override
        public void onRoomCreated(int statusCode, Room room) {
            // The room comes from this callback or from onJoinedRoom, and send cannot work until
            // one of them has run.
            this.room = room;
        }

        @Override
        public void onJoinedRoom(int statusCode, Room room) {
            this.room = room;
        }

        @Override
        public void onLeftRoom(int statusCode, String roomId) {}

        @Override
        public void onRoomConnected(int statusCode, Room room) {
            events.add("connected");
        }

        @Override
        public void onConnectedToRoom(Room room) {}

        @Override
        public void onDisconnectedFromRoom(Room room) {}

        @Override
        public void onPeerLeft(Room room, List<String> participantIds) {
            events.add("peer left");
        }

        @Override
        public void onRealTimeMessageReceived(RealTimeMessage message) {
            received.add(message.getMessageData());
        }
    }
}
