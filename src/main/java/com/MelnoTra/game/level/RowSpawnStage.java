/*
 * Runs one stage of a level in one of four phases chosen by enter. Phases 0 and 3 start the shared
 * GameLoop.waveScript in mode 0 or 1, then count timer down and update the script each frame until
 * it stops running, drawing it throughout. Phase 1 spawns a row of actors at once and then holds
 * for a set number of updates. Phase 2 spawns across the width every 5 updates. active shows
 * whether the stage is still working.
 */
package com.MelnoTra.game.level;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.Effect;

public class RowSpawnStage extends Effect
{
    @Override
    public void update()
    {
        switch (phase)
        {
            case 0: countdown(); break;
            case 1: hold(); break;
            case 2: sweep(); break;
            case 3: countdownIdle(); break;
        }
    }

    /**
     * Starts waveScript in mode 0; launchAlt does the same with mode 1.
     */
    void launch(int preset, int count)
    {
        GameLoop.waveScript.start(0, preset, count);
        GameLoop.waveScript.running = true;
        active = true;
    }

    @Override
    public void enter(int phase, int param, int count)
    {
        // position and direction are cleared for every phase because spawnRow, setDirection and
        // hold reuse them. timer is not set here, so whatever value it had before enter sets the
        // countdown, the hold length and the first sweep delay.
        position = 0;
        direction = 0;
        this.phase = phase;
        this.arg = count;
        switch (phase)
        {
            case 0: launch(param, count); break;
            case 1: spawnRow(param, count); break;
            case 2: setDirection(param, count); break;
            case 3: launchAlt(param, count); break;
        }
    }

    @Override
    public void draw()
    {
        switch (phase)
        {
            case 0: drawWaves(); break;
            case 3: drawWavesAlt(); break;
        }
    }

    // param packs the start x (bits 16-23), the number to spawn (bits 8-15) and the spacing (bits 0-7)
    void spawnRow(int param, int rowType)
    {
        active = true;
        int kind;
        // direction is reused here as a counter, so hold ends phase 1 after timer+1
        // updates; timer 10 gives -10 and the stage stops on the 11th.
        direction = -timer;
        // For example, 0x500428 gives count 4, spacing 40 and x 80 - 40 = 40, spawning at x 40,
        // 80, 120 and 160 at y -30; spawning stops early if x reaches 320.
        int count = (param & 0xff00) >> 8;
        int spacing = param & 0xff;
        int x = ((param & 0xff0000) >> 16) - 40;
        // rowType 1 spawns kind 4 and any other value kind 3; rowType is then reused to count the
        // spawns so far.
        if (rowType == 1)
        {
            kind = 4;
            rowType = 0;
        }
        else
        {
            kind = 3;
            rowType = 0;
        }
        while (x < 320 && count > rowType)
        {
            Actor.spawner.acquire(x << 16, -30 << 16, kind, 0, 1);
            x += spacing;
            rowType++;
        }
    }

    void countdown()
    {
        if (active)
        {
            if (timer > 0)
                timer--;
            else
            {
                GameLoop.waveScript.update();
                if (!GameLoop.waveScript.running)
                    active = false;
            }
        }
    }

    void setDirection(int param, int p)
    {
        // A param of 1 sweeps from right to left; any other value sweeps from left to right.
        active = true;
        direction = 0;
        position = 0;
        if (param == 1)
            direction = 1;
        // Right sweeps start at 360 and left ones at -40. sweep steps 40 before spawning, so
        // both cover 0 to 320 in nine spawns.
        if (direction == 1)
            position = 320+40;
        else
            position = -40;
    }

    void drawWaves()
    {
        GameLoop.waveScript.draw();
    }

    void launchAlt(int preset, int count)
    {
        GameLoop.waveScript.start(1, preset, count);
        GameLoop.waveScript.running = true;
        active = true;
    }

    void hold()
    {
        direction++;
        if (direction > 0)
            active = false;
    }

    void sweep()
    {
        // Each spawn moves position 40 pixels and resets timer to 5. The spawn at the edge still
        // happens on the same update that clears active.
        timer--;
        if (timer <= 0)
        {
            if (direction == 1)
            {
                position -= 40;
                if (position <= 0)
                    active = false;
            }
            else
            {
                position += 40;
                if (position >= 320)
                    active = false;
            }
            Actor.spawner.acquire(position << 16, -30 << 16, 3, 0, 1);
            timer = 5;
        }
    }

    void countdownIdle()
    {
        if (active)
        {
            if (timer > 0)
                timer--;
            else
            {
                GameLoop.waveScript.update();
                if (!GameLoop.waveScript.running)
                    active = false;
            }
        }
    }

    void drawWavesAlt()
    {
        GameLoop.waveScript.draw();
    }
}
