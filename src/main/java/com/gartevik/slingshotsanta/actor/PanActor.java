package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An invisible actor the intro pan moves; the camera rides it.
 */
public final class PanActor extends Actor {
}
