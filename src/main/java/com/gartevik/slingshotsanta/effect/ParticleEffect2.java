package com.gartevik.slingshotsanta.effect;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.gartevik.slingshotsanta.level.GameStage;
import com.gartevik.slingshotsanta.manager.ResourceManager;

/**
 * An actor that runs one pooled particle effect at its position. loop starts as the effect file's
 * continuous setting and is applied by start().
 */
public final class ParticleEffect2 extends Actor {
    public boolean loop;
    private final ResourceManager resources;
    private final PooledEffect effect;

    public ParticleEffect2(GameStage stage, String effectName) {
        resources = stage.manager;
        effect = resources.particlePools.get(effectName).obtain();
        resources.activeEffects.add(effect);
        loop = effect.getEmitters().get(0).isContinuous();
        touchable = false;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
        for (ParticleEmitter emitter : effect.getEmitters()) emitter.getSpawnWidth().setHigh(width);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void start() {
        for (ParticleEmitter emitter : effect.getEmitters()) emitter.setContinuous(loop);
        effect.start();
    }

    /**
     * Lets the particles alive finish; no new ones are emitted.
     */
    public void stop() {
        effect.allowCompletion();
    }

    public void rewind() {
        effect.reset();
    }

    /**
     * Returns the effect to its pool and leaves the scene.
     */
    public void release() {
        resources.activeEffects.remove(effect);
        effect.free();
        remove();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.setPosition(x, y);
        effect.update(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        effect.draw(batch);
    }
}
