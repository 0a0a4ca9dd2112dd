/*
 * Runs the whole app under Robolectric through GameDriver and checks the logo and title screens,
 * help pages, sound and music switches, the daily extra, volume and system keys, the tilt listener
 * and touch mapping on two screen sizes. Screens are told apart by whether a given drawable is
 * drawn at a given place, as onTitle does for the title. Most tests reach the title through
 * title(), which starts the app and waits up to 20 seconds. What must survive a restart is checked
 * by pressing back until the activity finishes, finishing the driver, then calling
 * GameDriver.restart; end() finishes whichever driver game last holds.
 */
package com.MelnoTra.game.TinyRobots_New;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MelnoTra.game.menu.RateDialog;
import com.MelnoTra.game.menu.RatePrompt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The start, the title screen's buttons and keys, and what is kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    GameDriver game;

    @After
    public void end() {
        game.finish();
    }

    boolean onTitle() {
        return game.shows(R.drawable.act_mainmenu01, 176, 179);
    }

    GameDriver title() {
        game = GameDriver.start();
        assertTrue(game.waitFor(this::onTitle, 20000));
        return game;
    }

    @Test
    public void startShowsTheLogoThenTheTitle() {
        game = GameDriver.start();
        // The logo must appear within 10 s, and while it shows the title must not yet be up; the
        // title then follows within 20 s.
        assertTrue(game.waitFor(() -> game.shows(R.drawable.scr_logo, 0, 0), 10000));
        assertFalse(onTitle());
        assertTrue(game.waitFor(this::onTitle, 20000));
    }

    @Test
    public void helpShowsTwoPagesThenCloses() {
        // The tap at 205, 359 opens help and sets RateDialog.rateVisible; each tap at 160, 240
        // turns a page, and the second one closes help, clears the flag and leaves the title
        // showing.
        title().tap(205, 359);
        assertTrue(RateDialog.rateVisible);
        assertTrue(game.shows(R.drawable.act_help_rate08, 162, 240));
        game.tap(160, 240);
        assertTrue(game.shows(R.drawable.act_help_accumulaiton00, 162, 236));
        game.tap(160, 240);
        assertFalse(RateDialog.rateVisible);
        assertTrue(onTitle());
    }

    @Test
    public void soundAndMusicSwitchesAreKeptAcrossARestart() {
        title();
        assertTrue(GameLoop2.gameView.settings().isSoundOn());
        // The taps at 285 and then 245 on row 359 turn sound off at once, while the music switch
        // is awaited for up to a second instead of checked right away.
        game.tap(285, 359);
        game.tap(245, 359);
        assertFalse(GameLoop2.gameView.settings().isSoundOn());
        assertTrue(game.waitFor(() -> !GameLoop2.gameView.settings().isMusicOn(), 1000));
        // Back on the title must be consumed and must finish the activity within 3 s; only then is
        // the driver finished and restarted, so the new start shows what was kept.
        assertTrue(game.key(KeyEvent.KEYCODE_BACK));
        assertTrue(game.waitFor(() -> game.activity.isFinishing(), 3000));
        game.finish();
        game = GameDriver.restart();
        assertTrue(game.waitFor(this::onTitle, 20000));
        assertFalse(GameLoop2.gameView.settings().isSoundOn());
        assertFalse(GameLoop2.gameView.settings().isMusicOn());
        game.tap(285, 359);
        game.tap(245, 359);
        assertTrue(game.waitFor(() -> GameLoop2.gameView.settings().isMusicOn(), 1000));
        assertTrue(GameLoop2.gameView.settings().isSoundOn());
    }

    @Test
    public void aNewDayWithNoExtrasLeftGivesOneAndItsPromptTakesATap() {
        // Zero score, zero extras and a zero gift date are committed before the restart, so the
        // start sees a new day with no extras left and gives exactly one.
        RuntimeEnvironment.getApplication().getSharedPreferences(GameSettings.PREFS, 0).edit()
                .putInt("score", 0).putInt("extras", 0).putInt("giftDate", 0).commit();
        game = GameDriver.restart();
        assertTrue(game.waitFor(() -> game.shows(R.drawable.act_poppresentation00, 162, 172), 20000));
        assertEquals(1, ExtraManager.extraCount);
        // A tap at 240, 205 closes the gift popup and returns to the title with
        // RatePrompt.showPrompt false; after one more restart the prompt stays cleared.
        game.tap(240, 205);
        assertFalse(RatePrompt.showPrompt);
        assertTrue(onTitle());
        assertTrue(game.key(KeyEvent.KEYCODE_BACK));
        assertTrue(game.waitFor(() -> game.activity.isFinishing(), 3000));
        game.finish();
        game = GameDriver.restart();
        assertTrue(game.waitFor(this::onTitle, 20000));
        assertFalse(RatePrompt.showPrompt);
    }

    @Test
    public void volumeKeysChangeTheGamesVolumeAndSystemKeysPassOn() {
        title();
        // Each volume key moves the volume by 0.1, and down then up returns to the start, both in
        // the audio settings and in the player's left volume.
        float start = GameLoop2.gameView.audio().getVolume();
        assertTrue(game.key(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(start - 0.1f, GameLoop2.gameView.audio().getVolume(), 0.001f);
        // The title's music, playing already, follows at once.
        assertEquals(start - 0.1f, shadowOf(SoundPlayer.player).getLeftVolume(), 0.001f);
        assertTrue(game.key(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(start, GameLoop2.gameView.audio().getVolume(), 0.001f);
        assertEquals(start, shadowOf(SoundPlayer.player).getLeftVolume(), 0.001f);
        // The volume key's key-up is not consumed, nor is the menu key, and neither leaves the
        // title.
        assertFalse(game.activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(game.key(KeyEvent.KEYCODE_MENU));
        assertTrue(onTitle());
    }

    @Test
    public void theTiltSensorIsListenedToOnlyWhileTheGameIsShown() {
        // A shadow accelerometer is registered before the start so the app has a sensor to listen
        // to; the count then goes one, none after pause, one after resume.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        title();
        assertEquals(1, sensors.getListeners().size());
        game.controller.pause();
        assertTrue(sensors.getListeners().isEmpty());
        game.controller.resume();
        assertEquals(1, sensors.getListeners().size());
    }

    /** Presses PLAY at screen pixels worked out by hand for the screen's layout. */
    void pressPlayAt(float x, float y) {
        // Down, two frames, up, three frames; the title must then be gone within 3 s, which is how
        // the press is seen to land on PLAY.
        game.touchScreen(MotionEvent.ACTION_DOWN, x, y);
        game.frames(2);
        game.touchScreen(MotionEvent.ACTION_UP, x, y);
        game.frames(3);
        assertTrue(game.waitFor(() -> !onTitle(), 3000));
    }

    @Test
    public void touchesMapOntoASmallScreen() {
        title();
        // With layout 0, touch pixels equal game pixels, so PLAY is hit at 240, 205.
        assertEquals(0, FixedMath.screenLayout);
        pressPlayAt(240, 205);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void touchesMapOntoAScaledScreen() {
        title();
        assertEquals(2, FixedMath.screenLayout);
        // With layout 2 on 480x800, x is scaled by 1.5 to 360, and y is shifted by 48 and scaled
        // by 800/576: (205 + 48) * 800 / 576 ≈ 351.4.
        pressPlayAt(240 * 1.5f, (205 + 48) * 800 / 576f);
    }
}
