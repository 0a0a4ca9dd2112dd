package com.MelnoTra.game.menu;

class TouchSample {
  int x;
  int y;
  /**
   * Frame count since the touch went down, as passed in by PageMenu or ShopMenu.
   */
  int time;
}
