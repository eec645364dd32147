/*
 * Empty group that adds no fields or methods of its own.
 */
package com.telrilin.dragracingbe.screen.ui;

public class AdsPanel extends UIGroup {
}
