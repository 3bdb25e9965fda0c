package com.gartevik.slingshotsanta.event;

/**
 * Run by a DelayedCallback when its delay is over.
 */
public interface Callback {
    void onComplete();
}
