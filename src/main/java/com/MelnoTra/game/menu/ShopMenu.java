/*
 * A seven-page shop screen that swipes sideways and runs its own input and render loop until the
 * home button or the back key ends it. Pages sit 400 px apart on a strip offset by scrollX.
 * Dragging moves the strip, and on release snapToPage picks a target page and a direction;
 * updateScrollAnimation then moves the strip 20 px per frame until it arrives. The buy button
 * passes the current page's product id to ScreenChanger.purchase and sets pendingLaunch. The
 * ScreenListener callbacks clear that flag, and onAction first applies the reward through
 * handlePurchase. Any page whose button has selectedFrame -1 cannot be bought.
 */
package com.MelnoTra.game.menu;

import android.view.KeyEvent;

import com.MelnoTra.game.TinyRobots_New.ExtraManager;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.Difficulty;
import com.MelnoTra.game.TinyRobots_New.ExtraGun;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.GameSettings;
import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.ScreenChanger;
import com.MelnoTra.game.TinyRobots_New.ScreenListener;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;
import com.MelnoTra.game.TinyRobots_New.kMainRun;

public class ShopMenu implements ScreenListener {
    /** Product ids for the 7 shop items */
    static final String[] packageNames = new String[]{
        "com.tinyrobotsnew.floatinggun",
        "com.tinyrobotsnew.minipack",
        "com.tinyrobotsnew.smallpack",
        "com.tinyrobotsnew.mediumpack",
        "com.tinyrobotsnew.megapack",
        "com.tinyrobotsnew.onemorelive",
        "com.tinyrobotsnew.twomorelives"
    };

    /** Amounts granted by the packs (items 1-4) */
    static final int[] rewardThresholds = new int[]{5, 12, 20, 40};

    /** Values added to Difficulty.difficulty by items 5 and 6 */
    static final int[] rewardIndices = new int[]{1, 2};

    static final int[] defaultSlot = new int[]{2};

    /** Logo icon resource IDs for each shop item */
    static final int[] logoIcons = new int[]{
        R.drawable.act_menu_shop_logo400,
        R.drawable.act_menu_shop_logo04,
        R.drawable.act_menu_shop_logo01,
        R.drawable.act_menu_shop_logo02,
        R.drawable.act_menu_shop_logo300,
        R.drawable.act_menu_shop_logo05,
        R.drawable.act_menu_shop_logo200
    };

    /** Character icon title images for each shop item */
    static final int[] charIcons = new int[]{
        R.drawable.act_menu_shop_char06,
        R.drawable.act_menu_shop_char00,
        R.drawable.act_menu_shop_char01,
        R.drawable.act_menu_shop_char02,
        R.drawable.act_menu_shop_char03,
        R.drawable.act_menu_shop_char04,
        R.drawable.act_menu_shop_char05
    };

    /** Second info images for each shop item */
    static final int[] charIconsAlt = new int[]{
        R.drawable.act_menu_shop_char0b,
        R.drawable.act_menu_shop_char07,
        R.drawable.act_menu_shop_char08,
        R.drawable.act_menu_shop_char09,
        R.drawable.act_menu_shop_char0a,
        R.drawable.act_menu_shop_char0c,
        R.drawable.act_menu_shop_char0d
    };

    /** Price images for each shop item */
    static final int[] charIconsExtra = new int[]{
        R.drawable.act_menu_shop_char18,
        R.drawable.act_menu_shop_char0e,
        R.drawable.act_menu_shop_char0f,
        R.drawable.act_menu_shop_char10,
        R.drawable.act_menu_shop_char11,
        R.drawable.act_menu_shop_char13,
        R.drawable.act_menu_shop_char14
    };

    /** Pixel offsets X for first info images */
    static final int[] labelOffsetX = new int[]{80, 80, 80, 80, 80, 80, 80};

    /** Pixel offsets Y for first info images */
    static final int[] labelOffsetY = new int[]{10, 10, 10, 10, 10, 10, 10};

    /** Pixel offsets X for second info images */
    static final int[] labelOffsetX2 = new int[]{80, 80, 80, 80, 80, 80, 80};

    /** Pixel offsets Y for second info images */
    static final int[] labelOffsetY2 = new int[]{190, 190, 190, 190, 190, 190, 190};

    /** Pixel offsets X for price images */
    static final int[] priceOffsetX = new int[]{86, 80, 90, 80, 80, 80, 80};

    /** Pixel offsets Y for price images */
    static final int[] priceOffsetY = new int[]{234, 240, 240, 240, 240, 240, 240};

    /** Animation frames of the first item's logo */
    static final int[] logoAnimFrames = new int[]{
        R.drawable.act_menu_shop_logo400,
        R.drawable.act_menu_shop_logo401,
        R.drawable.act_menu_shop_logo402,
        R.drawable.act_menu_shop_logo403
    };

    static final int[] rewardIcons = new int[]{
        R.drawable.act_menu_shop_logo500,
        R.drawable.act_menu_shop_logo501,
        R.drawable.act_menu_shop_logo502
    };

    /**
     * Shared by all instances and positioned only by layoutShopButton.
     */
    static TouchButton shopButton = new TouchButton();

    /** The 7 shop item buttons */
    final TouchButton[] pageButtons;

    int pendingIndex;

    /** Home button widget */
    final TouchButton homeButton;

    /** Buys the current page's item; frame 2 while it is owned */
    final TouchButton buyButton;

    /** Current horizontal scroll position */
    float scrollX;

    /** Index of the currently viewed page */
    int currentPage;

    /** Current scroll velocity for momentum scrolling */
    float scrollVelocity;

    /** Scroll state: 0 = idle, 1 = moving left, 2 = moving right */
    int scrollState;

    /** Whether a purchase launch is pending */
    public boolean pendingLaunch;

    /** Touch history buffer for velocity tracking */
    final TouchHistory touchTracker;

    /** Hint info panel buttons */
    final TouchButton hintPanelA;
    final TouchButton hintPanelB;
    final TouchButton hintPanelC;

    /**
     * Creates every widget before calling initLayout, which needs them all to be non-null.
     */
    public ShopMenu() {
        touchTracker = new TouchHistory();
        hintPanelA = new TouchButton();
        hintPanelB = new TouchButton();
        hintPanelC = new TouchButton();
        homeButton = new TouchButton();
        buyButton = new TouchButton();
        pageButtons = new TouchButton[7];
        for (int i = 0; i < 7; i++) {
            pageButtons[i] = new TouchButton();
        }
        initLayout();
    }

    /** Lays out the button that opens the shop */
    public static void layoutShopButton() {
        // Clamps FixedMath.scrollY to the range 0 to 24. For example, a scrollY of 30 lifts the
        // button by 24 to y 406, and a negative value leaves it at y 430.
        int scrollOffset = FixedMath.scrollY;
        if (scrollOffset > 0) {
            if (scrollOffset >= 24) {
                scrollOffset = 24;
            }
        } else {
            scrollOffset = 0;
        }

        shopButton.setFrames(R.drawable.act_shopbtn00, R.drawable.act_menu_shop_logo07, R.drawable.act_shopbtn00, 0);

        // With ads on or no saved scroll, the button sits at a fixed y. Otherwise it is anchored
        // 50 px above savedScroll plus viewHeight.
        if (FixedMath.adsEnabled || FixedMath.savedScroll == 0) {
            shopButton.setLayout(216, 430 - scrollOffset, 104, 40, 52, 20);
        } else {
            shopButton.setLayout(216, FixedMath.savedScroll + (FixedMath.viewHeight - 30) - 20, 104, 40, 52, 20);
        }

        shopButton.layer = 4;
    }

    /**
     * Out-of-range indices are ignored and leave pendingLaunch unchanged. PurchaseDialog reads
     * that flag right after calling this.
     */
    void launchPackage(int index) {
        if (index >= 0 && index < 7) {
            ScreenChanger.purchase(packageNames[index]);
            pendingLaunch = true;
        }
    }

    void snapToPage(int x, int y) {
        // scrollX is 0 on page 0 and falls by 400 for each page, so offset is the distance
        // travelled into the strip.
        float offset = -scrollX;
        float pageExact = offset / 400.0f;
        int page = (int) pageExact;
        pageExact -= page;

        // rounded records whether the nearest page is the one after the truncated page. For
        // example, scrollX -620 gives 1.55, so page becomes 2 and rounded is true.
        boolean rounded = false;
        if (pageExact > 0.5f) {
            page++;
            rounded = true;
        }

        float targetPage = page;
        // A release during an animation keeps the target already chosen, and the checks below can
        // only step it one page further in the same direction.
        if (scrollState != 0) {
            targetPage = currentPage;
        }

        float velocity = computeVelocity();
        // Positive velocity means the finger moved right, toward lower pages. When idle and
        // rounded up, the target steps back one, so the -620 example settles on page 1. During a
        // rightward animation it steps one more page and keeps the faster speed.
        if (velocity > 0.0f) {
            if (scrollState == 0) {
                if (rounded) {
                    targetPage -= 1.0f;
                }
            } else if (scrollState == 2) {
                targetPage -= 1.0f;
                if (velocity < scrollVelocity) {
                    velocity = scrollVelocity;
                }
            } else {
                velocity = scrollVelocity;
            }
        } else if (velocity < 0.0f) {
            if (scrollState == 0) {
                if (!rounded) {
                    targetPage += 1.0f;
                }
            } else if (scrollState == 1) {
                targetPage += 1.0f;
                if (velocity > scrollVelocity) {
                    velocity = scrollVelocity;
                }
            } else {
                velocity = scrollVelocity;
            }
        } else {
            velocity = scrollVelocity;
        }

        // A strip dragged past its start goes to page 0, and one past the end goes to page 6. The
        // ±100 speeds set here are then clipped by the direction checks below.
        if (targetPage < 0.0f || offset < 0) {
            targetPage = 0.0f;
            velocity = -100.0f;
        } else if (targetPage >= 7.0f) {
            targetPage = 6.0f;
            velocity = 100.0f;
        }

        currentPage = (int) targetPage;
        float targetX = -targetPage * 400.0f;

        // State 1 moves scrollX down toward a later page and keeps the speed non-positive; state 2
        // does the reverse. If the strip is already at the target, state and speed are left as
        // they were.
        if (targetX < scrollX) {
            scrollState = 1;
            if (velocity > 0.0f) {
                velocity = 0.0f;
            }
            scrollVelocity = velocity;
        } else if (targetX > scrollX) {
            scrollState = 2;
            if (velocity < 0.0f) {
                velocity = 0.0f;
            }
            scrollVelocity = velocity;
        }
    }

    /**
     * Each product id is matched with contains, in this order. Any purchase turns ads off before
     * the reward is applied.
     */
    void handlePurchase(String product) {
        kMainRun.setAdVisible(false);
        FixedMath.adsEnabled = false;

        if (product.contains(packageNames[1])) {
            startLevel(rewardThresholds[0]);
        } else if (product.contains(packageNames[2])) {
            startLevel(rewardThresholds[1]);
        } else if (product.contains(packageNames[3])) {
            startLevel(rewardThresholds[2]);
        } else if (product.contains(packageNames[4])) {
            startLevel(rewardThresholds[3]);
        } else if (product.contains(packageNames[0])) {
            unlockFirstPage();
        } else if (product.contains(packageNames[5])) {
            // Raises the difficulty by 1 or 2. Both life items are then re-checked against the
            // limit of 2 using the value after grantBonus. For example, at difficulty 1 item 5
            // stays open (1+1=2) while item 6 is marked (2+1=3).
            int adjusted = rewardIndices[0] + Difficulty.difficulty;
            int limit = 2;
            grantBonus(adjusted);
            if (rewardIndices[0] + Difficulty.difficulty > limit) {
                pageButtons[5].selectedFrame = -1;
            }
            if (rewardIndices[1] + Difficulty.difficulty > limit) {
                pageButtons[6].selectedFrame = -1;
            }
        } else if (product.contains(packageNames[6])) {
            int adjusted = rewardIndices[1] + Difficulty.difficulty;
            int limit = 2;
            grantBonus(adjusted);
            if (rewardIndices[0] + Difficulty.difficulty > limit) {
                pageButtons[5].selectedFrame = -1;
            }
            if (rewardIndices[1] + Difficulty.difficulty > limit) {
                pageButtons[6].selectedFrame = -1;
            }
        }

        // Settings are saved even when no product id matched.
        GameSettings.saveSettings();
    }

    /**
     * init must come first: it resets the layout and registers this menu as the ScreenChanger
     * listener before the loop runs.
     */
    void start() {
        init();
        runLoop();
    }

    void startLevel(int qID) {
        ExtraManager.addExtra(qID);
    }

    /**
     * Purchase callback. The reward is granted before pendingLaunch is cleared, and that flag is
     * what PurchaseDialog waits on.
     */
    @Override
    public void onAction(String name) {
        handlePurchase(name);
        pendingLaunch = false;
    }

    /**
     * Resets the strip to page 0 and recomputes which items cannot be bought, from
     * ExtraGun.enabled and Difficulty.difficulty.
     */
    void initLayout() {
        this.pendingIndex = -1;
        this.currentPage = 0;
        this.scrollX = 0.0f;
        this.scrollState = 0;

        int buttonX = 80;
        for (int slot = 0; slot < 7; slot++) {
            pageButtons[slot].setFrames(logoIcons[slot], logoIcons[slot], logoIcons[slot], 0);
            // Item buttons sit at x 80, 480, 880 and onward, 400 px apart. So on a settled page p,
            // a scrollX of -400p brings button p to x 80.
            pageButtons[slot].setLayout((int) scrollX + buttonX, 76, 160, 210, 0, 0);

            switch (slot) {
                case 0:
                    hintPanelA.setFrames(R.drawable.act_menu_shop_char308, R.drawable.act_menu_shop_char308, R.drawable.act_menu_shop_char308, 0);
                    hintPanelA.setLayout((int) scrollX + buttonX - 50, 76, 260, 210, 200, 50);
                    if (ExtraGun.enabled) {
                        pageButtons[slot].selectedFrame = -1;
                    }
                    break;
                case 1:
                    hintPanelB.setFrames(R.drawable.act_menu_shop_char308, R.drawable.act_menu_shop_char308, R.drawable.act_menu_shop_char308, 0);
                    hintPanelB.setLayout((int) scrollX + buttonX - 50, 76, 260, 210, 200, 50);
                    break;
                case 2:
                case 3:
                case 4:
                default:
                    break;
                case 5:
                    // A life item becomes unavailable when its bonus plus the current difficulty
                    // exceeds 2.
                    if (2 < rewardIndices[0] + Difficulty.difficulty) {
                        pageButtons[slot].selectedFrame = -1;
                    }
                    break;
                case 6:
                    if (2 < rewardIndices[1] + Difficulty.difficulty) {
                        pageButtons[slot].selectedFrame = -1;
                    }
                    break;
            }

            buttonX += 400;
        }

        // Same 0 to 24 clamp of scrollY as in layoutShopButton.
        int bottomExtra = 0;
        if (FixedMath.scrollY > 0) {
            bottomExtra = FixedMath.scrollY;
            if (bottomExtra >= 24) {
                bottomExtra = 24;
            }
        }

        homeButton.setFrames(R.drawable.act_selmenu0d, R.drawable.act_selmenu0d, R.drawable.act_selmenu0d, 0);
        if (FixedMath.adsEnabled || FixedMath.savedScroll == 0) {
            homeButton.setLayout(12, 430 - bottomExtra, 40, 40, 20, 20);
        } else {
            homeButton.setLayout(12, FixedMath.savedScroll + (FixedMath.viewHeight - 30) - 20, 40, 40, 20, 20);
        }

        // Frame 2 is the image shown whenever runLoop finds the current item unavailable.
        buyButton.setFrames(R.drawable.act_menu_shop_logo06, R.drawable.act_menu_shop_logo07, R.drawable.act_menu_shop_char307, 0);
        if (FixedMath.adsEnabled || FixedMath.savedScroll == 0) {
            buyButton.setLayout(108, 430 - bottomExtra, 104, 40, 52, 20);
        } else {
            buyButton.setLayout(108, FixedMath.savedScroll + (FixedMath.viewHeight - 30) - 20, 104, 40, 52, 20);
        }
    }

    void grantBonus(int level) {
        Difficulty.setDifficulty(level);
    }

    /**
     * Like onRestore, onUpdate and onRefresh, this only ends the pending launch and grants
     * nothing.
     */
    @Override
    public void onPause(String name) {
        pendingLaunch = false;
    }

    void init() {
        pendingLaunch = false;
        initLayout();
        ScreenChanger.setListener(this);
    }

    /** Draws page-specific extra info for the current shop page item. */
    final void drawPageExtras(int page) {
        switch (page) {
            case 0:
                if (ExtraGun.enabled) {
                    FixedMath.renderer.getCanvas().drawImage(R.drawable.act_userextragun00, 288, FixedMath.scrollY + 19, 0);
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_extraprotect00, 285, 30 + FixedMath.scrollY, 0);

                // The count is drawn with one to three digits, with x shifted for each width. Any
                // value of 1000 or more shows as 999.
                int count = ExtraManager.extraCount;
                if (count < 10) {
                    FixedMath.drawDigits(ExtraManager.digitImages, count, 272, FixedMath.scrollY + 47, 11, 1, 3, 1);
                } else if (count < 100) {
                    FixedMath.drawDigits(ExtraManager.digitImages, count, 277, FixedMath.scrollY + 47, 11, 2, 3, 1);
                } else if (count < 1000) {
                    FixedMath.drawDigits(ExtraManager.digitImages, count, 284, FixedMath.scrollY + 47, 11, 3, 3, 1);
                } else {
                    FixedMath.drawDigits(ExtraManager.digitImages, 999, 284, FixedMath.scrollY + 47, 11, 3, 3, 1);
                }
                break;
            case 5:
            case 6:
                // Life icons start 30 px further left for each difficulty level and step 30 px
                // right. For example, difficulty 1 with 3 lives draws at x 210, 240 and 270.
                int fillX = 240 - Difficulty.difficulty * 30;
                for (int slot = 0; slot < GameLoop.player.lives; slot++) {
                    FixedMath.renderer.getCanvas().drawImage(R.drawable.act_gameinf02, fillX, FixedMath.scrollY + 30, 3);
                    fillX += 30;
                }
                break;
        }
    }

    @Override
    public void onRestore(String name) {
        pendingLaunch = false;
    }

    /** Main loop with inline touch handling. Returns -1 when the menu is closed. */
    int runLoop() {
        // These locals persist across frames: the logo animation counters, the open hint (0 for
        // none, 1 to 3 for a panel) and the number of frames since the last touch-down.
        int logoTicks = 0;
        int logoFrame = 0;
        int activeHint = 0;
        int iterCount = 0;

        do {
            iterCount++;

            int screenX = -1;
            int screenY = -1;
            int touchMode = -1;

            FixedMath.renderer.getInput().update();
            FixedMath.renderer.getInput().update();
            FixedMath.renderer.getCanvas().beginFrame();

            // Poll touch down
            if (FixedMath.renderer.getInput().isTouchDown()) {
                screenX = FixedMath.renderer.getInput().getDownX();
                screenY = FixedMath.renderer.getInput().getDownY();
                touchMode = 0;
                // Restarts the frame counter, so each sample's time is the number of frames since
                // the press; computeVelocity divides by these times.
                iterCount = 0;
                touchTracker.clear();
                touchTracker.add(screenX, screenY, 0);
                touchTracker.setThreshold(15);
            }

            // Poll touch drag
            if (FixedMath.renderer.getInput().isTouchMoved()) {
                screenX = FixedMath.renderer.getInput().getMoveX();
                screenY = FixedMath.renderer.getInput().getMoveY();
                touchMode = 1;

                // The strip follows a drag only while the buy button is untouched and no hint is
                // open. During a snap animation, samples are still recorded but the strip does not
                // move.
                if (buyButton.toggleState == 0) {
                    if (activeHint == 0) {
                        int dx = touchTracker.add(screenX, screenY, iterCount);
                        if (touchTracker.count == 2) {
                            touchTracker.setThreshold(2);
                        }
                        if (scrollState == 0) {
                            scrollX += dx;
                        }
                    }
                }
            }

            // Poll touch up
            if (FixedMath.renderer.getInput().isTouchUp()) {
                screenX = FixedMath.renderer.getInput().getUpX();
                screenY = FixedMath.renderer.getInput().getUpY();
                touchMode = 2;
                // Every release picks a target page, even a plain tap.
                snapToPage(screenX, screenY);
            }

            // Update buy button frame
            int offset = (int) (-scrollX);
            if (pageButtons[offset / 400].selectedFrame == -1) {
                buyButton.selectedFrame = 2;
            } else {
                buyButton.selectedFrame = 0;
            }

            // Toggle active hint panel
            if (activeHint != 0 && touchMode == 2) {
                activeHint = 0;
            } else if (scrollState == 0) {
                if (activeHint == 0) {
                    if (touchMode == 2 && hintPanelA.hitTest(screenX - (int) scrollX, screenY, 0, 0)) {
                        activeHint = 1;
                    } else if (touchMode == 2 && hintPanelB.hitTest(screenX - (int) scrollX, screenY, 0, 0)) {
                        activeHint = 2;
                    } else if (touchMode == 2 && hintPanelC.hitTest(screenX - (int) scrollX, screenY, 0, 0)) {
                        activeHint = 3;
                    }
                }
            }

            // Handle buy button click
            if (buyButton.poll() == 2 && buyButton.toggleState == 2) {
                buyButton.toggleState = 0;
                if (scrollState == 0) {
                    int page = (int) (-scrollX);
                    if (pageButtons[page / 400].selectedFrame != -1) {
                        SoundPlayer.play(R.raw.a_btn);
                        launchPackage(page / 400);
                    }
                }
            }

            // The pressed state is kept only while the item can be bought; otherwise it is reset
            // every frame.
            if (buyButton.toggleState != 0 && buyButton.selectedFrame != 2) {
                // Stay in active state
            } else {
                buyButton.toggleState = 0;
                buyButton.state = 0;
            }

            updateScrollAnimation();

            // Render background
            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_back00, 0, -48, 0);
            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char200, 58, FixedMath.scrollY + 25, 0);

            // Render shop items
            for (int slot = 0; slot < 7; slot++) {
                switch (slot) {
                    case 0:
                        // The logo advances every fifth frame and loops over four images, so one
                        // cycle lasts 20 frames.
                        logoTicks++;
                        if (logoTicks > 4) {
                            logoTicks = 0;
                            logoFrame++;
                        }
                        if (logoFrame >= 4) {
                            logoFrame = 0;
                        }
                        FixedMath.renderer.getCanvas().drawImage(
                            logoAnimFrames[logoFrame],
                            (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX) + 80,
                            pageButtons[slot].touchY + 110 + pageButtons[slot].drawY,
                            0
                        );
                        break;
                    default:
                        FixedMath.renderer.getCanvas().drawImage(
                            pageButtons[slot].frames[0],
                            (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX) + 80,
                            pageButtons[slot].touchY + 110 + pageButtons[slot].drawY,
                            0
                        );
                        break;
                }

                // Each item's three images are placed relative to its button plus the per-item
                // offsets, so all of them move with scrollX.
                FixedMath.renderer.getCanvas().drawImage(
                    charIcons[slot],
                    (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]),
                    pageButtons[slot].touchY + pageButtons[slot].drawY + labelOffsetY[slot],
                    0
                );
                FixedMath.renderer.getCanvas().drawImage(
                    charIconsAlt[slot],
                    (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX2[slot]),
                    pageButtons[slot].touchY + pageButtons[slot].drawY + labelOffsetY2[slot],
                    0
                );
                FixedMath.renderer.getCanvas().drawImage(
                    charIconsExtra[slot],
                    (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + priceOffsetX[slot]),
                    pageButtons[slot].touchY + pageButtons[slot].drawY + priceOffsetY[slot],
                    0
                );

                // The label at y 380 shows a separate image for unavailable items: char16 for item
                // 0, and char15 for items 5 and 6. Otherwise it shows char17 while ads are
                // enabled.
                switch (slot) {
                    case 0:
                        if (pageButtons[slot].selectedFrame == -1) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char16, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        } else if (FixedMath.adsEnabled) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char17, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (FixedMath.adsEnabled) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char17, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        }
                        break;
                    case 5:
                        if (pageButtons[slot].selectedFrame == -1) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char15, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        } else if (FixedMath.adsEnabled) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char17, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        }
                        break;
                    case 6:
                        if (pageButtons[slot].selectedFrame == -1) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char15, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        } else if (FixedMath.adsEnabled) {
                            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char17, (int) (scrollX + pageButtons[slot].touchX + pageButtons[slot].drawX + labelOffsetX[slot]), 380, 0);
                        }
                        break;
                }
            }

            int currentPageSlot = (int) (-scrollX);
            drawPageExtras(currentPageSlot / 400);

            homeButton.drawFrame();
            buyButton.render();

            // Render hint panels
            FixedMath.renderer.getCanvas().drawImage(hintPanelA.frames[0], (int) (scrollX + hintPanelA.touchX + hintPanelA.drawX), hintPanelA.touchY + hintPanelA.drawY, 0);
            FixedMath.renderer.getCanvas().drawImage(hintPanelB.frames[0], (int) (scrollX + hintPanelB.touchX + hintPanelB.drawX), hintPanelB.touchY + hintPanelB.drawY, 0);
            FixedMath.renderer.getCanvas().drawImage(hintPanelC.frames[0], (int) (scrollX + hintPanelC.touchX + hintPanelC.drawX), hintPanelC.touchY + hintPanelC.drawY, 0);

            if (activeHint == 1) {
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_help_rate03, 160, 197, 4);
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_char306, 160, 197, 4);
            } else if (activeHint == 2) {
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_help_rate03, 160, 197, 4);
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_help00, 160, 197, 4);
            } else if (activeHint == 3) {
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_help_rate03, 160, 197, 4);
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_menu_shop_help200, 160, 197, 4);
            }

            // Render page indicator dots
            int dotX = 103;
            for (int dot = 0; dot < 7; dot++) {
                if (dot == currentPage) {
                    FixedMath.renderer.getCanvas().drawImage(R.drawable.act_selmenupoint00, dotX, 350, 0);
                } else {
                    FixedMath.renderer.getCanvas().drawImage(R.drawable.act_selmenupoint01, dotX, 350, 0);
                }
                dotX += 20;
            }

            FixedMath.renderer.present();

            // Handle home button click
            if (homeButton.poll() == 2 && homeButton.toggleState == 2) {
                homeButton.toggleState = 0;
                SoundPlayer.play(R.raw.a_btn);
                return -1;
            }
        } while (!FixedMath.renderer.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK));

        FixedMath.renderer.getInput().clearKeys();
        return -1;
    }

    @Override
    public void onUpdate(String name) {
        pendingLaunch = false;
    }

    /** Velocity of the last two samples, each measured against the third-last one. */
    int computeVelocity() {
        // Fewer than three samples count as zero velocity.
        int n = touchTracker.size();
        if (n >= 3) {
            float velocity = 0.0f;
            TouchSample prevHist = null;

            for (int i = 0; i < 3; i++) {
                TouchSample curHist = touchTracker.sampleAt(n - 3 + i);
                if (i == 0) {
                    prevHist = curHist;
                } else {
                    // A swipe that turns back over the samples counts as none.
                    float lastVelocity = velocity;
                    velocity = (curHist.x - prevHist.x) / (float)(curHist.time - prevHist.time);
                    if (lastVelocity > 0.0f && velocity < 0.0f) {
                        return 0;
                    }
                    if (lastVelocity < 0.0f && velocity > 0.0f) {
                        return 0;
                    }
                }
            }

            // For example, samples at x 100, 130 and 150 at times 0, 2 and 4 give 30/2 = 15, then
            // 50/4 = 12.5, returned as 12. Samples at x 100, 130 and 90 flip sign and return 0.
            return (int) velocity;
        }
        return 0;
    }

    @Override
    public void onRefresh(String name) {
        pendingLaunch = false;
    }

    /**
     * The speed is first forced to ±50 and then clamped to ±20, so every animating frame moves 20
     * px. A one-page snap from rest takes 20 frames. Reaching or passing the target snaps to it
     * and sets the state to idle.
     */
    void updateScrollAnimation() {
        float startX = scrollX;
        float targetX = (-currentPage) * 400;

        switch (scrollState) {
            case 0:
                scrollVelocity = 0.0f;
                break;
            case 1:
                if (scrollVelocity > 0.0f) {
                    scrollVelocity = 0.0f;
                }
                scrollVelocity += -50.0f;
                if (scrollVelocity < -20.0f) {
                    scrollVelocity = -20.0f;
                }
                startX += scrollVelocity;
                if (startX <= targetX) {
                    startX = targetX;
                    scrollState = 0;
                }
                scrollX = startX;
                break;
            case 2:
                if (scrollVelocity < 0.0f) {
                    scrollVelocity = 0.0f;
                }
                scrollVelocity += 50.0f;
                if (scrollVelocity > 20.0f) {
                    scrollVelocity = 20.0f;
                }
                startX += scrollVelocity;
                if (startX >= targetX) {
                    startX = targetX;
                    scrollState = 0;
                }
                scrollX = startX;
                break;
        }
    }

    /**
     * Marking item 0 with selectedFrame -1 stops it from being bought again and shows frame 2 on
     * the buy button on its page.
     */
    void unlockFirstPage() {
        ExtraGun.enabled = true;
        GameLoop.player.floatingGun.reset();
        pageButtons[0].selectedFrame = -1;
    }
}
