/*
 * Binds mymusic_crop_activity: a LinearLayout root, a ToolbarIncludeBinding over the included
 * toolbar, a RecyclerView, and a SmartRefreshLayout under id sx. inflate inflates unattached and
 * optionally attaches. bind then looks up include_toolbar, recycler_view and sx in order and
 * throws a NullPointerException naming the first one that is missing.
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

public final class MymusicCropActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout sx;

  /**
   * Private; the only caller is bind, after its null checks.
   */
  private MymusicCropActivityBinding(@NonNull LinearLayout rootView,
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
  public static MymusicCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymusicCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root. Attaching, if asked for,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mymusic_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymusicCropActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If include_toolbar and recycler_view are found but sx is missing, id is R.id.sx when the
    // break fires, and the message names sx.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.recycler_view;
      // The RecyclerView assignment casts the result, so another view type under recycler_view
      // throws ClassCastException rather than counting as missing.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sx;
      SmartRefreshLayout sx = rootView.findViewById(id);
      if (sx == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new MymusicCropActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          recyclerView, sx);
    }
    // A missing recycler_view is reported as "com.elmelix.mp3jianji:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
