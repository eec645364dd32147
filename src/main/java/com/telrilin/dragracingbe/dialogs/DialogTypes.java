/*
 * Maps numeric dialog ids to named dialog kinds and back, with NONE as the fallback.
 */
package com.telrilin.dragracingbe.dialogs;

public enum DialogTypes {
    DIALOG_NUMERIC_TEXTBOX(7),
    DIALOG_LETTER_TEXTBOX(8),
    DIALOG_CHANGE_BIKE_NAME(9),
    DIALOG_CHANGE_PLAYER_NAME(10),
    DIALOG_INPUT_TEXT_15_LEN(12),
    NONE(13);
    final int id;

    private DialogTypes(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /**
     * Linear scan over values(), so an unknown id such as 11 yields NONE rather than null.
     */
    public static DialogTypes getTypeByID(int id) {
        for (DialogTypes type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return NONE;
    }
}
