/*
 * Checks the rating prompt in Robolectric. forceShowRating, called with the Application, starts
 * CoolTopRateActivity in a new task, and the prompt's title fits on one line while its close
 * button finishes it. Native graphics mode makes the line count depend on measured text.
 */
package com.dravano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text widths
public class CoolTopRateActivityTest {

    @Test
    public void rateMenuOpensThePromptInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);

        assertTrue(CoolTopRateActivity.forceShowRating(app));
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(CoolTopRateActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from an Application context, outside any activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void promptNamesTheAppAndItsCloseButtonDismissesIt() {
        CoolTopRateActivity activity = Robolectric.buildActivity(CoolTopRateActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.a1b);
        assertEquals("Enjoying Music?", title.getText().toString());
        assertEquals(1, title.getLineCount()); // the dialog window is wide enough for its words

        // ga is the close button; a click must mark the activity as finishing.
        activity.findViewById(R.id.ga).performClick();
        assertTrue(activity.isFinishing());
    }
}
