package com.zentertain.zensdk;

/**
 * Stand-in for the maker's SDK: what the SDK asks of the game.
 */
public interface ZenGameListener {
    void runOnJavaThread(Runnable runnable);
}
