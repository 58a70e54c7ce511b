/*
 * Resolves data-binding layouts and binding ids for this module. The layout lookup table is
 * created with no entries, so neither getDataBinder overload finds a layout and both return null;
 * the tag check would only matter once entries exist. getLayoutId and convertBrIdToString read
 * static key tables in the lookup classes, and collectDependencies lists the base adapters mapper
 * as this mapper's dependency.
 */
package com.drametor.aflclubs.tickets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import lookup.InnerBrLookup;
import lookup.InnerLayoutIdLookup;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId gives 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag returns 0 above, and a tag absent from the table also gives 0; the cast assumes
    // the table stores Integer values.
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localizedId) {
    // No fallback: whatever the lookup yields is returned as is, including null.
    String tmpVal = (String) InnerBrLookup.sKeys.get(localizedId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // New mapper instance on each call, in a list sized for this single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
