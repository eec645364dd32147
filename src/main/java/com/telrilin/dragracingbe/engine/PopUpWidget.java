/*
 * Modal message box shown as the ScreenManager widget, drawn over the current screen and given
 * input first. init builds a window with a wrapped label and a row of buttons on the inherited
 * stage; the static helpers create a popup, optionally swap in caller listeners and hand it to
 * ScreenManager.setWidget. Closing goes through ScreenManager.removeWidget, which hides and
 * disposes it.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

public class PopUpWidget extends StageScreen {
  UILabel label;
  UITextButton buttonok;
  UITextButton buttonCancel;
  Window window;
  Table buttonsContainer;

  PopUpWidget(String text) {
    setText(text);
  }

  @Override
  public void resourseUsed(ResourcesCollector rc) {

  }

  @Override
  protected void process(float delta) {
  }

  @Override
  public void show() {
  }

  @Override
  public void hide() {
  }

  @Override
  public void init() {
    this.window = new Window(SkinFactory.getSkin(SkinFactory.MENU_SKIN));
    window.setMovable(false);

    window.width = 300;
    window.height = 300;
    // Centers on an 800x480 layout: x = (800 - 300) / 2 = 250, y = (480 - 300) / 2 = 90.
    window.x = (800 - window.width) / 2;
    window.y = (480 - window.height) / 2;

    label = new UILabel("",
        SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle("small",
            Label.LabelStyle.class), "popuptext");
    label.setWrap(true);
    // top-left line alignment, centered text
    label.setAlignment(10, 1);

    window.row().fill(true, true).expand(true, false).pad(20, 10, 20, 10);
    window.add(label).height(180);

    buttonok = new UITextButton("OK",
        SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(
            TextButton.TextButtonStyle.class));
    buttonsContainer = new Table();
    // Every button in the row gets 110x40 with 10 units of padding on both sides.
    buttonsContainer.defaults().width(110).height(40).padRight(10).padLeft(10);
    buttonsContainer.add(buttonok);

    window.row().fill(.5f, 1f).expand(true, false);
    window.add(buttonsContainer);

    mStage.addActor(window);

    buttonok.setClickListener(new ClickListener() {
      @Override
      public void click(Actor actor, float x, float y) {
        // The default OK action just closes the popup.
        ScreenManager.get().removeWidget();
      }
    });
  }

  public void setText(String text) {
    label.setText(text);
  }

  public static void showPopUpOK(String text, ClickListener buttonOkListner) {
    PopUpWidget popup = new PopUpWidget(text);
    // A null listener leaves the OK button's existing listener in place.
    if (buttonOkListner != null) {
      popup.buttonok.setClickListener(buttonOkListner);
    }
    ScreenManager.get().setWidget(popup);
  }

  public static void showPopUpOKCancel(String text,
                                       ClickListener buttonOkListner, ClickListener buttonCancelListner) {
    PopUpWidget popup = new PopUpWidget(text);
    if (buttonOkListner != null) {
      popup.buttonok.setClickListener(buttonOkListner);
    }
    UITextButton buttonCancel = popup.buttonCancel;
    buttonCancel = new UITextButton("Cancel",
        SkinFactory.getSkin(SkinFactory.MENU_SKIN).getStyle(
            TextButton.TextButtonStyle.class));
    // Cancel joins the same container, so it sits to the right of OK with the same size and
    // padding.
    popup.buttonsContainer.add(buttonCancel);
    // Without a caller listener, Cancel simply closes the popup, like the default OK.
    if (buttonCancelListner == null) {
      buttonCancel.setClickListener(new ClickListener() {
        @Override
        public void click(Actor actor, float x, float y) {
          ScreenManager.get().removeWidget();
        }
      });
    } else {
      buttonCancel.setClickListener(buttonCancelListner);
    }
    ScreenManager.get().setWidget(popup);
  }
}
