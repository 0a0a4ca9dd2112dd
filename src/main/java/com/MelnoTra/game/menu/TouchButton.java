/*
 * Models one on-screen button with up to three frame images, a position, a hit extent and a draw
 * offset. poll() reads shared input each frame, updates the pressed state and a tap tracker, and
 * returns the event only when it lands inside the hit area. render() and drawFrame() draw the
 * selected frame, and render() adds frames[1] while pressed. MainMenu does its own input handling
 * and uses hitTest() and drawFrame() instead of poll().
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.GameLoop2;

/**
 * touchX and touchY hold the button's own position from setLayout.
 */
public class TouchButton {
    /**
     * Index into frames, or -1 for nothing drawn; MainMenu uses 2 for a toggle's off image.
     */
    public int selectedFrame;
    /**
     * 1 while a touch is down or moving inside the button, else 0.
     */
    public int state;
    public int layer;
    public int touchX;
    public int touchY;
    /**
     * Hit extent to the right of and below the position; see hitTest.
     */
    public int hitX;
    public int hitY;
    /**
     * Added to the position when drawing, not when hit testing.
     */
    public int drawX;
    public int drawY;
    /**
     * 0 idle, 1 press held inside, 2 released inside after a press; a 2 lasts only until the next
     * poll without a hit.
     */
    public int toggleState;
    public final int[] frames = new int[3];

    public TouchButton() {
        reset();
    }

    public void reset() {
        toggleState = 0;
        state = 0;
        selectedFrame = -1; // -1: no frame selected
        for (int idx = 0; idx < 3; idx++) {
            frames[idx] = -1;
        }
        layer = 0;
        touchX = 0;
        touchY = 0;
        hitX = 0;
        hitY = 0;
        drawX = 0;
        drawY = 0;
    }

    public void setFrames(int frame01, int frame02, int frame03, int selected) {
        selectedFrame = selected;
        frames[0] = frame01;
        frames[1] = frame02;
        frames[2] = frame03;
    }

    public void setLayout(int tx, int ty, int hx, int hy, int dx, int dy) {
        touchX = tx;
        touchY = ty;
        hitX = hx;
        hitY = hy;
        drawX = dx;
        drawY = dy;
    }

    /**
     * If several events arrive in one frame, the last check wins: up over move over down.
     */
    public int poll() {
        int event = -1;
        int x = -1;
        int y = -1;
        if (GameLoop2.gameView.getInput().isTouchDown()) {
            x = GameLoop2.gameView.getInput().getDownX();
            y = GameLoop2.gameView.getInput().getDownY();
            event = 0;
        }
        if (GameLoop2.gameView.getInput().isTouchMoved()) {
            x = GameLoop2.gameView.getInput().getMoveX();
            y = GameLoop2.gameView.getInput().getMoveY();
            event = 1;
        }
        if (GameLoop2.gameView.getInput().isTouchUp()) {
            x = GameLoop2.gameView.getInput().getUpX();
            y = GameLoop2.gameView.getInput().getUpY();
            event = 2;
        }
        if (hitTest(x, y, 0, 0)) {
            if (event == 0) {
                toggleState = 1;
            }
            if (event == 0 || event == 1) {
                toggleState = 1;
                state = 1;
            } else if (event == 2) {
                state = 0;
                if (toggleState == 1) {
                    toggleState = 2;
                } else {
                    toggleState = 0;
                }
            }
        } else {
            // Outside the button, a held press survives a frame with no event but is dropped by
            // any event elsewhere, and any other value returns to 0.
            if (toggleState != 1) {
                toggleState = 0;
            } else if (event != -1) {
                toggleState = 0;
            }
            if (event > -1) {
                state = 0;
            }
            event = -1;
        }
        return event;
    }

    /**
     * Hits when x is in [touchX - w, touchX + hitX] and y is in (touchY - h, touchY + hitY], so
     * the top edge is excluded. For the 132 by 56 play button at 176, 179, x 308 hits and y 179
     * does not.
     */
    public final boolean hitTest(int x, int y, int w, int h) {
        int left = x - hitX;
        int top = y - hitY;
        int width = hitX + w;
        int height = hitY + h;
        return touchX >= left
                && touchX <= left + width
                && touchY >= top
                && touchY < top + height;
    }

    /**
     * In MainMenu's buttons frames[1] equals frames[0], so this overlay adds no new image there.
     */
    public void render() {
        drawFrame();
        if (state == 1) {
            GameLoop2.gameView.getGraphics().drawImage(frames[1], touchX + drawX, touchY + drawY, layer);
        }
    }

    public void drawFrame() {
        if (selectedFrame != -1 && frames[selectedFrame] != -1) {
            GameLoop2.gameView.getGraphics().drawImage(frames[selectedFrame], touchX + drawX, touchY + drawY, layer);
        }
    }
}
