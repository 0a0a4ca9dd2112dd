package com.MelnoTra.game.TinyRobots_New;

public class Difficulty
{
    public static int difficulty = 0;

    public static final void setDifficulty(int new_difficulty)
    {
        // Difficulty only rises. Lower values are ignored, and an equal value re-applies the same
        // limits.
        if(new_difficulty >= difficulty)
        {
            // This is read before the change so that only the gain in maxHealth is granted.
            int old_max_health = GameLoop.sceneHelper.stats.bestProgress;
            difficulty = new_difficulty;

            if(difficulty < 0)
                difficulty = 0;

            if(difficulty > 2)
                difficulty = 2;
            // The clamp keeps maxHealth between 3 and 5. Going from 0 to 2 with health 2 gives
            // maxHealth 5 and health 4.
            GameLoop.sceneHelper.stats.bestProgress = 3 + difficulty;

            int change_max_health = GameLoop.sceneHelper.stats.bestProgress - old_max_health;

            if(change_max_health < 0)
                change_max_health = 0;

            GameLoop.sceneHelper.lives += change_max_health;

            if(GameLoop.sceneHelper.lives > 5)
                GameLoop.sceneHelper.lives = 5;
        }

        return;
    }
}
