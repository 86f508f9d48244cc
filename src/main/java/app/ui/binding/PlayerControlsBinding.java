package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  public final LinearLayout controlsLayout;

  public final LinearLayout progressLayout;

  public final SeekBar seekBar;

  public final SeekBar volumeSeekBar;

  public final RecyclerView recyclerView;

  public PlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout2, LinearLayout linearLayout, SeekBar seekBar, SeekBar seekBar2,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsLayout = linearLayout2;
    this.progressLayout = linearLayout;
    this.seekBar = seekBar;
    this.volumeSeekBar = seekBar2;
    this.recyclerView = recyclerView;
  }
}
