/*
 * Fragment counterpart of SuperActivity's helpers, with the same delegation and the same
 * null-on-error parsing. The root field is passed in rather than fixed. The shorter overloads
 * default it to "results" and pass null for the missing key or type.
 */
package com.elmelix.mp3jianji;

import androidx.fragment.app.Fragment;

import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.StringUtil;
import com.elmelix.mp3jianji.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * <pre>
 * @description：Fragment父类
 * </pre>
 */
public class SuperFragment extends Fragment{
    protected boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    protected void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * getResources needs the fragment to be attached to a context.
     */
    protected void showShortToast(int msg) {
        ToastUtil.showShortToast(getResources().getString(msg));
    }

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

    /**
     * Default chain: no key, no type and root "results", so the root field's text is returned.
     */
    protected Object parseData(String result) {
        return parseData(result, "results");
    }

    protected Object parseData(String result, String rootKey) {
        return parseData(result, null, rootKey);
    }

    /**
     * Decodes the "results" field into type, with no inner key.
     */
    protected Object parseData(String result, Type type) {
        return parseData(result, type, "results");
    }

    protected Object parseData(String result, Type type, String rootKey) {
        return parseData(result, null, type, rootKey);
    }

    /**
     * With an empty key, reads rootKey directly; otherwise reads rootKey as an object and then
     * key. A missing object throws inside the try and ends in null with a data_fail toast.
     */
    protected Object parseData(String result, String key, Type type, String rootKey) {
        try {
            result = result.trim();
            String datas = null;
            if (StringUtil.isEmpty(key)) {
                JSONObject object = new JSONObject(result);
                datas = object.optString(rootKey);
            } else {
                JSONObject object = new JSONObject(result);
                object = object.optJSONObject(rootKey);
                datas = object.optString(key);
            }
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
