/*
 * Binds the register_activity layout, whose eleven views include two EditText inputs, two
 * ImageViews, a LinearLayout and six TextViews. inflate creates the view tree and forwards its
 * root to bind. bind resolves each id in order and throws at the first absent one, so the private
 * constructor only ever receives non-null views.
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

public final class RegisterActivityBinding implements ViewBinding {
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
   * Resolved by id like the other views; findViewById matches rootView itself or any descendant.
   */
  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so the only way to an instance is through bind after its null checks.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumber,
      @NonNull EditText etPhone, @NonNull ImageView ivAgree, @NonNull ImageView ivReturn,
      @NonNull LinearLayout llPassword, @NonNull TextView tvCancel, @NonNull TextView tvCancel2,
      @NonNull TextView tvFix, @NonNull TextView tvPrivacy, @NonNull TextView tvSign,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivReturn = ivReturn;
    this.llPassword = llPassword;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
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
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that parent only supplies layout parameters. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label marks the error path: every null check breaks to the throw below, with id still
    // set to the view that was not found.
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
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel2;
      TextView tvCancel2 = rootView.findViewById(id);
      if (tvCancel2 == null) {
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

      // The cast fails with a ClassCastException if rootView is not a LinearLayout, even when
      // every id was found.
      return new RegisterActivityBinding((LinearLayout) rootView, etNumber, etPhone, ivAgree,
          ivReturn, llPassword, tvCancel, tvCancel2, tvFix, tvPrivacy, tvSign, tvUser);
    }
    // For example, if et_number and et_phone exist but iv_agree does not, id holds R.id.iv_agree
    // and getResourceName puts that resource's name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
