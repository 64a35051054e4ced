/*
 * Holds typed references to three views of the format_pop layout, an EditText and two ImageViews,
 * under a LinearLayout root. The inflate overloads create the layout and defer to bind, which
 * either returns a fully filled binding or throws for the first missing id.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class FormatPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGm;

  @NonNull
  public final ImageView ivBc;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private FormatPopBinding(@NonNull LinearLayout rootView, @NonNull EditText etGm,
      @NonNull ImageView ivBc, @NonNull ImageView ivReturn) {
    this.rootView = rootView;
    this.etGm = etGm;
    this.ivBc = ivBc;
    this.ivReturn = ivReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the layout's own root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.format_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatPopBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order et_gm, iv_bc, iv_return; a break at any of them skips the rest
    // and the constructor.
    missingId: {
      id = R.id.et_gm;
      EditText etGm = rootView.findViewById(id);
      if (etGm == null) {
        break missingId;
      }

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

      return new FormatPopBinding((LinearLayout) rootView, etGm, ivBc, ivReturn);
    }
    // getResourceName turns the int id into its resource name, so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
