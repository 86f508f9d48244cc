/*
 * Marks a search entry as a track link, found by SearchData.getTrack.
 */
package app.http.model;

public class TrackItem extends ApiItem {
}
