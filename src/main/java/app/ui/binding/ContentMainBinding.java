/*
 * Holds final, typed references to views of the main content layout so screens reach them without
 * lookups, with ViewDataBinding supplying the binding lifecycle. A subclass maps the layout and
 * passes the views to the constructor in a fixed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravavel.freedownload.ui.widget.MyViewPager;

public abstract class ContentMainBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final FrameLayout contentFrame;

  public final FrameLayout fragmentContainer;

  public final TabLayout tabLayout;

  public final MyViewPager viewPager;

  /**
   * Several parameters share a type, so swapping two ImageView or FrameLayout arguments still
   * compiles but wires the wrong view into a field.
   */
  public ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView backgroundImage, LinearLayout layoutToolbar,
      ImageButton moreButton, FrameLayout contentFrame, FrameLayout fragmentContainer,
      TabLayout tabLayout, MyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
