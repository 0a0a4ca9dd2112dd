/*
 * Turns touch or tilt input into a 16.16 horizontal offset in one of three modes picked by
 * setMode: 0 drags with finger movement, 1 steers from tiltAngle, and 2 moves at a fixed speed
 * toward the side of the screen that was touched. applyMode passes a value through the current
 * mode's handler. The history array is per-mode scratch, and setMode clears it.
 */
package com.MelnoTra.game.TinyRobots_New;

public final class TiltInput
{
    int history[];
    int mode;
    static int readingPending;
    static int sensitivity = 117964;
    static float tiltAngle;

    TiltInput()
    {
        history = new int[20];
        mode = 0;
    }

    final int readGesture()
    {
        if(mode == 1)
            return detectGesture();
        return 0;
    }

    void setMode(int newMode)
    {
        // An unknown mode leaves both mode and history unchanged.
        switch(newMode)
        {
        case 0:
            mode = 0;
            resetHistory();
            break;

        case 1:
            mode = 1;
            resetTilt();
            break;

        case 2:
            mode = 2;
            clearHistory();
            break;
        }
    }

    int applyMode(int value)
    {
        switch(mode)
        {
        case 0:
            value = applyDrag(value);
            break;

        case 1:
            value = applyTilt(value);
            break;

        case 2:
            value = applySteer(value);
            break;
        }
        return value;
    }

    void resetHistory()
    {
        mode = 0;
        for(int i = 0; i < 20; i++)
            history[i] = 0;

    }

    int applyDrag(int x)
    {
        if(GameLoop2.gameView.getInput().isTouchDown())
            history[0] = GameLoop2.gameView.getInput().getDownX();
        if(GameLoop2.gameView.getInput().isTouchMoved())
        {
            // Pixel movement since the last reading is shifted into 16.16, so a drag from 100 to
            // 110 adds 655360.
            x += (GameLoop2.gameView.getInput().getMoveX() - history[0]) << 16;
            history[0] = GameLoop2.gameView.getInput().getMoveX();
        }
        return x;
    }

    void resetTilt()
    {
        // readingPending and tiltAngle are static, so this resets them for every instance.
        readingPending = 0;
        tiltAngle = 0.0F;
        for(int i = 0; i < 20; i++)
            history[i] = 0;

    }

    int applyTilt(int value)
    {
        updateTilt();
        // updateTilt leaves the scaled tilt in history[0], which is subtracted from value and then
        // zeroed, so each reading is used only once.
        int delta = value - history[0];
        history[0] = 0;
        return delta;
    }

    // Squares the tilt keeping its sign, scales it, then applies a dead zone and a limit.
    final void updateTilt()
    {
        float absAngle = ((tiltAngle < 0.0F) ? -tiltAngle : tiltAngle);
        // For tiltAngle 0.5 this gives 16384. The gain is (32768 + 117964) >> 8 = 588, so the
        // result is 64 * 588 = 37632, which is outside the dead zone of 13107.2 (0.2 in 16.16) and
        // under the 249036 limit.
        history[0] = (int)(absAngle * tiltAngle * 65536.0F);
        int gain = (32768 + sensitivity) >> 8;
        int squaredTilt = history[0] >> 8;
        history[0] = squaredTilt * gain;
        readingPending = 0;
        if(history[0] > -13107.2F && history[0] < 13107.2F)
            history[0] = 0;
        else
        if(history[0] > 249036)
            history[0] = 249036;
        else
        if(history[0] < -249036)
            history[0] = -249036;
    }

    final int detectGesture()
    {
        int result = 0;

        if(GameLoop2.gameView.getInput().isTouchDown())
        {
            int touchX = GameLoop2.gameView.getInput().getDownX();
            int touchY = GameLoop2.gameView.getInput().getDownY();

            // A press below y 80 that misses both buttons returns 1 at once, so a move or touch-up
            // in the same frame is not checked.
            if(touchY > 80 && !ExtraManager.button.hitTest(touchX, touchY, 0, 0) && !HighScoreMenu.button.hitTest(touchX, touchY, 0, 0))
                return 1;
        }

        // Moving into the top 80 pixels and lifting the finger both report 2.
        if(GameLoop2.gameView.getInput().isTouchMoved() && GameLoop2.gameView.getInput().getMoveY() < 80)
            result = 2;

        if(GameLoop2.gameView.getInput().isTouchUp())
            result = 2;

        return result;
    }

    int applySteer(int x)
    {
        updateSteer();
        return x + history[1];
    }

    void clearHistory()
    {
        for(int i = 0; i < 20; i++)
            history[i] = 0;

    }

    final void updateSteer()
    {
        if(GameLoop2.gameView.getInput().isTouchDown())
        {
            int touchX = GameLoop2.gameView.getInput().getDownX();

            // Presses between x 120 and x 200 keep the current direction.
            if(touchX < 120)
            {
                history[1] = 0;
                history[0] = -1;
            } else
            if(touchX > 200)
            {
                history[1] = 0;
                history[0] = 1;
            }
        }
        if(GameLoop2.gameView.getInput().isTouchUp())
        {
            history[1] = 0;
            history[0] = 0;
        }
        switch(history[0])
        {
        case -1:
            // 163840 is 2.5 in 16.16, and applySteer adds it on every call.
            history[1] = -163840;
            break;

        case 1:
            history[1] = 163840;
            break;
        }
        if(history[1] > 249036)
            history[1] = 249036;
        else
        if(history[1] < -249036)
            history[1] = -249036;
    }
}
