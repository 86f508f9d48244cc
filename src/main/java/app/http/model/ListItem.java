/*
 * Marks a search entry as a playlist link, found by SearchData.getPlaylist.
 */
package app.http.model;

public class ListItem extends ApiItem {
}
