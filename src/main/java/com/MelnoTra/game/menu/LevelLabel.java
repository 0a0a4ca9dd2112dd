/*
 * Animates a one-shot on-screen label. reset() picks a kind (0 shows page and level numbers, 1 and
 * 2 each show one fixed image) and restarts at phase 0. update() and draw() are then called per
 * frame: update() moves through phase 0 (shrinking from scale 8 to 1), phase 1 (a 31-update hold),
 * phase 2 (fading alpha) and phase 3 (clearing visible). draw() renders according to the same
 * phase and kind, and draws nothing in phase 3. For kind 0, the numbers are built from digitFrames
 * next to fixed images anchored at x 98, y 219.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.R;

public class LevelLabel {
    /**
     * draw() indexes this table directly with pageNumber, so pageNumber must stay below 10.
     */
    static final int[] digitFrames = {
        R.drawable.act_level03, R.drawable.act_level04, R.drawable.act_level05,
        R.drawable.act_level06, R.drawable.act_level07, R.drawable.act_level08,
        R.drawable.act_level09, R.drawable.act_level0a, R.drawable.act_level0b,
        R.drawable.act_level0c
    };
    /**
     * The argument given to reset minus one; draw does not read it.
     */
    int value;
    /**
     * Derived in reset from value; draw reads only this and levelOnPage, and only for kind 0.
     */
    int pageNumber;
    int levelOnPage;
    /**
     * Counts updates in phase 1; zeroed again on leaving phases 0 and 2.
     */
    int timer;
    /**
     * 0 shrink, 1 hold, 2 fade, 3 done; update() advances it one step at a time.
     */
    int phase;
    /**
     * scale starts at 8 and drops by scaleVelocity each update, while scaleVelocity grows by
     * scaleAcceleration, so the shrink speeds up.
     */
    float scale;
    float scaleVelocity;
    float scaleAcceleration;
    /**
     * Only applied in phase 2, where it is cast to short for the sprite alpha.
     */
    int alpha;
    /**
     * 0 from showLevel, 1 from showScore, 2 from showBonus; any other value makes draw() render
     * nothing.
     */
    int kind = 0;
    public boolean visible;

    /**
     * reset(0, 0) gives i = -1; Java division and remainder truncate toward zero, so
     * pageNumber = 1 and levelOnPage = 0. visible is cleared so nothing shows before a show call.
     */
    public LevelLabel() {
        reset(0, 0);
        visible = false;
    }

    public void update() {
        switch (phase) {
            case 0:
                // The step uses the velocity from before this update's increment, so steps go 0,
                // 0.05, 0.10 and so on. Their sum first passes 7 on update 18 (0.05 × 17 × 18 / 2
                // = 7.65), which ends phase 0.
                scale -= scaleVelocity;
                scaleVelocity += scaleAcceleration;

                // Clamping to exactly 1 matters: phase 2 draws kinds 1 and 2 with drawImageTransformed at
                // this scale.
                if (scale <= 1) {
                    scale = 1;
                    timer = 0;
                    phase++;
                }
                break;
            case 1:
                timer++;

                // The check first passes when timer reaches 31, so the hold lasts 31 updates.
                if (timer > 30) {
                    timer = 0;
                    phase++;
                    // Set to full opacity so the fade always starts from 255, whatever phase 0
                    // left.
                    alpha = 255;
                }
                break;
            case 2:
                // 255 falls by 8 per update and reaches -1 on the 32nd, which is clamped to 0, so
                // the fade takes 32 updates.
                alpha -= 8;

                if (alpha <= 0) {
                    alpha = 0;
                    timer = 0;
                    phase++;
                }
                break;
            case 3:
                // phase stays 3 from here; only a show call or reset runs the label again.
                visible = false;
                break;
        }
    }

    /**
     * Level 31, for example, gives i 30, pageNumber 3 and levelOnPage 1.
     */
    public void showLevel(int i) {
        reset(0, i);
    }

    public void reset(int k, int i) {
        // Values are 1-based and split into pages of 15: 1 gives page 1, level 1; 15 gives 1, 15;
        // 16 gives 2, 1.
        i--;
        kind = k;
        // value keeps the 0-based index, one less than the argument.
        value = i;
        pageNumber = (i / 15) + 1;
        levelOnPage = (i % 15) + 1;

        // Every call restarts the whole animation from phase 0, even while one is running.
        visible = true;
        timer = 0;
        phase = 0;

        // Starting point of the phase 0 shrink; see the step count noted in update().
        scale = 8;
        scaleVelocity = 0;
        scaleAcceleration = 0.05f;
        alpha = 255;
    }

    /**
     * Draws according to phase and kind without checking visible; phase 3 has no case, so it draws
     * nothing.
     */
    public void draw() {
        int id;
        switch (phase) {
            case 0:
                if (kind == 0) {
                    // The first image is fixed at x 98, and every later piece's offset is
                    // multiplied by scale. At scale 8 the page digit sits 800 pixels right, and
                    // the pieces close in to the phase 1 layout (98 + 100, 98 + 132, ...) as scale
                    // reaches 1.
                    FixedMath.renderer
                            .getGraphics()
                            .drawImageTransformed(R.drawable.act_level02,
                                    98,
                                    219,
                                    4,
                                    0,
                                    scale);
                    // Skipped when pageNumber is 10 or more, which would index past digitFrames.
                    if (pageNumber < 10) {
                        FixedMath.renderer
                                .getGraphics()
                                .drawImageTransformed(digitFrames[pageNumber],
                                        98 + (int) (100.0f * scale),
                                        219,
                                        4,
                                        0,
                                        scale);
                    }

                    FixedMath.renderer
                            .getGraphics()
                            .drawImageTransformed(R.drawable.act_level0d,
                                    98 + (int) (132.0f * scale),
                                    219,
                                    4,
                                    0,
                                    scale);

                    // levelOnPage values of 10 or more are drawn as two digits from the 196 offset.
                    if (levelOnPage < 10) {
                        FixedMath.drawDigitsScaled(digitFrames,
                                levelOnPage,
                                98 + (int) (164.0f * scale),
                                219,
                                32,
                                1,
                                4,
                                0,
                                scale);
                    } else {
                        FixedMath.drawDigitsScaled(digitFrames,
                                levelOnPage,
                                98 + (int) (196.0f * scale),
                                219, (int) (32.0f * scale),
                                2,
                                4,
                                0,
                                scale);
                    }
                } else if (kind == 1) {
                    // Kinds 1 and 2 draw a single image at x 160 with the same shrink, and no
                    // numbers.
                    FixedMath.renderer
                            .getGraphics()
                            .drawImageTransformed(R.drawable.act_level00,
                                    160,
                                    219,
                                    4,
                                    0,
                                    scale);
                } else if (kind == 2) {
                    FixedMath.renderer
                            .getGraphics()
                            .drawImageTransformed(R.drawable.act_level01,
                                    160,
                                    219,
                                    4,
                                    0,
                                    scale);
                }
                break;
            case 1:
                if (kind == 0) {
                    // Same layout as phase 0 at scale 1, using the untransformed drawImage.
                    FixedMath.renderer
                            .getGraphics()
                            .drawImage(R.drawable.act_level02,
                                    98,
                                    219,
                                    4);

                    if (pageNumber < 10) {
                        FixedMath.renderer
                                .getGraphics()
                                .drawImage(digitFrames[pageNumber],
                                        98 + 100,
                                        219,
                                        4);
                    }

                    FixedMath.renderer
                            .getGraphics()
                            .drawImage(R.drawable.act_level0d,
                                    98 + 132,
                                    219,
                                    4);

                    if (levelOnPage < 10) {
                        FixedMath.drawDigits(digitFrames,
                                levelOnPage,
                                98 + 164,
                                219,
                                32,
                                1,
                                4,
                                0);
                    } else {
                        FixedMath.drawDigits(digitFrames,
                                levelOnPage,
                                98 + 196,
                                219,
                                32,
                                2,
                                4,
                                0);
                    }
                } else if (kind == 1) {
                    FixedMath.renderer
                            .getGraphics().drawImage(R.drawable.act_level00, 160, 219, 4);
                } else if (kind == 2) {
                    FixedMath.renderer
                            .getGraphics().drawImage(R.drawable.act_level01, 160, 219, 4);
                }
                break;
            case 2:
                if (kind == 0) {
                    // drawImage returns an id for the drawn sprite or -1, and the alpha is applied
                    // only for a valid id.
                    id = FixedMath.renderer
                            .getGraphics()
                            .drawImage(R.drawable.act_level02,
                                    98,
                                    219,
                                    4);

                    if (id != -1) {
                        FixedMath.renderer.sprites.setAlpha(id, (short) alpha);
                    }

                    if (pageNumber < 10) {
                        id = FixedMath.renderer
                                .getGraphics()
                                .drawImage(digitFrames[pageNumber],
                                        98 + 100,
                                        219,
                                        4);
                        if (id != -1) {
                            FixedMath.renderer.sprites.setAlpha(id, (short) alpha);
                        }
                    }

                    id = FixedMath.renderer
                            .getGraphics()
                            .drawImage(R.drawable.act_level0d,
                                    98 + 132,
                                    219,
                                    4);
                    if (id != -1) {
                        FixedMath.renderer.sprites.setAlpha(id, (short) alpha);
                    }

                    if (levelOnPage < 10) {
                        // The digits receive the alpha as an argument instead of through setAlpha.
                        FixedMath.drawDigitsFlagged(digitFrames,
                                levelOnPage,
                                98 + 164,
                                219,
                                32,
                                1,
                                4,
                                0,
                                (short) alpha);
                    } else {
                        FixedMath.drawDigitsFlagged(digitFrames,
                                levelOnPage,
                                98 + 196,
                                219,
                                32,
                                2,
                                4,
                                0,
                                (short) alpha);
                    }
                } else if (kind == 1) {
                    id = FixedMath.renderer
                            .getGraphics()
                            .drawImageTransformed(R.drawable.act_level00,
                                    160,
                                    219,
                                    4,
                                    0,
                                    scale);
                    if (id != -1) {
                        FixedMath.renderer.sprites.setAlpha(id, (short) alpha);
                    }
                } else if (kind == 2) {
                    id = FixedMath.renderer
                            .getGraphics()
                            .drawImageTransformed(R.drawable.act_level01,
                                    160,
                                    219,
                                    4,
                                    0,
                                    scale);
                    if (id != -1) {
                        FixedMath.renderer.sprites.setAlpha(id, (short) alpha);
                    }
                }
                break;
        }
    }

    /**
     * The number only feeds value and the page fields, which draw does not use for kind 2.
     */
    public void showBonus(int i) {
        reset(2, i);
    }

    /**
     * As with showBonus, the number is not drawn for kind 1.
     */
    public void showScore(int i) {
        reset(1, i);
    }
}
