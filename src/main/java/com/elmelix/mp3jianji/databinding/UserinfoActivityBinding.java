/*
 * Binds the views of userinfo_activity. inflate() inflates the layout without attaching it, adds
 * it to a parent on request, and passes the root to bind(). bind() wraps the toolbar include in
 * its own binding, then checks the avatar image, the two row containers and the name text in
 * order. The first absent id ends the lookup with a NullPointerException that names it.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.userinfo_activity, with a nested ToolbarIncludeBinding for the included
 * toolbar.
 */
public final class UserinfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final CircleImageView ivTx;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView tvName;

  private UserinfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull CircleImageView ivTx,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llPwd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivTx = ivTx;
    this.llCancel = llCancel;
    this.llPwd = llPwd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserinfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form uses no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserinfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, a null parent throws
    // NullPointerException on the next line.
    View root = inflater.inflate(R.layout.userinfo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserinfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block: a break leaves it with id set to the lookup that failed.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the other lookups, so it exists even if a later lookup
      // fails and throws.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.iv_tx;
      // Assigned as a CircleImageView, so a view with this id of another type throws
      // ClassCastException.
      CircleImageView ivTx = rootView.findViewById(id);
      if (ivTx == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = rootView.findViewById(id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UserinfoActivityBinding((LinearLayout) rootView, binding_includeToolbar, ivTx,
          llCancel, llPwd, tvName);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
