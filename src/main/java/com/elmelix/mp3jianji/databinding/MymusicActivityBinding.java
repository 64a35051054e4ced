/*
 * Binds mymusic_activity: a LinearLayout root holding a FrameLayout, the included toolbar wrapped
 * in a ToolbarIncludeBinding, and five LinearLayouts. inflate always inflates unattached,
 * optionally adds the root to a parent, and then calls bind. bind resolves fl_bannerInfo,
 * include_toolbar and the five LinearLayouts in that order and throws a NullPointerException
 * naming the first id that returns null. Otherwise it builds the binding, whose final fields never
 * change afterwards.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class MymusicActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBannerInfo;

  /**
   * Built by ToolbarIncludeBinding.bind from the view found under include_toolbar, not looked up
   * as a plain view.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llFormat;

  @NonNull
  public final LinearLayout llLy;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llMusicCrop;

  @NonNull
  public final LinearLayout llMusicDraw;

  /**
   * Private; only bind constructs instances, passing each view after a null check.
   */
  private MymusicActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBannerInfo, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull LinearLayout llFormat, @NonNull LinearLayout llLy, @NonNull LinearLayout llMerge,
      @NonNull LinearLayout llMusicCrop, @NonNull LinearLayout llMusicDraw) {
    this.rootView = rootView;
    this.flBannerInfo = flBannerInfo;
    this.includeToolbar = includeToolbar;
    this.llFormat = llFormat;
    this.llLy = llLy;
    this.llMerge = llMerge;
    this.llMusicCrop = llMusicCrop;
    this.llMusicDraw = llMusicDraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymusicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymusicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.mymusic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymusicActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id holding the failed lookup. If fl_bannerInfo is present and
    // include_toolbar is missing, id is R.id.include_toolbar and ToolbarIncludeBinding.bind is
    // never called.
    missingId: {
      id = R.id.fl_bannerInfo;
      FrameLayout flBannerInfo = rootView.findViewById(id);
      if (flBannerInfo == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Called only after include_toolbar is found, and before the five LinearLayouts are checked.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_format;
      LinearLayout llFormat = rootView.findViewById(id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.ll_ly;
      LinearLayout llLy = rootView.findViewById(id);
      if (llLy == null) {
        break missingId;
      }

      id = R.id.ll_merge;
      LinearLayout llMerge = rootView.findViewById(id);
      if (llMerge == null) {
        break missingId;
      }

      id = R.id.ll_musicCrop;
      LinearLayout llMusicCrop = rootView.findViewById(id);
      if (llMusicCrop == null) {
        break missingId;
      }

      id = R.id.ll_musicDraw;
      LinearLayout llMusicDraw = rootView.findViewById(id);
      if (llMusicDraw == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout passes all seven lookups
      // and throws ClassCastException here.
      return new MymusicActivityBinding((LinearLayout) rootView, flBannerInfo, binding_includeToolbar,
          llFormat, llLy, llMerge, llMusicCrop, llMusicDraw);
    }
    // A missing ll_musicDraw is reported as "com.elmelix.mp3jianji:id/ll_musicDraw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
