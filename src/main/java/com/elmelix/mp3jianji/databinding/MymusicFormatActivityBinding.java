/*
 * Binds the mymusic_format_activity layout: an included toolbar and a RecyclerView under a
 * LinearLayout root. Either inflate method builds the tree and delegates to bind. bind finds the
 * include and wraps it in a ToolbarIncludeBinding, then finds the list, and it constructs the
 * instance only if both are present.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class MymusicFormatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private MymusicFormatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymusicFormatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymusicFormatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching is handled separately just below.
    View root = inflater.inflate(R.layout.mymusic_format_activity, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymusicFormatActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // Looked up as a plain View because ToolbarIncludeBinding.bind, not this class, resolves the
      // toolbar's inner views.
      View includeToolbar = rootView.findViewById(R.id.include_toolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // Reached only after the toolbar binding has been built, so a missing toolbar is reported
      // before a missing list.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast unchecked, so it must be a LinearLayout.
      return new MymusicFormatActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
