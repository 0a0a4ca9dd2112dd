package engine.core;

import java.util.ArrayDeque;

/**
 * Touches (in game coordinates) and keys queued by the UI thread and read once a frame: the first
 * read after a frame is shown drops the last frame's state, and every read takes the queued events
 * into this frame's state. When several events of one kind arrive in a frame, the last one's
 * position is kept. A touch released also leaves a tap, kept until consumed or the frame is over.
 */
public class Input {
    private static final int DOWN = 0, MOVE = 1, UP = 2, KEY_DOWN = 3;

    private final ArrayDeque<int[]> queue = new ArrayDeque<>();
    private boolean down, moved, up, tap, spent;
    private int downX, downY, moveX, moveY, upX, upY;
    private final boolean[] keys = new boolean[256];

    public void touchDown(int x, int y) {
        post(DOWN, x, y);
    }

    public void touchMove(int x, int y) {
        post(MOVE, x, y);
    }

    public void touchUp(int x, int y) {
        post(UP, x, y);
    }

    public void keyPressed(int code) {
        post(KEY_DOWN, code, 0);
    }

    /** A key counts in the frame it is pressed, so its release changes nothing. */
    public void keyReleased(int code) {
    }

    private synchronized void post(int kind, int a, int b) {
        queue.add(new int[] {kind, a, b});
    }

    /** Takes the queued events into this frame's state. */
    public synchronized void update() {
        if (spent) {
            spent = false;
            down = moved = up = tap = false;
            clearKeys();
        }
        for (int[] e; (e = queue.poll()) != null; ) {
            switch (e[0]) {
                case DOWN: down = true; downX = e[1]; downY = e[2]; break;
                case MOVE: moved = true; moveX = e[1]; moveY = e[2]; break;
                case UP: up = true; upX = e[1]; upY = e[2]; tap = true; break;
                case KEY_DOWN: if (e[1] >= 0 && e[1] < keys.length) keys[e[1]] = true; break;
                default: break;
            }
        }
    }

    /** Called when the frame is shown. */
    synchronized void endFrame() {
        spent = true;
    }

    public synchronized void clearKeys() {
        java.util.Arrays.fill(keys, false);
    }

    public boolean isTouchDown() { return down; }
    public boolean isTouchMoved() { return moved; }
    public boolean isTouchUp() { return up; }

    public int getDownX() { return downX; }
    public int getDownY() { return downY; }
    public int getMoveX() { return moveX; }
    public int getMoveY() { return moveY; }
    public int getUpX() { return upX; }
    public int getUpY() { return upY; }

    /** Whether the key was pressed in this frame. */
    public boolean isKeyPressed(int code) { return code >= 0 && code < keys.length && keys[code]; }

    public boolean hasTap() { return tap; }
    public void consumeTap() { tap = false; }
}
