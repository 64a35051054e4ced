/*
 * Wraps the toolbar_include layout, whose root view is itself a TitleBar. inflate builds the tree
 * and calls bind. Other bindings also call bind directly on the view found under their
 * include_toolbar id, so that view must be a TitleBar.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.widget.TitleBar;

public final class ToolbarIncludeBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  /**
   * Refers to the same object as rootView, since the layout's root is the TitleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  private ToolbarIncludeBinding(@NonNull TitleBar rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.toolbar_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarIncludeBinding bind(@NonNull View rootView) {
    // An explicit check, because no findViewById call would otherwise fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the TitleBar. Any other view type throws
    // ClassCastException here.
    TitleBar titleBar = (TitleBar) rootView;

    return new ToolbarIncludeBinding((TitleBar) rootView, titleBar);
  }
}
