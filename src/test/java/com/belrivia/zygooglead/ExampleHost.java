package com.belrivia.zygooglead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example host: does the APICloud engine's part under Robolectric, Android's host here. It
 * starts the app with T, opens an Activity that shows the window, puts ZyGoogleAd on its page and
 * makes each line of the calls file, "methodName {json params}", a jsmethod_ call. Its name keeps
 * it out of the plain test run: mvn -q test -Dtest=ExampleHost -Dcalls=example-calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    Activity activity;
    RelativeLayout window;
    ZyGoogleAd module;

    /** App start, then the Activity with the window, and the module on the window's page. */
    public void start() {
        new T().onApplicationCreate(RuntimeEnvironment.getApplication(), new AppInfo());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new RelativeLayout(activity);
        activity.setContentView(window);
        module = new ZyGoogleAd(new UZWebView(activity, window));
    }

    /** As the engine does for api.require('zyGoogleAd').name(params, callback). */
    public void call(String name, String params, Consumer<JSONObject> callback) throws Exception {
        UZModuleContext context = new UZModuleContext(new JSONObject(params), activity, callback);
        ZyGoogleAd.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
    }

    /** Lets the main looper run what is due: the ads' answers and layout. */
    public static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts[0].isEmpty()) {
                continue;
            }
            System.out.println("-> " + line.trim());
            call(parts[0], parts.length > 1 ? parts[1] : "{}", ret -> System.out.println(parts[0] + " <- " + ret));
            runLooper();
            System.out.println("   window: " + views());
        }
    }

    /** The window's views with their left and top margins, width and height. */
    public String views() {
        StringBuilder views = new StringBuilder();
        for (int i = 0; i < window.getChildCount(); i++) {
            View view = window.getChildAt(i);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            views.append(String.format("%s left=%d top=%d width=%d height=%d; ", view.getClass().getSimpleName(),
                    lp.leftMargin, lp.topMargin, lp.width, lp.height));
        }
        return views.toString();
    }
}
