/*
 * Binary read and write mappings for game data classes, each built as a
 * SerializeHelper.ClassMapping for its class. Each write emits fields in a fixed order and the
 * matching read consumes them in that same order, so any change to one side must be mirrored in
 * the other. Nested objects go through SerializeHelper.write and readObject, so the mappings work
 * together: career location stages hold career stages, which hold bikes and rewards, bikes hold
 * tune data, and purchase offers hold resource values.
 */
package com.telrilin.bikes.serialization;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.SerializeHelper;
import lorvario.util.lang.StringHelper;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.bikes.logic.upgrade.Modifier;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeParam;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.PurchaseOffer;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerStage;

import java.io.IOException;

@SuppressWarnings("rawtypes")
public final class CustomMapping {
    /**
     * A location stage is written as its map location, then a short stage count, then each stage.
     * The read sizes the array from that count before filling it.
     */
    public static final SerializeHelper.ClassMapping<CareerLocationStage> careerLocationStageSerializer = new SerializeHelper.ClassMapping(CareerLocationStage.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            CareerLocationStage ls = new CareerLocationStage(in.readEnum(CareerLocationStage.MapLocation.class));
            // The count travels as a short, so the number of stages must fit in the short range to
            // read back correctly.
            int stages = in.readShort();
            ls.stages = new CareerStage[stages];
            for (int i = 0; i < stages; i++) {
                ls.stages[i] = (CareerStage) in.readObject();
            }
            return ls;
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            CareerLocationStage locationStage = (CareerLocationStage) ot;
            out.writeEnum(locationStage.location);
            out.writeShort(locationStage.stages.length);
            for (CareerStage cs : locationStage.stages) {
                SerializeHelper.write(cs, out);
            }
        }
    };
    /**
     * A career stage is written as its number, its bike, the bike's costume colour, its distance,
     * a short count of next stages with each stage nested, and then its reward.
     */
    public static final SerializeHelper.ClassMapping<CareerStage> careerStageSerializer = new SerializeHelper.ClassMapping(CareerStage.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            CareerStage stage = new CareerStage(in.readShort());
            stage.model = (Bike) in.readObject();
            // This colour is applied after the bike's own read, so it replaces the costume colour
            // stored inside the bike record.
            stage.model.setCostumeColor(in.readInt());
            stage.distance = in.readEnum(Distance.class);
            stage.nextStages = new CareerStage[in.readShort()];
            for (int i = 0; i < stage.nextStages.length; i++) {
                // Each next stage comes through readObject as a nested stage, so the stage tree is
                // read depth-first in the same order that write walked it.
                stage.nextStages[i] = (CareerStage) in.readObject();
            }
            stage.reward = (ResourceValue) in.readObject();
            return stage;
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            CareerStage stage = (CareerStage) ot;
            out.writeShort(stage.stageNumber);
            SerializeHelper.write(stage.model, out);
            out.writeInt(stage.model.getCostumeColor());
            out.writeEnum(stage.distance);
            out.writeShort(stage.nextStages.length);
            for (CareerStage sub : stage.nextStages) {
                SerializeHelper.write(sub, out);
            }
            SerializeHelper.write(stage.reward, out);
        }
    };
    /**
     * A bike is written as a byte info id, uid, name, colour, costume colour, an int count of
     * top-level upgrades, each upgrade tree, and then its tune data.
     */
    public static final SerializeHelper.ClassMapping<Bike> bikeSerializer = new SerializeHelper.ClassMapping(Bike.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            // The bike info is resolved by id through BikeApi, so that catalogue must be available
            // before bikes are read.
            BikeInfo info = App.get(BikeApi.class).findInfo(in.readByte());
            Bike bike = new Bike(info);
            bike.uid = in.readLong();
            bike.setName(in.readUTF());
            bike.setColor(in.readInt());
            bike.setCostumeColor(in.readInt());
            bike.upgrades = new Upgrade[in.readInt()];
            for (int i = 0; i < bike.upgrades.length; i++) {
                // Each top-level upgrade is rebuilt from the info node found by its int id.
                // readUpgrade then fills in state and modifier for it and its children.
                bike.upgrades[i] = new Upgrade(null, App.get(UpgradeApi.class).findUpgradeNode(info, in.readInt()));
                readUpgrade(bike.upgrades[i], in);
            }
            TuneData tuneData = (TuneData) in.readObject();
            bike.tuneData = tuneData;

            return bike;
        }

        // The walk is pre-order, with the node's state and modifier read before each child in list
        // order, matching writeUpgrade. The stream holds no child count, so the tree shape comes
        // from the constructed node, not from the data.
        private void readUpgrade(Upgrade upgrade, SerializeDataInput in) throws IOException {
            upgrade.state = in.readEnum(Upgrade.UpgradeState.class);
            upgrade.modifier = (UpgradeModifier) in.readObject();
            for (Upgrade u : upgrade.children) {
                readUpgrade(u, in);
            }
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            Bike bike = (Bike) ot;
            // The info id is written as one byte, so it must fit the byte range to match readByte
            // on load.
            out.writeByte(bike.bikeInfo.id);
            out.writeLong(bike.uid);
            out.writeUTF(bike.getName());
            out.writeInt(bike.getColor());
            out.writeInt(bike.getCostumeColor());
            out.writeInt(bike.upgrades.length);
            for (Upgrade u : bike.upgrades) {
                // The upgrade's info id goes before its tree, and read uses it to find the node
                // before calling readUpgrade.
                out.writeInt(u.info.id);
                writeUpgrade(u, out);
            }
            SerializeHelper.write(bike.tuneData, out);
        }

        private void writeUpgrade(Upgrade bike, SerializeDataOutput out) throws IOException {
            out.writeEnum(bike.state);
            SerializeHelper.write(bike.modifier, out);
            for (Upgrade u : bike.children) {
                writeUpgrade(u, out);
            }
        }
    };
    /**
     * A resource value is written as its type enum followed by its amount as an int.
     */
    public static final SerializeHelper.ClassMapping<ResourceValue> resourceValueSerializer = new SerializeHelper.ClassMapping(ResourceValue.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            return new ResourceValue(in.readEnum(ResourceValue.ResourceType.class), in.readInt());
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            ResourceValue resourceValue = (ResourceValue) ot;
            out.writeEnum(resourceValue.type);
            // amount is stored as a wrapper and unwrapped with getValue, and read passes the plain
            // int back to the constructor.
            out.writeInt(resourceValue.amount.getValue());
        }
    };
    /**
     * A modifier is written as rarity, upgrade type, level byte, a byte count of params, and then
     * each param as type, action and int value.
     */
    public static final SerializeHelper.ClassMapping<Modifier> modifierSerializer = new SerializeHelper.ClassMapping(Modifier.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            Modifier modifier = new Modifier();
            modifier.rarity = in.readEnum(ModifierRarity.class);
            modifier.type = in.readEnum(UpgradeType.class);
            modifier.level = in.readByte();
            // The count is one signed byte, so the params list must hold at most 127 entries to
            // read back correctly.
            byte paramsSize = in.readByte();
            for (int i = 0; i < paramsSize; i++) {
                ModType type = in.readEnum(ModType.class);
                ModAction action = in.readEnum(ModAction.class);
                int value = in.readInt();
                // Params are appended to the list already held by the new Modifier, so that list
                // must exist after construction.
                modifier.params.add(new UpgradeParam(type, action, value));
            }
            return modifier;
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            Modifier modifier = (Modifier) ot;
            out.writeEnum(modifier.rarity);
            out.writeEnum(modifier.type);
            out.writeByte(modifier.level);
            out.writeByte(modifier.params.size());
            for (UpgradeParam param : modifier.params) {
                out.writeEnum(param.type);
                out.writeEnum(param.action);
                out.writeInt(param.value.getValue());
            }
        }
    };

    /**
     * Tune data is written as a name, a byte-counted array of transmission values, and then rear
     * sprocket, front sprocket, nitro duration and nitro power coefficient as floats.
     */
    public static final SerializeHelper.ClassMapping<TuneData> tuneDataSerializer = new SerializeHelper.ClassMapping(TuneData.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            TuneData tuneData = new TuneData();
            tuneData.name = in.readUTF();
            // The transmission count is one signed byte, matching writeByte of the array length,
            // so the array must stay within 127 entries.
            byte count = in.readByte();
            tuneData.transmissions = new float[count];
            for (int i = 0; i < count; i++) {
                tuneData.transmissions[i] = in.readFloat();
            }
            tuneData.rearSprocket = in.readFloat();
            tuneData.frontSprocket = in.readFloat();
            tuneData.nitroDuration = in.readFloat();
            tuneData.nitroPowerCoef = in.readFloat();
            return tuneData;
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            TuneData tuneData = (TuneData) ot;
            // An empty name is replaced with localized text 303 before writing. This changes the
            // object being saved as well as the output.
            if (StringHelper.isEmpty(tuneData.name)) {
                tuneData.name = LocaleApi.get((short) 303);
            }
            out.writeUTF(tuneData.name);
            
            out.writeByte(tuneData.transmissions.length);
            for (float f : tuneData.transmissions) {
                out.writeFloat(f);
            }
            out.writeFloat(tuneData.rearSprocket);
            out.writeFloat(tuneData.frontSprocket);
            out.writeFloat(tuneData.nitroDuration);
            out.writeFloat(tuneData.nitroPowerCoef);
        }
    };
    /**
     * A purchase offer is written as three nested resource values in the order price, offer,
     * bonus.
     */
    public static final SerializeHelper.ClassMapping<PurchaseOffer> purchaseOfferSerializer = new SerializeHelper.ClassMapping(PurchaseOffer.class, (byte) 0) {
        @Override
        public Object read(SerializeDataInput in) throws IOException {
            ResourceValue price = (ResourceValue) in.readObject();
            ResourceValue offer = (ResourceValue) in.readObject();
            ResourceValue bonus = (ResourceValue) in.readObject();
            return new PurchaseOffer(price, offer, bonus);
        }

        @Override
        public void write(Object ot, SerializeDataOutput out) throws IOException {
            PurchaseOffer offer = (PurchaseOffer) ot;
            // The order price, offer, bonus must match the constructor argument order that read
            // uses.
            SerializeHelper.write(offer.getPrice(), out);
            SerializeHelper.write(offer.getOffer(), out);
            SerializeHelper.write(offer.getBonusOffer(), out);
        }
    };


}
