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
        // code, category and the node count are single signed bytes, so they must stay within
        // 0..127. A larger node count reads back negative and array creation fails.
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
        physics = new PhysicsParams(storageInputStream);
        chassis = new ChassisSpec();
        chassis.readFrom(storageInputStream);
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
        storageOutputStream.writeUTF(name);
        storageOutputStream.writeByte(category);
        storageOutputStream.writeInt(power.getValue());
        storageOutputStream.writeInt(weight.getValue());
        storageOutputStream.writeBoolean(locked);
        storageOutputStream.writeInt(speed.getValue());
        // PhysicsParams has no writeTo, so its fields are written inline. The order must match the
        // PhysicsParams(DataInputStream) constructor.
        PhysicsParams physicsParams = physics;
        // Written as a short, so top speed must fit in -32768..32767.
        storageOutputStream.writeShort(physicsParams.topSpeed.getValue());
        storageOutputStream.writeFloat(physicsParams.launch);
        storageOutputStream.writeShort(physicsParams.gearCount);
        storageOutputStream.writeShort(physicsParams.shiftPoint);
        storageOutputStream.writeShort(physicsParams.idleRpm);
        storageOutputStream.writeShort(physicsParams.redline);
        storageOutputStream.writeFloat(physicsParams.clutch);
        storageOutputStream.writeFloat(physicsParams.tireWear);
        storageOutputStream.writeFloat(physicsParams.downforce);
        storageOutputStream.writeFloat(physicsParams.drag);
        storageOutputStream.writeFloat(physicsParams.boost);
        storageOutputStream.writeShort(physicsParams.nitroLimit);
        storageOutputStream.writeShort(physicsParams.offset.x);
        storageOutputStream.writeShort(physicsParams.offset.y);
        // Curve and point counts are written as one byte each and read back as signed bytes.
        storageOutputStream.writeByte(physicsParams.curve.length);
        float[] fArr = physicsParams.curve;
        for (float value : fArr) {
            storageOutputStream.writeFloat(value);
        }
        storageOutputStream.writeByte(physicsParams.points.length);
        Point[] pointArr = physicsParams.points;
        for (Point point : pointArr) {
            storageOutputStream.writeShort(point.x);
            storageOutputStream.writeShort(point.y);
        }
        chassis.writeTo(storageOutputStream);
        storageOutputStream.writeByte(nodes.length);
        UpgradeNode[] upgradeNodeArr = nodes;
        for (UpgradeNode node : upgradeNodeArr) {
            node.writeTo(storageOutputStream);
        }
    }

    public final String toString() {
        return name;
    }
}
