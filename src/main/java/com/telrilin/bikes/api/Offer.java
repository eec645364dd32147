/*
 * Holds one offer parsed from the offers index; all fields are public and filled directly by the
 * parser, and toString lists every field.
 */
package com.telrilin.bikes.api;

import com.badlogic.gdx.files.FileHandle;

/**
 * Offer entry read from the downloaded offers index.
 */
public final class Offer {
    public String id;
    public String title;
    public String link2Market;
    public String link2Advert;
    public String description;

    /**
     * Numeric fields stay 0 when the index holds an empty string for them.
     */
    public int prize;
    public String mode;
    public int condition;
    public int conditionalValue;

    public FileHandle image;

    @Override
    public final String toString() {
        return "Offer [id=" + id + ", title=" + title + ", link2Market=" + link2Market + ", link2Advert=" + link2Advert + ", description=" + description + ", prize=" + prize + ", mode=" + mode + ", condition=" + condition + ", conditional_value=" + conditionalValue + ", image=" + image + "]";
    }
}
