/*
 * Holds one car upgrade read from a binary record: load fills the name, description,
 * MixedInt-wrapped numbers, required ids, float values, icon and level in a fixed order. Display
 * code then calls getDescription to fill the description's placeholders with this upgrade's effect
 * on a given CarTuning, getIcon for its image and isAvailable to decide whether it may be bought.
 * Buying needs every upgrade in prerequisites purchased and the player's level high enough. The
 * purchased and selected flags are set by callers.
 */
package com.telrilin.dragracingbe.game;

import com.badlogic.gdx.graphics.g2d.aa;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.settings.GameSettings;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import lorvario.util.lang.value.MixedInt;

public final class Upgrade {
	public ArrayList<Upgrade> dependents = new ArrayList<Upgrade>();
	/**
	 * Every upgrade here must be purchased before isAvailable returns true; load never fills this
	 * list.
	 */
	public ArrayList<Upgrade> prerequisites = new ArrayList<Upgrade>();
	private MixedInt upgradeId, baseValue, increment, value;
	int[] requiredIds;
	MixedInt step, type;
	float[] values;

	private String name;
	int iconId = 0;
	int requiredLevel = 0;
	private String description;

	private boolean purchased = false;

	private boolean selected = false;

	public final int getValue() {
		return value.getValue();
	}

	public final String getDescription(CarTuning carTuning) {
		String desc = description;
		System.out.println("UPGRADE ID: " + upgradeId.getValue());
		// The type decides which placeholders the description holds and what goes into them.
		switch (type.getValue()) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 10 :
				// Power gain is the car's power with this upgrade's value minus its current power,
				// e.g. 320 - 300 passes toPowerUnits(20); a description with a third placeholder
				// also gets step converted to weight, then the weight unit.
				if (!description.contains("%3$d")) {
					desc =
						String.format(description,
							GameSettings.toPowerUnits(carTuning.getPowerWithUpgrade(value.getValue()) - carTuning.getCurrentPower()),
							GameSettings.getPowerUnit());
				} else {
					desc =
						String.format(description,
							GameSettings.toPowerUnits(carTuning.getPowerWithUpgrade(value.getValue()) - carTuning.getCurrentPower()),
							GameSettings.getPowerUnit(), GameSettings.toWeightUnits(step.getValue()),
							GameSettings.getWeightUnit());
				}
				break;
			case 4 :
				// Same power gain as above, but step is passed unconverted as the third argument.
				desc =
					String.format(description,
						GameSettings.toPowerUnits(carTuning.getPowerWithUpgrade(value.getValue()) - carTuning.getCurrentPower()),
						GameSettings.getPowerUnit(), step.getValue());
				break;
			case 5 :
			case 6 :
				// Math.abs drops the sign, so a value of -50 is shown as the converted weight of
				// 50.
				desc = String.format(description, Math.abs(GameSettings.toWeightUnits(value.getValue())), GameSettings.getWeightUnit());
				break;
			case 7 :
				// replaceAll takes a regex, so % and $ are escaped; each literal %1$d becomes the
				// bare value, e.g. 12.
				desc = description.replaceAll("\\%1\\$d", "" + value.getValue());
				break;
			case 8 :
				// Here 12 becomes "12%".
				desc = description.replaceAll("\\%1\\$d", value.getValue() + "%");
				break;

			// Any other type returns the description unchanged.
			default :
				break;
		}
		return desc;
	}

	/**
	 * Reads a length-prefixed string whose UTF-16 characters are stored with swapped byte order.
	 */
	private static String readString(DataInputStream input) throws IOException {
		int c, d;
		// The length comes from two bytes, high byte first: 0x01 and 0x04 give 260 bytes; d is
		// masked so its sign cannot reduce the sum.
		c = input.readByte();
		d = input.readByte();
		byte[] temp = new byte[(c << 8) + (d & 0xff)];
		input.read(temp);
		// Swapping each pair puts every character's bytes in the order the decoder expects.
		for (int a = 0; a < temp.length; a = a + 2) {
			byte e = temp[a + 1];
			temp[a + 1] = temp[a];
			temp[a] = e;
		}
		return new String(temp, "unicode");
	}

	/**
	 * Reads a little-endian int.
	 */
	private static int readInt(DataInputStream input) throws IOException {
		// Each byte is masked before shifting so sign extension cannot leak into higher bits;
		// bytes 0x01, 0x02, 0x00, 0x00 give 0x0201 = 513.
		return (input.readByte() & 0xff) + ((input.readByte() & 0xff) << 8) + ((input.readByte() & 0xff) << 16)
			+ ((input.readByte() & 0xff) << 24);
	}

	public final void load(DataInputStream input) {
		try {
			// Fields are read strictly in this order, so moving any read shifts every later field;
			// only the name turns literal backslash-n pairs into line breaks.
			name = readString(input).replace("\\n", "\n");
			description = readString(input);
			upgradeId = new MixedInt(readInt(input));
			baseValue = new MixedInt(readInt(input));
			increment = new MixedInt(readInt(input));
			value = new MixedInt(readInt(input));
			step = new MixedInt(readInt(input));
			type = new MixedInt(readInt(input));
			// Each array is preceded by its element count.
			int len = readInt(input);
			requiredIds = new int[len];
			for (int a = 0; a < len; a++) {
				requiredIds[a] = readInt(input);
			}
			len = readInt(input);
			values = new float[len];
			for (int a = 0; a < len; a++) {
				// floats are stored little-endian, reverse them for DataInputStream
				byte[] temp = new byte[4];
				byte[] temp2 = new byte[4];
				input.read(temp);
				for (int b = 0; b < 4; b++) {
					temp2[b] = temp[3 - b];
				}
				// Once reversed, the four bytes suit DataInputStream's big-endian readFloat.
				DataInputStream d = new DataInputStream(new ByteArrayInputStream(temp2));
				values[a] = d.readFloat();
			}
			iconId = readInt(input);
			requiredLevel = readInt(input);
		} catch (IOException e) {
			// On a read error the trace is printed and the fields not yet read keep their earlier
			// values.
			e.printStackTrace();
		}
	}

	public final void markPurchased(boolean headless__) {
		purchased = true;
		return;
	}

	/**
	 * @return the requiredLevel
	 */
	public final int getRequiredLevel() {
		return requiredLevel;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getName() {
		return name;
	}

	public final boolean isPurchased() {
		return purchased;
	}

	/**
	 * @return the selected
	 */
	public final boolean isSelected() {
		return selected;
	}

	/**
	 * @return the upgradeId
	 */
	public final int getUpgradeId() {
		return upgradeId.getValue();
	}

	/**
	 * @return the increment
	 */
	public final int getIncrement() {
		return increment.getValue();
	}

	/**
	 * @return the baseValue
	 */
	public final int getBaseValue() {
		return baseValue.getValue();
	}

	public final boolean isLevelUnlocked() {
		// Checks the level alone, without the prerequisites that isAvailable also needs.
		return requiredLevel <= GameModel.getInstance().getLevel();
	}

	public final boolean isAvailable() {
		// With no prerequisites, only the level check decides.
		for (Upgrade p : prerequisites) {
			if (!p.purchased) {
				return false;
			}
		}
		return requiredLevel <= GameModel.getInstance().getLevel();
	}

	public final aa getIcon() {
		// The icon region is looked up by iconId as text, e.g. 7 gives "7".
		return Assets.getRegion("ugradeIcons", iconId + "");
	}

	public final int getType() {
		return type.getValue();
	}
}
