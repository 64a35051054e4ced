/*
 * Binds the mymusic_draw_activity layout, which has an included toolbar, a RecyclerView and a
 * SmartRefreshLayout field named sx under a LinearLayout root. The inflate methods build the tree
 * and pass it to bind. bind checks each view in turn, wraps the toolbar include in its own
 * ToolbarIncludeBinding, and calls the private constructor only when all the lookups succeed.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MymusicDrawActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout sx;

  private MymusicDrawActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout sx) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.recyclerView = recyclerView;
    this.sx = sx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymusicDrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymusicDrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, comes back; parent, when
    // given, supplies layout parameters only.
    View root = inflater.inflate(R.layout.mymusic_draw_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymusicDrawActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // The include is found as a plain View under its include id; the views inside it are
      // resolved by ToolbarIncludeBinding.bind.
      View includeToolbar = rootView.findViewById(R.id.include_toolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before recycler_view is looked up, so anything this call throws is raised ahead of a
      // missing recycler_view or sx.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sx;
      SmartRefreshLayout sx = rootView.findViewById(R.id.sx);
      if (sx == null) {
        break missingId;
      }

      // The unchecked cast means the layout's root must be a LinearLayout.
      return new MymusicDrawActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView, sx);
    }
    // id holds the id of the view whose lookup returned null, turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
