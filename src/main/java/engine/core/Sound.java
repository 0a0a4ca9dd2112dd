package engine.core;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sounds on numbered channels: a sound played on a channel replaces the one playing there.
 * Silent while the sound switch is off; played at the game's own volume.
 */
public class Sound {
    public static final int CHANNELS = 16;
    private final Renderer renderer;
    private SoundPool pool;
    private final SparseIntArray loaded = new SparseIntArray();
    private final int[] streams = new int[CHANNELS];
    /** A sound asked for before it was loaded, played on its channel once it is. */
    private int waitingSample;
    private int waitingChannel;

    Sound(Renderer renderer) {
        this.renderer = renderer;
    }

    /** Loads the raw sound once; returns its SoundPool id. */
    public synchronized int load(int rawId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(CHANNELS)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
            pool.setOnLoadCompleteListener((p, sample, status) -> {
                synchronized (Sound.this) {
                    if (status == 0 && sample == waitingSample && pool == p) {
                        waitingSample = 0;
                        start(waitingChannel, sample);
                    }
                }
            });
        }
        int id = loaded.get(rawId);
        if (id == 0) {
            id = pool.load(renderer.getContext(), rawId, 1);
            loaded.put(rawId, id);
        }
        return id;
    }

    public synchronized void playOnChannel(int channel, int rawId) {
        if (!renderer.settings().isSoundOn()) {
            return;
        }
        boolean loading = loaded.get(rawId) == 0;
        int id = load(rawId);
        stopChannel(channel);
        if (loading) {
            waitingSample = id;
            waitingChannel = channel;
        } else {
            start(channel, id);
        }
    }

    private void start(int channel, int sample) {
        float v = renderer.audio().getVolume();
        streams[channel] = pool.play(sample, v, v, 1, 0, 1f);
    }

    public synchronized void stopChannel(int channel) {
        if (pool != null && streams[channel] != 0) {
            pool.stop(streams[channel]);
            streams[channel] = 0;
        }
    }

    /** Stops the first count channels and frees the sounds. */
    public synchronized void release(int count) {
        for (int i = 0; i < Math.min(count, CHANNELS); i++) {
            stopChannel(i);
        }
        if (pool != null) {
            pool.release();
            pool = null;
            loaded.clear();
        }
    }
}
