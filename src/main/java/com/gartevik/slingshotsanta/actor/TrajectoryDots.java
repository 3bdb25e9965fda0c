package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.gartevik.slingshotsanta.AdManager;
import com.gartevik.slingshotsanta.physics.TrajectoryPhysics;
import com.gartevik.slingshotsanta.manager.ResourceManager;

import java.util.ArrayList;

/**
 * Trajectory dots to show the direction of the box's flight.
 */
public final class TrajectoryDots extends Group {
    private TrajectoryPhysics physics;
    private int dotCount = 20;
    private boolean paused = true;    
    private float time;
    private float angle;
    /**
     * Size: dotCount
     */
    private ArrayList<Image> dots;
    private TextureRegion dotRegion;

    public TrajectoryDots(ResourceManager manager) {
    	dotRegion = manager.findGameRegion("point");
    }

    /**
     * Create and initialize a trajectory physics object, 
     * with given initial velocity.
     * All further calculations are based on the velocity.
     */
    public final void setVelocity(float velX, float velY) {
    	angle = new Vector2(velX, velY).angle();
    	
        physics = new TrajectoryPhysics();
        // Gravity is scaled by heightScale so that the arc keeps its proportions on different
        // screen heights.
        physics.gravity = 100 * AdManager.heightScale;
        // adjust power
        physics.velocity = new Vector2(velX * 0.8f, velY * 0.8f);
        physics.origin = new Vector2(0, 0);
    }

    public final void show() {
    	// clear existing dots and make new ones
    	clear();
    	
    	// create a new dots array
    	dots = new ArrayList<Image>();
    	Image dot;
    	
    	for(int i = 0; i < dotCount; ++i) {
    		dot = new Image("point", dotRegion);
    		dots.add(dot);
    		addActor(dot);
    	}
    	
    	paused = false;
    }

    public final void hide() {	    		
    	clear();
		paused = true;
    }

    /**
     * Moves the dots along the trajectory, animated over time.
     */
    @Override
    public final void act(float delta) {
    	// Dots move only after show() and setVelocity() have both been called.
    	if(!paused && physics != null) {
    		float tim = 2.0f;
    		// Simulated time runs at twice real time, and the dots span tim = 2 units of it.
    		time += delta * 2;

    		// tim is used as a divider + for time % tim
    		final float tim2 = time % tim;
    		// timeoff slides every dot along the curve. With 20 dots the spacing is 0.1, and
    		// timeoff runs 0..0.1, so the pattern repeats every 1s of real time.
    		final float timeoff = (tim2 / dotCount);

    		int dotIndex = 0;

    		for(float i = 0; i < tim; i += (tim / dotCount)) {
    			final Image dot = dots.get(dotIndex);

                // register dot positions
    			final float px = i + timeoff;
    			// Projectile position at time px: x = vx*px and y = vy*px - g/2*px², offset by
    			// origin.
    			dot.x = px * physics.velocity.x + physics.origin.x;
    			dot.y = -physics.gravity / 2 * px * px + px * physics.velocity.y + physics.origin.y;
    			if(dotIndex == 0) {
    				// The first dot's alpha rises from 0 to 1 over each cycle, hiding the point
    				// where the pattern restarts.
    				dot.color.a = timeoff * 10f;
    			}
    			if(dotIndex == dotCount - 1) {
    				dot.color.a = 1f - timeoff * 10f;
    			}
    			// Dots shrink along the curve: dot 0 is at full scale and dot 19 at 1 - 19/20 =
    			// 0.05.
    			dot.scaleX = 1f - (float)dotIndex / dotCount;
    			dot.scaleY = 1f - (float)dotIndex / dotCount;

    			++dotIndex;
    		}
    	}

    	super.act(delta);
    }
}
