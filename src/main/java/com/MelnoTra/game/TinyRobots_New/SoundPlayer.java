package com.MelnoTra.game.TinyRobots_New;

import android.media.MediaPlayer;

/**
 * The game's effects (through the engine's sound channels) and music tracks. Effects are silent
 * while the sound switch is off, music while the music switch is off.
 */
public class SoundPlayer {
    public static final int[] bgmTracks = {R.raw.bgm_menu, R.raw.bgm_game};
    static final int[] effects = {R.raw.a_btn, R.raw.a_resnum, R.raw.a_ufoget, R.raw.a_user_getbullet, R.raw.a_user_getlife};
    /** Effects play on the channels above the three eggs' ones. */
    static final int EFFECT_CHANNEL = 3;
    static MediaPlayer player;
    static int playing;

    public static void loadSounds() {
        for (int id : effects) {
            GameLoop2.gameView.getSound().load(id);
        }
    }

    public static void play(int id) {
        GameLoop2.gameView.getSound().playOnChannel(EFFECT_CHANNEL, id);
    }

    /** Starts the track unless it is already playing. */
    public static synchronized void playBgm(int track, boolean loop) {
        if (!GameLoop2.gameView.settings().isMusicOn() || (player != null && playing == track && player.isPlaying())) {
            return;
        }
        stopMusic();
        player = MediaPlayer.create(GameLoop2.gameView.getContext(), track);
        if (player != null) {
            playing = track;
            applyVolume();
            player.setLooping(loop);
            player.start();
        }
    }

    /** The game's volume, for the music playing now. */
    public static synchronized void applyVolume() {
        if (player != null) {
            float v = GameLoop2.gameView.audio().getVolume();
            player.setVolume(v, v);
        }
    }

    public static synchronized void stopMusic() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
