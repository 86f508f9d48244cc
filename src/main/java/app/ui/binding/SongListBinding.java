/*
 * Holds typed references to the song list layout's header, title, icons and an outer FrameLayout.
 * A subclass maps the layout and passes these together with a RecyclerView, a
 * FloatingActionButton, a SwipeRefreshLayout, a SwitchCompat and a second TextView in the
 * constructor's order; ViewDataBinding supplies the binding lifecycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SongListBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final TextView titleText;

  public final LinearLayout headerLayout;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView backIcon;

  /**
   * Three ImageView and two TextView parameters are interleaved, so a swap among them compiles but
   * puts the wrong view in a field.
   */
  public SongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TextView titleText, LinearLayout headerLayout, ImageView leftIcon,
      ImageView rightIcon, RecyclerView recyclerView, FloatingActionButton fab,
      ImageView backIcon, SwipeRefreshLayout swipeRefreshLayout, SwitchCompat visibleSwitch,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.backIcon = backIcon;
  }
}
