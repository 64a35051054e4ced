/*
 * Binds the nine views of the selectmusic_activity layout, among them an EditText, a RecyclerView,
 * a SmartRefreshLayout and a ViewFlipper, to typed public fields. inflate builds the tree and
 * passes its root to bind. bind resolves ids in a fixed order and throws at the first missing one,
 * so the private constructor is reached only when every view is present.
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

public final class SelectmusicActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field type comes from the com.scwang.smart.refresh library. Because findViewById is
   * generic, a view with id sx of another class would make the assignment in bind throw
   * ClassCastException.
   */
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

  private SelectmusicActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivReturn,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout sx,
      @NonNull TextView tvCancel, @NonNull TextView tvPx, @NonNull TextView tvSearch,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flBanner = flBanner;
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
    return rootView;
  }

  @NonNull
  public static SelectmusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectmusicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is done only by addView below, and a null
    // parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.selectmusic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectmusicActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on any break, it names the view that was not
    // found.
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

      // Checked like the plain widgets; a null here ends binding just as it does for any other id.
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

      // The raw rootView is cast to LinearLayout here, after all nine lookups; a root of a
      // different type throws ClassCastException.
      return new SelectmusicActivityBinding((LinearLayout) rootView, etSearch, flBanner, ivReturn,
          recyclerView, sx, tvCancel, tvPx, tvSearch, viewFlipper);
    }
    // Example: if et_search through sx are all found but tv_cancel is absent, id equals
    // R.id.tv_cancel and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
