/*
 * Checks that, after the list's first layout, the adapter answers its context once with the
 * measured viewH and resizes the native ad of the same tag to the context's rect with height viewH
 * plus 5.
 */
package com.belrivia.zygooglead;

import static com.belrivia.zygooglead.ExampleHost.runLooper;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {

    @Test
    public void firstLayoutReportsHeightAndResizesTheNativeAd() throws Exception {
        ExampleHost host = new ExampleHost();
        host.start();
        // A native ad shown under tag list gives the adapter a placed view of that tag to resize.
        host.call("showNativeExpressAd", "{\"tag\":\"list\"}", answer -> { });
        runLooper();

        List<JSONObject> answers = new ArrayList<>();
        UZModuleContext context = new UZModuleContext(new JSONObject("{\"rect\":{\"x\":4,\"y\":8,\"w\":200}}"), host.activity, answers::add);
        CustomAdapter adapter = new CustomAdapter();
        adapter.setUnifiedNativeAd(new UnifiedNativeAd("headline"));
        adapter.addADViewToPosition(new View(host.activity), context, "list", host.module);
        RecyclerView list = new RecyclerView(host.activity);
        list.setLayoutManager(new LinearLayoutManager(host.activity));
        list.setAdapter(adapter);
        host.window.addView(list);
        // Runs the list's first layout, which the answer waits for.
        runLooper();

        assertEquals(1, answers.size());
        assertEquals("view已添加", answers.get(0).getString("result"));
        assertEquals("list", answers.get(0).getString("tag"));
        int viewH = answers.get(0).getInt("viewH");
        // From the rect the ad takes x 4, y 8 and w 200, and its height is viewH plus 5, so a
        // viewH of 150 gives 155. The RecyclerView was added with no params, so it stays
        // wrap-content, -2.
        assertEquals("RecyclerView left=0 top=0 width=-2 height=-2; RelativeLayout left=4 top=8 width=200 height=" + (viewH + 5) + "; ",
                host.views());

        List<JSONObject> second = new ArrayList<>();
        adapter.addADViewToPosition(new View(host.activity), new UZModuleContext(new JSONObject(), host.activity, second::add), "list2", host.module);
        runLooper();
        assertEquals(1, second.size());
        assertEquals("list2", second.get(0).getString("tag"));
        // The second add answers only its own context.
        assertEquals(1, answers.size());
    }
}
