/*
 * Hosts the game as an Android activity: onCreate measures the screen, picks one of three layouts
 * and writes the results into FixedMath, then builds a RelativeLayout holding the game surface, an
 * optional ad banner and the billing objects. Lifecycle callbacks pause and resume the surface,
 * input controller and accelerometer, and start or stop billing, while key and touch events go to
 * the ScreenChanger. The banner lives in a static field shared with the message handlers, which
 * change its visibility, layout or attachment through posted messages.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.MoreGames.API.MoreGames;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import engine.core.GameSurfaceView;

import java.util.Locale;

public class kMainRun extends Activity implements AdListener {
    public static AdView adView = null;
    /**
     * Requested banner visibility; AdVisibilityHandler reads it when applying the change.
     */
    static boolean adVisible = true;
    public static boolean billingEnabled = true;
    public static boolean paused = false;
    public static BillingManager billingManager;
    public RelativeLayout rootLayout;
    private BillingService billingService;
    private PurchaseObserver purchaseObserver;
    /**
     * Set by detachAd and cleared by attachAd, so the banner is re-added on resume only after it
     * was removed for the more-games screen.
     */
    private boolean adDetached;
    /**
     * Used as the RelativeLayout rule that pins the banner; updateAdLayout handles only
     * ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM.
     */
    private int adGravity;
    private String adUnitId;
    private GameSurfaceView gameSurface;
    private ScreenChanger inputController;
    private Handler layoutHandler;
    private Handler moreGamesHandler;

    private static Handler adVisibilityHandler = new AdVisibilityHandler();
    /**
     * Tracks whether the accelerometer listener is registered, so onResume does not start it a
     * second time right after onCreate.
     */
    private static boolean sensorsStarted = false;
    private static AccelerometerListener sensorListener;

    /**
     * Portrait size of the display, shorter side first; onCreate overwrites these defaults.
     */
    private static int screenWidth = 320;
    private static int screenHeight = 576;

    public kMainRun() {
        this.gameSurface = null;
        this.inputController = null;
        this.adUnitId = "YOUR_ADMOB_PUBLISHER_ID";
        this.adGravity = RelativeLayout.ALIGN_PARENT_BOTTOM;
        this.layoutHandler = new AdLayoutHandler(this);
        this.adDetached = false;
        this.moreGamesHandler = new MoreGamesHandler(this);
    }

    /**
     * Builds a non-cancelable warning dialog whose OK button clears the shop's pendingLaunch flag
     * and whose learn-more button opens the localized help URL.
     */
    private Dialog createBillingDialog(int titleId, int messageId) {
        final String helpUrl = localizeUrl(getString(R.string.help_url));
        Uri helpUri = Uri.parse(helpUrl);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId).setIcon(android.R.drawable.stat_sys_warning).setMessage(messageId).setCancelable(false).setPositiveButton(android.R.string.ok, new DismissDialogListener(this)).setNegativeButton(R.string.learn_more, new OpenHelpDialogListener(this, helpUri));
        return builder.create();
    }

    /**
     * Fills %lang% and %region% with the lower-case language and country of the default locale; a
     * French locale in Canada turns help?l=%lang%&r=%region% into help?l=fr&r=ca, and a URL with
     * neither token comes back unchanged.
     */
    private String localizeUrl(String url) {
        if (url.contains("%lang%") || url.contains("%region%")) {
            Locale locale = Locale.getDefault();
            final String language = locale.getLanguage().toLowerCase();
            final String country = locale.getCountry().toLowerCase();
            url = url.replace("%lang%", language);
            url = url.replace("%region%", country);
        }
        return url;
    }

    /**
     * sensorListener is created in onCreate, so calling this earlier fails with a
     * NullPointerException.
     */
    public static void startSensors() {
        sensorsStarted = true;
        sensorListener.start();
    }

    public static void stopSensors() {
        sensorsStarted = false;
        sensorListener.stop();
    }

    public static void setAdVisible(boolean visible) {
        // The flag is always stored. The view itself is changed only inside the handler, and only
        // when adsEnabled is set.
        adVisible = visible;
        if (FixedMath.adsEnabled) {
            final Message msg = adVisibilityHandler.obtainMessage();
            adVisibilityHandler.sendMessage(msg);
        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window attributes and adds FLAG_LAYOUT_NO_LIMITS
     * either way, so turning fullscreen off leaves that flag in place.
     */
    public void setFullscreen(boolean enabled) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (enabled) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Rebuilds full-width banner params, setting the chosen parent-edge rule and clearing the
     * opposite one; adView must not be null here.
     */
    public void updateAdLayout() {
        final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adGravity == RelativeLayout.ALIGN_PARENT_TOP) {
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        } else if (adGravity == RelativeLayout.ALIGN_PARENT_BOTTOM) {
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        }
        adView.setLayoutParams(adLayoutParams);
        adView.invalidate();
    }

    public void attachAd() {
        // Re-adds the ad only after detachAd. The flag is cleared even when adsEnabled is false.
        if (adDetached) {
            adDetached = false;
            final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adLayoutParams.addRule(adGravity, RelativeLayout.TRUE);
            if (FixedMath.adsEnabled) {
                rootLayout.addView(adView, adLayoutParams);
            }
        }
    }

    /**
     * Marks the banner as removed and posts to moreGamesHandler, so openMoreGames runs as a later
     * message rather than inside this call; attachAd on the next resume restores the banner.
     */
    public void detachAd() {
        adDetached = true;
        final Message msg = moreGamesHandler.obtainMessage();
        moreGamesHandler.sendMessage(msg);
    }

    /**
     * Removes the banner only when ads are enabled, since adView is null otherwise.
     */
    public void openMoreGames() {
        if (FixedMath.adsEnabled) {
            rootLayout.removeView(adView);
        }
        Intent intent = new Intent(this, MoreGames.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.inputController = new ScreenChanger(this);
        this.inputController.getEngine().attach(this);

        DisplayMetrics dispMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dispMetrics);
        // Width is always taken as the shorter side, so a landscape 800x480 report becomes
        // 480x800.
        if (dispMetrics.widthPixels < dispMetrics.heightPixels) {
            screenWidth = dispMetrics.widthPixels;
            screenHeight = dispMetrics.heightPixels;
        } else {
            screenWidth = dispMetrics.heightPixels;
            screenHeight = dispMetrics.widthPixels;
        }

        // HVGA here means a screen no larger than 320 by 576 on either side.
        boolean isHVGA = ((screenWidth <= 320) && (screenHeight <= 576));

        FixedMath.renderer = GameLoop2.gameView;

        // Load the persistent settings
        GameSettings.loadOrInitSettings();
        // The player's lives, which the shop's life pages show before any level is picked
        GameLoop.initGameParams();

        // Calculate the on-screen position for drawing the game renderer
        FixedMath.viewHeight = screenHeight;
        FixedMath.screenHeight = 576;
        // Non-HVGA screens draw a 320x576 logical area scaled to fit and offset by 48, so 480x800
        // gets scales 1.5 and about 1.39; HVGA screens up to 480 tall use layout 0 with scrollY
        // -((h-480)/2), 0 for 320x480 and 80 for 240x320; taller HVGA screens use layout 1.
        if (!isHVGA) {
            this.inputController.getEngine().setLogicalSize(320, 576);
            this.inputController.getEngine().getGraphics().setOffset(0, 48);
            FixedMath.cameraTop = 48;
            this.inputController.getEngine().setScale(screenWidth / 320.0f, screenHeight / 576.0f);
            FixedMath.screenLayout = 2;
            FixedMath.scrollY = -48;
        } else if (screenHeight <= 480) {
            this.inputController.getEngine().getGraphics().translate(0, -48);
            this.inputController.getEngine().setScreenSize(screenWidth, screenHeight, dispMetrics.scaledDensity);
            FixedMath.cameraTop = 0;
            FixedMath.screenLayout = 0;
            FixedMath.scrollY = -((screenHeight - 480) / 2);
        } else {
            FixedMath.screenLayout = 1;
            FixedMath.setViewMode(0);
            this.inputController.getEngine().setLogicalSize(320, 576);
        }

        // The listener must exist before startSensors, which dereferences it and marks the sensors
        // as started.
        sensorListener = new AccelerometerListener(this);
        startSensors();

        this.rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);

        // The surface is added before the banner, so the banner, as the later child, is drawn
        // above the game.
        this.gameSurface = new GameSurfaceView(this);
        this.gameSurface.setEngine(this.inputController.getEngine());
        this.rootLayout.addView(this.gameSurface);

        // Without adsEnabled no ad view is made and adView stays null.
        if (FixedMath.adsEnabled) {
            adView = new AdView(this, AdSize.BANNER, adUnitId);            
            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest();
            adView.setAdListener(this);
            adView.loadAd(adRequest);

            final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            adLayoutParams.addRule(adGravity, RelativeLayout.TRUE);
            rootLayout.addView(adView, adLayoutParams);

            // Screen layout 0, the small screen, starts with the ad hidden.
            if (FixedMath.screenLayout == 0) kMainRun.setAdVisible(false);
        }

        this.gameSurface.setKeepScreenOn(true);

        // Initialize billing objects
        if (billingEnabled) {
            this.billingService = new BillingService();
            this.billingService.setContext(this);
            this.purchaseObserver = new PurchaseObserver(this);
            billingManager = new BillingManager(this, adVisibilityHandler, this.billingService, this.purchaseObserver);
            // The manager is registered with BillingResponseHandler before the support check; if
            // checkBillingSupported returns false, the manager is told at once that billing is
            // unsupported.
            BillingResponseHandler.register(billingManager);
            if (!this.billingService.checkBillingSupported()) {
                billingManager.onBillingSupported(false);
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids 1 and 2 build the cannot-connect and billing-not-supported dialogs; any other id
        // returns null.
        Dialog dialog;
        switch (id) {
        case 1:
            dialog = createBillingDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
            break;
        case 2:
            dialog = createBillingDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Billing objects exist only when billingEnabled was true in onCreate, and adView only
        // when ads are enabled, so both cleanups are guarded the same way.
        if (billingEnabled) {
            this.purchaseObserver.release();
            this.billingService.unbind();
        }
        this.inputController.destroy();
        this.gameSurface.destroy();
        if (FixedMath.adsEnabled) {
            adView.stopLoading();
        }
        super.onDestroy();
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.inputController.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // Unlike single presses, repeated key events bypass the input controller.
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.inputController.onKeyUp(keyCode, event);
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    protected void onPause() {
        // The surface, controller and sensors pause before super; on resume they start in the
        // reverse order.
        this.gameSurface.pause();
        this.inputController.pause();
        stopSensors();
        super.onPause();
        // paused is set only after the platform pause completes and cleared only after resume
        // completes.
        paused = true;
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    protected void onResume() {
        // Each resume reapplies fullscreen and re-adds the banner if the more-games screen removed
        // it.
        setFullscreen(true);
        attachAd();
        // On the first resume onCreate has started them already.
        if (!sensorsStarted) {
            startSensors();
        }
        this.inputController.resume();
        this.gameSurface.resume();
        super.onResume();
        paused = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (billingEnabled) {
            // billingManager is created only when billingEnabled, so start and stop share that
            // guard.
            billingManager.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (billingEnabled) {
            billingManager.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is reported as handled, whatever the controller does with it.
        this.inputController.onTouchEvent(event);
        return true;
    }
}
