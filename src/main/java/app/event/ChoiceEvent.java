/*
 * Carries one int, sortOrder, unchanged from the poster to subscribers.
 */
package app.event;

/** Posted when the user picks a local-song sort order (1 loaded order, 2 by title, 3 reversed). */
public class ChoiceEvent {
    public final int sortOrder;

    public ChoiceEvent(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
