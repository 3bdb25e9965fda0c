package com.gartevik.slingshotsanta.timer;

import java.util.ArrayList;
import java.util.List;

/**
 * The delayed callbacks of the running level, which the level updates each frame.
 */
public final class Callbacks {
    private static Callbacks instance;
    public final List<DelayedCallback> callbacks = new ArrayList<>();

    public static Callbacks getInstance() {
        if (instance == null) instance = new Callbacks();
        return instance;
    }

    public static void add(DelayedCallback callback) {
        getInstance().callbacks.add(callback);
    }
}
