package com.telrilin.dragracingbe.screen.popup;

/**
 * Popup with no content; it only passes its width and height to UIPopUp.
 */
public class BuyBoostersPopUp extends UIPopUp {
    public BuyBoostersPopUp(int width, int height) {
        super(width, height);
    }
}
