/*
 * Binds my_activity. Beneath a LinearLayout root it exposes a FrameLayout, an ImageView, a
 * CircleImageView from the circleimageview library, four LinearLayouts and a TextView. This layout
 * has no included toolbar, so every field is a plain view found directly by bind. inflate inflates
 * without attaching, optionally adds the root to a parent, then calls bind, which throws a
 * NullPointerException naming the first id it cannot find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flInfoList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivTx;

  @NonNull
  public final LinearLayout llGywm;

  @NonNull
  public final LinearLayout llQgg;

  @NonNull
  public final LinearLayout llWdyp;

  @NonNull
  public final LinearLayout llYjfk;

  @NonNull
  public final TextView tvSign;

  /**
   * Private. bind supplies every argument after its null checks, so the public fields and getRoot
   * hold non-null views.
   */
  private MyActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flInfoList,
      @NonNull ImageView ivBack, @NonNull CircleImageView ivTx, @NonNull LinearLayout llGywm,
      @NonNull LinearLayout llQgg, @NonNull LinearLayout llWdyp, @NonNull LinearLayout llYjfk,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.flInfoList = flInfoList;
    this.ivBack = ivBack;
    this.ivTx = ivTx;
    this.llGywm = llGywm;
    this.llQgg = llQgg;
    this.llWdyp = llWdyp;
    this.llYjfk = llYjfk;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false here. Attaching is done below, so the returned view is the layout
    // root.
    View root = inflater.inflate(R.layout.my_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true this needs a non-null parent, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failing lookup breaks out with id set to it. Lookups run from fl_InfoList through
    // tv_sign, so if both iv_back and ll_qgg are missing, only iv_back is named.
    missingId: {
      id = R.id.fl_InfoList;
      // The FrameLayout assignment casts the lookup, so a wrong view type under fl_InfoList throws
      // ClassCastException before its null check.
      FrameLayout flInfoList = rootView.findViewById(id);
      if (flInfoList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tx;
      // iv_tx must be a CircleImageView. A plain ImageView under that id passes the null check but
      // fails this assignment with ClassCastException.
      CircleImageView ivTx = rootView.findViewById(id);
      if (ivTx == null) {
        break missingId;
      }

      id = R.id.ll_gywm;
      LinearLayout llGywm = rootView.findViewById(id);
      if (llGywm == null) {
        break missingId;
      }

      id = R.id.ll_qgg;
      LinearLayout llQgg = rootView.findViewById(id);
      if (llQgg == null) {
        break missingId;
      }

      id = R.id.ll_wdyp;
      LinearLayout llWdyp = rootView.findViewById(id);
      if (llWdyp == null) {
        break missingId;
      }

      id = R.id.ll_yjfk;
      LinearLayout llYjfk = rootView.findViewById(id);
      if (llYjfk == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new MyActivityBinding((LinearLayout) rootView, flInfoList, ivBack, ivTx, llGywm, llQgg,
          llWdyp, llYjfk, tvSign);
    }
    // A missing tv_sign is reported as "com.elmelix.mp3jianji:id/tv_sign".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
