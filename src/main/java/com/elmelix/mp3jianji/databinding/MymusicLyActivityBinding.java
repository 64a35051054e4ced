/*
 * Binds the mymusic_ly_activity layout, which holds an included toolbar, a RecyclerView and a
 * SmartRefreshLayout field named sx inside a LinearLayout root. The inflate methods create the
 * tree and hand it to bind. bind checks the three views in a fixed order, binds the toolbar
 * include through ToolbarIncludeBinding, and builds the instance only once every check passes.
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

public final class MymusicLyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout sx;

  private MymusicLyActivityBinding(@NonNull LinearLayout rootView,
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
  public static MymusicLyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymusicLyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; that keeps the returned view the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.mymusic_ly_activity, parent, false);
    // parent must be non-null when this branch is taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymusicLyActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // Only the include's root is found here; its children are bound by
      // ToolbarIncludeBinding.bind.
      View includeToolbar = rootView.findViewById(R.id.include_toolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // Order matters for the message: if the list and sx are both missing, recycler_view is the
      // one named.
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

      // The unchecked cast requires the layout's root to be a LinearLayout.
      return new MymusicLyActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView, sx);
    }
    // id still carries the id of the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
