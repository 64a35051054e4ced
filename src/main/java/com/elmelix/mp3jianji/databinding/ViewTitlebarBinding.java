/*
 * Gives typed access to the ten child views of the view_titlebar layout: inflate builds the layout
 * and passes its root to bind, which finds each required child by id and wraps them, with the
 * root, in an instance. Three FrameLayouts, four ImageViews and three TextViews are looked up. If
 * any is absent, bind throws a NullPointerException naming that id, so an instance always has
 * every field set.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;

public final class ViewTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgBarBack;

  @NonNull
  public final ImageView imgBarLeft;

  @NonNull
  public final ImageView imgBarRight;

  @NonNull
  public final ImageView imgBarTitle;

  @NonNull
  public final TextView tvBarLeft;

  @NonNull
  public final TextView tvBarRight;

  @NonNull
  public final TextView tvBarTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ViewTitlebarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull FrameLayout flTitle, @NonNull ImageView imgBarBack,
      @NonNull ImageView imgBarLeft, @NonNull ImageView imgBarRight, @NonNull ImageView imgBarTitle,
      @NonNull TextView tvBarLeft, @NonNull TextView tvBarRight, @NonNull TextView tvBarTitle) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.flTitle = flTitle;
    this.imgBarBack = imgBarBack;
    this.imgBarLeft = imgBarLeft;
    this.imgBarRight = imgBarRight;
    this.imgBarTitle = imgBarTitle;
    this.tvBarLeft = tvBarLeft;
    this.tvBarRight = tvBarRight;
    this.tvBarTitle = tvBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, which would otherwise return the
    // parent; this way bind always gets the layout root. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookups run in a fixed order from fl_left to tv_bar_title. A break jumps past the return
    // to the throw, so when several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.fl_left;
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_bar_back;
      ImageView imgBarBack = rootView.findViewById(id);
      if (imgBarBack == null) {
        break missingId;
      }

      id = R.id.img_bar_left;
      ImageView imgBarLeft = rootView.findViewById(id);
      if (imgBarLeft == null) {
        break missingId;
      }

      id = R.id.img_bar_right;
      ImageView imgBarRight = rootView.findViewById(id);
      if (imgBarRight == null) {
        break missingId;
      }

      id = R.id.img_bar_title;
      ImageView imgBarTitle = rootView.findViewById(id);
      if (imgBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_bar_left;
      TextView tvBarLeft = rootView.findViewById(id);
      if (tvBarLeft == null) {
        break missingId;
      }

      id = R.id.tv_bar_right;
      TextView tvBarRight = rootView.findViewById(id);
      if (tvBarRight == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ViewTitlebarBinding((FrameLayout) rootView, flLeft, flRight, flTitle, imgBarBack,
          imgBarLeft, imgBarRight, imgBarTitle, tvBarLeft, tvBarRight, tvBarTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name text for the message.
    // An id unknown to these resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
