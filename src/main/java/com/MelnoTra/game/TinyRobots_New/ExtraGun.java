/*
 * Animates a pair of side guns beside the player and, while the static enabled flag is set, fires
 * two bullets every ninth update with a short muzzle flash. update runs advanceFrame before
 * launchBurst, and draw reads the frame and flash counters those two leave behind, placing
 * everything relative to the player's pixel position.
 */
package com.MelnoTra.game.TinyRobots_New;

public class ExtraGun
{

    public void reset()
    {
        frameTimer = 0;
        frameIndex = 0;
        burstActive = 0;
        burstTimer = 0;
        burstIndex = 0;
        launchTimer = 0;
    }

    void clearState()
    {
        frameTimer = 0;
        frameIndex = 0;
        burstActive = 0;
        burstTimer = 0;
        burstIndex = 0;
        launchTimer = 0;
    }

    void update()
    {
        if(enabled)
        {
            advanceFrame();
            launchBurst();
        }
    }

    void draw()
    {
        if(!enabled)
            return;
        // Status 1 hides the guns entirely; launchBurst also skips firing for status 2, so in that
        // status the guns stay visible but idle.
        if(GameLoop.player.status == 1)
            return;
        int drawX = GameLoop.player.x + GameLoop.player.offsetX;
        int drawY = GameLoop.player.y + GameLoop.player.offsetY;
        FixedMath.renderer.getGraphics().drawImage(frames[frameIndex], drawX + 25, drawY - 23, 0);
        // The left gun uses 3 - frameIndex, so it runs the four frames in the reverse order of the
        // right gun.
        FixedMath.renderer.getGraphics().drawImage(frames[3 - frameIndex], drawX - 25, drawY - 23, 0);
        if(burstActive == 1)
        {
            FixedMath.renderer.getGraphics().drawImage(burstFrames[burstIndex], (drawX - 25) - 1, drawY - 23, 0);
            FixedMath.renderer.getGraphics().drawImage(burstFrames[burstIndex], (drawX + 25) - 1, drawY - 23, 0);
        }
    }

    static final int frames[] = {
        R.drawable.act_userextragun00, R.drawable.act_userextragun01, R.drawable.act_userextragun02, R.drawable.act_userextragun03
    };
    static final int burstFrames[] = {
        R.drawable.act_userextragun05
    };
    int frameTimer;
    int frameIndex;
    int burstActive;
    int burstTimer;
    int burstIndex;
    int launchTimer;
    public static boolean enabled = false;

    ExtraGun()
    {
        clearState();
    }

    void advanceFrame()
    {
        frameTimer++;
        // frameIndex steps once every five updates, because the timer must pass 4 before it
        // resets.
        if(frameTimer > 4)
        {
            frameTimer = 0;
            frameIndex++;
        }
        if(frameIndex >= 4)
            frameIndex = 0;
        if(burstActive == 1)
        {
            burstTimer++;
            if(burstTimer > 3)
            {
                burstTimer = 0;
                burstIndex++;
            }
            // There is only one flash frame, so the flash clears on the fourth update after
            // launch, when burstTimer first exceeds 3.
            if(burstIndex >= 1)
            {
                burstIndex = 0;
                burstActive = 0;
            }
        }
    }

    void launchBurst()
    {
        if(GameLoop.player.status == 1)
            return;
        if(GameLoop.player.status == 2)
            return;
        launchTimer++;
        if(launchTimer > 8)
        {
            launchTimer = 0;
            int shotX = GameLoop.player.fixedX + GameLoop.player.fixedOffsetX;
            int shotY = GameLoop.player.fixedY + GameLoop.player.fixedOffsetY;
            // 0x190000 and 0x170000 are 25 and 23 pixels in 16.16, which matches the gun offsets
            // used in draw.
            GameWorld.bullets.acquire(shotX - 0x190000, shotY - 0x170000, 12, 0, 0);
            GameWorld.bullets.acquire(shotX + 0x190000, shotY - 0x170000, 12, 0, 0);
            burstActive = 1;
            burstTimer = 0;
            burstIndex = 0;
        }
    }
}
