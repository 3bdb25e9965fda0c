package com.gartevik.slingshotsanta.physics;

import com.badlogic.gdx.math.Vector2;

/**
 * A launch: the start point, the start velocity and the gravity that bends the path.
 */
public final class TrajectoryPhysics {
    public float gravity;
    public Vector2 velocity;
    public Vector2 origin;
}
