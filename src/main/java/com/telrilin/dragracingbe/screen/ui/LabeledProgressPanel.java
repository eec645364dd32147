package com.telrilin.dragracingbe.screen.ui;

import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UIProgress;

/**
 * Actor which holds {@link UIProgress} with {@link UILabel} to describe it.<br>
 * Description is located on left border and describes which metrics for progress bar are set.<br>
 * To the right of progress bar displays number of progress and it metrics.<br>
 * Default size of bar is 195x17.
 */
public class LabeledProgressPanel extends UIGroup {
	/**
	 * Metrics which will be applied to progress bar text
	 */
	private String metrics;
	
	/**
	 * Label to the left of progress bar which says which nature progress bar have
	 */
	private final UILabel label;
	
	/**
	 * Progress bar
	 */
	private final UIProgress progressBar;
	
	/**
	 * Label which displays metrics of progress bar
	 */
	private final UILabel metricsLabel;
	
	/**
	 * Default constructor
	 * @param labelText text for description of progress bar
	 * @param maxValue maximum value of progress bar
	 * @param metrics metrics for progress bar
	 */
	public LabeledProgressPanel(String labelText, int maxValue, String metrics) {
		// A leading space separates number and unit. For example, "km" gives an initial label "0
		// km", and null gives just "0".
		this.metrics = metrics!=null ? ' '+metrics : "";
		
		label = new UILabel(labelText, "play-regular-18");
		label.y = -2;
		progressBar = new UIProgress(maxValue);
		progressBar.setSize(195, 17);
		metricsLabel = new UILabel("0"+this.metrics, "play-regular-18");
		metricsLabel.y = -2;
		
		// Positions come from the current width, so they are set here and again on every resize.
		reorderElements();
		addActor(label);
		addActor(progressBar);
		addActor(metricsLabel);
	}
	
	/**
	 * Sets absolute positions of labels in panel
	 * @see {@link UIGroup#setSize(int, int)}
	 */
	private void reorderElements() {
		// Everything is measured back from the right edge. Width 300 and a 60 px label put the bar
		// at 300-195 = 105 and the label at 300-195-60-7 = 38.
		label.x = width - progressBar.width - label.width - 7;
		progressBar.x = width - progressBar.width;
		// The metrics text sits inside the bar, 10 px from its right end.
		metricsLabel.x = progressBar.x + progressBar.width - metricsLabel.width - 10;
	}
	
	/**
	 * Sets metrics of progress bar.
	 * @param metrics new metrics for progress bar
	 */
	public void setMetrics(String metrics) {
		this.metrics = metrics!=null ? ' '+metrics : "";
	}
	
	@Override
	public UIGroup setSize(int width, int height) {
		super.setSize(width, height);
		reorderElements();
		return this;
	}
	
	/**
	 * Progress bar value
	 */
	public void setProgressBarValue(int value) {
		progressBar.setValue(value);
		// The new text changes the label width, so positions are recomputed.
		metricsLabel.setText(String.valueOf(value)+metrics);
		reorderElements();
	}
	
	/**
	 * Maximum value of progress bar
	 */
	public void setMaxProgressBarValue(int maxValue) {
		progressBar.setMaxValue(maxValue);
		reorderElements();
	}
}
