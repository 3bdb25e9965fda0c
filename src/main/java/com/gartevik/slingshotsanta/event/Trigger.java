package com.gartevik.slingshotsanta.event;

/**
 * Run by a RepeatingTimer each time its interval is over.
 */
public interface Trigger {
    void onTrigger();
}
