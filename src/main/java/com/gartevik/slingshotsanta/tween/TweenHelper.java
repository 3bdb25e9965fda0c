package com.gartevik.slingshotsanta.tween;

import com.gartevik.slingshotsanta.level.LevelScreen;

/**
 * Tween support for a level. A level only creates it; nothing of it is used yet.
 */
public final class TweenHelper {
    public TweenHelper(LevelScreen level) {
    }
}
