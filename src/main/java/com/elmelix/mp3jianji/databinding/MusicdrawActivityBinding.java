/*
 * Binds musicdraw_activity: a LinearLayout root, a ToolbarIncludeBinding wrapping the included
 * toolbar, a RecyclerView, and a SmartRefreshLayout under id sx. Each inflate overload routes
 * through bind. bind checks include_toolbar, recycler_view and sx in that order and throws a
 * NullPointerException naming the first missing id.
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

public final class MusicdrawActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout sx;

  private MusicdrawActivityBinding(@NonNull LinearLayout rootView,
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
  public static MusicdrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the caller must add getRoot() to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicdrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.musicdraw_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicdrawActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before recycler_view is searched, so its own checks run even
      // when a later id is missing and bind still throws.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sx;
      // The assignment casts to SmartRefreshLayout, so a different view type under this id throws
      // ClassCastException rather than being treated as missing.
      SmartRefreshLayout sx = rootView.findViewById(id);
      if (sx == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root itself must be a LinearLayout, or
      // this cast throws.
      return new MusicdrawActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView, sx);
    }
    // A missing sx is reported as "com.elmelix.mp3jianji:id/sx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
