/*
 * Binds the pay_activity layout, which has an included toolbar and a TBSWebView field named
 * webView under a LinearLayout root. The inflate methods build the tree and pass it to bind. bind
 * binds the toolbar include through ToolbarIncludeBinding, then finds the web view, and constructs
 * the instance only when both are present.
 */
package com.elmelix.mp3jianji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.widget.TBSWebView;

public final class PayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TBSWebView webView;

  private PayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TBSWebView webView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the result is the layout root.
    View root = inflater.inflate(R.layout.pay_activity, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      // Found as a plain View; its inner views are resolved by ToolbarIncludeBinding.bind.
      View includeToolbar = rootView.findViewById(R.id.include_toolbar);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.web_view;
      // The result is assigned to the TBSWebView type, so a view with id web_view of another class
      // throws ClassCastException here instead of giving the missing-id message.
      TBSWebView webView = rootView.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new PayActivityBinding((LinearLayout) rootView, binding_includeToolbar, webView);
    }
    // id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
