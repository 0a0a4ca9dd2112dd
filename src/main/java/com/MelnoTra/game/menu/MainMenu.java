/*
 * Runs the main menu as a blocking loop. Each pass reads touch input and routes it to five
 * TouchButton instances (play, more games, a button that opens RateDialog, music, sound), unless
 * RatePrompt or RateDialog is open. It then draws the buttons, title image, best score and any
 * open dialog, and presents the frame. The loop ends when play is released or back is pressed, and
 * music and sound changes go straight to the shared settings. refresh() must follow
 * layoutButtons(), because setFrames puts every toggle back to frame 0.
 */
package com.MelnoTra.game.menu;

import android.view.KeyEvent;

import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;
import com.MelnoTra.game.TinyRobots_New.GameSettings;
import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;
import com.MelnoTra.game.TinyRobots_New.kMainRun;

public class MainMenu {
    /**
     * Each table holds a normal frame, a pressed overlay and an off frame, with -1 for no off
     * frame. Buttons get entries 0 and 2; run() draws the pressed overlay itself from
     * playFrames[1] or helpFrames[1].
     */
    static final int[] playFrames = {
        R.drawable.act_mainmenu01,
        R.drawable.act_mainmenu03,
        -1
    };

    static final int[] moreGamesFrames = {
        R.drawable.act_mainmenu02,
        R.drawable.act_mainmenu03,
        -1
    };

    static final int[] helpFrames = {
        R.drawable.act_mainmenu09,
        R.drawable.act_mainmenu08,
        -1
    };

    static final int[] helpButtonFrames = {
        R.drawable.act_mainmenu07,
        R.drawable.act_mainmenu08,
        -1
    };

    static final int[] musicFrames = {
        R.drawable.act_mainmenu06,
        R.drawable.act_mainmenu08,
        R.drawable.act_mainmenu0b
    };

    static final int[] soundFrames = {
        R.drawable.act_mainmenu05,
        R.drawable.act_mainmenu08,
        R.drawable.act_mainmenu0a
    };

    /**
     * Ten images passed to drawDigits for the best score.
     */
    static final int[] scoreDigitFrames = {
        R.drawable.act_hightscore02,
        R.drawable.act_hightscore03,
        R.drawable.act_hightscore04,
        R.drawable.act_hightscore05,
        R.drawable.act_hightscore06,
        R.drawable.act_hightscore07,
        R.drawable.act_hightscore08,
        R.drawable.act_hightscore09,
        R.drawable.act_hightscore0a,
        R.drawable.act_hightscore0b
    };

    boolean ready;
    /**
     * Index 0 play, 1 more games, 2 rate dialog, 3 music, 4 sound; run() dispatches on these
     * indices.
     */
    final TouchButton[] buttons = new TouchButton[5];

    public MainMenu() {
        for (int i = 0; i < 5; i++) {
            buttons[i] = new TouchButton();
        }
        layoutButtons();
    }

    /**
     * The activity must be a kMainRun for the cast; the menu loop keeps running after this
     * returns.
     */
    public static void openMoreGames() {
        ((kMainRun) FixedMath.renderer.getActivity()).detachAd();
        kMainRun.paused = true;
    }

    /**
     * Hit areas run right and down from the position, so play covers x 176 to 308 and y 180 to
     * 235. The three small buttons draw 16 pixels right and down of their position.
     */
    public void layoutButtons() {
        ready = true;
        
        buttons[0].setFrames(playFrames[0], playFrames[0], playFrames[2], 0);
        buttons[0].setLayout(176, 179, 132, 56, 0, 0);
        
        buttons[1].setFrames(moreGamesFrames[0], moreGamesFrames[0], moreGamesFrames[2], 0);
        buttons[1].setLayout(176, 261, 132, 56, 0, 0);
        
        buttons[4].setFrames(soundFrames[0], soundFrames[0], soundFrames[2], 0);
        buttons[4].setLayout(269, 343, 32, 32, 16, 16);
        
        buttons[3].setFrames(musicFrames[0], musicFrames[0], musicFrames[2], 0);
        buttons[3].setLayout(229, 343, 32, 32, 16, 16);
        
        buttons[2].setFrames(helpButtonFrames[0], helpButtonFrames[0], helpButtonFrames[2], 0);
        buttons[2].setLayout(189, 343, 32, 32, 16, 16);
        
    }

    /**
     * Maps each setting to frame 0 when on and frame 2 when off.
     */
    public void refresh() {
        layoutButtons();
        RateDialog.setVisible(false);
        buttons[3].selectedFrame = FixedMath.renderer.settings().isMusicOn() ? 0 : 2; // Music toggle button
        buttons[4].selectedFrame = FixedMath.renderer.settings().isSoundOn() ? 0 : 2; // Sound toggle button
    }

    /**
     * Returns 0 from button 0 or 2 from the back key; the loop runs until idx is non-negative, so
     * other buttons never end it.
     */
    public int run() {
        int idx = -1;

        boolean toggleMusic = false;
        // Counts the first two passes, so fadeIn(32) starts on the second pass, after one frame
        // has been presented.
        int introFrames = 0;

        refresh();
        FixedMath.renderer.getGraphics().setBackground(R.drawable.scr_mainmenu, 0, 0);
        do {
            // Music toggles at the top of the next pass, one frame after the release that set
            // toggleMusic; the button image was already switched from the old setting.
            if (toggleMusic) {
                if (FixedMath.renderer.settings().isMusicOn()) {
                    SoundPlayer.stopMusic();
                    FixedMath.renderer.settings().setMusicOn(false);
                } else {
                    FixedMath.renderer.settings().setMusicOn(true);
                    
                    SoundPlayer.playBgm(SoundPlayer.bgmTracks[0], true);
                }
            }
            
            if (introFrames == 1) {
                FixedMath.renderer.fadeIn(32);
            }
            
            if (introFrames < 2) {
                introFrames++;
            }
            
            FixedMath.renderer.getInput().update();
            FixedMath.renderer.getInput().update();
            FixedMath.renderer.getGraphics().beginFrame();
            
            // Later checks overwrite earlier ones, so up beats move beats down in one frame. -1
            // means no touch and cannot hit a button at positive coordinates.
            int touchState = -1;
            int touchX = -1;
            int touchY = -1;
            if (FixedMath.renderer.getInput().isTouchDown()) {
                touchX = FixedMath.renderer.getInput().getDownX();
                touchY = FixedMath.renderer.getInput().getDownY();
                touchState = 0;
            }
            if (FixedMath.renderer.getInput().isTouchMoved()) {
                touchX = FixedMath.renderer.getInput().getMoveX();
                touchY = FixedMath.renderer.getInput().getMoveY();
                touchState = 1;
            }
            if (FixedMath.renderer.getInput().isTouchUp()) {
                touchX = FixedMath.renderer.getInput().getUpX();
                touchY = FixedMath.renderer.getInput().getUpY();
                touchState = 2;
            }
            // An open dialog consumes the input and the touch is cleared. Buttons then neither
            // press nor release, and a button already pressed stays in state 1.
            if (RatePrompt.showPrompt) {
                RatePrompt.dismissOnTap();
                touchX = -1;
                touchY = -1;
                touchState = -1;
            } else if (RateDialog.rateVisible) {
                RateDialog.stepRate();
                touchX = -1;
                touchY = -1;
                touchState = -1;
            }
            
            // Cleared each pass so a toggle is applied only once.
            toggleMusic = false;
            
            for (int i = 0; i < 5; i++) {
                
                // Any hit also hides the more-games panel.
                if (buttons[i].selectedFrame != -1 && buttons[i].hitTest(touchX, touchY, 0, 0)) {
                    com.MoreGames.API.MoreGamesPanel.setVisible(false);
                    if (touchState == 0 || touchState == 1) {
                        buttons[i].state = 1;
                    } else if (touchState == 2) {
                        SoundPlayer.play(R.raw.a_btn);
                        buttons[i].state = 0;
                        if (i == 3) {
                            toggleMusic = true;
                            if (FixedMath.renderer.settings().isMusicOn()) {
                                buttons[i].selectedFrame = 2;
                            } else {
                                buttons[i].selectedFrame = 0;
                            }
                        } else if (i == 4) {
                            if (FixedMath.renderer.settings().isSoundOn()) {
                                FixedMath.renderer.settings().setSoundOn(false);
                                buttons[i].selectedFrame = 2;
                            } else {
                                FixedMath.renderer.settings().setSoundOn(true);
                                buttons[i].selectedFrame = 0;
                            }
                        } else {
                            buttons[i].selectedFrame = 0;
                            if (i == 0) {
                                idx = 0;
                            } else if (i == 1) {
                                // openMoreGames() leaves idx at -1, so the loop keeps running.
                                openMoreGames();
                            } else if (i == 2) {
                                RateDialog.setVisible(true);
                            }
                        }
                    }
                } else if (touchState > -1) {
                    buttons[i].state = 0;
                }
                
                buttons[i].drawFrame();
                
                // The overlay is drawn at the button's draw position and is skipped when the
                // selected frame has no image.
                if (buttons[i].state == 1) {
                    if (buttons[i].selectedFrame != -1) {
                        if (buttons[i].frames[buttons[i].selectedFrame] != -1) {
                            if (i == 0 || i == 1) {
                                FixedMath.renderer.getGraphics().drawImage(playFrames[1], buttons[i].touchX + buttons[i].drawX, buttons[i].touchY + buttons[i].drawY, buttons[i].layer);
                            } else {
                                FixedMath.renderer.getGraphics().drawImage(helpFrames[1], buttons[i].touchX + buttons[i].drawX, buttons[i].touchY + buttons[i].drawY, buttons[i].layer);
                            }
                        }
                    }
                }
            }
            
            FixedMath.renderer.getGraphics().drawImage(R.drawable.act_mainmenu00, 45, 40, 0);
            
            drawScore();
            
            // Dialogs are drawn after the menu so they cover it.
            RatePrompt.drawPrompt();
            RateDialog.draw();
            FixedMath.renderer.present();
            
            if (FixedMath.renderer.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
                // The back key is ignored while either dialog is open.
                if (!RateDialog.rateVisible && !RatePrompt.showPrompt) {
                    idx = 2;
                    break;
                }
            }
        } while (idx <= -1);
        
        for (int i = 0; i < 15; i++) {
            GameLoop2.gameView.present();
        }
        
        return idx;
    }

    /**
     * Draws GameSettings.bestScore at the current scrollY. The start x moves 6 pixels left for
     * each digit below 7: 42 has 2 digits and starts at 313 - 5 × 6 = 283. Any score above 999999
     * is drawn with 7 digits.
     */
    void drawScore() {
        int yCor = FixedMath.scrollY;
        int score = GameSettings.bestScore;
        
        FixedMath.renderer.getGraphics().drawImage(R.drawable.act_hightscore00, 323, yCor - 3, 0);
        FixedMath.renderer.getGraphics().drawImage(R.drawable.act_hightscore01, 311, yCor + 6, 0);

        int digits;
        if (score <= 9) {
            digits = 1;
        } else if (score <= 99) {
            digits = 2;
        } else if (score <= 999) {
            digits = 3;
        } else if (score <= 9999) {
            digits = 4;
        } else if (score <= 99999) {
            digits = 5;
        } else if (score <= 999999) {
            digits = 6;
        } else {
            digits = 7;
        }
        
        FixedMath.drawDigits(scoreDigitFrames,
                score,
                313 - (7 - digits) * 6,
                yCor + 30,
                12,
                digits,
                0,
                1);
    }
}
