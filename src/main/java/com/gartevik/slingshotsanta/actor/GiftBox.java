package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.slingshotsanta.level.LevelScreen;
import com.gartevik.slingshotsanta.manager.ResourceManager;

/**
 * A gift box actor with an enlarged hit area.
 */
public final class GiftBox extends Group {
	public float offsetX = 0f;
	public float offsetY = 0f;
	public float speed = 0f;
    public boolean active = true;
    public float timer = 0f;
    public boolean collected = false;
    public int count = 0;
    // flight state, moved by LevelScreen.act and the elements
    public float velocityX = 0f;
    public float velocityY = 0f;
    public float deltaTime = 0f;
    public float spin = 0f;
    public boolean flying = false;
    public boolean canCrash = true;
    public int groundHits = 0;
    public boolean inputEnabled = true;
    /**
     * Reference to the level stage
     */
    public LevelScreen level;

	private ResourceManager assets;

    /**
     * Gift box icon image
     */
    public Image icon;

    public GiftBox(LevelScreen level) {
        this.level = level;
        assets = level.data.resources;
        icon = new Image(assets.findGameRegion("giftbox"));
        // The icon is centered on the group's origin, so x and y mark the box center.
        icon.x = -icon.width / 2;
        icon.y = -icon.height / 2;
        width = icon.width;
        height = icon.height;
        addActor(icon);
    }

    @Override
	public final void act(float delta) {
		super.act(delta);
	}

	/**
	 * Stops the flight's motion where the box is.
	 */
	public final void halt() {
		velocityX = 0f;
		velocityY = 0f;
		spin = 0f;
	}

	public final void resetOffset() {
		offsetX = 0f;
		offsetY = 0f;
	}

	// hit area extends width / 1.5 and height / 1.5 around the position
	@Override
	public final Actor hit(float x, float y) {
		// With a 30-wide icon, x is accepted within 20 of this.x on either side. That is a 40-unit
		// span, about 1.33 times the icon.
		if(x > this.x - width / 1.5 &&
				x < this.x + width / 1.5 &&
				y > this.y - height / 1.5 &&
				y < this.y + height / 1.5) {
			return this;
		}
		return null;	
	}
}
