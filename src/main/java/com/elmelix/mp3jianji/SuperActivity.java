/*
 * Base activity with shared helpers: string checks and toasts delegate to StringUtil and
 * ToastUtil. The JSON helpers parse server replies with Gson or org.json. On any parse error they
 * print the stack trace, log, toast data_fail and return null, so callers must null-check.
 */
package com.elmelix.mp3jianji;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.StringUtil;
import com.elmelix.mp3jianji.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * <pre>
 * @description：Activity父类
 * </pre>
 */
public class SuperActivity extends AppCompatActivity {

    private static final String TAG = SuperActivity.class.getSimpleName();

    public boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Resource-id overload: looks up the string first, then shows it.
     */
    protected void showShortToast(int msg) {
        ToastUtil.showShortToast(getResources().getString(msg));
    }

    protected void showLongToast(String msg) {
        ToastUtil.showLongToast(msg);
    }

    /**
     * Decodes the whole reply into ResultEntity.
     */
    protected ResultEntity parseResult(String result) {
        try {
            return GsonUtil.getInstance().fromJson(result, ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
        }
        return null;
    }

    protected Object parseData(String result) {
        return parseData(result, null, null);
    }

    protected Object parseData(String result, Type type) {
        return parseData(result, null, type);
    }

    /**
     * Without a key, returns the "results" field as text; with one, reads "results" as an object
     * and then that key, e.g. {"results":{"a":1}} with key "a" gives "1". A missing object or null
     * input throws inside the try and ends in null.
     */
    protected Object parseData(String result, String key, Type type) {
        try {
            result = result.trim();
            String datas = null;
            if (StringUtil.isEmpty(key)) {
                JSONObject object = new JSONObject(result);
                datas = object.optString("results");
            } else {
                JSONObject object = new JSONObject(result);
                object = object.optJSONObject("results");
                datas = object.optString(key);
            }
            // A null type returns the raw string; otherwise Gson decodes it into that type.
            if (type == null) {
                return datas;
            } else {
                return GsonUtil.getInstance().fromJson(datas, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
        }
        return null;
    }
}
