/*
 * Keeps progress in the private "settings" preferences of the game view's context.
 * loadOrInitSettings copies the stored values into static fields of several classes. saveSettings
 * writes those fields back under the same keys, then asks the game view to save its own state.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelnoTra.game.menu.RateDialog2;
import com.MelnoTra.game.menu.RatePrompt;

/** The progress kept across restarts; the engine keeps the music and sound switches. */
public class GameSettings {
    static final String PREFS = "settings";
    /** The best score. */
    public static int bestScore;

    static SharedPreferences prefs() {
        return GameLoop2.gameView.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the saved progress; a first run starts with the three extras of giveStartExtras. */
    public static void loadOrInitSettings() {
        SharedPreferences p = prefs();
        // No "score" key means nothing was saved yet; the start extras are written at once, so the
        // next load reads them back.
        if (!p.contains("score")) {
            ExtraManager.giveStartExtras();
            saveSettings();
            return;
        }
        bestScore = p.getInt("score", 0);
        FixedMath.unlockedLevel = p.getInt("level", 0);
        ExtraManager.extraCount = p.getInt("extras", 0);
        ExtraGun.enabled = p.getBoolean("gun", false);
        // The difficulty is stored under the key "lives".
        Difficulty.difficulty = p.getInt("lives", 0);
        FixedMath.adsEnabled = p.getBoolean("ads", true);
        RatePrompt.lastDate = p.getInt("giftDate", 0);
        RateDialog2.choice = p.getInt("rate", 0);
    }

    public static void saveSettings() {
        prefs().edit().putInt("score", bestScore).putInt("level", FixedMath.unlockedLevel)
                .putInt("extras", ExtraManager.extraCount).putBoolean("gun", ExtraGun.enabled)
                .putInt("lives", Difficulty.difficulty).putBoolean("ads", FixedMath.adsEnabled)
                .putInt("giftDate", RatePrompt.lastDate).putInt("rate", RateDialog2.choice).commit();
        GameLoop2.gameView.saveState();
    }
}
