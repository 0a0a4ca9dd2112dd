/*
 * Alternates between the page menu and the level grid until a level is chosen or the page menu is
 * left. poll runs whichever screen state names, and that screen's result picks the next one. The
 * two screens are shared static instances.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.FixedMath;

public class MenuFlow {

  public static final PageMenu  pageMenu = new PageMenu();
  public static final LevelGrid gridMenu = new LevelGrid();

  public int state;

  public MenuFlow() {
    // Starts on the page menu, at the page that holds index FixedMath.unlockedLevel.
    open(0, FixedMath.unlockedLevel);
  }

  public int poll() {
    boolean done = false;
    int result = -1;
    while (!done) {
      switch (state) {
        case 0: {
          int page = pageMenu.run();
          if (page == -1) {
            result = -1;
            done = true;
          } else {
            gridMenu.open(1, page);
            state = 1;
          }
          break;
        }
        case 1: {
          int gridLevel = gridMenu.run();
          if (gridLevel >= 0) {
            done = true;
            result = gridLevel;
          } else {
            state = 0;
            // Decodes the grid's back code -(page + 1) into a grid index on that page, e.g. -3
            // gives 30, so the page menu reopens on page 2 without fading.
            pageMenu.scrollToPage(1, (-gridLevel - 1) * 15);
          }
          break;
        }
      }
    }
    return result;
  }

  public void open(int subState, int levelIndex) {
    if (subState == 0) {
      state = 0;
      pageMenu.scrollToPage(0, levelIndex);
    } else {
      state = 1;
      gridMenu.open(0, levelIndex / 15);
    }
  }
}
