/*
 * Moves a sprite steadily downward while its x swings along a sine wave around a center column,
 * calling onGround once it reaches y = 420. createWave takes a slot from GameLoop and sets it up.
 * initWave stores the side, amplitude and center, the last two as 16.16 fixed-point values;
 * setWaveSpeed chooses the angle step that updateWave adds each update.
 */
package com.MelnoTra.game.TinyRobots_New;

public class WaveMotion {

    /**
     * The velY argument becomes velocityY, the vertical speed. The x position comes from the sine
     * wave.
     */
    public static final Actor createWave(int speed, int frame, int paletteIdx, int x, int y, int amplitude, int startDir, int velY, int delay) {
        Actor enemy = GameLoop.obtainSlot();
        if (enemy == null) {
            return null;
        }
        enemy.setup(frame, 0, paletteIdx);
        enemy.setPosition(x, y);
        initWave(enemy, x, amplitude, startDir);
        // This must follow initWave, which resets the angle step to 0.04.
        setWaveSpeed(enemy, speed);
        enemy.velocityX = 0;
        enemy.velocityY = velY;
        enemy.moveDelay = delay;
        return enemy;
    }

    public static final void updateWave(Sprite e) {
        e.fixedY += e.velocityY;
        // fixedX is recomputed from the angle on every update rather than accumulated, so
        // velocityX plays no part here.
        e.fixedX = (int) (e.scratchInts[1] * Math.sin(e.scratchFloats[0]));
        if (e.scratchInts[0] == 0) {
            e.fixedX += e.scratchInts[2];
        } else {
            // Side 1 mirrors the wave about the center: with amplitude 30 at angle pi/2, side 0
            // gives center + 30 and side 1 gives center - 30.
            e.fixedX = e.scratchInts[2] - e.fixedX;
        }

        e.scratchFloats[0] += e.scratchFloats[1];
        e.posX = e.fixedX >> 16;
        e.posY = e.fixedY >> 16;
        // onGround fires on every update once the sprite's bottom is at or below 420.
        if (e.posY >= 420 - e.hitOffsetY) {
            e.onGround();
        }

    }

    public static final void setWaveSpeed(Sprite e, int speed) {
        // A speed outside 0 to 5 keeps the current step.
        switch (speed) {
            case 0 -> e.scratchFloats[1] = 0.03F;
            case 1 -> e.scratchFloats[1] = 0.035F;
            case 2 -> e.scratchFloats[1] = 0.04F;
            case 3 -> e.scratchFloats[1] = 0.037F;
            case 4 -> e.scratchFloats[1] = 0.05F;
            case 5 -> e.scratchFloats[1] = 0.055F;
        }

    }

    public static final void initWave(Sprite e, int centerX, int amplitude, int startDir) {
        e.motionType = 7;
        e.scratchInts[0] = startDir & 1;
        e.scratchFloats[0] = 0.0F;
        e.scratchFloats[1] = 0.04F;
        // Shifted by 16 so that the sine result lands directly in fixedX's fixed-point scale.
        e.scratchInts[1] = amplitude << 16;
        e.scratchInts[2] = centerX << 16;
    }
}
