/*
 * Shared number formats: times with at least two integer digits and three decimals, e.g. 7.5 as
 * "07.500", and integers grouped by three with spaces, e.g. "1 234 567".
 */
package com.telrilin.dragracingbe.model;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DataFormat {
    
    public static final DecimalFormat timeFormat = new DecimalFormat("00.000");
    
    /**
     * Static fields initialize in textual order, so the static block sets the space separator
     * before numberWithSpaces takes these symbols at construction.
     */
    private static final DecimalFormatSymbols forSpace = new DecimalFormatSymbols();
    static {
        forSpace.setGroupingSeparator(' ');
    }
    
    public static final DecimalFormat numberWithSpaces = new DecimalFormat("###,###,###", forSpace);
    
}
