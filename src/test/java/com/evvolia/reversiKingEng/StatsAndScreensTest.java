/*
 * Checks how game results change the stats, the achievements, the leaderboard and the saved
 * string. It also checks how a saved-state conflict is merged, and that the leaderboard and
 * achievement screens open only for a signed-in player. The figures below fit three points per win
 * and one off per loss, with the score held at 0 or above.
 */
package com.evvolia.reversiKingEng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Collections;

public class StatsAndScreensTest extends AppHarness {
    @Test
    public void resultsCountUnlockSubmitAndSave() {
        launch(null);
        // Five wins unlock the five-win achievement. Then 5 × 3 − 1 = 14 is both submitted and
        // saved.
        for (int i = 0; i < 5; i++) {
            fromNative(ReversiMaster.MSG_GAMERESULT, ReversiMaster.eTag_Win, 0);
        }
        fromNative(ReversiMaster.MSG_GAMERESULT, ReversiMaster.eTag_Lose, 0);
        String player = Games.Players.getCurrentPlayerId(app.getApiClient());
        assertEquals(Collections.singleton("YOUR_ACHIEVEMENT_ID_WIN_5"), Games.Achievements.unlocked.get(player));
        assertEquals(Long.valueOf(14), Games.Leaderboards.scores.get(player).get(ReversiMaster.LEADERBOARD_ID));
        assertEquals("5,1,14", saved());
    }

    @Test
    public void scoreNeverGoesBelowZero() {
        context().getSharedPreferences(PKG, 0).edit().putString(PKG, "1,4,0").commit();
        launch(null);
        assertEquals(0, app.mScore);
        // A loss at score 0 adds to the losses and leaves the score at 0.
        fromNative(ReversiMaster.MSG_GAMERESULT, ReversiMaster.eTag_Lose, 0);
        assertEquals("1,5,0", saved());
    }

    @Test
    public void stateConflictKeepsTheLargerWinsAndLossesAndIgnoresMalformedData() {
        launch(null);
        // Each field takes the larger side, giving wins 5 and losses 4, and the score is 5 × 3 − 4
        // = 11.
        app.onStateConflict(0, "stats", "5,2".getBytes(), "3,4".getBytes());
        assertEquals("5,4,11", saved());
        // A single-field value is ignored, so the saved string stays as it was.
        app.onStateConflict(0, "stats", "5".getBytes(), "9,9".getBytes());
        assertEquals("5,4,11", saved());
    }

    @Test
    public void leaderboardAndAchievementScreensOpenOnlyWhenSignedIn() {
        launch(null);
        // While signed out, a screen request only signs in. The null check after the achievements
        // request shows that neither request started a screen.
        fromNative(ReversiMaster.MSG_LEADERBOARD, 0, 0);
        assertTrue(sent("g 1"));
        fromNative(ReversiMaster.MSG_GOOLOGOUT, 0, 0);
        toNative.clear();
        fromNative(ReversiMaster.MSG_ACHIEVEMENTS_VIEW, 0, 0);
        assertTrue(sent("g 1"));
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        // Once signed in, each request opens its games screen with its own request code.
        fromNative(ReversiMaster.MSG_LEADERBOARD, 0, 0);
        IntentForResult screen = shadowOf(app).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", screen.intent.getAction());
        assertEquals(app.RE_LEADERBOARD, screen.requestCode);
        fromNative(ReversiMaster.MSG_ACHIEVEMENTS_VIEW, 0, 0);
        screen = shadowOf(app).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", screen.intent.getAction());
        assertEquals(app.RE_ACHIEVEMENTS, screen.requestCode);
    }
}
