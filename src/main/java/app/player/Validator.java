/*
 * A single check that the player configuration uses to decide whether a stored stream url still
 * plays.
 */
package app.player;

/** Tells whether a cached stream url can still be played. */
public interface Validator {
    boolean isValid(String url);
}
