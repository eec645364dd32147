/*
 * Edits an entity through an injected reflection form. Binding and unbinding this view are
 * forwarded to that form, and the save button stores the currently bound model through the
 * preferences API.
 */
package lorvario.common.gdx.api.screen.impl.debug;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import lorvario.common.api.layout.Layout;
import lorvario.common.gdx.annotations.Click;
import lorvario.common.gdx.api.preferences.PreferencesApi;
import lorvario.common.gdx.api.view.impl.ModelAwareGdxView;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.AbstractEntity;

@Layout
public class PreferencesView<M extends AbstractEntity> extends ModelAwareGdxView<M> {

    @Autowired
    ReflectionFormView<M> form;

    @Autowired
    PreferencesApi preferencesApi;

    @Click
    @Autowired("save")
    TextButton saveButton;

    @Override
    protected void onBind(M value) {
        form.bind(value);
    }

    @Override
    protected void onUnbind(M value) {
        form.unbind();
    }

    public void saveButtonClick() {
        // Saves whatever model is bound at click time, including values the form has already
        // written into it.
        preferencesApi.saveEntity(getModel());
    }
}
