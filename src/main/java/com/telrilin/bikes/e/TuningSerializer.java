/*
 * Serializes tuning data as a UTF name, a byte count of transmission values, those floats, and
 * then four more floats: rear sprocket, front sprocket, nitro duration and nitro power
 * coefficient. readValue reads them back in the same order into a new object. For example, five
 * transmissions give a count of 5, five floats and then the four fixed floats.
 */
package com.telrilin.bikes.e;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.serial.Serializer;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;
import cm.common.util.lang.Dumper;

import com.telrilin.bikes.logic.info.TuneData;

import java.io.IOException;

final class TuningSerializer extends Serializer {
    TuningSerializer(Class<TuneData> cls) {
        super(cls);
    }

    @Override
    public final Object readValue(StorageInputStream storageInputStream) throws IOException {
        TuneData tuning = new TuneData();
        tuning.name = storageInputStream.readUTF();
        // The count is a signed byte, so it is read into a byte before it sizes the array.
        byte readByte = storageInputStream.readByte();
        tuning.transmissions = new float[readByte];
        for (int i = 0; i < readByte; i++) {
            tuning.transmissions[i] = storageInputStream.readFloat();
        }
        tuning.rearSprocket = storageInputStream.readFloat();
        tuning.frontSprocket = storageInputStream.readFloat();
        tuning.nitroDuration = storageInputStream.readFloat();
        tuning.nitroPowerCoef = storageInputStream.readFloat();
        return tuning;
    }

    @Override
    public final void writeValue(Object obj, StorageOutputStream storageOutputStream) throws IOException {
        TuneData tuning = (TuneData) obj;
        // an empty label is replaced by the default localized one
        if (Dumper.isEmpty((CharSequence) tuning.name)) {
            // Writing changes the object itself: an empty name is replaced by localized text id
            // 303 before it is stored.
            tuning.name = LocaleManager.getString((short) 303);
        }
        storageOutputStream.writeUTF(tuning.name);
        // The length is cast to a byte to match the readByte in readValue.
        storageOutputStream.writeByte((byte) tuning.transmissions.length);
        for (float value : tuning.transmissions) {
            storageOutputStream.writeFloat(value);
        }
        // These four follow the transmissions in a fixed order that readValue mirrors.
        storageOutputStream.writeFloat(tuning.rearSprocket);
        storageOutputStream.writeFloat(tuning.frontSprocket);
        storageOutputStream.writeFloat(tuning.nitroDuration);
        storageOutputStream.writeFloat(tuning.nitroPowerCoef);
    }
}
