package engine.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The engine every screen draws through. Each frame the game queues sprites (see {@link Graphics}),
 * then present draws them layer by layer onto the logical frame, shows it on the view and paces
 * the loop at about 30 frames a second. Input comes from the UI thread through {@link Input}.
 */
public class Renderer {
    /** Thrown on the game thread by the frame calls once the engine is stopped, ending its loop. */
    public static class Stopped extends RuntimeException {
    }

    public static final int FRAME_MILLIS = 33;

    public final SpriteList sprites = new SpriteList();
    public final Paints paints = new Paints();
    private final Graphics graphics = new Graphics(this);
    private final Input input = new Input();
    private final Settings settings = new Settings();
    private final Audio audio = new Audio();
    private final Sound sound = new Sound(this);

    private Activity activity;
    private View view;
    int logicalWidth = 320;
    int logicalHeight = 576;
    float scaleX = 1f;
    float scaleY = 1f;
    private Bitmap frame;
    private Bitmap screen;
    private int fade;
    private int fadeStep;
    private long lastFrame;
    private volatile long shown;
    private volatile boolean paused;
    private volatile boolean stopped;

    public void attach(Activity activity) {
        this.activity = activity;
        settings.load(activity);
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setLogicalSize(int width, int height) {
        logicalWidth = width;
        logicalHeight = height;
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    /** A small screen: the frame is the screen in density-independent pixels, drawn at the density. */
    public void setScreenSize(int width, int height, float density) {
        setScale(density, density);
        setLogicalSize(Math.round(width / density), Math.round(height / density));
    }

    /** Screen pixels to logical x. */
    public int toLogicalX(float x) {
        return (int) (x / scaleX);
    }

    public int toLogicalY(float y) {
        return (int) (y / scaleY);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** The last frame shown, in logical pixels; null before the first. */
    public synchronized Bitmap getScreen() {
        return screen;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Graphics getCanvas() {
        return getGraphics();
    }

    public Input getInput() {
        return input;
    }

    public Settings settings() {
        return settings;
    }

    public Audio audio() {
        return audio;
    }

    public Sound getSound() {
        return sound;
    }

    /** Keeps the music and sound switches across restarts; the volume is not kept. */
    public void saveState() {
        if (activity != null) {
            settings.save(activity);
        }
    }

    /** The next frame is drawn with the changed clip origin; nothing is kept that needs redoing. */
    public void updateViewport() {
    }

    /** The next frames fade in from black over the given number of frames. */
    public void fadeIn(int frames) {
        fade = 255;
        fadeStep = Math.max(1, 255 / Math.max(1, frames));
    }

    /** Darkens the last frame to black over the given number of frames; the next frames fade back in. */
    public void fadeOut(int frames) {
        for (int i = 1; i <= frames; i++) {
            show(255 * i / frames);
        }
        fade = 255;
        fadeStep = Math.max(1, 255 / Math.max(1, frames));
    }

    /**
     * Draws the queued sprites (they stay queued until the game clears them), shows the frame and
     * waits for the next tick. The frame's input is then spent.
     */
    public void present() {
        checkRunning();
        if (frame == null || frame.getWidth() != logicalWidth || frame.getHeight() != logicalHeight) {
            frame = Bitmap.createBitmap(logicalWidth, logicalHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        graphics.render(canvas, paints);
        input.endFrame();
        show(fade);
        fade = Math.max(0, fade - fadeStep);
    }

    /** How many frames have been shown. */
    public long framesShown() {
        return shown;
    }

    private void show(int darkness) {
        synchronized (this) {
            if (frame != null) {
                if (screen == null || screen.getWidth() != frame.getWidth() || screen.getHeight() != frame.getHeight()) {
                    screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(screen);
                canvas.drawBitmap(frame, 0, 0, null);
                if (darkness > 0) {
                    canvas.drawColor(Color.argb(Math.min(255, darkness), 0, 0, 0));
                }
            }
        }
        shown++;
        if (view != null) {
            view.postInvalidate();
        }
        pace();
    }

    private void pace() {
        long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
        sleep(wait);
        while (paused) {
            checkRunning();
            sleep(FRAME_MILLIS);
        }
        checkRunning();
        lastFrame = System.currentTimeMillis();
    }

    private void sleep(long millis) {
        if (millis > 0) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                stopped = true;
            }
        }
    }

    private void checkRunning() {
        if (stopped) {
            throw new Stopped();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        stopped = true;
        paused = false;
    }

    /** The paints sprites can be drawn with; slot 0 is the plain one. */
    public static class Paints {
        final Paint[] paints = new Paint[4];

        Paints() {
            paints[0] = new Paint(Paint.FILTER_BITMAP_FLAG);
        }

        public void setPaint(int slot, Paint paint) {
            paints[slot] = paint;
        }
    }

    /** The game's own volume, in tenths. */
    public static class Audio {
        private int volume = 10;

        /** 0 turns the volume up a step, 1 down. */
        public void adjustVolume(int direction) {
            volume = Math.max(0, Math.min(10, volume + (direction == 0 ? 1 : -1)));
        }

        public float getVolume() {
            return volume / 10f;
        }
    }
}
