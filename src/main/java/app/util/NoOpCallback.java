/*
 * Empty class that implements the interface g.d.e.b and adds no members.
 */
package app.util;

public class NoOpCallback implements g.d.e.b {
}
