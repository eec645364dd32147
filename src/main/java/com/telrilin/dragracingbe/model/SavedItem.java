/*
 * Stores a name, a float value and a count, and reads or writes them as a version-tagged record: a
 * version int, then name as an object, value as a float and count as an int.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SavedItem {
	private String name;
	private float value;
	private final int count;

	public SavedItem(String name, float value, int count) {
		this.name = name;
		this.value = value;
		this.count = count;
	}

	public final String getName() {
		return name;
	}

	public final float getValue() {
		return value;
	}

	public final int getCount() {
		return count;
	}

	public static SavedItem readFrom(ObjectInputStream in) throws IOException, ClassNotFoundException {
		int version = in.readInt();
		switch (version) {
			case 1:
				// Java evaluates arguments left to right, so the reads follow the written order of
				// name, value and count.
				return new SavedItem((String) in.readObject(), in.readFloat(), in.readInt());	
		}
		
		// Any unknown version is read with the version 1 layout.
		return new SavedItem((String) in.readObject(), in.readFloat(), in.readInt());
	}

	public final void writeTo(ObjectOutputStream out) throws IOException {
		int version = 1;
		out.writeInt(version);
		out.writeObject(name);
		out.writeFloat(value);
		out.writeInt(count);
	}
}
