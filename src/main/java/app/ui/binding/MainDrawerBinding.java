/*
 * Holds typed references to the drawer layout's views: the DrawerLayout, its NavigationView, a
 * SlidingTabLayout, a Toolbar and a MyViewPager. A subclass maps the layout and passes them in the
 * constructor's order, and ViewDataBinding supplies the binding lifecycle.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.navigation.NavigationView;
import com.bravavel.freedownload.ui.widget.MyViewPager;

public abstract class MainDrawerBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final SlidingTabLayout tabLayout;

  public final Toolbar toolbar;

  public final MyViewPager viewPager;

  /**
   * Each view parameter has a distinct type, so a misordered argument fails to compile rather than
   * wiring the wrong view.
   */
  public MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, NavigationView navigationView, SlidingTabLayout tabLayout,
      Toolbar toolbar, MyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
