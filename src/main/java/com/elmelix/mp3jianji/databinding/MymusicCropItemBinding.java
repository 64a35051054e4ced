/*
 * Holds direct references to the views of the mymusic_crop_item layout so callers can reach them
 * without repeated findViewById calls. A caller gets an instance from one of the inflate methods,
 * which build the view tree and hand it to bind, or by calling bind directly on a tree that is
 * already inflated. bind checks each required view and only then calls the private constructor, so
 * every public field is non-null once an instance exists. getRoot returns the LinearLayout at the
 * top of the tree, which is what a caller attaches or displays.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.elmelix.mp3jianji.R;

public final class MymusicCropItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind takes it from the view passed in and does not
   * look it up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed as the swipe-menu library's layout, so if the view with id es is of another class, the
   * lookup in bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final EasySwipeMenuLayout es;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView rightMenu1;

  @NonNull
  public final TextView rightMenu2;

  @NonNull
  public final TextView rightMenu3;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private MymusicCropItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull EasySwipeMenuLayout es, @NonNull EditText etName, @NonNull LinearLayout right,
      @NonNull TextView rightMenu1, @NonNull TextView rightMenu2, @NonNull TextView rightMenu3,
      @NonNull TextView tvDate, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.content = content;
    this.es = es;
    this.etName = etName;
    this.right = right;
    this.rightMenu1 = rightMenu1;
    this.rightMenu2 = rightMenu2;
    this.rightMenu3 = rightMenu3;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MymusicCropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MymusicCropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters and return the
    // layout's own root rather than parent; attaching, when asked for, is done below by addView.
    View root = inflater.inflate(R.layout.mymusic_crop_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MymusicCropItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order below, so when several views are missing, the one reported is the
    // first in that order: if both tv_date and tv_name are absent, the exception names tv_date.
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.es;
      EasySwipeMenuLayout es = rootView.findViewById(R.id.es);
      if (es == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_menu_1;
      TextView rightMenu1 = rootView.findViewById(R.id.right_menu_1);
      if (rightMenu1 == null) {
        break missingId;
      }

      id = R.id.right_menu_2;
      TextView rightMenu2 = rootView.findViewById(R.id.right_menu_2);
      if (rightMenu2 == null) {
        break missingId;
      }

      id = R.id.right_menu_3;
      TextView rightMenu3 = rootView.findViewById(R.id.right_menu_3);
      if (rightMenu3 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the layout's root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new MymusicCropItemBinding((LinearLayout) rootView, content, es, etName, right,
          rightMenu1, rightMenu2, rightMenu3, tvDate, tvDuration, tvName, tvSize);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
