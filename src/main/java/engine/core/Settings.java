package engine.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The music and sound switches, kept in the activity's preferences by {@link Renderer#saveState}. */
public class Settings {
    static final String PREFS = "engine";
    private volatile boolean musicOn = true;
    private volatile boolean soundOn = true;

    void load(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        musicOn = p.getBoolean("music", true);
        soundOn = p.getBoolean("sound", true);
    }

    void save(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("music", musicOn).putBoolean("sound", soundOn).apply();
    }

    public boolean isMusicOn() { return musicOn; }
    public void setMusicOn(boolean on) { musicOn = on; }
    public boolean isSoundOn() { return soundOn; }
    public void setSoundOn(boolean on) { soundOn = on; }
}
