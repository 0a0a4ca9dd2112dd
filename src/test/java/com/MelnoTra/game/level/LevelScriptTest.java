/*
 * Exercises the level code piece by piece: LevelSpawner's rows and lines, RowSpawnStage,
 * RobotWaveSpawner, then LevelScript through all 60 levels. freshPool builds the test's own free
 * list of GameLoop.ACTORS actors and empties the four layers, the spawner and the bullets, so each
 * check starts from known actors. kill marks every pooled actor dead, standing in for shooting
 * them down, and a later layer update is what removes them. Both frames here and the level loop
 * read actors through the shared static GameLoop state, so freshPool must run before any spawn.
 */
package com.MelnoTra.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.Cell;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.GameWorld;
import com.MelnoTra.game.TinyRobots_New.Layer;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 60 levels' scripts, run entry by entry with every enemy shot down as soon as it is out. */
@RunWith(RobolectricTestRunner.class)
public class LevelScriptTest {
    /**
     * Holds every actor the test made, so kill can reach all of them, wherever they are.
     */
    final Actor[] pool = new Actor[GameLoop.ACTORS];
    /**
     * The layers freshPool empties and that the level test updates each frame.
     */
    final Layer[] layers = {GameLoop.layer, GameLoop.dropLayer, GameLoop.shotLayer, GameLoop.projectiles};

    /** A fresh free list of the test's own actors and empty layers. */
    void freshPool() {
        // Each new actor is pushed on the front, so afterwards freeSlots is the last pool actor
        // and the chain of next links runs back to pool[0].
        GameLoop.freeSlots = null;
        for (int i = 0; i < pool.length; i++) {
            pool[i] = new Actor();
            pool[i].next = GameLoop.freeSlots;
            GameLoop.freeSlots = pool[i];
        }
        for (Layer l : layers) {
            l.clear();
        }
        Actor.spawner.reset();
        GameWorld.bullets.reset();
        GameLoop.player.status = 1;
    }

    void kill() {
        for (Actor a : pool) {
            a.alive = false;
        }
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Steps only the main layer; the drop, shot and projectile layers stay still here.
            GameLoop.layer.update();
        }
    }

    /** The active falling things of the kind at x, y. */
    int cells(int kind, int x, int y) {
        // Counts active spawner cells of the kind whose box covers the point x, y, probed with
        // zero size.
        int n = 0;
        for (Cell c : Actor.spawner.cells) {
            n += c.active && c.kind == kind && c.collide(x, y, 0, 0) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void spawnerRowsJumpAndLinesFall() {
        freshPool();
        LevelSpawner s = new LevelSpawner();
        s.spawnByType(0, 0, 160);
        // The clone keeps the six actors in spawn order while the layer's own array changes. After
        // five frames the first and fourth have moved to new heights, while the sixth still waits
        // at -158.
        Actor[] a = GameLoop.layer.actors.clone();
        assertEquals(6, GameLoop.layer.count);
        assertEquals(86, a[0].posX);
        assertEquals(111, a[3].posX);
        assertEquals(-158, a[5].posY);
        frames(5);
        assertEquals(-60, a[0].posY);
        assertEquals(-103, a[3].posY);
        assertEquals(-158, a[5].posY);
        // Kill, then one frame, so the next spawn starts from an emptied layer.
        kill();
        frames(1);

        // The packed argument puts 2 in the low byte, 70 at bit 8, 40 at bit 20 and 6 at bit 28.
        // Six actors follow, 40 apart from x 30, alternating kind 3 and another kind, all at -88 +
        // (10 * 39321 >> 16) = -83 after 10 frames.
        s.spawnByType(6, 2 | 70 << 8 | 40 << 20 | 6 << 28, 3 << 8);
        a = GameLoop.layer.actors.clone();
        assertEquals(6, GameLoop.layer.count);
        frames(10);
        for (int i = 0; i < 6; i++) {
            assertEquals(i & 1, a[i].kind == 3 ? 0 : 1);
            assertEquals(30 + 40 * i, a[i].posX);
            assertEquals(-88 + (10 * 39321 >> 16), a[i].posY);
        }
    }

    @Test
    public void rowStagesDropThingsAndRunRobotWaves() {
        freshPool();
        RowSpawnStage r = new RowSpawnStage();
        r.timer = 2;
        r.enter(1, 0x500314, 1);
        // One kind-4 cell sits at each of x 40, 60 and 80 at y -30; with timer 2 the stage stays
        // active for two updates and ends on the third.
        assertEquals(3, cells(4, 40, -30) + cells(4, 60, -30) + cells(4, 80, -30));
        r.update();
        r.update();
        assertTrue(r.active);
        r.update();
        assertFalse(r.active);

        r.timer = 0;
        r.enter(2, 1, 0);
        for (int i = 0; i < 41; i++) {
            r.update();
        }
        assertFalse(r.active);
        // After 41 updates the stage is done, and one kind-3 cell stands every 40 pixels from 0 to
        // 320, nine in all.
        for (int x = 0; x <= 320; x += 40) {
            assertEquals(1, cells(3, x, -30));
        }

        r.timer = 5;
        r.enter(3, 0, 2);
        for (int i = 0; i < 6; i++) {
            r.update();
        }
        // After six updates the stage is still active; it outlasts the first killing and ends only
        // after the second.
        assertTrue(r.active);
        kill();
        r.update();
        assertTrue(r.active);
        kill();
        r.update();
        assertFalse(r.active);
    }

    @Test
    public void robotWaveRobotsFollowTheirPatternOneAfterAnother() {
        freshPool();
        RobotWaveSpawner w = new RobotWaveSpawner();
        w.enter(0, 9, 3);
        Actor r0 = w.robots[0];
        Actor r1 = w.robots[1];
        w.update();
        // Robots set off in turn: after one update r0 has moved 3 to -67 while r1 still waits at
        // -48; eight more bring r0 to -43 and r1 to -64, and 160 more take r0 to x 341.
        assertEquals(-50 - 20 + 3, r0.posX);
        assertEquals(-48, r1.posX);
        for (int i = 0; i < 8; i++) {
            w.update();
        }
        assertEquals(-50 - 20 + 3 * 9, r0.posX);
        assertEquals(-50 - 20 + 6, r1.posX);
        for (int i = 0; i < 160; i++) {
            w.update();
        }
        assertEquals(320 + 50 - 20 - 3 * 3, r0.posX);
        // A player's bullet on it: shot down and back in the pool while the others go on.
        GameWorld.bullets.acquire((r0.posX + 20) << 16, (r0.posY + 20) << 16, 12, 0, 0);
        w.update();
        assertEquals(r0, GameLoop.freeSlots);
        assertTrue(w.active);
    }

    /** Whether the entry just started has started its part. */
    boolean started(LevelScript s, int[] e) {
        switch (e[0]) {
            case LevelScript.SPAWNER: return GameLoop.layer.busy;
            case LevelScript.ROW_STAGE: return s.rowStage.active;
            case LevelScript.WAVE: return s.wave.active;
            // A router scene shows active only after one update, so this case updates it first.
            default: s.router.update(); return s.router.active;
        }
    }

    @Test
    public void everyLevelStartsEachEntryAndEndsWhenItsEnemiesAreDone() {
        // A TreeSet of each distinct kind and type, plus a third field for waves; it sorts as
        // strings, so 2:0:10 comes before 2:0:2 below.
        Set<String> parts = new TreeSet<>();
        LevelScript s = new LevelScript();
        for (int level = 0; level < 60; level++) {
            freshPool();
            s.start(level);
            assertEquals(LevelData.LEVELS[level], s.entries);
            int seen = -1;
            for (int frame = 0; !s.isDone(); frame++) {
                // Each time the index moves, the new entry must already have started on that
                // frame.
                if (s.index != seen) {
                    seen = s.index;
                    int[] e = s.entries[seen];
                    assertTrue("level " + (level + 1) + " entry " + seen, started(s, e));
                    parts.add(e[0] + ":" + e[1] + (e[0] == LevelScript.WAVE ? ":" + e[2] : ""));
                    if (e[0] == LevelScript.ROUTER) {
                        // A scene with a live enemy holds the script.
                        s.update();
                        assertEquals(seen, s.index);
                    }
                }
                // Each level must end within 3000 frames. Every frame kills everything, then
                // updates the layers and the script, so an entry passes as soon as its enemies are
                // out.
                assertTrue("level " + (level + 1) + " ends", frame < 3000);
                kill();
                for (Layer l : layers) {
                    l.update();
                }
                s.update();
            }
            // Once the level is done, one more update leaves every layer idle.
            for (Layer l : layers) {
                l.update();
                assertFalse(l.busy);
            }
        }
        // The full set of entry kinds and types that the 60 levels use.
        assertEquals("[0:0, 0:1, 0:3, 0:4, 0:5, 0:6, 0:7, 0:8, 1:0, 1:1, 1:2, 1:3, 2:0:0, 2:0:1, 2:0:10, "
                + "2:0:2, 2:0:3, 2:0:4, 2:0:5, 2:0:6, 2:0:7, 2:0:8, 2:0:9, 3:-1, 3:-2, 3:0, 3:1, 3:2, 3:3, 3:4]",
                parts.toString());
    }
}
