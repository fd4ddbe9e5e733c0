/*
 * Checks analytics hits, Firebase events and topic changes through the log lines they write, and
 * checks the byte and file helpers. It also covers endian conversions against known values. logged
 * gathers one tag's messages in order, so each assertion compares the whole sequence for that tag.
 */
package com.evvolia.reversiKingEng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.evvolia.util.CrossManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyticsAndHelpersTest extends AppHarness {
    private static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void hitsEventsAndTopicsAreSent() {
        launch(null);
        NetworkJNI.doAnalytics_ScreenName("Title");
        NetworkJNI.doAnalytics_Event("game", "win", "ai");
        // The event hit still carries cd=Title from the earlier screen name. The map prints its
        // keys sorted.
        assertEquals(Arrays.asList("hit {cd=Title, t=screenview, tid=YOUR_GA_PROPERTY_ID}",
                "hit {cd=Title, ea=win, ec=game, el=ai, t=event, tid=YOUR_GA_PROPERTY_ID}"), logged("GoogleAnalytics"));
        // The JSON params flatten to key=value pairs with sorted keys. The numeric stage_level is
        // logged bare and the string mode is logged quoted.
        CrossManager.cross_sendAnalytics("stage_clear",
                "{\"params\":[{\"key\":\"stage_level\",\"value\":\"12\"},{\"key\":\"mode\",\"value\":\"ai\"}]}");
        CrossManager.cross_setSubscribeTopic("news");
        CrossManager.cross_setUnsubscribeTopic("news");
        idle();
        // Idle runs first because the event, subscribe and unsubscribe calls are posted to the
        // main thread.
        assertEquals(Arrays.asList("stage_clear mode=\"ai\" stage_level=12"), logged("FirebaseAnalytics"));
        assertEquals(Arrays.asList("topics [news]", "topics []"), logged("FirebaseMessaging"));
    }

    @Test
    public void aNonNumberUnderANumericKeyFailsTheEvent() {
        launch(null);
        // best_score must hold a number. "many" makes the posted work throw on idle, and nothing
        // reaches the log.
        CrossManager.cross_sendAnalytics("stage_clear", "{\"params\":[{\"key\":\"best_score\",\"value\":\"many\"}]}");
        assertThrows(NumberFormatException.class, AppHarness::idle);
        assertEquals(0, logged("FirebaseAnalytics").size());
    }

    @Test
    public void byteAndFileHelpersRoundTrip() throws Exception {
        // Writes length 2 from offset 1, so only bytes 2 and 3 land in the file. The read returns
        // 2 and leaves the buffer's third slot at 0.
        ReversiMaster.saveFile(context(), "state.bin", new byte[] {1, 2, 3, 4}, 1, 2);
        byte[] file = new byte[3];
        try (FileInputStream in = context().openFileInput("state.bin")) {
            assertEquals(2, in.read(file));
        }
        assertArrayEquals(new byte[] {2, 3, 0}, file);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ReversiMaster.md5("abc"));

        // The activity is built but not started, since the float helpers are instance methods that
        // need no lifecycle.
        ReversiMaster game = Robolectric.buildActivity(ReversiMaster.class).get();
        // Bytes written with Little_Edian decode to -2.75 when read with Big_Edian, and the
        // reversed array decodes to it with Little_Edian. This pins down the byte order each flag
        // gives each method.
        byte[] little = game.FloatTobyte(-2.75f, ReversiMaster.Little_Edian);
        assertEquals(-2.75f, game.ByteToFloat(little, ReversiMaster.Big_Edian), 0f);
        byte[] reversed = {little[3], little[2], little[1], little[0]};
        assertEquals(-2.75f, game.ByteToFloat(reversed, ReversiMaster.Little_Edian), 0f);

        // con_tobyte puts the most significant byte first: 0x80ff0102 becomes 0x80, 0xff, 1, 2.
        // con_makeint rebuilds the int, and the sign bit survives.
        assertArrayEquals(new byte[] {(byte) 0x80, (byte) 0xff, 1, 2}, ReversiMaster.con_tobyte(0x80ff0102));
        assertEquals(0x80ff0102, ReversiMaster.con_makeint((byte) 0x80, (byte) 0xff, (byte) 1, (byte) 2));
        assertArrayEquals(ReversiMaster.con_tobyte(-123456), ReversiMaster.IntToBytes(-123456));
        assertEquals(-123456, ReversiMaster.ByteToInt(ReversiMaster.IntToBytes(-123456)));
    }
}
