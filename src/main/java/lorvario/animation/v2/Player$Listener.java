/*
 * Callback told which player changed its state.
 */
package lorvario.animation.v2;

public interface Player$Listener {
    void playerStateChanged(Player player);
}
