/*
 * Drives ZyGoogleAd's jsmethod_ calls through the example host and checks three things: the JSON
 * answers, the views left in the window and the static lists in T. A test makes a call and runs
 * the main looper so the stub ads answer. It then compares the answers, flattened to "status
 * result;" text. The stub ads load only for a unit id of the form ca-app-pub-digits/digits. The
 * tests pass setCodeId bad or empty to make loads fail, as the error text shows.
 */
package com.belrivia.zygooglead;

import static com.belrivia.zygooglead.ExampleHost.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZyGoogleAdTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts its own host, Activity
     * and window.
     */
    private final ExampleHost host = new ExampleHost();

    @Before
    public void setUp() {
        host.start();
    }

    /** Makes the call, lets the looper run, and gives the list its answers go to. */
    private List<JSONObject> call(String name, String params) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        host.call(name, params, answers::add);
        // The stub ads answer by posting to the main looper. Without this idle, the list would
        // hold only the answers given during the call itself.
        runLooper();
        return answers;
    }

    /** The answers as "status result;" each. */
    private static String said(List<JSONObject> answers) {
        StringBuilder text = new StringBuilder();
        for (JSONObject answer : answers) {
            // optBoolean and optString fall back for a missing key, so an answer without status
            // prints as false.
            text.append(answer.optBoolean("status")).append(' ').append(answer.optString("result")).append(';');
        }
        return text.toString();
    }

    @Test
    public void getVersions() throws Exception {
        assertEquals("true afma-sdk-a-v19.8.0;", said(call("getVersions", "{}")));
    }

    @Test
    public void requestPermissionIfNecessaryEndsWithNoAnswer() throws Exception {
        assertEquals("", said(call("requestPermissionIfNecessary", "{}")));
    }

    @Test
    public void init() throws Exception {
        assertEquals("true 初始化完成;", said(call("init", "{}")));
    }

    @Test
    public void showSplashAd() throws Exception {
        // The whole load, show, impression and close sequence arrives within one call. Each stub
        // step is posted to the main looper, and the idle drains the steps in order.
        assertEquals("true 开屏广告加载中;true 开屏广告加载完成;true 开屏广告展示;true onAdImpression;true 开屏广告关闭;",
                said(call("showSplashAd", "{}")));
    }

    @Test
    public void showBannerAdPlacesItAndReplacesTheSameTag() throws Exception {
        // With h 0 the banner's FrameLayout gets height -1, MATCH_PARENT. Its x, y and w become
        // the left and top margins and the width.
        List<JSONObject> first = call("showBannerAd", "{\"tag\":\"top\",\"rect\":{\"x\":10,\"y\":20,\"w\":300,\"h\":0}}");
        assertEquals("true banner加载中;true banner展示;", said(first));
        assertEquals("top", first.get(0).getString("tag"));
        assertEquals("FrameLayout left=10 top=20 width=300 height=-1; ", host.views());
        View firstView = host.window.getChildAt(0);

        // Same tag again, so the old banner is replaced rather than joined. The missing x and w
        // come out as 0 and -1.
        List<JSONObject> second = call("showBannerAd", "{\"tag\":\"top\",\"rect\":{\"y\":60,\"h\":50}}");
        assertEquals("true banner加载中;true banner展示;", said(second));
        assertEquals("FrameLayout left=0 top=60 width=-1 height=50; ", host.views());
        assertNotEquals(firstView, host.window.getChildAt(0));
        // The first call's context keeps its two answers. The replacement answers only the second
        // call, and T keeps one banner.
        assertEquals(2, first.size());
        assertEquals(1, T.banners.size());

        assertEquals("true banner加载中;true banner展示;", said(call("showBannerAd", "{\"tag\":\"bottom\",\"rect\":{\"w\":320}}")));
    }

    @Test
    public void closeBannerAd() throws Exception {
        call("showBannerAd", "{\"tag\":\"top\"}");
        assertEquals("true bannerAd已关闭;", said(call("closeBannerAd", "{\"tag\":\"top\"}")));
        assertEquals("", host.views());
        // Closing removes both the view from the window and the banner's entry in T.
        assertEquals(0, T.banners.size());
    }

    @Test
    public void showInteractionAd() throws Exception {
        assertEquals("true 插屏广告加载中;true 插屏广告加载完成;true 插屏广告展示;true onAdImpression;true 插屏广告关闭;",
                said(call("showInteractionAd", "{}")));
    }

    @Test
    public void rewardVideoRewardReachesTheLoadCall() throws Exception {
        List<JSONObject> load = call("loadRewardVideoAd", "{}");
        assertEquals("true 展示广告;", said(call("showRewardVideoAd", "{}")));
        // The reward and close answers go to the load call's context, not to the show call, which
        // answers only once. Type coins and amount 10 are the stub's fixed reward.
        assertEquals("true 激励视频加载中;true 激励视频加载完成;true 激励视频展示;true onAdImpression;"
                + "true 激励视频奖励发放,type:coins,amount:10;true 激励视频关闭;", said(load));
    }

    @Test
    public void rewardedInterstitialRewardReachesTheLoadCall() throws Exception {
        List<JSONObject> load = call("loadRewardedInterstitialVideoAd", "{}");
        assertEquals("true 展示广告;", said(call("showRewardedInterstitialVideoAd", "{}")));
        assertEquals("true 插页激励视频加载中;true 插页激励视频加载完成;true 插页激励视频展示;true onAdImpression;"
                + "true 插页激励视频奖励发放,type:coins,amount:10;true 插页激励视频关闭;", said(load));
    }

    @Test
    public void showNativeExpressAdShowsTheChosenTemplateAndItsHeight() throws Exception {
        List<JSONObject> small = call("showNativeExpressAd", "{\"tag\":\"a\",\"rect\":{\"x\":5,\"y\":7}}");
        List<JSONObject> medium = call("showNativeExpressAd", "{\"tag\":\"b\",\"layoutType\":\"medium\",\"rect\":{\"w\":200,\"h\":0}}");
        // Without h, or with h 0, the RelativeLayout gets height 300. Without w its width is -1.
        assertEquals("RelativeLayout left=5 top=7 width=-1 height=300; RelativeLayout left=0 top=0 width=200 height=300; ", host.views());

        // Each ad's layout holds both templates. By default the small one is VISIBLE and the
        // medium one GONE, and layoutType medium shows the medium one.
        View smallTemplate = host.window.getChildAt(0).findViewById(R.id.mo_zygooglead_container_small);
        assertEquals(View.VISIBLE, smallTemplate.getVisibility());
        assertEquals(View.GONE, host.window.getChildAt(0).findViewById(R.id.mo_zygooglead_container_medium).getVisibility());
        assertEquals(View.VISIBLE, host.window.getChildAt(1).findViewById(R.id.mo_zygooglead_container_medium).getVisibility());

        assertEquals("true 信息流广告加载中;true view已添加;true 信息流展示;", said(small));
        assertEquals("a", small.get(1).getString("tag"));
        // viewH is reported as a string: the small template's measured height, and 250 for the
        // medium one.
        assertEquals(String.valueOf(smallTemplate.getMeasuredHeight()), small.get(1).getString("viewH"));
        assertEquals("250", medium.get(1).getString("viewH"));
    }

    @Test
    public void closeNativeExpressAdByTagAndAll() throws Exception {
        List<JSONObject> a = call("showNativeExpressAd", "{\"tag\":\"a\"}");
        List<JSONObject> b = call("showNativeExpressAd", "{\"tag\":\"b\"}");
        List<JSONObject> c = call("showNativeExpressAd", "{\"tag\":\"c\"}");

        assertEquals("true 信息流已关闭;", said(call("closeNativeExpressAd", "{\"tag\":\"b\"}")));
        // Closing b answers the close call. It also sends b's own context a third answer, and a
        // and c stay in the window.
        assertEquals(3, b.size());
        assertEquals(2, host.window.getChildCount());

        assertEquals("true 所有信息流已关闭;", said(call("closeNativeExpressAd", "{\"tag\":\"all\"}")));
        // Closing all answers the close call once. Each open ad's own context then gets one closed
        // answer, after its first three.
        assertEquals("true 信息流已关闭;", said(a.subList(3, a.size())));
        assertEquals("true 信息流已关闭;", said(c.subList(3, c.size())));
        assertEquals("", host.views());
        assertEquals(0, T.nativeExpressADs.size());
    }

    @Test
    public void setAttrMovesBannerAndNativeAd() throws Exception {
        call("showBannerAd", "{\"tag\":\"top\",\"rect\":{\"w\":300,\"h\":50}}");
        call("showNativeExpressAd", "{\"tag\":\"feed\"}");

        // setAttr moves views without answering the call.
        assertEquals("", said(call("setAttr", "{\"type\":\"banner\",\"tag\":\"top\",\"rect\":{\"x\":1,\"y\":2,\"w\":3,\"h\":4}}")));
        assertEquals("", said(call("setAttr", "{\"type\":\"nativeExpress\",\"tag\":\"feed\",\"rect\":{\"y\":9}}")));
        // The banner takes x 1, y 2, w 3 and h 4 as margins and size. The native ad gets top 9,
        // with its other values at 0 and -1.
        assertEquals("FrameLayout left=1 top=2 width=3 height=4; RelativeLayout left=0 top=9 width=-1 height=-1; ", host.views());
        // The window shows the banner view that T stores, not a copy.
        assertSame(T.banners.get(0).getView(), host.window.getChildAt(0));
    }

    @Test
    public void moduleCallBackAddsValuesAsStrings() throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        UZModuleContext context = new UZModuleContext(new JSONObject(), host.activity, answers::add);
        T.moduleCallBack(context, false, "done", new JSONObject("{\"viewH\":150,\"result\":7}"), false);
        // The extras are added as strings after status and result. The extra result 7 overwrites
        // the result argument done in its place, which is why result comes before viewH.
        assertEquals("{\"status\":false,\"result\":\"7\",\"viewH\":\"150\"}", answers.get(0).toString());
    }

    @Test
    public void badCodeIdClosesBannersAndNativeAdsAndFailsFullScreenAds() throws Exception {
        // A failed banner answers with the load error, then closes itself, leaving no view and no
        // entry in T.
        assertEquals("true banner加载中;false code 1: invalid ad unit id: bad;true bannerAd已关闭;",
                said(call("showBannerAd", "{\"setCodeId\":\"bad\"}")));
        assertEquals("true 信息流广告加载中;false code 1: invalid ad unit id: ;true 信息流已关闭;",
                said(call("showNativeExpressAd", "{\"setCodeId\":\"\"}")));
        assertEquals("", host.views());
        assertEquals(0, T.banners.size());
        assertEquals(0, T.nativeExpressADs.size());

        List<JSONObject> failing = new ArrayList<>();
        host.call("showNativeExpressAd", "{\"tag\":\"feed\",\"setCodeId\":\"bad\"}", failing::add);
        // The failing call is not idled first, so both loads for tag feed are pending at once. The
        // failure closes only the failing call's ad, and the second feed ad stays.
        call("showNativeExpressAd", "{\"tag\":\"feed\"}");
        assertEquals("true 信息流广告加载中;false code 1: invalid ad unit id: bad;true 信息流已关闭;", said(failing));
        assertEquals(1, T.nativeExpressADs.size());
        assertEquals(1, host.window.getChildCount());

        for (String method : new String[]{"showSplashAd", "showInteractionAd", "loadRewardVideoAd", "loadRewardedInterstitialVideoAd"}) {
            List<JSONObject> answers = call(method, "{\"setCodeId\":\"bad\"}");
            // The full-screen formats answer loading and then the error, two answers in all, with
            // no close.
            assertEquals(method, 2, answers.size());
            assertEquals(method, "false code 1: invalid ad unit id: bad;", said(answers.subList(1, 2)));
        }
    }

    @Test
    public void closeWithUnknownTag() throws Exception {
        assertEquals("false 无此tag;", said(call("closeBannerAd", "{\"tag\":\"none\"}")));
        assertEquals("false 无此tag;", said(call("closeNativeExpressAd", "{\"tag\":\"none\"}")));
    }

    @Test
    public void showNeedsOneLoadEach() throws Exception {
        assertEquals("false 请先加载广告;", said(call("showRewardVideoAd", "{}")));
        call("loadRewardVideoAd", "{}");
        call("showRewardVideoAd", "{}");
        assertEquals("false 请先加载广告;", said(call("showRewardVideoAd", "{}")));
        call("loadRewardVideoAd", "{}");
        // A failed load after a good one leaves nothing to show. Each show also uses up the ad
        // that one load gave.
        call("loadRewardVideoAd", "{\"setCodeId\":\"bad\"}");
        assertEquals("false 请先加载广告;", said(call("showRewardVideoAd", "{}")));

        assertEquals("false 请先加载广告;", said(call("showRewardedInterstitialVideoAd", "{}")));
        call("loadRewardedInterstitialVideoAd", "{}");
        call("showRewardedInterstitialVideoAd", "{}");
        assertEquals("false 请先加载广告;", said(call("showRewardedInterstitialVideoAd", "{}")));
    }

    @Test
    public void setAttrWithWrongType() throws Exception {
        assertEquals("false type只能为banner、nativeExpress;", said(call("setAttr", "{\"type\":\"splash\"}")));
    }
}
