/*
 * Returns a localized hint: getHint picks one of the seventeen Hint constants through
 * Exceptions.randomElement and resolves its textId with LocaleManager.getString.
 */
package com.telrilin.bikes.api.ads;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.DebugApp;
import cm.common.util.lang.Exceptions;

/**
 * Hint advices API
 * */
public class HintApi extends DebugApp {
	public static String getHint(){
		return  LocaleManager.getString(Exceptions.randomElement(Hint.values()).textId);
	}
	
    public enum Hint {
    	HIN_1((short) 385),
		HIN_2((short) 386),
		HIN_3((short) 387),
		HIN_4((short) 388),
		HIN_5((short) 389),
		HIN_6((short) 390),
		HIN_7((short) 391),
		HIN_8((short) 392),
		HIN_9((short) 393),
		HIN_10((short) 394),
		HIN_11((short) 395),
		HIN_12((short) 396),
		HIN_13((short) 397),
		HIN_14((short) 398),
		HIN_15((short) 399),
		HIN_16((short) 400),
		HIN_17((short) 401);

        /**
         * Ids run consecutively, from 385 for HIN_1 to 401 for HIN_17.
         */
        final short textId;
        
            private Hint(short textId) {
                this.textId = textId;
            }
            
     }
}
