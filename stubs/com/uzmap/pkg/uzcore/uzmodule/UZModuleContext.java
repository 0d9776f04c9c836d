package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * Stand-in for the APICloud engine's context of one JavaScript call: its parameters, the Activity,
 * and the call's callback, which the host gives.
 */
public class UZModuleContext {
    private final JSONObject params;
    private final Context context;
    private Consumer<JSONObject> callback;

    public UZModuleContext(JSONObject params, Context context, Consumer<JSONObject> callback) {
        this.params = params;
        this.context = context;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public Context getContext() {
        return context;
    }

    /** Hands ret to the call's callback; deleteCallback is the engine's to act on. */
    public void success(JSONObject ret, boolean deleteCallback) {
        if (callback != null) {
            callback.accept(ret);
        }
    }

    /** Ends the call with no answer: later answers go nowhere. */
    public void interrupt() {
        callback = null;
    }
}
