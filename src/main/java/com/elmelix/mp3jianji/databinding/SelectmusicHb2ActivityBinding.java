/*
 * Gives typed access to the views of the selectmusic_hb2_activity layout. Either inflate overload
 * builds the view tree and passes it to bind, which looks up nine views by id under a LinearLayout
 * root and stores them in final fields of a new instance. bind can also be called directly on a
 * tree inflated elsewhere. A missing view makes bind throw a NullPointerException naming that id,
 * so an instance never holds a null view.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class SelectmusicHb2ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivIn;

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

  private SelectmusicHb2ActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivIn, @NonNull ImageView ivReturn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout sx, @NonNull TextView tvCancel, @NonNull TextView tvPx,
      @NonNull TextView tvSearch, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivIn = ivIn;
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
  public static SelectmusicHb2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must place getRoot() into
    // a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectmusicHb2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent, when given, only supplies layout params,
    // and the root is added afterwards when attachToParent is true. Passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.selectmusic_hb2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectmusicHb2ActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step stores its id before the lookup, and the first null result breaks out of this
    // block with id still naming that view. Only the first missing view is reported, checked in
    // field order from et_search to view_flipper.
    missingId: {
      id = R.id.et_search;
      // findViewById searches rootView and its descendants; if two views share an id, whichever is
      // reached first is bound.
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_in;
      ImageView ivIn = rootView.findViewById(id);
      if (ivIn == null) {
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

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new SelectmusicHb2ActivityBinding((LinearLayout) rootView, etSearch, ivIn, ivReturn,
          recyclerView, sx, tvCancel, tvPx, tvSearch, viewFlipper);
    }
    // Turns the id left by the break into its full resource name, so the message names the missing
    // view, such as tv_px, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
