/*
 * Plays one particle effect, chosen by AnimationType, inside a scene2d group. The constructor
 * copies the loaded effect, lets its emitters finish their cycle, and scales the group by the
 * viewport ratios. act advances the copy each frame, and draw renders it under the group's
 * transform. Callers can restart finished emitters with resetCompletedEmitters or let running ones
 * wind down with allowCompletion.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;

public final class AnimationEffectComponent extends Group {
    /**
     * Cell of 100x50 placed at (-100, -25), so it spans x from -100 to 0 and y from -25 to 25
     * around the group origin.
     */
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).color(0xFF000000).size(100, 50).pos(-100.0F, -25.0F).done();

    private ParticleEffect particleEffect;

    public AnimationEffectComponent(AnimationType animationType) {
        String fileName = "animation-effects/" + animationType.fileName + ".particle";
        ParticleEffect particleEffect = AppCore.getService(AssetApi.class).get(fileName, ParticleEffect.class);
        // Copying gives this component its own emitter state, so updating, resetting or completing
        // it leaves the effect held by the asset service untouched.
        this.particleEffect = new ParticleEffect(particleEffect);
        allowCompletion();
        // With transform on, draw applies this scale to the particles, while the effect itself
        // works in unscaled local units.
        setScale(ViewportConfig.widthRatio, ViewportConfig.heightRatio);
        setTransform(true);
    }

    public static void allowCompletionAll(AnimationEffectComponent... components) {
        for (AnimationEffectComponent component : components) {
            component.allowCompletion();
        }
    }

    public final void resetCompletedEmitters() {
        for (ParticleEmitter emitter : particleEffect.getEmitters()) {
            // Only finished emitters restart; running ones keep their current cycle.
            if (emitter.isComplete()) {
                emitter.reset();
            }
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        particleEffect.update(delta);
    }

    public final void allowCompletion() {
        for (ParticleEmitter emitter : particleEffect.getEmitters()) {
            if (!emitter.isComplete()) {
                emitter.allowCompletion();
            }
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The particles are drawn in the group's local space, so the batch gets the group
        // transform first and has it removed afterwards.
        if (isTransform()) applyTransform(batch, computeTransform());
        particleEffect.draw(batch);
        if (isTransform()) resetTransform(batch);
    }

    public enum AnimationType {
        NITRO("nitro"),
        SMOKE("smoke"),
        GOLD_GLIDTTER("gold_glitter"),
        CREDITS_GLITTER("credits_glitter"),
        NITRO_GLITTER("nitro_glitter");
        public final String fileName;

        AnimationType(String fileName) {this.fileName = fileName;}
    }
}
