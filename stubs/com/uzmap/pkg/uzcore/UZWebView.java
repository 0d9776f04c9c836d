package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the APICloud engine's page: the Activity it lives in and its current window, a
 * RelativeLayout that the Activity shows. The host makes both.
 */
public class UZWebView {
    private final Activity activity;
    private final RelativeLayout curWindow;

    public UZWebView(Activity activity, RelativeLayout curWindow) {
        this.activity = activity;
        this.curWindow = curWindow;
    }

    public Activity getActivity() {
        return activity;
    }

    public RelativeLayout getCurWindow() {
        return curWindow;
    }
}
