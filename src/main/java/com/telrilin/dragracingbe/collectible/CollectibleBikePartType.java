/*
 * Lists the seven collectible bike parts with numeric ids 1 to 7 and turns each into a lowercase
 * key or a readable label.
 */
package com.telrilin.dragracingbe.collectible;

public enum CollectibleBikePartType {
    FRONT_WHEEL(1), REAR_WHEEL(2), STEERING_ASSEMBLY(3), ENGINE(4), FUEL_TANK(5), EXHAUST(6), SEAT(7);

    private final int id;

    CollectibleBikePartType(final int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    /**
     * Linear scan over the constants; an id with no match, such as 0 or 8, returns null, so
     * callers must check the result.
     */
    public static CollectibleBikePartType getById(final int id) {
        for (CollectibleBikePartType collectibleBikePartType : values()) {
            if (collectibleBikePartType.getId() == id) {
                return collectibleBikePartType;
            }
        }
        return null;
    }

    public final String getName() {
        return name().toLowerCase();
    }

    /**
     * Lowercases the constant name, turns underscores into spaces and capitalises each word, so
     * FRONT_WHEEL becomes Front Wheel.
     */
    public final String getDisplayName() {
        String name = name().toLowerCase().replaceAll("_", " ");
        StringBuilder ret = new StringBuilder(name.length());
        String[] words = name.split("\\s");
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                ret.append(" ");
            }
            ret.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
        }
        return ret.toString();
    }
}
