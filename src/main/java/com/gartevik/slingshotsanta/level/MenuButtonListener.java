package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.scenes.scene2d.actors.Button;
import com.badlogic.gdx.scenes.scene2d.actors.Button.ClickListener;

/**
 * Menu button click opens the PauseMenu and pauses the level through showPauseMenu.
 */
final class MenuButtonListener implements ClickListener {

   final GameHudStage screen;


   MenuButtonListener(GameHudStage screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(Button button) {
      this.screen.showPauseMenu();
   }
}
