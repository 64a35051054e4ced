/*
 * Confirmation popup for deleting the account. The user must type the exact phrase highlighted in
 * the title before the cancel request is sent with the package name and the stored token. A
 * successful result clears the token, notifies the OnClose listener and dismisses. Any other
 * outcome leaves the popup open for another try, and dismissing also hides the soft keyboard.
 */
package com.elmelix.mp3jianji;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonSyntaxException;
import com.elmelix.mp3jianji.databinding.CancelPopBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelPop extends BasePop {
    private CancelPopBinding binding;

    public CancelPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
        setContentView(R.layout.cancel_pop);
    }


    @Override
    public void onViewCreated(View contentView) {
        binding = CancelPopBinding.bind(getContentView());
        // The highlighted phrase must match the literal checked below character for character, or
        // the user can never pass the check.
        binding.tvTitle.setText(Html.fromHtml("请在输入框中输入<font color='#7B68EE'>注销账户</font>完成注销"));
        binding.tvNeg.setOnClickListener(view -> dismiss());
        binding.tvPos.setOnClickListener(view -> {
            // equals compares the raw text without trimming, so a leading or trailing space fails.
            if (binding.etSure.getText().toString().equals("注销账户")) {
                logout();
            } else {
                showShortToast("请在输入框中输入“注销账户”~");
            }
        });
    }

    private void logout() {
        // enqueue returns at once, and the popup stays on screen until one of the callbacks below
        // runs.
        RetrofitUtil.getUserRequest().cancel("zhuxiao", PackageUtil.getPackageName(getContext()), MainUtil.getInstance().getString("token")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body or an unparsable result lands in the catch below, which shows a
                    // toast, and the popup stays open.
                    String json = response.body().string();
                    LogUtil.e(json);

                    ResultEntity result = parseResult(json);
                    if (result.isSuccess()) {
                        showShortToast("账户已注销~");
                        // The stored token is overwritten with an empty string rather than
                        // removed.
                        MainUtil.getInstance().putString("token", "");
                        if (onClose != null) {
                            onClose.cancel();
                        }
                        dismiss();
                    } else {
                        result.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast, so the user can press the button again.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * super.dismiss runs first. The keyboard is then hidden through the input field's window
     * token, which needs the binding created in onViewCreated.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime.isActive()) {
            ime.hideSoftInputFromWindow(binding.etSure.getWindowToken(), 0);
        }
    }

    /**
     * Back presses and outside touches do not call dismiss here; only the cancel button and a
     * successful request close the popup.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean over, boolean inside) {
        return false;
    }

    public OnClose onClose;

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void cancel();
    }
}
