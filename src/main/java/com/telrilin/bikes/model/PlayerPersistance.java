/*
 * Groups three public StringKeyArrayMapStorable fields, one each for bikes, resources and server
 * hosts.
 */
package com.telrilin.bikes.model;

import cm.common.serialize.StringKeyArrayMapStorable;

public final class PlayerPersistance {
    public StringKeyArrayMapStorable bikesStorage;
    public StringKeyArrayMapStorable resourceStorage;
    public StringKeyArrayMapStorable serverHostStorage;
}
