/*
 * Base popup that keeps its Context and offers shared helpers: string checks and toasts from the
 * project's utilities, plus parsing of server JSON. Each parse failure logs, shows the data_fail
 * toast and returns null, so callers need only a null check.
 */
package com.elmelix.mp3jianji;

import android.content.Context;

import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.StringUtil;
import com.elmelix.mp3jianji.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePop extends BasePopupWindow {

    protected Context context;

    public BasePop(Context context) {
        super(context);
        this.context = context;
    }

    protected boolean isEmpty(String data) {
        return StringUtil.isEmpty(data);
    }

    protected boolean isPhoneNumberValid(String mobile) {
        return StringUtil.isPhoneNumberValid(mobile);
    }

    protected void showShortToast(String content) {
        ToastUtil.showShortToast(content);
    }

    protected void showShortToast(int content) {
        ToastUtil.showShortToast(getContext().getResources().getString(content));
    }

    /**
     * Returns null when Gson throws, so a caller must check the result before calling methods on
     * it.
     */
    protected ResultEntity parseResult(String json) {
        ResultEntity result;
        try {
            result = GsonUtil.getInstance().fromJson(json, ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
            result = null;
        }
        return result;
    }

    protected Object parseData(String json) {
        return parseData(json, null, null);
    }

    protected Object parseData(String json, Type type) {
        return parseData(json, null, type);
    }

    /**
     * Reads the "results" member as a string when StringUtil.isEmpty(key) holds; otherwise it
     * reads the key field inside a "results" object. With a null type the raw string is returned,
     * and otherwise Gson converts it: {"results":{"list":[...]}} with key "list" and a list type
     * yields the list. A null json, or a non-object "results" when a key is given, throws inside
     * the try and returns null.
     */
    protected Object parseData(String json, String key, Type type) {
        Object object;
        try {

            json = json.trim();
            String dataS;
            if (StringUtil.isEmpty(key)) {
                dataS = new JSONObject(json).optString("results");
            } else {
                dataS = new JSONObject(json).optJSONObject("results").optString(key);
            }

            if (type == null) {
                object = dataS;
            } else {
                object = GsonUtil.getInstance().fromJson(dataS, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            object = null;
            showShortToast(R.string.data_fail);
        }
        return object;
    }

}
