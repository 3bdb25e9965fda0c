package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.gartevik.slingshotsanta.actor.elements.PolygonActor;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps elements in step with its PolygonActor children and hands each one the group's renderer.
 */
public final class ElementGroup extends Group {
	   public List<PolygonActor> elements = new ArrayList<>(1);
	   public PolygonRenderer renderer = null;

	   @Override
	   public final void addActor(Actor actor) {
	      // The renderer is copied at add time; a later change to renderer does not reach children
	      // already added.
	      if(actor instanceof PolygonActor) {
	         ((PolygonActor)actor).renderer = this.renderer;
	      }

	      super.addActor(actor);
	   }

	   @Override
	   public final void addActorAt(int index, Actor actor) {
	      if(actor instanceof PolygonActor) {
	         ((PolygonActor)actor).renderer = this.renderer;
	      }

	      super.addActorAt(index, actor);
	   }

	   @Override
	   protected final void childrenChanged() {
	      // Rebuilt from scratch on every change, so the order follows the child list.
	      this.elements.clear();
	      List actors = this.getActors();

	      for(int i = 0; i < actors.size(); ++i) {
	         try {
	            this.elements.add((PolygonActor)actors.get(i));
	         } catch (Exception e) {
	            // children that are not polygon actors are skipped
	         }
	      }

	   }
	}
