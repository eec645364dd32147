/*
 * Produces vibration pulses from the linked physics state, paced by a countdown timer that update
 * decrements. link reads the vibration setting and the player's rpm zones, and on the first call
 * subscribes to RacingApi notices to pulse 70 ms on the shift bonus event. When the timer is below
 * zero, update picks one pattern in priority order: wheel spin, stopping, on start, then rpm at or
 * above the current gear's sector minimum, and resets the timer to that pattern's interval.
 */
package com.telrilin.bikes.audio;

import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.model.race.BonusCalibration;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public final class BikeVibrationController {
	 
	private RacingPhysics vehiclePhysics;
	private float time;
	/**
	 * Highest speed seen so far; it is never reset, so it carries across links and scales the
	 * stopping pulse.
	 */
	private float maxSpeed;
	private boolean vibrationEnabled = false;
	private NoticeConsumer shiftNoticeConsumer = null;

	public final void link(RacingPhysics vehiclePhysics) {
		this.vehiclePhysics = vehiclePhysics;
		vibrationEnabled = SettingsApi.GameSettings.VIBRATION.isEnabled();
		rpmZones = App.get(RacingApi.class).getPlayerRaceStats();
		// Subscribes only once per controller; later links reuse the same consumer.
		if (shiftNoticeConsumer == null) {
			// vibrate on shift bonus
			shiftNoticeConsumer = new NoticeConsumer() {
				@Override
				public void consumeNotice(Notice notice) {
					if (notice.matchesId(RacingApi.onShiftBonusEvent)) vibrate(70);
				}
			};
			AppHandler.consumeEventsFor(shiftNoticeConsumer, RacingApi.class);
		}
	}

	public final void update(float delta) {
		if (!vibrationEnabled) return;
		time -= delta;
		RaceFrame rf = vehiclePhysics.getState();
		if (maxSpeed < rf.truckSpeed) {
			maxSpeed = rf.truckSpeed;
		}
		if (time < 0f) {
			if (rf.spinning) {
				// Spin pulses last 5 to 15 ms, scaled by progress over max rpm, and repeat every
				// 0.02 s.
				vibrate((int) (5 + 10 * vehiclePhysics.getRaceProgress() / vehiclePhysics.getMaxRpm()));
				time = 0.02f;
			} else if (RacingPhysics.VehicleState.STOPPING == vehiclePhysics.getVehicleState()) {
				vibrate((int) (3 + 10 * vehiclePhysics.getTruckSpeed() / maxSpeed));
				time = 0.05f;
			} else if (RacingPhysics.VehicleState.ON_START == vehiclePhysics.getVehicleState()) {
				// Example: max 8000, rpm 1000 gives 3 + 8500/8000 * 12 = 15.75, a 15 ms pulse with
				// a wait of about 0.059 s. Values under 5 skip the pulse and leave the timer
				// negative, so it is checked again on the next update.
				float value = 3f + (vehiclePhysics.getMaxRpm() - vehiclePhysics.getRpm() + 1500) / vehiclePhysics.getMaxRpm() * 12f;
				if (value >= 5f) {
					vibrate((int) value);
					time = 0.02f + 2.5f * value / 1000f;
				}
			} else if (vehiclePhysics.getRpm() >= rpmZones.getSectorZone(vehiclePhysics.getGear()).minValue) {
				vibrate(15);
				time = 0.04f;
			}
		}
	}

	private void vibrate(int duration) {
		if (vibrationEnabled) {
			Gdx.input.vibrate(duration);
		}
	}

	private BonusCalibration rpmZones;
}
