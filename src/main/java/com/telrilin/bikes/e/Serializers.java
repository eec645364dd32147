/*
 * Holds one shared instance of each serializer in this package. Their constructors are
 * package-private, so code elsewhere reaches them only through these fields. Each field is built
 * when the class is first loaded and is typed to the model class it handles.
 */
package com.telrilin.bikes.e;

import cm.common.serial.Serializer;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankItemPrices;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerStage;

public final class Serializers {
    /**
     * Despite its name, this field serializes whole bikes, including their upgrade trees and tune
     * data.
     */
    public static final Serializer<Bike> upgradeSerializer = new BikeInstanceSerializer(Bike.class);
    public static final Serializer<CareerLocationStage> locationStageSerializer = new CareerLocationStageSerializer(CareerLocationStage.class);
    public static final Serializer<CareerStage> careerStageSerializer = new CareerStageSerializer(CareerStage.class);
    public static final Serializer<ResourceValue> resourceValueSerializer = new ResourceValueSerializer(ResourceValue.class);
    public static final Serializer<TuneData> tuningSerializer = new TuningSerializer(TuneData.class);
    public static final Serializer<UpgradeModifier> upgradeModifierSerializer = new UpgradeModifierSerializer(UpgradeModifier.class);
    public static final Serializer<BankItemPrices> bankSerializer = new BankItemPricesSerializer(BankItemPrices.class);
}
