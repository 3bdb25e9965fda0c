package com.gartevik.slingshotsanta.timer;

import com.gartevik.slingshotsanta.event.Callback;
import com.gartevik.slingshotsanta.event.Trigger;

/**
 * Runs a callback after a delay (each delay when it repeats). A one-shot callback is finished once
 * it has run, and the level then drops it.
 */
public final class DelayedCallback implements Trigger {
    public boolean finished = false;
    public final RepeatingTimer timer;
    private final boolean repeat;
    private final Callback callback;

    public DelayedCallback(float delay, boolean repeat, Callback callback) {
        this.repeat = repeat;
        this.callback = callback;
        timer = new RepeatingTimer(delay, repeat, true, this);
    }

    @Override
    public void onTrigger() {
        finished = !repeat;
        callback.onComplete();
    }
}
