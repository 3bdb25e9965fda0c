package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.gartevik.slingshotsanta.level.LevelScreen;

/**
 * The candy counter: one icon per candy eaten in this shot, in a row.
 */
public final class SlingHintActor extends Group {
    private final LevelScreen level;

    public SlingHintActor(LevelScreen level) {
        this.level = level;
        height = level.manager.findGameRegion("sweet1").getRegionHeight();
    }

    public void show(int candyType) {
        Image icon = new Image(level.manager.findGameRegion("sweet" + candyType));
        icon.x = getActors().size() * icon.width;
        addActor(icon);
    }

    /**
     * A boost spends the newest candy.
     */
    public void useCandy() {
        removeActor(getActors().get(getActors().size() - 1));
    }

    public void reset() {
        clear();
    }
}
