/*
 * Finds the eight required views of activity_main once and keeps them in final fields. Both
 * inflate() overloads end in bind(), and bind() checks the ids in a fixed order. The lookup stops
 * at the first absent view and reports that id by name. Callers therefore either get every field
 * set or get an exception, never a partly filled binding.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

/**
 * Typed view references for activity_main: the seven home entries and the fl_banner ad container
 * under a LinearLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a FrameLayout, the container type that BannerInfoAD accepts.
   */
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivGszh;

  @NonNull
  public final ImageView ivLy;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivMyMusic;

  @NonNull
  public final ImageView ivYpDraw;

  @NonNull
  public final ImageView ivYpcj;

  @NonNull
  public final ImageView ivYphb;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivGszh, @NonNull ImageView ivLy, @NonNull ImageView ivMy,
      @NonNull ImageView ivMyMusic, @NonNull ImageView ivYpDraw, @NonNull ImageView ivYpcj,
      @NonNull ImageView ivYphb) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivGszh = ivGszh;
    this.ivLy = ivLy;
    this.ivMy = ivMy;
    this.ivMyMusic = ivMyMusic;
    this.ivYpDraw = ivYpDraw;
    this.ivYpcj = ivYpcj;
    this.ivYphb = ivYphb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind() received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only on request. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // findViewById searches the whole tree under rootView, so each view may sit at any depth.
    missingId: {
      // The order of the checks decides which id is reported when several are absent; fl_banner is
      // checked first.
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

      id = R.id.iv_ly;
      ImageView ivLy = rootView.findViewById(id);
      if (ivLy == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.iv_my_music;
      ImageView ivMyMusic = rootView.findViewById(id);
      if (ivMyMusic == null) {
        break missingId;
      }

      id = R.id.iv_yp_draw;
      ImageView ivYpDraw = rootView.findViewById(id);
      if (ivYpDraw == null) {
        break missingId;
      }

      id = R.id.iv_ypcj;
      ImageView ivYpcj = rootView.findViewById(id);
      if (ivYpcj == null) {
        break missingId;
      }

      id = R.id.iv_yphb;
      ImageView ivYphb = rootView.findViewById(id);
      if (ivYphb == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, flBanner, ivGszh, ivLy, ivMy,
          ivMyMusic, ivYpDraw, ivYpcj, ivYphb);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended, so the message shows the missing entry and not a bare
    // number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
