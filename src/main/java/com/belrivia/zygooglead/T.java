package com.belrivia.zygooglead;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件实现类
 */

public class T extends ApplicationDelegate {

    /**
     * The lists are static but assigned per instance: each new T replaces them with empty lists,
     * and before any T exists they are null.
     */
    public T() {
        banners = new ArrayList<>();
        nativeExpressADs = new ArrayList<>();
        drawFeeds = new ArrayList<>();
    }

    public static ArrayList<ModuleBean> banners;
    public static ArrayList<ModuleBean> nativeExpressADs;
    public static ArrayList<ModuleBean> drawFeeds;

    private static Application app;

    public static Application getApplication() {
        return T.app;
    }

    /**
     * 保存当前程序 Application
     */
    private void setApplication(Application application) {
        // Static, so one Application is held for the whole process.
        T.app = application;
    }

    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        // 实现 app first launch被调用
        setApplication((Application) context.getApplicationContext());
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo appInfo) {
        // 实现 activity onResume被调用
    }

    @Override
    public void onActivityPause(Activity activity, AppInfo appInfo) {
        // 实现 activity onPause被调用
    }

    @Override
    public void onActivityFinish(Activity activity, AppInfo appInfo) {
        // 实现 activity onFinish被调用
    }

    @Override
    public boolean supportMulti() {
        // 该方法保留，设置为false
        return false;
    }

    /**
     * json 合并
     *
     * @param originalDataJson first JSON OBJ
     * @param addDataJson      second JSON OBJ
     * @return JSONObject
     * @throws JSONException
     */
    public static JSONObject combineJson(JSONObject originalDataJson, JSONObject addDataJson) throws JSONException {
        // Every value is written as a string via optString, so {"viewH":150} becomes "150". Keys
        // already in the first object are overwritten.
        Iterator<String> keys = addDataJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = addDataJson.optString(key);
            originalDataJson.put(key, value);
        }
        return originalDataJson;
    }

    /**
     * 模块回调返回数据快捷方法
     *
     * @param moduleContext      当前 UZModuleContext
     * @param isSuccess          当前回调状态
     * @param message            要传递的字段 result
     * @param addJsonObject      要新增的字段 JSONObject
     * @param keepNextCallBackID 是否删除模块中回调方法
     */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean isSuccess, Object message, JSONObject addJsonObject, boolean keepNextCallBackID) {
        moduleCallBackExamples(moduleContext, isSuccess, message, addJsonObject, keepNextCallBackID);
    }

    /**
     * 模块回调返回数据快捷方法
     *
     * @param moduleContext      当前 UZModuleContext
     * @param isSuccess          当前回调状态
     * @param message            要传递的字段 result
     * @param keepNextCallBackID 是否删除模块中回调方法
     */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean isSuccess, Object message, boolean keepNextCallBackID) {
        moduleCallBackExamples(moduleContext, isSuccess, message, null, keepNextCallBackID);
    }

    /**
     * 模块回调返回数据快捷方法
     *
     * @param moduleContext 当前 UZModuleContext
     * @param isSuccess     当前回调状态 /  true  / false
     * @param message       要传递的字段 result
     */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean isSuccess, Object message) {
        // Short forms pass true for keepNextCallBackID.
        moduleCallBackExamples(moduleContext, isSuccess, message, null, true);
    }

    /**
     * 模块回调返回数据快捷方法
     *
     * @param moduleContext 当前 UZModuleContext
     * @param isSuccess     当前回调状态 /  true  / false
     */
    public static void moduleCallBack(UZModuleContext moduleContext, boolean isSuccess) {
        moduleCallBackExamples(moduleContext, isSuccess, null, null, true);
    }

    /**
     * 模块回调返回数据快捷方法 示例方法
     *
     * @param moduleContext      当前 UZModuleContext
     * @param isSuccess          当前回调状态
     * @param message            要传递的字段 result
     * @param addJsonObject      要新增的字段 JSONObject
     * @param keepNextCallBackID 是否删除模块中回调方法
     */
    private static void moduleCallBackExamples(UZModuleContext moduleContext, boolean isSuccess, Object message, JSONObject addJsonObject, boolean keepNextCallBackID) {
        // With a null context nothing is sent and nothing is reported.
        if (moduleContext != null) {
            try {
                // 返回参数JSON
                JSONObject ret = new JSONObject();

                //new param
                ret.put("status", isSuccess);

                // combineJson runs after this, so added keys named status or result replace these
                // values as strings.
                if (message != null) {
                    ret.put("result", message);
                }

                if (addJsonObject != null) {
                    combineJson(ret, addJsonObject);
                }

                moduleContext.success(ret, keepNextCallBackID);
            } catch (Exception e) {
                // JSON errors are printed and swallowed; the caller gets no callback.
                e.printStackTrace();
            }
        }
    }

    /**
     * Never returns null, so callers can use opt lookups directly on the result.
     */
    public static JSONObject  ConversionJSON(JSONObject jsonVal){
        if (jsonVal==null) {
            return new JSONObject();
        }
        return  jsonVal;
    }

    /**
     * key = tag 找到对应 module bean
     **/
    public static ModuleBean getItemForKey(ArrayList<ModuleBean> viewList, String key) {
        ModuleBean moduleBean = null;
        // Linear scan where the first match wins, so among duplicate tags the earliest added is
        // returned; null when none match.
        for (int i = 0; i < viewList.size(); i++) {
            ModuleBean item = viewList.get(i);
            if (item.getTag().equals(key)) {
                moduleBean = item;
                break;
            }
        }
        return moduleBean;
    }
}
