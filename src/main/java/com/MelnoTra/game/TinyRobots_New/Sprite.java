/*
 * Keeps a game object's position both as 16.16 fixed point (fixedX, fixedY) and as whole pixels
 * (posX, posY), together with velocity, acceleration and a box hit test. stepPosition and
 * stepMotion advance the fixed values and derive the pixel ones from them, while setPosition works
 * the other way.
 */
package com.MelnoTra.game.TinyRobots_New;

public class Sprite
{

    public Sprite()
    {
        reset();
    }

    public final boolean hitTest(int x, int y, int w, int h)
    {
        int left = x - hitOffsetX;
        int top = y - hitOffsetY;
        int width = w + hitOffsetX;
        int height = h + hitOffsetY;
        // The box is widened left and up by the hit offsets. With x 10, w 20 and hitOffsetX 5, any
        // posX from 5 through 30 hits, both ends included; on the vertical axis the bottom edge is
        // excluded.
        if (posX >= left && posX <= (left + width)
            && posY >= top && posY < (top + height))
            return true;
        return false;
    }

    public void onGround()
    {
        // Empty hook that subclasses can override.
        return;
    }

    public final void reset()
    {
        motionType = 0;
        moveDelay = 0;
        posX = 0;
        posY = 0;
        hitOffsetX = 0;
        hitOffsetY = 0;
        fixedX = 0;
        fixedY = 0;
        velocityX = 0;
        velocityY = 0;
        accelX = 0;
        accelY = 0;
        maxSpeed = 0;
        flags = 0;
        frameY = 0;
        frameX = 0;
        animState = 0;
        timer = 0;
        // scratchInts and scratchFloats are not cleared here.
        for(int i = 0; i < 5; i++)
        {
            pointsX[i] = 0;
            pointsY[i] = 0;
        }
    }

    public final void stepPosition()
    {
        fixedX += velocityX;
        fixedY += velocityY;
        // The arithmetic shift floors, so -0.5 pixels (fixedX -32768) becomes posX -1.
        posX = fixedX >> 16;
        posY = fixedY >> 16;
    }

    public final void stepMotion()
    {
        fixedX += velocityX;
        fixedY += velocityY;
        posX = fixedX >> 16;
        posY = fixedY >> 16;
        // Acceleration is added after the move, so a new accelX first affects position on the next
        // call.
        velocityX += accelX;
        velocityY += accelY;
    }

    public final void setPosition(int x, int y)
    {
        posX = x;
        posY = y;
        // Any subpixel fraction in fixedX and fixedY is discarded.
        fixedX = posX << 16;
        fixedY = posY << 16;
    }

    public int velocityX;
    public int velocityY;
    public int posY;
    public int posX;
    public final int pointsX[] = new int[5];
    public final int pointsY[] = new int[5];
    public int hitOffsetX;
    public int hitOffsetY;
    public int flags;
    public int frameY;
    public int frameX;
    public int animState;
    public int timer;
    public int fixedX;
    public int fixedY;
    public final int scratchInts[] = new int[15];
    public final float scratchFloats[] = new float[5];
    public int moveDelay;
    public int motionType;
    public int accelX;
    public int accelY;
    public int maxSpeed;
}
