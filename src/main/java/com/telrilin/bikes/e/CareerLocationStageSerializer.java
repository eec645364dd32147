/*
 * Serializes a career location stage as its map location enum, a short stage count and that many
 * career stages, each written through the shared object writer. readValue rebuilds the stage with
 * the location and fills a new array of the stored length.
 */
package com.telrilin.bikes.e;

import cm.common.serial.SerializeHelper;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerStage;

import java.io.IOException;

final class CareerLocationStageSerializer extends Serializer {
    CareerLocationStageSerializer(Class<CareerLocationStage> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        CareerLocationStage careerLocationStage = new CareerLocationStage(storageInputStream.readEnum(MapLocation.class));
        // The count is stored as a short, so the array length is read back from two bytes.
        int readShort = storageInputStream.readShort();
        careerLocationStage.stages = new CareerStage[readShort];
        for (int i = 0; i < readShort; i++) {
            // Each stage is read through the shared reader, which carries on into the nested
            // stages of that stage.
            careerLocationStage.stages[i] = (CareerStage) storageInputStream.readObject();
        }
        return careerLocationStage;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        CareerLocationStage careerLocationStage = (CareerLocationStage) obj;
        storageOutputStream.writeEnum(careerLocationStage.location);
        // The length goes before the elements so readValue can size the array before reading them.
        storageOutputStream.writeShort(careerLocationStage.stages.length);
        for (CareerStage object : careerLocationStage.stages) {
            SerializeHelper.writeObject(object, storageOutputStream);
        }
    }
}
