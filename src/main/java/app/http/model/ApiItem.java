/*
 * Base type whose subclass, TrackItem or ListItem, tells what url links to.
 */
package app.http.model;

// One entry of a search answer: a link to a track or to a playlist
public class ApiItem {
    public String url;
}
