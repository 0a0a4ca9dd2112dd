/*
 * Maps the phase given to enter onto one of the scene objects held by GameLoop. enter starts that
 * scene, update advances it and copies its running flag into active, and draw draws it. Phase -2
 * drives two scenes at once, started with 0 and 1, and stays active while either is running.
 */
package com.MelnoTra.game.level;

import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.Effect;

public class StateRouter extends Effect
{
    @Override
    public void update()
    {
        switch (phase)
        {
            case 0: GameLoop.firstScene.update(); active = GameLoop.firstScene.running; break;
            case -1: GameLoop.soloScene.update(); active = GameLoop.soloScene.running; break;
            // Both scenes are updated every frame, even after one of them has stopped running.
            case -2: GameLoop.firstPairScene.update(); GameLoop.secondPairScene.update(); active = GameLoop.firstPairScene.running || GameLoop.secondPairScene.running; break;
            case 1: GameLoop.secondScene.update(); active = GameLoop.secondScene.running; break;
            case 3: GameLoop.fourthScene.update(); active = GameLoop.fourthScene.running; break;
            case 2: GameLoop.thirdScene.update(); active = GameLoop.thirdScene.running; break;
            case 4: GameLoop.fifthScene.update(); active = GameLoop.fifthScene.running; break;
        }
    }

    /**
     * p1 is ignored; p2 is passed on only to the solo and pair scenes.
     */
    @Override
    public void enter(int phase, int p1, int p2)
    {
        this.phase = phase;
        // An unlisted phase starts nothing, and update and draw then do nothing either, so
        // active is left unchanged.
        switch (phase)
        {
            case 0: GameLoop.firstScene.start(); break;
            case -1: GameLoop.soloScene.start(p2); break;
            case -2: GameLoop.firstPairScene.start(0, p2); GameLoop.secondPairScene.start(1, p2); break;
            case 1: GameLoop.secondScene.start(); break;
            case 3: GameLoop.fourthScene.start(); break;
            case 2: GameLoop.thirdScene.start(); break;
            case 4: GameLoop.fifthScene.start(); break;
        }
    }

    @Override
    public void draw()
    {
        switch (phase)
        {
            case 0: GameLoop.firstScene.draw(); break;
            case -1: GameLoop.soloScene.draw(); break;
            case -2: GameLoop.firstPairScene.draw(); GameLoop.secondPairScene.draw(); break;
            case 1: GameLoop.secondScene.draw(); break;
            case 3: GameLoop.fourthScene.draw(); break;
            case 2: GameLoop.thirdScene.draw(); break;
            case 4: GameLoop.fifthScene.draw(); break;
        }
    }
}
