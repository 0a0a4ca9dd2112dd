package com.MelnoTra.game.TinyRobots_New;

/**
 * Told what came of a purchase: bought (onAction), cancelled (onPause), refunded (onRestore), or
 * the request failed (onUpdate: the service refused it; onRefresh: the service could not be
 * reached). Each call names the product.
 */
public interface ScreenListener {
    void onAction(String name);

    void onPause(String name);

    void onRestore(String name);

    void onUpdate(String name);

    void onRefresh(String name);
}
