/*
 * Extends the base offer-request API so that, after the normal initialisation, tryToGetAccruals
 * runs each time the app returns to the foreground; the activity is injected by the context.
 */
package lorvario.common.gdx.vendor.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.context.impl.annotations.Autowired;

public class AndroidOfferRequestApiImpl extends OfferRequestApiImpl {

    @Autowired
    public GdxContextGameActivity activity;

    @Override
    public void init () {
        super.init();

        // The listener stays registered for the app's lifetime, so calling init twice would check
        // accruals twice per resume.
        Gdx.app.addLifecycleListener(new LifecycleListener() {

            @Override
            public void resume () {
                tryToGetAccruals();
            }

            @Override
            public void pause () {
            }

            @Override
            public void dispose () {
            }
        });
    }

}
