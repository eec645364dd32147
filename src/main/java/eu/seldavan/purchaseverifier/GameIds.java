/*
 * Maps each game to a fixed identifier string, set once through the private constructor and read
 * back by getId.
 */
package eu.seldavan.purchaseverifier;

public enum GameIds {

    DragRacing15("6055aea0-5f1f-11e3-ab11-05af51618685"),
    DragRacingBikeEdition("e7606850-5da1-11e3-be43-31540c33d725"),
    DragRacing4x4("efbac270-5da1-11e3-9507-a3000465c207");

    private final String id;

    private GameIds(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
