// Stand-in for libGDX Preferences (the boolean members the game uses).
package com.badlogic.gdx;

public interface Preferences {
    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);

    void flush();
}
