// Stand-in for libGDX 0.9.x Application (the members the game calls).
package com.badlogic.gdx;

public interface Application {
    void postRunnable(Runnable runnable);

    Preferences getPreferences(String name);
}
