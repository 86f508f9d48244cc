/*
 * Holds typed references to the player controls layout's views: the brightness and blur rows with
 * their seek bars, and a RecyclerView. A subclass maps the layout and passes them, plus a Toolbar,
 * in the constructor's order; ViewDataBinding supplies the binding lifecycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  public final LinearLayout brightnessLayout;

  public final LinearLayout blurLayout;

  public final SeekBar brightnessSeekBar;

  public final SeekBar blurSeekBar;

  public final RecyclerView recyclerView;

  /**
   * Two LinearLayout and two SeekBar parameters sit side by side, so swapping either pair compiles
   * but crosses brightness with blur.
   */
  public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout brightnessLayout, LinearLayout blurLayout, SeekBar brightnessSeekBar, SeekBar blurSeekBar,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessLayout = brightnessLayout;
    this.blurLayout = blurLayout;
    this.brightnessSeekBar = brightnessSeekBar;
    this.blurSeekBar = blurSeekBar;
    this.recyclerView = recyclerView;
  }
}
