/*
 * Runs a wave of up to 25 robots taken from the game loop's free list and moves each one through a
 * scripted sequence of motions. enter with phase 0 calls setupPattern, which takes the robots,
 * copies one PATTERNS row into each and staggers their start delays. Each frame, once timer has
 * run out, update calls tick and draw calls drawRobots. For each robot, runStep loads the next
 * motion through an init method whenever the current one reports segmentDone, and runMotion calls
 * the matching step method, which advances a 16.16 fixed-point x and a sine phase for y. The
 * effect turns itself off once tick finds no robot alive.
 */
package com.MelnoTra.game.level;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.Effect;

public class RobotWaveSpawner extends Effect
{
    /**
     * Slots hold the taken robots in order; a slot is set to null when its robot dies and is
     * returned to the free list.
     */
    public final Actor[] robots = new Actor[25];
    public int activeCount;  // how many are currently alive (for wave completion check)
    /**
     * The number of robots actually taken, which can be less than requested when the free list
     * runs short; every loop covers only slots 0 to count-1.
     */
    public int count;
    public int pendingCount;

    // Each row: number of steps, then the steps; a step's low nibble picks the motion, its high nibble the side
    static final int[][] PATTERNS = {
            {2,0,240},
            {2,240,0},
            {2,0,1},
            {2,241,240},
            {2,0,241},
            {2,240,1},
            {2,3,1},
            {2,243,241},
            {2,243,242},
            {2,4,20},
            {2,20,4},
    };

    /**
     * Starts inactive with no robots.
     */
    public RobotWaveSpawner()
    {
        reset();
    }

    /**
     * x moves 2 pixels per frame (131072 >> 16) and the phase in motion[0] grows by motion[1]. The
     * segment ends once the phase passes 360, which at 78643 per frame takes 301 frames, or
     * earlier if y drops below -48.
     */
    static final void stepHorizontal(Actor r)
    {
        r.fixedX += r.velocityX;
        r.posX=r.fixedX>> 16;
        r.motion[0] += r.motion[1];
        r.fixedY = FixedMath.sinFixed(r.motion[0]) * 418;
        r.posY= (r.fixedY >>16) - 64+16;
        if (r.motion[0] >> 16 > 360 || r.posY < -48) r.segmentDone =1;
    }
    /**
     * A dir below 160 starts 50 pixels left of x 0 moving right; any other value starts 50 pixels
     * past x 320 moving left. Clearing segmentDone stops runStep from advancing until the step
     * method sets it again.
     */
    static final void initHorizontal(Actor r, int dir)
    {
        r.motion[0] = 0; r.motion[1] = 78643;
        if (dir < 160) {
            r.setPosition(-50 - r.anchorX, -48);
            r.velocityX = 131072;
        } else {
            r.setPosition(320 + 50 - r.anchorX, -48);
            r.velocityX = -131072;
        }
        r.velocityY = 0; r.segmentDone =0;
    }

    /**
     * Uses the same side rule as initHorizontal. At 214958 per frame, x covers about 374 pixels
     * over the arc's 114 frames.
     */
    static final void initArc(Actor r, int dir, int baseY)
    {
        // 11796480 is 180 << 16. baseY is the vertical base, since stepArc adds motion[2] to
        // y. At 52428 per frame stepArc passes 270 after 114 frames.
        r.motion[0] = 11796480; r.motion[1] = 52428; r.motion[2] = baseY;
        if (dir < 160) {
            r.setPosition(-50 - r.anchorX, baseY - r.anchorY);
            r.velocityX = 214958;
        } else {
            r.setPosition(320 + 50 - r.anchorX, baseY - r.anchorY);
            r.velocityX = -214958;
        }
        r.velocityY = 0; r.segmentDone =0;
    }

    /**
     * Same y formula as stepHorizontal, but it ends after half a cycle, with no height cutoff.
     * Passing 180 at 78643 per frame takes 151 frames.
     */
    static final void stepHorizontalShort(Actor r)
    {
        r.fixedX += r.velocityX;
        r.posX = r.fixedX >> 16;
        r.motion[0] += r.motion[1];
        r.fixedY = FixedMath.sinFixed(r.motion[0]) * 418;
        r.posY = (r.fixedY >> 16) - 48;
        if (r.motion[0] >> 16 > 180) r.segmentDone =1;
    }

    /**
     * Starts 100 pixels further in than initHorizontal, at x 50 or 270 less anchorX.
     */
    static final void initHorizontalShort(Actor r, int dir)
    {
        r.motion[0] = 0; r.motion[1] = 78643;
        if (dir < 160) {
            r.setPosition(-50+100 - r.anchorX, -48);
            r.velocityX = 131072;
        } else {
            r.setPosition(320 + 50-100 - r.anchorX, -48);
            r.velocityX = -131072;
        }
        r.velocityY = 0; r.segmentDone =0;
    }

    /**
     * Starts 100 pixels outside either edge at phase 180. At 91750 per frame, stepWide passes 360
     * after 130 frames. A right-side start flips the shared speed to negative.
     */
    static final void initWide(Actor r, int dir, int baseY)
    {
        r.motion[0] = 11796480; r.motion[1] = 91750; r.motion[2] = baseY;
        r.velocityX = 214958;
        if (dir < 160) {
            r.setPosition(-100 - r.anchorX, baseY - r.anchorY);
        } else {
            r.setPosition(320 + 100 - r.anchorX, baseY - r.anchorY);
            r.velocityX = -r.velocityX;
        }
        r.velocityY = 0; r.segmentDone =0;
    }

    /**
     * y is the sine term scaled by 100, added to the base in motion[2]. Ends once the phase passes
     * 270, a quarter cycle from the 180 that initArc sets.
     */
    static final void stepArc(Actor r)
    {
        r.fixedX += r.velocityX;
        r.posX=r.fixedX>> 16;
        r.motion[0] += r.motion[1];
        r.fixedY = FixedMath.sinFixed(r.motion[0]) * 400/4;
        r.posY= (r.fixedY >>16) + r.motion[2];
        if (r.motion[0] >> 16 > 270) r.segmentDone =1;
    }
    /**
     * Here dir is the side value itself: 1 starts on the right moving left at 3 pixels per frame,
     * and any other value starts on the left. The phase starts at a raw 90 rather than 90 << 16,
     * so at 107216 per frame stepLow passes 270 after 166 frames. y starts at startY without
     * subtracting anchorY.
     */
    static final void initLow(Actor r, int dir, int startY)
    {
        r.motion[0] = 90; r.motion[1] = 107216; r.motion[2] = startY;
        switch (dir)
        {
            case 1: r.setPosition(320 + 50 - r.anchorX, startY);
                r.velocityX = -196608; break;
            default: r.setPosition(-50 - r.anchorX, startY);
                r.velocityX = 196608; break;
        }
        r.velocityY = 0; r.segmentDone =0;
    }

    /**
     * Same as stepArc, but runs until the phase passes 360.
     */
    static final void stepWide(Actor r)
    {
        r.fixedX += r.velocityX;
        r.posX=r.fixedX>> 16;
        r.motion[0] += r.motion[1];
        r.fixedY = FixedMath.sinFixed(r.motion[0]) * 400/4;
        r.posY= (r.fixedY >>16) + r.motion[2];
        if (r.motion[0] >> 16 > 360) r.segmentDone =1;
    }

    /**
     * Like stepArc, but the sine term is scaled by 75 instead of 100, which gives a flatter wave
     * around motion[2].
     */
    static final void stepLow(Actor r)
    {
        r.fixedX += r.velocityX;
        r.posX=r.fixedX>> 16;
        r.motion[0] += r.motion[1];
        r.fixedY = FixedMath.sinFixed(r.motion[0]) * 75;
        r.posY= (r.fixedY >>16) + r.motion[2];
        if (r.motion[0] >> 16 > 270) r.segmentDone =1;
    }

    @Override
    public void update()
    {
        // While timer is above 0 it only counts down, so no robot moves until it reaches 0; only
        // phase 0 has any behaviour.
        if (active)
        {
            if (timer > 0)
                timer--;
            else
               switch (phase)
               {
                   case 0:
                       tick();
                       break;
               }
        }
    }

    /**
     * Takes up to count actors from the head of GameLoop.freeSlots, filling the array from slot 0,
     * and makes the rest of the list the new head. For example, count 5 with three free actors
     * sets this.count and activeCount to 3 and empties the free list.
     */
    public void takeRobots(int count)
    {
        this.count = 0;
        Actor a = GameLoop.freeSlots;
        for (int i = 0; i < count && a != null; i++)
        {
            this.count++;
            robots[i] = a;
            a.init(5, 0, 0);
            a.status = 0;
            a = a.next;
        }
        activeCount = this.count;
        GameLoop.freeSlots = a;
    }

    void setupPattern(int pat, int count)
    {
        active = true;
        takeRobots(count);
        for (int ix = 0; ix < this.count; ix++)
        {
            if (robots[ix] == null) continue;
            robots[ix].reset();
            // Each robot is reset and then initialised again, this time with the requested count
            // as the third argument.
            robots[ix].init(5, 0, count);
            robots[ix].setPosition(0-48, 0-48);
            robots[ix].patternStep = 0;
            robots[ix].patternLength = PATTERNS[pat][0];
            for (int j = 0; j < robots[ix].patternLength; j++)
                robots[ix].pattern[j] = PATTERNS[pat][j + 1];
            // starting past the end makes the first step wrap to step 0
            robots[ix].patternStep = robots[ix].patternLength;
            // Robots start 8 delay units apart. Until delay reaches 0, tick skips their steps and
            // draw skips drawing them.
            robots[ix].delay = ix * 8;
            robots[ix].status = 0;
            // Forces runStep to run an init on the robot's first undelayed frame, before any step
            // method uses the motion fields.
            robots[ix].segmentDone = 1;
        }
    }

    /**
     * Besides storing phase and putting count in arg, only phase 0 does anything; p1 selects the
     * PATTERNS row.
     */
    @Override
    public void enter(int phase, int p1, int count)
    {
        this.phase = phase;
        arg = count;
        switch (this.phase)
        {
            case 0: setupPattern(p1, count); break;
        }
    }

    @Override
    public void draw()
    {
        if (!active)
            return;
        switch (phase)
        {
            case 0: drawRobots(); break;
        }
    }

    /**
     * Clears the flag and counters only; robots stay in the array and are not returned to the free
     * list.
     */
    public void reset()
    {
        active = false;
        count = 0;
        activeCount = 0;
        pendingCount = 0;
    }

    /**
     * activeCount counts robots that are alive when their turn starts, including one that dies
     * during it, so active turns false on the tick after the last robot is released. A delayed
     * robot still gets update but no step or motion. A dead robot goes back through
     * GameLoop.release and its slot is set to null.
     */
    void tick()
    {
            if (!active) return;
            activeCount = 0;
            for (int i = 0; i < count; i++)
            {
                if (robots[i] == null) continue;
                Actor r = robots[i];
                if (!r.alive) continue;
                activeCount++;
                r.update();
                if (r.delay > 0) continue;
                runStep(r);
                runMotion(r);
                if (!r.alive)
                {
                    GameLoop.release(r);
                    robots[i] = null;
                }
            }
            if (activeCount == 0)
                active = false;

    }
    void drawRobots()
    {
        if (!active)
            return;
        // Draws only live robots whose delay has run out, which are the same robots tick moves.
        for (int i = 0; i < count; i++)
        {
            if (robots[i] != null && robots[i].alive && robots[i].delay <= 0)
                robots[i].draw();
        }
    }
    /**
     * Loads a new motion only when the current segment is done or the step index has run past the
     * pattern. For example, 243 (0xF3) calls initWide from the right with base y 400, and 20
     * (0x14) passes side 1 to initLow, which also starts it on the right.
     */
    final void runStep(Actor r)
    {
        boolean wasTriggered = false;
        if (r.segmentDone != 0) { r.patternStep = r.patternStep + 1; wasTriggered = true; }
        if (r.patternStep >= r.patternLength) { r.patternStep = 0; wasTriggered = true; }
        if (wasTriggered)
        {
            r.motionType = r.pattern[r.patternStep];
            switch (r.motionType & 0x0f)
            {
                case 0: initHorizontal(r, (r.motionType & 0xf0)>0?320:0); break;
                case 1: initHorizontalShort(r, (r.motionType & 0xf0)>0?320:0); break;
                case 2: initArc(r, (r.motionType & 0xf0) > 0 ? 320 : 0, 140 + 20); break;
                case 3: initWide(r, (r.motionType&0xf0)>0 ? 320 : 0, 360+40); break;
                case 4: initLow(r, (r.motionType & 0xf0)>>4, 240+45); break;
            }
        }
    }

    // Motion: apply physics every frame
    final void runMotion(Actor r)
    {
        // Switches on the same low nibble as runStep, so each step method runs after its matching
        // init.
        switch (r.motionType & 0x0F)
        {
            case 0: stepHorizontal(r); break;
            case 1: stepHorizontalShort(r); break;
            case 2: stepArc(r); break;
            case 3: stepWide(r); break;
            case 4: stepLow(r); break;
        }
    }
}
