/*
 * Binds the native_insert_ad_layout layout, whose root is a FrameLayout holding two ImageViews
 * with ids native_insert_ad_img and native_insert_close_icon_img. The inflate methods build the
 * tree and pass it to bind, which looks up both images and exposes the root twice: once through
 * getRoot and once as the nativeInsertAdRoot field. Only the two images can be reported as
 * missing, because the root is taken from the view passed in.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class NativeInsertAdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView nativeInsertAdImg;

  /**
   * The same object as rootView; bind assigns it from the passed-in view and does not search by
   * id.
   */
  @NonNull
  public final FrameLayout nativeInsertAdRoot;

  @NonNull
  public final ImageView nativeInsertCloseIconImg;

  private NativeInsertAdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView nativeInsertAdImg, @NonNull FrameLayout nativeInsertAdRoot,
      @NonNull ImageView nativeInsertCloseIconImg) {
    this.rootView = rootView;
    this.nativeInsertAdImg = nativeInsertAdImg;
    this.nativeInsertAdRoot = nativeInsertAdRoot;
    this.nativeInsertCloseIconImg = nativeInsertCloseIconImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeInsertAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root FrameLayout's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeInsertAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.native_insert_ad_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeInsertAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.native_insert_ad_img;
      ImageView nativeInsertAdImg = rootView.findViewById(R.id.native_insert_ad_img);
      if (nativeInsertAdImg == null) {
        break missingId;
      }

      // No lookup or null check: the field is the root view itself, so it cannot be missing, and
      // the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout nativeInsertAdRoot = (FrameLayout) rootView;

      // Checked last; if both images are absent, the message names native_insert_ad_img because it
      // is looked up first.
      id = R.id.native_insert_close_icon_img;
      ImageView nativeInsertCloseIconImg = rootView.findViewById(R.id.native_insert_close_icon_img);
      if (nativeInsertCloseIconImg == null) {
        break missingId;
      }

      return new NativeInsertAdLayoutBinding((FrameLayout) rootView, nativeInsertAdImg,
          nativeInsertAdRoot, nativeInsertCloseIconImg);
    }
    // id holds the id of whichever image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
