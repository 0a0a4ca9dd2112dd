package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.pattern.Dropper;
import com.MelnoTra.game.pattern.EnemyAi;
import com.MelnoTra.game.pattern.Projectile;

/** A list of actors updated, moved and drawn together. */
public class Layer {
    /** Most shooters shotLayer takes at once. */
    static final int SHOOTERS = 3;

    public boolean busy;
    public boolean active;
    public boolean dirty;
    public final Actor[] actors = new Actor[GameLoop.ACTORS];
    public int count;

    public void add(Actor a) {
        actors[count++] = a;
        busy = true;
    }

    public void addActor(Actor a) {
        add(a);
    }

    /** Drops every actor; GameLoop.resetSlots frees them. */
    public void clear() {
        for (int i = 0; i < count; i++) {
            actors[i] = null;
        }
        count = 0;
        busy = false;
        active = false;
    }

    /**
     * Each actor waits out startTime and moveDelay, updates, then moves by its motionType
     * unless EnemyAi moves it; dead actors are recycled.
     */
    public void update() {
        int n = 0;
        for (int i = 0; i < count; i++) {
            Actor a = actors[i];
            if (a.startTime > 0) {
                a.startTime--;
            } else if (a.moveDelay > 0) {
                a.moveDelay--;
            } else {
                a.update();
                if (a.alive && a.shooting == 0) {
                    move(a);
                }
            }
            if (a.alive) {
                actors[n++] = a;
            } else {
                GameLoop.recycleSlot(a);
            }
        }
        for (int i = n; i < count; i++) {
            actors[i] = null;
        }
        count = n;
        busy = n > 0;
        dirty = false;
    }

    static void move(Actor a) {
        switch (a.motionType) {
            case 1: MotionUtil.updateMotion(a); break;
            case 2: DropMotion.updateDrop(a); break;
            case 3: JumpMotion.updateJump(a); break;
            case 4: PatrolMotion.updatePatrol(a); break;
            case 5: DockRobotAi.updateRobot(a); break;
            case 6: BounceMotion.moveBounce(a); break;
            case 7: WaveMotion.updateWave(a); break;
            case 8: ArcMotion.updateArc(a); break;
            case 9: Dropper.fall(a); break;
            case 10: Projectile.step(a); break;
        }
    }

    public void draw() {
        for (int i = 0; i < count; i++) {
            if (actors[i].startTime <= 0 && actors[i].moveDelay <= 0) {
                actors[i].draw();
            }
        }
    }

    /** Takes a formation member as a shooter that moves down 40 and fires (EnemyAi), while fewer than SHOOTERS are out. */
    public boolean tryShoot(Actor a) {
        if (count >= SHOOTERS) {
            return false;
        }
        EnemyAi.reset(a, a.posX, a.posY + 40);
        add(a);
        return true;
    }
}
