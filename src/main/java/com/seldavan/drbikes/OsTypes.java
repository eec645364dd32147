/*
 * Ties each OS option to a fixed integer code via getValue.
 */
package com.seldavan.drbikes;

public enum OsTypes
{
    None (0),
    Android (1),
    iOS (2);

    private final int mValue;

    OsTypes(int value){
        mValue = value;
    }

    int getValue(){
        return mValue;
    }
}
