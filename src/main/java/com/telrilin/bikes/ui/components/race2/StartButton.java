/*
 * Gas button that reports touch-down and touch-up to one registered consumer as PowerDown and
 * PowerUp, shrinking to 95% while held. Separately, press starts a 0.3 second blink of the
 * highlight overlay, which the next touch-down stops and hides; hide hides the whole button and
 * also stops the blink.
 */
package com.telrilin.bikes.ui.components.race2;

import cm.common.gdx.builder.WidgetFactory;
import cm.common.util.Functions;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.gen.Region;

public final class StartButton extends com.badlogic.gdx.scenes.scene2d.CGroup {

    public final CImage gasImage = WidgetFactory.image(this, Region.race.gas)
            .copyDimension()
            .done();
    public final CImage gasHighlight = WidgetFactory.image(this, Region.race.gas_highlight)
            .align(gasImage, Align.CENTER)
            .done();
    private boolean pressed;
    private float holdTimer;
    /**
     * Only one consumer is kept; setting another replaces it.
     */
    private Functions.Consumer<PressState> pressListener;

    public StartButton() {

        // Transform plus a centred origin make the 0.95 scale shrink around the middle rather than
        // the corner.
        setTransform(true);
        UiHelper.setCenterOrigin(this);

        addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Without a listener a touch only changes the visuals.
                if (pressListener != null) {
                    pressListener.call(PressState.PowerDown);
                }
                setScale(0.95f);
                // The first touch ends the blink started by press.
                pressed = false;
                UiHelper.setVisible(false, gasHighlight);
                // scene2d only sends touchUp to a listener whose touchDown returned true, so this
                // result decides whether PowerUp is reported.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pressListener != null) {
                    pressListener.call(PressState.PowerUp);
                }
                // touchUp restores the size but leaves the highlight hidden.
                setScale(1f);
                super.touchUp(event, x, y, pointer, button);
            }

        });

    }


    @Override
    public void act(float delta) {
        super.act(delta);

        // The timer keeps running while not pressed, so a blink started by press can toggle on its
        // first frame.
        holdTimer += delta;
        if (pressed && holdTimer > .3f) {
            holdTimer = 0;
            UiHelper.setVisible(!gasHighlight.isVisible(), gasHighlight);
        }

    }

    public void setPressListener(Functions.Consumer<PressState> call) {
        this.pressListener = call;
    }

    public void hide() {
        setVisible(false);
        pressed = false;
    }

    public void press() {
        pressed = true;
    }

    /**
     * Touch phases sent to the press listener: PowerDown on touch-down, PowerUp on touch-up.
     */
    public static enum PressState {

        PowerUp,

        PowerDown

    }

}
