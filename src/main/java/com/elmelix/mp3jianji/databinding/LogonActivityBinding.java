/*
 * Exposes nine views of the logon_activity layout: two EditTexts, two ImageViews, a nested
 * LinearLayout and four TextViews. inflate creates the layout and bind resolves every child before
 * the private constructor runs. A caller thus either gets a binding with all fields set or a
 * NullPointerException naming the first absent id.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class LogonActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivReturn;

  /**
   * A nested container found by id, separate from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUser;

  /**
   * Parameter order matches the lookup order in bind and the field order above.
   */
  private LogonActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumber,
      @NonNull EditText etPhone, @NonNull ImageView ivAgree, @NonNull ImageView ivReturn,
      @NonNull LinearLayout llPassword, @NonNull TextView tvFix, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSign, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivReturn = ivReturn;
    this.llPassword = llPassword;
    this.tvFix = tvFix;
    this.tvPrivacy = tvPrivacy;
    this.tvSign = tvSign;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.logon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogonActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Nine lookups share one exit: each sets id, searches, and breaks on null. If et_number,
    // et_phone and iv_agree are found but iv_return is not, id holds iv_return when control leaves
    // the block and the message names it.
    missingId: {
      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_password;
      // The generic findViewById result is assigned to a LinearLayout variable, so a view with
      // this id of another type fails with ClassCastException.
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = rootView.findViewById(id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      return new LogonActivityBinding((LinearLayout) rootView, etNumber, etPhone, ivAgree, ivReturn,
          llPassword, tvFix, tvPrivacy, tvSign, tvUser);
    }
    // Only reached through a break; the name is looked up from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
