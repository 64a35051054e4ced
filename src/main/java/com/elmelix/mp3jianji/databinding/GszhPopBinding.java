/*
 * Binds the gszh_pop layout: two ImageViews and six TextViews under a LinearLayout root. bind can
 * also be called on a root inflated elsewhere; it looks up all eight children in a fixed order and
 * stops at the first missing one.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class GszhPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBc;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView tvGs;

  @NonNull
  public final TextView tvGs2;

  @NonNull
  public final TextView tvGs3;

  @NonNull
  public final TextView tvGs4;

  @NonNull
  public final TextView tvGs5;

  @NonNull
  public final TextView tvGs6;

  /**
   * Private; bind is the single path to an instance, and it passes a found view for every
   * parameter.
   */
  private GszhPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBc,
      @NonNull ImageView ivReturn, @NonNull TextView tvGs, @NonNull TextView tvGs2,
      @NonNull TextView tvGs3, @NonNull TextView tvGs4, @NonNull TextView tvGs5,
      @NonNull TextView tvGs6) {
    this.rootView = rootView;
    this.ivBc = ivBc;
    this.ivReturn = ivReturn;
    this.tvGs = tvGs;
    this.tvGs2 = tvGs2;
    this.tvGs3 = tvGs3;
    this.tvGs4 = tvGs4;
    this.tvGs5 = tvGs5;
    this.tvGs6 = tvGs6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GszhPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GszhPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the layout's own root here because attachToRoot is false; with true it would
    // return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.gszh_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GszhPopBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The labeled block gives one exit for all eight failures: any break lands after it, where id
    // still holds the id last assigned. Example: with tv_gs4 absent, iv_bc through tv_gs3 are
    // found, id is set to tv_gs4, findViewById returns null and the exception names tv_gs4.
    missingId: {
      id = R.id.iv_bc;
      ImageView ivBc = rootView.findViewById(id);
      if (ivBc == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.tv_gs;
      TextView tvGs = rootView.findViewById(id);
      if (tvGs == null) {
        break missingId;
      }

      id = R.id.tv_gs2;
      TextView tvGs2 = rootView.findViewById(id);
      if (tvGs2 == null) {
        break missingId;
      }

      id = R.id.tv_gs3;
      TextView tvGs3 = rootView.findViewById(id);
      if (tvGs3 == null) {
        break missingId;
      }

      id = R.id.tv_gs4;
      TextView tvGs4 = rootView.findViewById(id);
      if (tvGs4 == null) {
        break missingId;
      }

      id = R.id.tv_gs5;
      TextView tvGs5 = rootView.findViewById(id);
      if (tvGs5 == null) {
        break missingId;
      }

      id = R.id.tv_gs6;
      TextView tvGs6 = rootView.findViewById(id);
      if (tvGs6 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException.
      return new GszhPopBinding((LinearLayout) rootView, ivBc, ivReturn, tvGs, tvGs2, tvGs3, tvGs4,
          tvGs5, tvGs6);
    }
    // Runs only after a break, so it is never reached on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
