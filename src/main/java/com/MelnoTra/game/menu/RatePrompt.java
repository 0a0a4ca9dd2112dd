/*
 * Decides on the first checkDate call whether to show a popup for a new day, then draws or hides
 * it on later frames through static flags. checkDate must run before drawPrompt so that
 * showPrompt, newDay and pendingReview are set.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.ExtraManager;
import com.MelnoTra.game.TinyRobots_New.FixedMath;

import java.util.Calendar;

public class RatePrompt {

  public static boolean   firstRun     = true;
  public static boolean   showPrompt   = false;
  public static boolean   newDay       = false;
  public static boolean   pendingReview= false;
  public static int       lastDate     = 0;

  public static void checkDate() {
    showPrompt = false;
    pendingReview = false;
    newDay = false;

    if (firstRun) {
      firstRun = false;
      Calendar cal = Calendar.getInstance();
      int y = cal.get(Calendar.YEAR);
      int m = cal.get(Calendar.MONTH);
      int d = cal.get(Calendar.DATE);
      // Calendar counts months from 0, and month times 100 plus day stays below 10000, so a later
      // day always gives a larger value than an earlier one.
      int today = y * 10000 + m * 100 + d + 1;
      // Shows only when today is after the stored lastDate and extraCount is not positive.
      // lastDate is advanced only when the popup is shown.
      if (today > lastDate && ExtraManager.extraCount <= 0) {
        showPrompt  = true;
        newDay      = true;
        ExtraManager.extraCount = 1;
      }
      if (showPrompt) lastDate = today;
    }
  }

  public static void setShowPrompt(boolean show) {
    showPrompt = show;
  }

  public static void dismissOnTap() {
    // Any touch release, anywhere on screen, hides the popup.
    if (showPrompt && FixedMath.renderer.getInput().isTouchUp()) {
      setShowPrompt(false);
    }
  }

  public static void drawPrompt() {
    if (showPrompt) {
      FixedMath.renderer.getCanvas().drawImage(
          R.drawable.act_help_rate03, 160, 240, 4);
      FixedMath.renderer.getCanvas().drawImage(
          R.drawable.act_poppresentation00, 162, 172, 4);
      FixedMath.renderer.getCanvas().drawImage(
          R.drawable.act_poppresentation01, 162, 217, 4);

      // With both flags set, four images are laid out from x 90 to 230; with one flag alone, a
      // pair is centred at 140 and 180.
      if (newDay && pendingReview) {
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation02, 90, 275, 4);
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation04, 130, 275, 4);
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation03, 190, 275, 4);
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation04, 230, 275, 4);
      } else if (newDay) {
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation02, 140, 275, 4);
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation04, 180, 275, 4);
      } else if (pendingReview) {
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation03, 140, 275, 4);
        FixedMath.renderer.getCanvas().drawImage(
            R.drawable.act_poppresentation04, 180, 275, 4);
      }
    }
  }
}
