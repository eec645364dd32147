/*
 * Three labelled progress bars for power, weight and grip, stacked in a column, whose values are
 * pushed in through the setters. Power and weight pass through the Settings unit conversion for
 * both current values and maxima, while grip is used raw. updateLabels re-reads only the unit
 * strings; bar values are converted again only when a setter is next called.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.telrilin.dragracingbe.settings.Settings;
import com.telrilin.dragracingbe.ui.control.UIHelpers;

public class BikeStatsPanel extends UIGroup {
	
	private LabeledProgressPanel powerPanel;
	private LabeledProgressPanel weightPanel;
	private LabeledProgressPanel gripPanel;
	
	public BikeStatsPanel() {
		super();
		
		// Starting maxima are 250 for power and 400 for weight, converted to the chosen units, and
		// a raw 4000 for grip, which has no unit text.
		powerPanel = makeProgress("Power", Settings.getPowerValue(250), Settings.getPowerString());
		powerPanel.setCoordinates(0, (height - powerPanel.height) + 4);
		weightPanel = makeProgress("Weight", Settings.getWeightValue(400), Settings.getWeightString());
		gripPanel = makeProgress("Grip", 4000, null);
		// The bars are spaced 7 units apart.
		UIHelpers.putInColumn(7, powerPanel, weightPanel, gripPanel);
	}
	
	public void setPower(int power) {
		powerPanel.setProgressBarValue(Settings.getPowerValue(power));
	}
	
	public void setMaxPower(int maxPower) {
		powerPanel.setMaxProgressBarValue(Settings.getPowerValue(maxPower));
	}
	
	public void setWeight(int weight) {
		weightPanel.setProgressBarValue(Settings.getWeightValue(weight));
	}
	
	public void setMaxWeight(int maxWeight) {
		weightPanel.setMaxProgressBarValue(Settings.getWeightValue(maxWeight));
	}
	
	public void setGrip(int grip) {
		gripPanel.setProgressBarValue(grip);
	}
	
	public void setMaxGrip(int maxGrip) {
		gripPanel.setMaxProgressBarValue(maxGrip);
	}
	
	public void updateLabels() {
		powerPanel.setMetrics(Settings.getPowerString());
		weightPanel.setMetrics(Settings.getWeightString());
	}
	
	private LabeledProgressPanel makeProgress(String labelText, int maxValue, String metrics) {
		LabeledProgressPanel panel = new LabeledProgressPanel(labelText, maxValue, metrics);
		// Each bar is 281 wide, the same width BikeInfoPanel uses.
		panel.setSize(281, 20);
		addActor(panel);
		return panel;
	}

}
