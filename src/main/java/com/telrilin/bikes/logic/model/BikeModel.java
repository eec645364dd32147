/*
 * Persists a bike model's static data: code, name, category, power, weight, lock flag, speed,
 * physics parameters, chassis spec and upgrade nodes. The stream carries no field tags, so
 * readFrom and writeTo must keep the same field order and widths. Reading hands off to
 * PhysicsParams, ChassisSpec and UpgradeNode. Writing spells out the PhysicsParams layout field by
 * field, so any change to the PhysicsParams stream constructor must be matched in writeTo.
 */
package com.telrilin.bikes.logic.model;

import cm.common.serial.Persistable;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import java.io.IOException;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.Point;

public final class BikeModel implements Persistable {
    public PhysicsParams physics;
    public ChassisSpec chassis;
    public UpgradeNode[] nodes;
    public boolean locked;
    public int code;
    public String name;
    public int category;
    public MixedInt power = new MixedInt();
    public MixedInt weight = new MixedInt();
    public MixedInt speed = new MixedInt();

    @Override
    public final void readFrom(StorageInputStream storageInputStream) throws IOException {
        // code and category are read as signed bytes, so only values in -128..127 read back as
        // written.
        code = storageInputStream.readByte();
        name = storageInputStream.readUTF();
        // Stored model names are replaced by their display names
        if (name.equals("Ninja 650")) {
            name = "Ninja\u0412\u00ae 650";
        }
        if (name.equals("Ninja 1000R")) {
            name = "Ninja\u0412\u00ae ZX\u2122-10R";
        }
        if (name.equals("Ninja 1400")) {
            name = "Ninja\u0412\u00ae ZX\u2122-14R";
        }
        category = storageInputStream.readByte();
        power = new MixedInt(storageInputStream.readInt());
        weight = new MixedInt(storageInputStream.readInt());
        locked = storageInputStream.readBoolean();
        speed = new MixedInt(storageInputStream.readInt());
        // PhysicsParams takes a DataInputStream, so StorageInputStream is one; it consumes exactly
        // the bytes that the inline block in writeTo produces.
        physics = new PhysicsParams(storageInputStream);
        chassis = new ChassisSpec();
        chassis.readFrom(storageInputStream);
        // The node count is a signed byte; a stored value above 127 reads back negative, and the
        // array allocation throws NegativeArraySizeException.
        nodes = new UpgradeNode[storageInputStream.readByte()];
        for (int i = 0; i < nodes.length; i++) {
            UpgradeNode upgradeNode = new UpgradeNode();
            upgradeNode.readFrom(storageInputStream);
            nodes[i] = upgradeNode;
        }
    }

    @Override
    public final void writeTo(StorageOutputStream storageOutputStream) throws IOException {
        storageOutputStream.writeByte(code);
        // Writes the name as held in memory, so a model whose name readFrom replaced is stored
        // under the display name, which readFrom's checks no longer match.
        storageOutputStream.writeUTF(name);
        storageOutputStream.writeByte(category);
        storageOutputStream.writeInt(power.getValue());
        storageOutputStream.writeInt(weight.getValue());
        storageOutputStream.writeBoolean(locked);
        storageOutputStream.writeInt(speed.getValue());
        PhysicsParams physicsParams = physics;
        // Written as a short, so the mass must fit in -32768..32767.
        storageOutputStream.writeShort(physicsParams.mass.getValue());
        storageOutputStream.writeFloat(physicsParams.primaryRatio);
        storageOutputStream.writeShort(physicsParams.frontSprocket);
        storageOutputStream.writeShort(physicsParams.rearSprocket);
        storageOutputStream.writeShort(physicsParams.swingArm);
        storageOutputStream.writeShort(physicsParams.shiftTime);
        storageOutputStream.writeFloat(physicsParams.tireEfficiency);
        storageOutputStream.writeFloat(physicsParams.engineEfficiency);
        storageOutputStream.writeFloat(physicsParams.dragCoefficient);
        storageOutputStream.writeFloat(physicsParams.frontalArea);
        storageOutputStream.writeFloat(physicsParams.transmissionEfficiency);
        storageOutputStream.writeShort(physicsParams.wheelDiameter);
        storageOutputStream.writeShort(physicsParams.centerOfMass.x);
        storageOutputStream.writeShort(physicsParams.centerOfMass.y);
        // Gear and torque counts are single bytes, so at most 127 entries read back; each torque
        // point is written as two shorts, x then y.
        storageOutputStream.writeByte(physicsParams.gearRatios.length);
        for (float value : physicsParams.gearRatios) {
            storageOutputStream.writeFloat(value);
        }
        storageOutputStream.writeByte(physicsParams.torqueCurve.length);
        for (Point point : physicsParams.torqueCurve) {
            storageOutputStream.writeShort(point.x);
            storageOutputStream.writeShort(point.y);
        }
        chassis.writeTo(storageOutputStream);
        storageOutputStream.writeByte(nodes.length);
        for (UpgradeNode node : nodes) {
            node.writeTo(storageOutputStream);
        }
    }

    public final String toString() {
        return name;
    }
}
