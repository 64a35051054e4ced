/*
 * Gives typed access to the views of the sort_pop layout: a FrameLayout, an ImageView and six
 * TextViews under a LinearLayout root. inflate builds the tree from that layout and hands it to
 * bind. bind finds the eight views in a fixed order and constructs the instance only when all are
 * present. The first absent id is reported through a NullPointerException, and getRoot returns the
 * root passed to bind.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class SortPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBannerInfo;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSize2;

  private SortPopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBannerInfo,
      @NonNull ImageView ivReturn, @NonNull TextView tvDate, @NonNull TextView tvDate2,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvSize,
      @NonNull TextView tvSize2) {
    this.rootView = rootView;
    this.flBannerInfo = flBannerInfo;
    this.ivReturn = ivReturn;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvSize = tvSize;
    this.tvSize2 = tvSize2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. When attachToParent is true, the root is added to
    // parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.sort_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the constructor and reaches the error path with id set to
    // the view that was not found. Lookups run from fl_bannerInfo through tv_size2, so, for
    // example, a layout lacking both tv_date and tv_name reports only tv_date.
    missingId: {
      id = R.id.fl_bannerInfo;
      // The search covers rootView and all its descendants, and the first view reached with a
      // matching id is the one kept.
      FrameLayout flBannerInfo = rootView.findViewById(id);
      if (flBannerInfo == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size2;
      TextView tvSize2 = rootView.findViewById(id);
      if (tvSize2 == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned views; a root other than a LinearLayout raises
      // ClassCastException here.
      return new SortPopBinding((LinearLayout) rootView, flBannerInfo, ivReturn, tvDate, tvDate2,
          tvName, tvName2, tvSize, tvSize2);
    }
    // Looks up the resource name of the id left by the break, giving a readable name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
