/*
 * Checks the generated data-binding classes against the app's real layouts. Inflating one layout,
 * and setting another as an activity's content, must give binding objects whose fields are the
 * very views found by id. DataBinderMapperImpl must refuse a root view whose tag does not belong
 * to the layout it is asked to bind.
 */
package app.ui.binding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bravavel.freedownload.DataBinderMapperImpl;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own fully set-up activity, with
     * a themed inflater and a window for setContentView.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void inflatingHomeLayoutBindsItsViews() {
        // HomeFragment: DataBindingUtil.inflate(inflater, R.layout.ci, container, false)
        MainDrawerBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.ci,
                new FrameLayout(activity), false);
        View root = binding.getRoot();
        // assertSame checks identity: a field holding a different view of the same kind would
        // fail.
        assertSame(root, binding.drawerLayout);
        assertSame(root.findViewById(R.id.a1g), binding.toolbar);
        assertSame(root.findViewById(R.id.zj), binding.tabLayout);
        assertSame(root.findViewById(R.id.a2w), binding.viewPager);
        assertSame(root.findViewById(R.id.sj), binding.navigationView);
    }

    @Test
    public void settingPlayerContentViewBindsItsViews() {
        // CoolMusicPlayerActivity: DataBindingUtil.setContentView(this, R.layout.a5)
        ContentMainBinding binding = DataBindingUtil.setContentView(activity, R.layout.a5);
        // Views are looked up through the activity, which proves the binding wraps the content
        // actually placed in its window.
        assertSame(activity.findViewById(R.id.en), binding.backButton);
        assertSame(activity.findViewById(R.id.xr), binding.fragmentContainer);
        assertSame(activity.findViewById(R.id.wo), binding.contentFrame);
        assertSame(activity.findViewById(R.id.zj), binding.tabLayout);
        assertSame(activity.findViewById(R.id.a2w), binding.viewPager);
    }

    @Test
    public void mapperRejectsViewsThatAreNotItsLayoutsRoot() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new FrameLayout(activity);
        // A view with no tag makes getDataBinder throw a RuntimeException for this layout.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, untagged, R.layout.bq));
        View wrongTag = new FrameLayout(activity);
        // The tag has the layout/<name>_0 form but names another layout, which draws the narrower
        // IllegalArgumentException.
        wrongTag.setTag("layout/home_fragment_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrongTag, R.layout.bq));
        // Asked for layout a6 instead, the same view gives null rather than an exception, so the
        // mapper's answer depends on the layout id requested.
        assertNull(mapper.getDataBinder(null, wrongTag, R.layout.a6));
    }
}
