/*
 * Serializes a career stage in this order: stage number, bike model, the model's costume color,
 * distance, the next stages and the reward. Next stages are written through the shared object
 * writer and so nest as a tree, depth first. readValue reads the same fields in the same order.
 */
package com.telrilin.bikes.e;

import cm.common.serial.SerializeHelper;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.career.CareerStage;

import java.io.IOException;

final class CareerStageSerializer extends Serializer {
    CareerStageSerializer(Class<CareerStage> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream serializator) throws IOException {
        // The stage number is stored as a short and passed to the constructor.
        CareerStage careerStage = new CareerStage(serializator.readShort());
        // A model read back as null would fail on the next line, where the costume color is set on
        // it.
        careerStage.model = (Bike) serializator.readObject();
        // The costume color stored after the bike is applied to the model once the bike has been
        // read.
        careerStage.model.setCostumeColor(serializator.readInt());
        careerStage.distance = serializator.readEnum(Distance.class);
        // The short length sizes the array; for example, 2 gives two nested stages, each read in
        // full before the reward.
        careerStage.nextStages = new CareerStage[serializator.readShort()];
        for (int i = 0; i < careerStage.nextStages.length; i++) {
            careerStage.nextStages[i] = (CareerStage) serializator.readObject();
        }
        careerStage.reward = (ResourceValue) serializator.readObject();
        return careerStage;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream serializer) throws IOException {
        CareerStage careerStage = (CareerStage) obj;
        serializer.writeShort(careerStage.stageNumber);
        SerializeHelper.writeObject(careerStage.model, serializer);
        // This write must stay right after the model so it lines up with readValue.
        serializer.writeInt(careerStage.model.getCostumeColor());
        serializer.writeEnum(careerStage.distance);
        serializer.writeShort(careerStage.nextStages.length);
        for (CareerStage object : careerStage.nextStages) {
            SerializeHelper.writeObject(object, serializer);
        }
        // The reward is written after all next stages, including their own nested stages.
        SerializeHelper.writeObject(careerStage.reward, serializer);
    }
}
