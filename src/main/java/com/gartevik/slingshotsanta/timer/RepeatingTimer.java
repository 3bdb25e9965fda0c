package com.gartevik.slingshotsanta.timer;

import com.gartevik.slingshotsanta.event.Trigger;

/**
 * Triggers after each interval of update() time while started; a timer that does not repeat stops
 * after its first trigger. reset() starts the interval over.
 */
public final class RepeatingTimer {
    private final float interval;
    private final boolean repeat;
    private final Trigger callback;
    private boolean running;
    private float time;

    public RepeatingTimer(float interval, boolean repeat, boolean autoStart, Trigger callback) {
        this.interval = interval;
        this.repeat = repeat;
        this.running = autoStart;
        this.callback = callback;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void reset() {
        time = 0f;
    }

    public void update(float delta) {
        if (!running) return;
        time += delta;
        if (time >= interval) {
            time -= interval;
            running = repeat;
            callback.onTrigger();
        }
    }
}
