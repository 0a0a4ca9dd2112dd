/*
 * Shows one page of a 15-level select grid and runs its own frame loop until the player picks a
 * level or leaves. open stores the page and mode, then calls layout, which reads page and
 * FixedMath.unlockedLevel to lock cells and place the back button; so open must be called before
 * run. Each frame, run polls touch, updates cell press states and draws the grid, back button and
 * shop button. It returns either an absolute level index or a negative code naming the page to go
 * back to.
 */
package com.MelnoTra.game.menu;

import android.view.KeyEvent;

import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;

public class LevelGrid {

  /**
   * One row per page, four in all. Within a row, entry k is the image for digit k. Entry 0 is
   * drawn only as the ones digit of level 10, and entry 1 also serves as the leading "1" of levels
   * 10 to 15.
   */
  static final int[][] iconIds = new int[][] {
    {
      R.drawable.act_sel2menu03, R.drawable.act_sel2menu04, R.drawable.act_sel2menu05,
      R.drawable.act_sel2menu06, R.drawable.act_sel2menu07, R.drawable.act_sel2menu08,
      R.drawable.act_sel2menu09, R.drawable.act_sel2menu0a, R.drawable.act_sel2menu0b,
      R.drawable.act_sel2menu0c
    },
    {
      R.drawable.act_sel2menu0d, R.drawable.act_sel2menu0e, R.drawable.act_sel2menu0f,
      R.drawable.act_sel2menu10, R.drawable.act_sel2menu11, R.drawable.act_sel2menu12,
      R.drawable.act_sel2menu13, R.drawable.act_sel2menu14, R.drawable.act_sel2menu15,
      R.drawable.act_sel2menu16
    },
    {
      R.drawable.act_sel2menu21, R.drawable.act_sel2menu22, R.drawable.act_sel2menu23,
      R.drawable.act_sel2menu24, R.drawable.act_sel2menu25, R.drawable.act_sel2menu26,
      R.drawable.act_sel2menu27, R.drawable.act_sel2menu28, R.drawable.act_sel2menu29,
      R.drawable.act_sel2menu2a
    },
    {
      R.drawable.act_sel2menu17, R.drawable.act_sel2menu18, R.drawable.act_sel2menu19,
      R.drawable.act_sel2menu1a, R.drawable.act_sel2menu1b, R.drawable.act_sel2menu1c,
      R.drawable.act_sel2menu1d, R.drawable.act_sel2menu1e, R.drawable.act_sel2menu1f,
      R.drawable.act_sel2menu20
    }
  };

  final TouchButton backButton  = new TouchButton();
  final TouchButton cells[]     = new TouchButton[15];

  /**
   * 0 when opened directly, which fades the screen in on the second frame of run. 1 when MenuFlow
   * comes from the page menu, which skips the fade.
   */
  int mode;
  int page;

  LevelGrid() {
    int i = 0;
    while (i < cells.length) {
      cells[i] = new TouchButton();
      i++;
    }
  }

  void layout() {
    // Example: page 1 covers levels 15 to 29, so with unlockedLevel 17 only cells 0 to 2 stay
    // open.
    int baseIndex = page * 15;
    int cellX = 30;
    int cellY = 95;
    int row = 0;
    int i = 0;
    while (i < 15) {
      // Cells up to absolute index FixedMath.unlockedLevel are open; -1 marks a cell as locked and not
      // touchable.
      if (i + baseIndex <= FixedMath.unlockedLevel) {
        cells[i].selectedFrame = 0;
      } else {
        cells[i].selectedFrame = -1;
      }
      cells[i].setLayout(cellX, cellY, 48, 48, 24, 24);
      // Three columns at x 30, 136 and 242, then a new row 65 lower, giving five rows from y 95 to
      // 355.
      cellX += 106;
      row++;
      if (row >= 3) {
        cellY += 65;
        cellX = 30;
        row = 0;
      }
      i++;
    }

    backButton.setFrames(
        R.drawable.act_selmenu0d,
        R.drawable.act_selmenu0d,
        R.drawable.act_selmenu0d, 0);

    // The offset is scrollY clamped to 0..24, so scrollY 30 puts the back button at y 406.
    int scrollOffset = 0;
    if (FixedMath.scrollY > 0) {
      scrollOffset = FixedMath.scrollY;
      if (scrollOffset >= 24) {
        scrollOffset = 24;
      }
    }
    // With ads off and a nonzero savedScroll, the button sits 50 above viewHeight plus savedScroll
    // instead.
    if (!FixedMath.adsEnabled && (FixedMath.savedScroll != 0)) {
      backButton.setLayout(
          12,
          FixedMath.viewHeight + FixedMath.savedScroll - 30 - 20,
          40, 40, 20, 20);
    } else {
      backButton.setLayout(12, 430 - scrollOffset, 40, 40, 20, 20);
    }
  }

  public void open(int newMode, int newPage) {
    page = newPage;
    if (newMode == 0) {
      mode = 0;
    } else {
      mode = 1;
    }
    layout();
    ShopMenu.layoutShopButton();
  }

  public int run() {
    // hitCell holds the cell released this frame. The loop still draws the frame and checks the
    // shop and back buttons before returning it.
    int hitCell   = -1;
    int drainIdx  = 0;
    int touchX    = -1;
    int touchY    = -1;
    int frameTick = 0;

    while (true) {
      if ((frameTick == 1) && (mode == 0)) {
        GameLoop2.gameView.fadeIn(32);
      }

      if (frameTick < 2) {
        frameTick++;
      }

      GameLoop2.gameView.getInput().update();
      GameLoop2.gameView.getInput().update();
      GameLoop2.gameView.getCanvas().beginFrame();

      int ev = -1;
      touchX = -1;
      touchY = -1;

      // Down, move and up are checked in that order, so when several occur in one frame, ev and
      // the coordinates come from the last one.
      if (GameLoop2.gameView.getInput().isTouchDown()) {
        touchX = GameLoop2.gameView.getInput().getDownX();
        touchY = GameLoop2.gameView.getInput().getDownY();
        ev = 0;
      }
      if (GameLoop2.gameView.getInput().isTouchMoved()) {
        touchX = GameLoop2.gameView.getInput().getMoveX();
        touchY = GameLoop2.gameView.getInput().getMoveY();
        ev = 1;
      }
      if (GameLoop2.gameView.getInput().isTouchUp()) {
        touchX = GameLoop2.gameView.getInput().getUpX();
        touchY = GameLoop2.gameView.getInput().getUpY();
        ev = 2;
      }

      int ci = 0;
      while (ci < 15) {
        // Locked cells never react. Any touch event that misses a cell clears its pressed state,
        // so sliding off a cell cancels it.
        if ((cells[ci].selectedFrame != -1)
            && cells[ci].hitTest(touchX, touchY, 0, 0)) {
          if ((ev == 0) || (ev == 1)) {
            cells[ci].state = 1;
          } else if (ev == 2) {
            SoundPlayer.play(R.raw.a_btn);
            cells[ci].state = 0;
            hitCell = ci;
          }
        } else if (ev > -1) {
          cells[ci].state = 0;
        }
        ci++;
      }

      FixedMath.renderer.getCanvas().drawImage(
          R.drawable.act_menu_shop_back00, 0, -48, 0);

      int bi = 0;
      while (bi < 15) {
        int cx = cells[bi].touchX + cells[bi].drawX;
        int cy = cells[bi].touchY + cells[bi].drawY;
        GameLoop2.gameView.getCanvas().drawImage(
            R.drawable.act_sel2menu00, cx, cy, 0);

        if (cells[bi].selectedFrame == 0) {
          if (bi < 9) {
            GameLoop2.gameView.getCanvas().drawImage(
                iconIds[page][bi + 1], cx, cy, 0);
          } else {
            // two-digit level number: ones digit on the right, "1" on the left
            GameLoop2.gameView.getCanvas().drawImage(
                iconIds[page][(bi + 1) - 10], cx + 8, cy, 0);
            GameLoop2.gameView.getCanvas().drawImage(
                iconIds[page][1], cx - 8, cy, 0);
          }
        } else {
          GameLoop2.gameView.getCanvas().drawImage(
              R.drawable.act_sel2menu01, cx, cy, 0);
        }

        if (cells[bi].state == 1) {
          GameLoop2.gameView.getCanvas().drawImage(
              R.drawable.act_sel2menu02, cx, cy, 0);
        }
        bi++;
      }

      backButton.drawFrame();
      GameLoop2.gameView.getCanvas().drawImage(
          R.drawable.act_sel2menu2b, 160, 45, 0);
      ShopMenu.shopButton.render();
      FixedMath.renderer.present();

      if ((ShopMenu.shopButton.poll() == 2)
          && (ShopMenu.shopButton.toggleState == 2)) {
        ShopMenu.shopButton.toggleState = 0;
        SoundPlayer.play(R.raw.a_btn);
        GameLoop2.shopMenu.start();
      }

      // Back returns -(page + 1), e.g. -3 from page 2, so every back code is negative and cannot
      // be mistaken for a level index; MenuFlow turns it back into the page.
      if ((backButton.poll() == 2)
          && (backButton.toggleState == 2)) {
        backButton.toggleState = 0;
        int backResult = -(page + 1);
        SoundPlayer.play(R.raw.a_btn);
        return backResult;
      }

      if (GameLoop2.gameView.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
        return -(page + 1);
      }

      if (hitCell >= 0) {
        // Presents 15 more frames before leaving, then returns the absolute index: page 2, cell 4
        // gives 34.
        while (drainIdx < 15) {
          GameLoop2.gameView.present();
          drainIdx++;
        }
        return (page * 15) + hitCell;
      }
    }
  }
}
