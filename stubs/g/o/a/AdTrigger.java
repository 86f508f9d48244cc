// Stand-in for the app maker's ad SDK trigger: plain, a fired trigger loads no ad and reports nothing.
package g.o.a;

public class AdTrigger {
    /** the trigger fired when a screen comes back to the front */
    public static final String RESUME_TRIGGER = "resume";

    /** fires a trigger with its extras; nothing is loaded or sent */
    public static void fire(String trigger, Object extras) {
    }
}
