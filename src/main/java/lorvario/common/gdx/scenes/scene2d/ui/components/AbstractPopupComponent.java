/*
 * Shows this component inside a subclass-supplied Popup on a stage and hides it again, with
 * animation and optional sounds, and lets back, backspace and escape close it. showPopup packs the
 * content, adds it to the popup once, centres the popup and puts a key handler first among the
 * input processors. hidePopup acts only while the popup has a parent; it notifies the screen API
 * and unregisters that handler. The handler and hidePopup share the wasPopupHidden flag. init must
 * run first, because both paths read the sound settings it loads.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import lorvario.common.api.info.InfoApi;
import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.audio.impl.SoundSettingsInfo;
import lorvario.common.gdx.api.screen.Screen;
import lorvario.common.gdx.api.screen.ScreenApi;
import lorvario.common.gdx.scenes.scene2d.action.UndoAction;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;

@Bean(id = "abstractPopupComponent")
public abstract class AbstractPopupComponent extends AbstractComponent {

	
	@Autowired
	protected InfoApi infoApi;
	@Autowired
	protected ScreenApi screenApi;
	protected SoundSettingsInfo soundSettings;
	/**
	 * Set by hidePopup only when the popup had a parent; the key handler clears it before calling
	 * hidePopup to learn whether anything was closed.
	 */
	protected boolean wasPopupHidden = false;
	
	protected InputProcessor specialKeysInputAdapter = new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			switch (keycode) {
			// back and backspace keys
			case 4:
			case 67:
				Screen screen = getScreen();
				if (screen != null) {
					wasPopupHidden = false;
					hidePopup();
					// Nothing of ours was open, so the key goes to the screen as a normal back
					// action.
					if (!wasPopupHidden) {
						return screen.onBack();
					} else {
						return true;
					}
				}
				break;
			// escape key
			case 131:
				screen = getScreen();
				if (screen != null) {
					wasPopupHidden = false;
					hidePopup();
					// With nothing of ours open, escape still closes any other popup the screen
					// API holds; otherwise the key stays unhandled.
					if (!wasPopupHidden) {
						if (screenApi.getPopup() != null) {
							screenApi.hidePopup();
							return true;
						}
					} else {
						return true;
					}
				}
				break;
			}
			return false;
		}
	};

	protected abstract Popup getPopupWidget();
	
	@Override
	public void hidePopup() {
		Popup popupWidget = getPopupWidget();
		// Everything below runs only while the popup has a parent; a popup without one is left
		// alone.
		if (popupWidget.hasParent()) {
			GdxHelper.animateActor(popupWidget, Actions.b(
					Actions.a(0, 0.2f, null), 
					Actions.b(0.5f, 0.5f, 0.2f, null)), 
					Actions.b(Actions.a(), Actions.a(UndoAction.class)));
			if (soundSettings.popupHideSoundId != null) {
				gdxHub.audioManager.playSound(soundSettings.popupHideSoundId);
			}
			screenApi.popupHidden(null, this);
			
			if (inputApi.processors().contains(specialKeysInputAdapter)) {
				inputApi.processors().remove(specialKeysInputAdapter);
			}
			
			wasPopupHidden = true;
		}
	}

	@Override
	@Deprecated
	public void hidePopup(Callable.CRP<Actor, Actor> callback) {
		hidePopup();
	}
	
	@Deprecated
	@Override
	public void hidePopups() {
		hidePopup();
	}
	
	@Override
	public void init() {
		super.init();
		soundSettings = infoApi.getInfo(SoundSettingsInfo.class);
	}

	@Override
	@Deprecated
	public void showPopup(Actor pivotComponent) {
		if (pivotComponent == this && pivotComponent.getStage() != null) {
			showPopup(pivotComponent.getStage());
		}
	}

	@Override
	@Deprecated
	public void showPopup(Actor pivotComponent, PopupView.PopupViewSettings viewSettings) {
		if (pivotComponent == this && pivotComponent.getStage() != null) {
			showPopup(pivotComponent.getStage());
		}
	}

	public void showPopup(Stage stage) {
		Popup popupWidget = getPopupWidget();
		
		pack();

		// The popup widget is reused between shows, so this component and its change listener are
		// added only once; after that, any change event reaching the popup hides it.
		if (getParent() != popupWidget) {
			popupWidget.addActor(this);
			popupWidget.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeListener.ChangeEvent event, Actor actor) {
					hidePopup();
				}
			});
			popupWidget.pack();
		}

		stage.addActor(popupWidget);
		
		ActorHelper.centerOnStage(popupWidget);
		
		popupWidget.setScale(0, 0);
		float badScale = 1.2f;
		GdxHelper.animateActor(popupWidget, Actions.b(
				badScale, badScale, 0.1f, null), Actions.b(
				1, 1, 0.1f, null),
				Actions.a(UndoAction.class));
		
		if (soundSettings.popupShowSoundId != null) {
			gdxHub.audioManager.playSound(soundSettings.popupShowSoundId);
		}
			
		// The contains check stops repeated shows from registering the handler twice; addFirst
		// puts it ahead of the processors already present.
		if (!inputApi.processors().contains(specialKeysInputAdapter)) {
			inputApi.processors().addFirst(specialKeysInputAdapter);
		}		
	}	
}
