package app.event;

/** Posted when the user picked another skin, so the screens apply it. */
public class ThemeChangeEvent {
}
