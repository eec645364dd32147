package com.telrilin.bikes.e;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;
import cm.common.util.lang.Dumper;

import com.telrilin.bikes.logic.model.Tuning;

import java.io.IOException;

/**
 * Layout: label, weight count byte, weights, then sharpness, weight, ratio and factor as floats.
 */
final class TuningSerializer extends Serializer {
    TuningSerializer(Class<Tuning> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        Tuning tuning = new Tuning();
        tuning.label = storageInputStream.readUTF();
        byte readByte = storageInputStream.readByte();
        // The count is a signed byte. For example, 200 weights are written as -56, and the read
        // then fails creating a negative-size array. At most 127 weights round-trip.
        tuning.weights = new float[readByte];
        for (int i = 0; i < readByte; i++) {
            tuning.weights[i] = storageInputStream.readFloat();
        }
        tuning.sharpness = storageInputStream.readFloat();
        tuning.weight = storageInputStream.readFloat();
        tuning.ratio = storageInputStream.readFloat();
        tuning.factor = storageInputStream.readFloat();
        return tuning;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        Tuning tuning = (Tuning) obj;
        // an empty label is replaced by the default localized one
        if (Dumper.isEmpty((CharSequence) tuning.label)) {
            // This changes the label on the object being saved, not only in the stream.
            tuning.label = LocaleManager.getString((short) 303);
        }
        storageOutputStream.writeUTF(tuning.label);
        storageOutputStream.writeByte((byte) tuning.weights.length);
        for (float value : tuning.weights) {
            storageOutputStream.writeFloat(value);
        }
        storageOutputStream.writeFloat(tuning.sharpness);
        storageOutputStream.writeFloat(tuning.weight);
        storageOutputStream.writeFloat(tuning.ratio);
        storageOutputStream.writeFloat(tuning.factor);
    }
}
