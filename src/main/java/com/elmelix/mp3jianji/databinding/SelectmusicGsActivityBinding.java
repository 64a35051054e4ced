/*
 * Binds the ten views of the selectmusic_gs_activity layout to typed public fields. These are the
 * same nine views as the selectmusic_activity binding plus one more ImageView, ivGszh, which is
 * checked between flBanner and ivReturn. inflate builds the tree and hands its root to bind. bind
 * resolves every id in a fixed order and throws at the first missing one, so a returned instance
 * never holds a null view.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SelectmusicGsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * The one view absent from the selectmusic_activity binding; a layout without iv_gszh makes bind
   * fail.
   */
  @NonNull
  public final ImageView ivGszh;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout sx;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPx;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private; bind is the only caller, and it passes views already checked against null.
   */
  private SelectmusicGsActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivGszh, @NonNull ImageView ivReturn,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout sx,
      @NonNull TextView tvCancel, @NonNull TextView tvPx, @NonNull TextView tvSearch,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flBanner = flBanner;
    this.ivGszh = ivGszh;
    this.ivReturn = ivReturn;
    this.recyclerView = recyclerView;
    this.sx = sx;
    this.tvCancel = tvCancel;
    this.tvPx = tvPx;
    this.tvSearch = tvSearch;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static SelectmusicGsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectmusicGsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters. addView below does
    // the attaching and throws a NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.selectmusic_gs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectmusicGsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any null lookup breaks out to the throw with id left on the failing view,
    // skipping the constructor.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_gszh;
      ImageView ivGszh = rootView.findViewById(id);
      if (ivGszh == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Because findViewById is generic, a view with id sx of a type other than SmartRefreshLayout
      // would throw ClassCastException at this assignment before reaching the null check.
      id = R.id.sx;
      SmartRefreshLayout sx = rootView.findViewById(id);
      if (sx == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_px;
      TextView tvPx = rootView.findViewById(id);
      if (tvPx == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only once all ten ids were found; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new SelectmusicGsActivityBinding((LinearLayout) rootView, etSearch, flBanner, ivGszh,
          ivReturn, recyclerView, sx, tvCancel, tvPx, tvSearch, viewFlipper);
    }
    // For instance, if iv_gszh is missing after et_search and fl_banner were found, the lookups
    // stop there and the message names the iv_gszh resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
