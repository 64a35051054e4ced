/*
 * Gives typed access to the fourteen views of the private_pop layout, among them a RecyclerView, a
 * ViewFlipper, an ImageView and paired text views such as tvTitle and tvTitle2. inflate turns the
 * layout into a view tree and passes its root to bind. bind looks up each view by id in a fixed
 * order and only then calls the private constructor. Because a failed lookup throws, an instance
 * exists only when all fourteen views were found, and its public final fields never change
 * afterwards.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class PrivatePopBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to LinearLayout after every lookup has
   * succeeded, so a root of any other type fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvPermissions2;

  @NonNull
  public final TextView tvPrivateAgreement;

  @NonNull
  public final TextView tvPrivateAgreement2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserAgreement2;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private PrivatePopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAgree, @NonNull TextView tvContent,
      @NonNull TextView tvDisagree, @NonNull TextView tvPermissions,
      @NonNull TextView tvPermissions2, @NonNull TextView tvPrivateAgreement,
      @NonNull TextView tvPrivateAgreement2, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserAgreement2, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvPermissions = tvPermissions;
    this.tvPermissions2 = tvPermissions2;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvPrivateAgreement2 = tvPrivateAgreement2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserAgreement2 = tvUserAgreement2;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.private_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id on the
    // first view not found. findViewById searches rootView and its descendants.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_permissions;
      TextView tvPermissions = rootView.findViewById(id);
      if (tvPermissions == null) {
        break missingId;
      }

      id = R.id.tv_permissions2;
      TextView tvPermissions2 = rootView.findViewById(id);
      if (tvPermissions2 == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement;
      TextView tvPrivateAgreement = rootView.findViewById(id);
      if (tvPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement2;
      TextView tvPrivateAgreement2 = rootView.findViewById(id);
      if (tvPrivateAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement2;
      TextView tvUserAgreement2 = rootView.findViewById(id);
      if (tvUserAgreement2 == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new PrivatePopBinding((LinearLayout) rootView, imgBack, recyclerView, tvAgree,
          tvContent, tvDisagree, tvPermissions, tvPermissions2, tvPrivateAgreement,
          tvPrivateAgreement2, tvTitle, tvTitle2, tvUserAgreement, tvUserAgreement2, viewFlipper);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if every
    // lookup up to tv_permissions2 succeeds and that one fails, the exception message ends with
    // the id/tv_permissions2 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
