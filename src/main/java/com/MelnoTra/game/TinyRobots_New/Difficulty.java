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
            // This is read before the change so that only the gain in maxLives is granted.
            int oldMaxLives = GameLoop.player.stats.maxLives;
            difficulty = new_difficulty;

            if(difficulty < 0)
                difficulty = 0;

            if(difficulty > 2)
                difficulty = 2;
            // The clamp keeps maxLives between 3 and 5. Going from 0 to 2 with lives 2 gives
            // maxLives 5 and lives 4.
            GameLoop.player.stats.maxLives = 3 + difficulty;

            int addedLives = GameLoop.player.stats.maxLives - oldMaxLives;

            if(addedLives < 0)
                addedLives = 0;

            GameLoop.player.lives += addedLives;

            if(GameLoop.player.lives > 5)
                GameLoop.player.lives = 5;
        }
    }
}
