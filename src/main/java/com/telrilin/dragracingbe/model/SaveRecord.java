/*
 * Holds one save entry: a label, a slot number, win and loss counts, two float values and a float
 * array, and converts it to and from an object stream. write emits a leading int 1 and then every
 * field in a fixed order; read consumes that int and hands off to readFields, which reads the
 * fields back in the same order, so a change to one side must be mirrored on the other.
 */
package com.telrilin.dragracingbe.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class SaveRecord {
  private String label;
  private int slot;

  private int wins;
  private int losses;

  private float bestTime;
  private float topSpeed;
  private float[] samples;

  /**
   * Leaves label and samples null and every number zero; readFields fills the fields in
   * afterwards.
   */
  public SaveRecord() {
  }

  public SaveRecord(String string, int i) {
    label = string;
    slot = i;
  }

  public final String getLabel() {
    return label;
  }

  public final int getSlot() {
    return slot;
  }

  public final int getWins() {
    return wins;
  }

  public final void setWins(int wins) {
    this.wins = wins;
  }

  public final int getLosses() {
    return losses;
  }

  public final void setLosses(int losses) {
    this.losses = losses;
  }

  public final float getBestTime() {
    return bestTime;
  }

  public final void setBestTime(float bestTime) {
    this.bestTime = bestTime;
  }

  public final float getTopSpeed() {
    return topSpeed;
  }

  public final void setTopSpeed(float topSpeed) {
    this.topSpeed = topSpeed;
  }

  public final float[] getSamples() {
    return samples;
  }

  public final void setSamples(float[] samples) {
    this.samples = samples;
  }

  public static SaveRecord read(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    // The leading int is consumed whatever its value; 1 and every other value are read with the
    // same field layout.
    switch (ois.readInt()) {
      case 1:
      default:
        return readFields(ois);
    }
  }

  private static SaveRecord readFields(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    SaveRecord rec = new SaveRecord();
    rec.label = (String) ois.readObject();
    rec.slot = ois.readInt();
    rec.wins = ois.readInt();
    rec.losses = ois.readInt();
    rec.bestTime = ois.readFloat();
    rec.topSpeed = ois.readFloat();
    rec.samples = (float[]) ois.readObject();
    return rec;
  }

  public final void write(ObjectOutputStream oos) throws IOException {
    oos.writeInt(1);
    oos.writeObject(label);
    oos.writeInt(slot);
    oos.writeInt(wins);
    oos.writeInt(losses);
    oos.writeFloat(bestTime);
    oos.writeFloat(topSpeed);
    oos.writeObject(samples);
  }
}
