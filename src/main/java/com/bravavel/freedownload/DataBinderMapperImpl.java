/*
 * Maps inflated data-binding layouts to their generated binding classes. The static table turns
 * each layout resource id into a small code from 1 to 7. getDataBinder switches on that code,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. Layout ids that are not in the table yield null. collectDependencies supplies one
 * further mapper from the data-binding base adapters library.
 */
package com.bravavel.freedownload;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.ui.binding.ContentMainBindingImpl;
import app.ui.binding.FastScrollListBindingImpl;
import app.ui.binding.FrameLayoutBindingImpl;
import app.ui.binding.MainDrawerBindingImpl;
import app.ui.binding.MiniPlayerBindingImpl;
import app.ui.binding.PlayerControlsBindingImpl;
import app.ui.binding.SongListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 7 matches the seven entries below. SparseIntArray.get returns 0 for unknown
   * keys, so 0 means "not handled here" and valid codes start at 1.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(7);

  static {
    // Each code must match a case in the switch of getDataBinder, so a new layout needs both an
    // entry here and a case there.
    layoutCodes.put(R.layout.a4, 1);
    layoutCodes.put(R.layout.a5, 2);
    layoutCodes.put(R.layout.au, 3);
    layoutCodes.put(R.layout.bq, 4);
    layoutCodes.put(R.layout.ci, 5);
    layoutCodes.put(R.layout.cv, 6);
    layoutCodes.put(R.layout.ga, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.au gives code 3, which requires the tag
    // "layout/choose_theme_activity_0" and yields a PlayerControlsBindingImpl.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag means the view did not come from a tagged data-binding layout, and this is
      // treated as an error rather than a null result.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; any other tag throws IllegalArgumentException, and the
          // message includes the tag that was received.
          if("layout/activity_main_0".equals(tag)) {
            return new FrameLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_player_0".equals(tag)) {
            return new ContentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/choose_theme_activity_0".equals(tag)) {
            return new PlayerControlsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for choose_theme_activity is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/download_fragment_0".equals(tag)) {
            return new SongListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_fragment is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/home_fragment_0".equals(tag)) {
            return new MainDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/local_fragment_0".equals(tag)) {
            return new FastScrollListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for local_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/player2_fragment_0".equals(tag)) {
            return new MiniPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player2_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in layoutCodes, because each of the codes 1 to 7
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, since the first view's tag is the one
    // that gets checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the tag check passes, the result is null whether or not the layout id is known.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
