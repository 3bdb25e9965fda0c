/*
 * A panel group built once per level screen: a centred title, an A+ label under it and a next
 * button near the bottom, placed from the level's size and the art-set scales. It starts hidden.
 * setShown picks whether the grade shows and fades the group in, and the button's listener hides
 * it again and calls the level's nextLevel.
 */
package com.gartevik.slingshotsanta.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.gartevik.slingshotsanta.AdManager;
import com.gartevik.slingshotsanta.actor.widget.PressButton;
import com.gartevik.slingshotsanta.level.LevelScreen;
import com.gartevik.slingshotsanta.manager.FontCache;

/**
 * The level-complete panel: a title, the A+ mark when earned, and a button to the next level.
 * Hidden until setShown.
 */
public final class SlideHintActor extends Group {
    final LevelScreen level;
    private final Label grade;

    public SlideHintActor(LevelScreen level) {
        this.level = level;
        Label title = new Label("txt", FontCache.getInstance().getFont("showcard"), "LEVEL COMPLETE");
        title.setFontSize(40 * AdManager.fontScale);
        // Centring uses the label's width after the font size is set; an 800-wide level and a
        // 300-wide label give x = 250.
        title.x = (level.width() - title.width) / 2;
        title.y = level.height() * 0.7f;
        addActor(title);
        grade = new Label("txt", FontCache.getInstance().getFont("showcard"), "A+");
        grade.setFontSize(40 * AdManager.fontScale);
        grade.x = (level.width() - grade.width) / 2;
        // The grade sits below the title, with a 10-unit gap scaled by scaleY.
        grade.y = title.y - grade.height - 10 * AdManager.scaleY;
        addActor(grade);
        PressButton next = new PressButton("next", level.manager.findGameRegion("playButtonBig"));
        next.x = (level.width() - next.width) / 2;
        next.y = level.height() * 0.15f;
        next.clickListener = new NextLevelListener(this);
        addActor(next);
        visible = false;
    }

    /**
     * Fades the panel in; the A+ mark shows when the level earned it.
     */
    public void setShown(boolean aPlus) {
        grade.visible = aPlus;
        visible = true;
        // Alpha is zeroed first so the fade always starts from invisible, even if the panel was
        // shown before.
        color.a = 0f;
        action(FadeIn.$(0.3f));
    }
}
