/*
 * Runs a swipeable strip of five cards 400 px apart: cards 0 to 3 return their own index when
 * tapped, and card 4 opens more games. Dragging feeds touch samples to TouchHistory and moves
 * scroll by their x steps. On release, fling picks the page to settle on from the position and
 * swipe speed, and applyScroll moves scroll toward it each frame. The back button or back key
 * returns -1. scrollToPage must run before run, since layout resets the strip and locks cards.
 */
package com.MelnoTra.game.menu;

import android.view.KeyEvent;

import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;

public class PageMenu {

  static final int[] normalIcons = new int[] {
    R.drawable.act_selmenu01, R.drawable.act_selmenu02,
    R.drawable.act_selmenu03, R.drawable.act_selmenu04,
    R.drawable.act_selmenumore00
  };

  static final int[] titleIcons = new int[] {
    R.drawable.act_selmenu08, R.drawable.act_selmenu09,
    R.drawable.act_selmenu0a, R.drawable.act_selmenu0b,
    R.drawable.act_selmenumore01
  };

  static final int[] xOffsets = new int[] {
    75, 75, 75, 75, 75, 75, 75, 75, 75, 75
  };

  static final int[] yOffsets = new int[] {
    -180, -180, -180, -180, -180, -180, -180, -180, -180, -180
  };

  final TouchButton      backButton = new TouchButton();
  final TouchButton      items[]    = new TouchButton[5];
  final TouchHistory     history    = new TouchHistory();

  int   page;
  /**
   * Strip offset in pixels: 0 at page 0 and -400 per page, so page 2 rests at -800.
   */
  float scroll;
  /**
   * 0 while idle or dragging, 1 while animating toward a lower scroll value (a higher page), 2
   * while animating toward a higher one.
   */
  int   scrollState;
  int   mode;
  int   focusIndex;
  float velocity;

  public PageMenu() {
    int i = 0;
    while (i < items.length) {
      items[i] = new TouchButton();
      i++;
    }
  }

  public void layout() {
    scroll      = 0.0f;
    scrollState = 0;
    page        = 0;
    focusIndex  = -1;
    int startX  = 85;
    int startY  = 241;
    int scrollOffset = 0;
    // Cards past the page holding unlockedLevel are locked, except card 4: unlockedLevel 20 gives
    // maxPage 1, locking cards 2 and 3.
    int maxPage = FixedMath.unlockedLevel / 15;
    if (FixedMath.scrollY > 0) {
      scrollOffset = FixedMath.scrollY;
      if (scrollOffset >= 24) {
        scrollOffset = 24;
      }
    }

    int i = 0;
    while (i < items.length) {
      items[i].setFrames(
          normalIcons[i],
          R.drawable.act_selmenu06,
          R.drawable.act_selmenu05, 0);
      // scroll is 0 here, so cards sit at x 85, 485, 885, 1285 and 1685 in strip coordinates; hit
      // tests and drawing add scroll back in.
      items[i].setLayout((int) scroll + startX, startY, 160, 100, 0, 0);
      startX += 400;

      if ((i > maxPage) && (i != 4)) {
        items[i].selectedFrame = -1;
      }
      i++;
    }

    backButton.setFrames(
        R.drawable.act_selmenu0d,
        R.drawable.act_selmenu0d,
        R.drawable.act_selmenu0d, 0);

    if (!FixedMath.adsEnabled && (FixedMath.savedScroll != 0)) {
      backButton.setLayout(
          12,
          FixedMath.viewHeight + FixedMath.savedScroll - 30 - 20,
          40, 40, 20, 20);
    } else {
      backButton.setLayout(12, 430 - scrollOffset, 40, 40, 20, 20);
    }
  }

  void scrollToPage(int newMode, int gridIndex) {
    int targetPage = gridIndex / 15;
    if (newMode == 0) {
      mode = 0;
    } else {
      mode = 1;
    }
    // layout zeroes scroll and page, so both are set after it: gridIndex 30 gives page 2 and
    // scroll -800.
    layout();
    ShopMenu.layoutShopButton();
    scroll = -(targetPage * 400);
    page   = targetPage;
  }

  public int run() {
    int hitItem  = -1;
    int lastX    = 0;
    int lastY    = 0;
    int frameTick = 0;
    int tick     = 0;
    int i;

    while (true) {
      tick++;

      if ((frameTick == 1) && (mode == 0)) {
        FixedMath.renderer.fadeIn(32);
      }

      if (frameTick < 2) {
        frameTick++;
      }

      FixedMath.renderer.getInput().update();
      FixedMath.renderer.getInput().update();
      FixedMath.renderer.getCanvas().beginFrame();

      int evType = -1;

      if (FixedMath.renderer.getInput().isTouchDown()) {
        lastX = FixedMath.renderer.getInput().getDownX();
        lastY = FixedMath.renderer.getInput().getDownY();
        // A new touch restarts the history with a sample at time 0. tick is reset so that later
        // samples count frames since the touch went down.
        history.clear();
        history.add(lastX, lastY, 0);
        // The first move must reach 15 px on either axis before it is recorded. Once two samples
        // are stored, the threshold drops to 2 so the drag follows the finger closely.
        history.setThreshold(15);
        tick    = 0;
        evType  = 0;
      } else {
        lastX = -1;
        lastY = -1;
      }

      if (FixedMath.renderer.getInput().isTouchMoved()) {
        lastX = FixedMath.renderer.getInput().getMoveX();
        lastY = FixedMath.renderer.getInput().getMoveY();
        // add returns the x step from the last stored sample, or 0 when the move stays under the
        // threshold and is not stored.
        int dx = history.add(lastX, lastY, tick);
        if (history.count == 2) {
          history.setThreshold(2);
        }
        if (scrollState == 0) {
          scroll += dx;
        }
        evType = 1;
      }

      if (FixedMath.renderer.getInput().isTouchUp()) {
        lastX = FixedMath.renderer.getInput().getUpX();
        lastY = FixedMath.renderer.getInput().getUpY();
        // fling runs before the hit tests below. A release that leaves the strip between pages
        // starts a snap, which makes scrollState nonzero and blocks selection. A tap without a
        // drag leaves scroll on the boundary and selects.
        fling(lastX, lastY);
        evType = 2;
      }

      i = 0;
      while (i < items.length - 1) {
        if ((scrollState == 0)
            && (items[i].selectedFrame != -1)
            && items[i].hitTest(lastX - (int) scroll, lastY, 0, 0)) {
          if ((evType == 0) || (evType == 1)) {
            items[i].state = 1;
          } else if (evType == 2) {
            SoundPlayer.play(R.raw.a_btn);
            items[i].state = 0;
            hitItem = i;
          }
        } else if ((evType > -1) || (scrollState != 0)) {
          items[i].state = 0;
        }
        i++;
      }

      // Item 4 is handled apart: releasing on it opens more games instead of returning an index.
      if ((scrollState == 0)
          && (items[4].selectedFrame != -1)
          && items[4].hitTest(lastX - (int) scroll, lastY, 0, 0)) {
        if ((evType == 0) || (evType == 1)) {
          items[4].state = 1;
        } else if (evType == 2) {
          SoundPlayer.play(R.raw.a_btn);
          items[4].state = 0;
          MainMenu.openMoreGames();
        }
      } else if ((evType > -1) || (scrollState != 0)) {
        items[4].state = 0;
      }

      applyScroll();

      FixedMath.renderer.getCanvas().drawImage(
          R.drawable.act_menu_shop_back00, 0, -48, 0);
      FixedMath.renderer.getCanvas().drawImage(
          R.drawable.act_selmenu07, 0, 132, 0);

      i = 0;
      while (i < items.length) {
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_selmenu00,
            (int) (scroll + items[i].touchX + items[i].drawX),
            items[i].touchY + items[i].drawY,
            0);

        if (items[i].selectedFrame == -1) {
          FixedMath.renderer.getCanvas().drawImage(
              items[i].frames[2],
              (int) (scroll + items[i].touchX + items[i].drawX),
              items[i].touchY + items[i].drawY,
              0);
        } else {
          FixedMath.renderer.getCanvas().drawImage(
              items[i].frames[0],
              (int) (scroll + items[i].touchX + items[i].drawX),
              items[i].touchY + items[i].drawY,
              0);
        }

        FixedMath.renderer.getCanvas().drawImage(
            titleIcons[i],
            (int) (scroll + items[i].touchX + items[i].drawX + xOffsets[i]),
            items[i].touchY + items[i].drawY + yOffsets[i],
            0);
        i++;
      }

      backButton.drawFrame();

      // Five page dots 20 px apart, starting at x 123; the dot matching page uses the other image.
      int dotX = 123;
      i = 0;
      while (i < 5) {
        if (i == page) {
          GameLoop2.gameView.getCanvas().drawImage(
              R.drawable.act_selmenupoint00,
              dotX, 400,
              0);
        } else {
          GameLoop2.gameView.getCanvas().drawImage(
              R.drawable.act_selmenupoint01,
              dotX, 400,
              0);
        }
        dotX += 20;
        i++;
      }

      ShopMenu.shopButton.render();
      FixedMath.renderer.present();

      if ((ShopMenu.shopButton.poll() == 2)
          && (ShopMenu.shopButton.toggleState == 2)) {
        ShopMenu.shopButton.toggleState = 0;
        SoundPlayer.play(R.raw.a_btn);
        GameLoop2.shopMenu.start();
      }

      if ((backButton.poll() == 2)
          && (backButton.toggleState == 2)) {
        backButton.toggleState = 0;
        SoundPlayer.play(R.raw.a_btn);
        // MenuFlow treats -1 as leaving the menu.
        return -1;
      }

      if (FixedMath.renderer.getInput().isKeyPressed(KeyEvent.KEYCODE_BACK)) {
        return -1;
      }

      if (hitItem >= 0) {
        i = 0;
        while (i < 15) {
          GameLoop2.gameView.present();
          i++;
        }
        return hitItem;
      }
    }
  }

  // Picks the page to snap to after a release and starts the scroll towards it.
  void fling(int fx, int fy) {
    // pagePos is how far the strip has moved left. Its page count is rounded to the nearest page,
    // and roundedUp records whether it went up: pagePos 680 gives 1.7, so page 2.
    float pagePos = -scroll;
    float target  = 0.0f;
    boolean roundedUp = false;
    float pagesScrolled = pagePos / 400.0f;

    if (pagesScrolled - (int) pagesScrolled > 0.5f) {
      pagesScrolled += 1.0f;
      roundedUp = true;
    }

    int snappedPage = (int) pagesScrolled;
    if (scrollState != 0) {
      snappedPage = page;
    }

    float speed = swipeSpeed();
    float adjustedVelocity;

    // Positive speed means the finger moved right, toward lower pages. From idle, the snap goes to
    // the lower neighbour: 1.7 rounds to 2 and drops back to 1, while 1.3 stays 1. A right swipe
    // during a state-2 animation steps one more page.
    if (speed > 0.0f) {
      if (scrollState == 0) {
        if (roundedUp) {
          snappedPage--;
        }
        adjustedVelocity = speed;
      } else if (scrollState == 2) {
        snappedPage--;
        adjustedVelocity = Math.max(speed, velocity);
      } else {
        adjustedVelocity = velocity;
      }
    } else if (speed < 0.0f) {
      // Negative speed mirrors this toward higher pages: 1.3 moves on to 2, 1.7 stays 2, and a
      // left swipe during a state-1 animation steps one page further.
      if (scrollState == 0) {
        if (!roundedUp) {
          snappedPage++;
        }
        adjustedVelocity = speed;
      } else if (scrollState == 1) {
        snappedPage++;
        adjustedVelocity = Math.min(speed, velocity);
      } else {
        adjustedVelocity = velocity;
      }
    } else {
      adjustedVelocity = velocity;
    }

    // A drag past page 0 (pagePos below 0), or a step below it, settles on page 0. A step past the
    // last card settles on card 4.
    if ((snappedPage < 0) || (pagePos < 0.0f)) {
      adjustedVelocity = -100.0f;
      snappedPage      = 0;
    } else if (snappedPage >= items.length) {
      adjustedVelocity = 100.0f;
      snappedPage      = items.length - 1;
    }

    page     = snappedPage;

    // The direction comes from the target, not the swipe. velocity keeps only the part that points
    // toward the target, and scrollState stays unchanged when scroll is already there.
    target = -snappedPage * 400;
    if (target < scroll) {
      velocity    = (adjustedVelocity > 0.0f) ? 0.0f : adjustedVelocity;
      scrollState = 1;
    } else if (target > scroll) {
      velocity    = (adjustedVelocity < 0.0f) ? 0.0f : adjustedVelocity;
      scrollState = 2;
    }
  }

  // Horizontal speed over the last three touch samples.
  int swipeSpeed() {
    if (history.size() >= 3) {
      TouchSample prev = null;
      float segmentSpeed = 0.0f;
      int i = 0;

      while (i < 3) {
        // These are the three newest samples in time order. With fewer than three, as on a plain
        // tap, the speed is 0.
        TouchSample curr = history.sampleAt(history.size() - 3 + i);
        if (i != 0) {
          // A swipe that turns back over the samples counts as none.
          float lastSpeed = segmentSpeed;
          segmentSpeed = (float) (curr.x - prev.x) / (curr.time - prev.time);
          if (lastSpeed > 0.0f && segmentSpeed < 0.0f) {
            return 0;
          }
          if (lastSpeed < 0.0f && segmentSpeed > 0.0f) {
            return 0;
          }
          // Setting curr back to prev keeps prev on the oldest sample, so both segments start
          // there. For x 100, 80 and 40 at times 1, 2 and 3, the segments give -20, then (40 -
          // 100) / 2 = -30, and -30 is returned.
          curr = prev;
        }
        i++;
        prev = curr;
      }
      return (int) segmentSpeed;
    }

    return 0;
  }

  void applyScroll() {
    float target = -page * 400;

    switch (scrollState) {
      case 0:
        velocity = 0.0f;
        break;

      case 1:
        if (velocity > 0.0f) {
          velocity = 0.0f;
        }
        // Velocity is clamped after the step, so every animating frame moves exactly 20 px. Going
        // from -520 to page 2 at -800 takes 14 frames; then scroll snaps to the target and the
        // strip goes idle.
        velocity -= 50.0f;
        if (velocity < -20.0f) {
          velocity = -20.0f;
        }
        scroll = scroll + velocity;
        if (scroll <= target) {
          scrollState = 0;
          scroll      = target;
        }
        break;

      case 2:
        if (velocity < 0.0f) {
          velocity = 0.0f;
        }
        velocity += 50.0f;
        if (velocity > 20.0f) {
          velocity = 20.0f;
        }
        scroll = scroll + velocity;
        if (scroll >= target) {
          scrollState = 0;
          scroll      = target;
        }
        break;
    }
  }
}
