/*
 * Menu screen that adds nothing to MenuScreen's default behaviour.
 */
package com.telrilin.dragracingbe.screen;

public class OffersScreen extends MenuScreen {
}
