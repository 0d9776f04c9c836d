/*
 * Exposes Google Mobile Ads formats to a UZModule script bridge: each jsmethod_ method takes a
 * UZModuleContext, reads its options, starts an SDK load, and passes each status message to
 * T.moduleCallBack with that context. App open and interstitial ads load and show in one call.
 * Rewarded and rewarded interstitial ads need a load call before a show call, and the loaded ad
 * and the load context are kept in fields between the two. Banner and native ads are views placed
 * in the current window at a rect, and each is kept as a ModuleBean in T.banners or
 * T.nativeExpressADs under a tag. The close and setAttr methods find a bean again with
 * T.getItemForKey and that tag.
 */
package com.belrivia.zygooglead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class ZyGoogleAd extends UZModule {


    /**
     * Set when a load succeeds, and set to null when a load fails or just after show is called. So
     * each successful load permits one show.
     */
    public RewardedAd rewardedAd;
    /**
     * Context of the latest load call. Reward messages go here, not to the context of the show
     * call; each new load replaces it.
     */
    UZModuleContext rewardedAdContext;
    /**
     * Same life cycle as rewardedAd: set on load, set to null on load failure and just after show.
     */
    public RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Context of the latest rewarded interstitial load, which receives that format's reward
     * messages.
     */
    UZModuleContext rewardedInterstitialAdContext;
    /**
     * Last app open ad loaded. It is written and shown inside the load callback and is not read
     * anywhere else.
     */
    AppOpenAd splashAd;
    /**
     * Last interstitial loaded. Like splashAd, it is used only inside its own load callback.
     */
    InterstitialAd mInterstitialAd;

    public ZyGoogleAd(UZWebView webView) {
        super(webView);
    }

    /*
     *1.获取版本
     */
    public void jsmethod_getVersions(UZModuleContext moduleContext) {
        // The version text is a fixed string and is not read from the SDK.
        T.moduleCallBack(moduleContext, true, "afma-sdk-a-v19.8.0");
    }

    /*
     *2.请求授权
     */
    public void jsmethod_requestPermissionIfNecessary(UZModuleContext moduleContext) {
        // No permission is requested here; the context is only interrupted.
        moduleContext.interrupt();
    }

    /*
     *3.初始化(押后初始化)
     */
    public void jsmethod_init(UZModuleContext moduleContext) {
        // No completion listener is passed, so success is passed on as soon as initialize returns,
        // without waiting for initialization to finish.
        MobileAds.initialize(moduleContext.getContext());
        T.moduleCallBack(moduleContext, true, "初始化完成");
    }

    /*
     * 关闭/打开回调
     */
    public FullScreenContentCallback setFullScreenContentCallback(UZModuleContext moduleContext,String adText){
        // Builds the shared full-screen callback for the app open, interstitial, rewarded and
        // rewarded interstitial ads. Event text is adText plus a suffix, so adText "插屏广告" gives
        // "插屏广告展示" on show and "插屏广告关闭" on dismiss.
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The dismiss and show-failure calls omit the trailing false argument that the
                // show and impression calls pass.
                T.moduleCallBack(moduleContext, true, adText+"关闭");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // On a show failure, only the SDK error text is passed, without adText.
                T.moduleCallBack(moduleContext, false,adError.toString());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                T.moduleCallBack(moduleContext, true, adText+"展示",false);
            }

            @Override
            public void onAdImpression() {
                T.moduleCallBack(moduleContext, true, "onAdImpression",false);
            }
        };
    }

    /*
    * 3.开屏广告
    * */
    public void jsmethod_showSplashAd(UZModuleContext moduleContext) {

        // Both the ad unit and the orientation can be overridden by the caller; orientation
        // defaults to the portrait constant.
        String setCodeId = moduleContext.optString("setCodeId", "ca-app-pub-3940256099942544/3419835294");
        int orientation = moduleContext.optInt("orientation",AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT);
        // The loading message is passed before the asynchronous load starts, so it always comes
        // before the loaded or failed message.
        T.moduleCallBack(moduleContext, true, "开屏广告加载中",false);

        final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                splashAd = appOpenAd;
                T.moduleCallBack(moduleContext, true, "开屏广告加载完成",false);

                // immersiveMode is read from the caller's options when the ad arrives, not when
                // the load starts.
                splashAd.setImmersiveMode(moduleContext.optBoolean("immersiveMode",false));

                // The callback is attached before show so that show and dismiss events reach this
                // call's context.
                splashAd.setFullScreenContentCallback(setFullScreenContentCallback(moduleContext,"开屏广告"));

                // The ad is shown as soon as it loads; this format has no separate show method.
                splashAd.show(activity());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                T.moduleCallBack(moduleContext, false, loadAdError.toString());
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                T.getApplication(),setCodeId, request, orientation, loadCallback);
    }

    /*
    * 4.显示banner广告
    * */
    public void jsmethod_showBannerAd(UZModuleContext moduleContext) {
        ModuleBean moduleBean;
        // The tag keys the banner in T.banners; callers that omit it all share "_default".
        String tag = moduleContext.optString("tag", "_default");
        moduleBean = T.getItemForKey(T.banners, tag);
        // An existing banner with the same tag is replaced. close=false removes and destroys it
        // without "bannerAd已关闭", using the old bean's own context.
        if (moduleBean != null) {
            closeBanner(moduleBean, false, moduleBean.getContext());
        }
        ModuleBean addModuleBean = new ModuleBean();
        String setCodeId = moduleContext.optString("setCodeId", "ca-app-pub-3940256099942544/6300978111");
        JSONObject rect = T.ConversionJSON(moduleContext.optJSONObject("rect"));
        int x = rect.optInt("x", 0);
        int y = rect.optInt("y", 0);
        // A missing w or h defaults to MATCH_PARENT, which is -1, so the AdSize check below also
        // yields full width or auto height.
        int w = rect.optInt("w", ViewGroup.LayoutParams.MATCH_PARENT);
        int h = rect.optInt("h", ViewGroup.LayoutParams.MATCH_PARENT);

        String fixedOn = moduleContext.optString("fixedOn");
        // fixed and needVerScroll default to true and are passed straight to
        // insertViewToCurWindow.
        boolean fixed = moduleContext.optBoolean("fixed", true);
        boolean needVerScroll = moduleContext.optBoolean("needVerScroll", true);

        // The FrameLayout is the view inserted and later removed. The AdView is also stored on its
        // own so closeBanner can destroy it.
        FrameLayout bannerContainer = new FrameLayout(moduleContext.getContext());
        AdView adView = new AdView(moduleContext.getContext());
        // A w or h that is omitted or 0 gives AdSize full width or auto height, as the layout
        // params below fill the parent.
        adView.setAdSize(new AdSize(w > 0 ? w : AdSize.FULL_WIDTH, h > 0 ? h : AdSize.AUTO_HEIGHT));
        adView.setAdUnitId(setCodeId);


        JSONObject addRet = new JSONObject();
        try {
            addRet.put("tag", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // addRet carries the tag back with the loading message.
        T.moduleCallBack(moduleContext, true, "banner加载中", addRet, false);
        addModuleBean.setView(bannerContainer);
        addModuleBean.setAdView(adView);
        addModuleBean.setTag(tag);
        addModuleBean.setContext(moduleContext);
        // The bean is registered before the ad loads, so closeBannerAd and setAttr can act on a
        // banner that is still loading.
        T.banners.add(addModuleBean);


        // A zero size also fills the parent in the layout. For example, rect {w:0,h:50} gives
        // AdSize FULL_WIDTH x 50 and layout params MATCH_PARENT x 50.
        if(w==0) w=ViewGroup.LayoutParams.MATCH_PARENT;
        if(h==0) h=ViewGroup.LayoutParams.MATCH_PARENT;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        // x and y become left and top margins in the RelativeLayout params rather than absolute
        // coordinates.
        rlp.leftMargin = x;
        rlp.topMargin = y;

        // The empty container is placed before any ad content arrives; the AdView is added to it
        // at the end of this method.
        insertViewToCurWindow(bannerContainer, rlp, fixedOn, fixed, needVerScroll);

        adView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                T.moduleCallBack(moduleContext, true, "banner展示", false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                T.moduleCallBack(moduleContext, false, loadAdError.toString(), false);
                // On failure, the close is done by tag lookup with this context. It acts on
                // whatever bean is registered under the tag at that moment, and "bannerAd已关闭" or
                // "无此tag" follows the error message.
                jsmethod_closeBannerAd(moduleContext);
            }

            @Override
            public void onAdOpened() {
                T.moduleCallBack(moduleContext, true, "banner点击", false);
            }

            @Override
            public void onAdClosed() {
                T.moduleCallBack(moduleContext, true, "banner返回应用", false);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before loadAd so that no load event is missed.
        adView.loadAd(adRequest);

        bannerContainer.addView(adView);
    }

    private void closeBanner(ModuleBean moduleBean, boolean close, UZModuleContext moduleContext) {
        // The order is: remove the container, destroy the AdView, optionally send the closed
        // message, then drop the bean from T.banners.
        removeViewFromCurWindow(moduleBean.getView());
        if(moduleBean.getAdView()!=null){
            moduleBean.getAdView().destroy();
        }
        // close is false when a banner is being replaced, so the caller hears only about the new
        // one.
        if (close) {
            T.moduleCallBack(moduleContext, true, "bannerAd已关闭");
        }
        T.banners.remove(moduleBean);
    }

    /*
    * 5.关闭banner广告
    * */
    public void jsmethod_closeBannerAd(UZModuleContext moduleContext) {
        ModuleBean moduleBean;
        String tag = moduleContext.optString("tag", "_default");
        // The tag default matches jsmethod_showBannerAd, so closing without a tag targets the
        // banner shown without one.
        moduleBean = T.getItemForKey(T.banners, tag);
        if (moduleBean == null) {
            T.moduleCallBack(moduleContext, false, "无此tag");
        } else {
            closeBanner(moduleBean, true, moduleContext);
        }
    }

    /*
    * 6.显示插屏广告
    * */
    // 加载并显示插屏广告
    public void jsmethod_showInteractionAd(UZModuleContext moduleContext) {
        // Load and show happen in one call, as with the app open ad; immersiveMode and the
        // callback are applied when the ad arrives.
        String setCodeId = moduleContext.optString("setCodeId", "ca-app-pub-3940256099942544/1033173712");
        T.moduleCallBack(moduleContext, true, "插屏广告加载中", false);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(T.getApplication(), setCodeId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        T.moduleCallBack(moduleContext, true, "插屏广告加载完成",false);

                        mInterstitialAd.setImmersiveMode(moduleContext.optBoolean("immersiveMode",false));

                        mInterstitialAd.setFullScreenContentCallback(setFullScreenContentCallback(moduleContext,"插屏广告"));

                        // The ad is shown straight from the load callback; mInterstitialAd is not
                        // read again later.
                        mInterstitialAd.show(activity());
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A load failure ends the flow. Nothing is shown, and the error text is
                        // passed with no trailing false argument.
                        T.moduleCallBack(moduleContext, false, loadAdError.toString());
                    }
                });
    }

    /*
    * 7.载入激励视频
    * */
    public void jsmethod_loadRewardVideoAd(UZModuleContext moduleContext){
        // Saved before loading so the reward listener in jsmethod_showRewardVideoAd can reach this
        // context later.
        rewardedAdContext = moduleContext;
        String setCodeId = moduleContext.optString("setCodeId", "ca-app-pub-3940256099942544/5224354917");
        T.moduleCallBack(moduleContext, true, "激励视频加载中", false);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // The qualified name is needed because the callback parameter shadows the field.
                ZyGoogleAd.this.rewardedAd = rewardedAd;
                T.moduleCallBack(moduleContext, true, "激励视频加载完成", false);

                ZyGoogleAd.this.rewardedAd.setImmersiveMode(moduleContext.optBoolean("immersiveMode",false));

                // Full-screen events for this ad go to the load context, not to the later show
                // call.
                ZyGoogleAd.this.rewardedAd.setFullScreenContentCallback(setFullScreenContentCallback(moduleContext, "激励视频"));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                T.moduleCallBack(moduleContext, false, loadAdError.toString());
                // A failed load also discards any earlier ad that was loaded but never shown.
                ZyGoogleAd.this.rewardedAd = null;
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(T.getApplication(), setCodeId,
                adRequest, adLoadCallback);
    }

    /*
     * 8.显示激励视频广告
     * */
    public void jsmethod_showRewardVideoAd(UZModuleContext moduleContext) {
        // Without a prior successful load, the show fails with "请先加载广告".
        boolean isReady = rewardedAd != null;
        if (isReady) {
            rewardedAd.show(activity() , new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // For example, type "coins" and amount 10 give
                    // "激励视频奖励发放,type:coins,amount:10", sent to the load context.
                    T.moduleCallBack(rewardedAdContext, true, "激励视频奖励发放,type:"+rewardItem.getType()+",amount:"+rewardItem.getAmount(),false);
                }
            });
            // Set to null right after show is called, so a second show needs a new load.
            rewardedAd = null;
            // "展示广告" only means show was called. The actual showing and dismiss events come
            // through the full-screen callback on the load context.
            T.moduleCallBack(moduleContext, true, "展示广告");
        } else {
            T.moduleCallBack(moduleContext, false, "请先加载广告");
        }
    }

    /*
    * 9.加载插页激励视频
    * */
    public void jsmethod_loadRewardedInterstitialVideoAd(UZModuleContext moduleContext){
        // Mirrors the rewarded flow: this context receives both the reward and the full-screen
        // events.
        rewardedInterstitialAdContext = moduleContext;
        String setCodeId = moduleContext.optString("setCodeId", "ca-app-pub-3940256099942544/5354046379");
        T.moduleCallBack(moduleContext, true, "插页激励视频加载中", false);

        RewardedInterstitialAdLoadCallback adLoadCallback = new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                ZyGoogleAd.this.rewardedInterstitialAd = rewardedInterstitialAd;
                T.moduleCallBack(moduleContext, true, "插页激励视频加载完成",false);

                ZyGoogleAd.this.rewardedInterstitialAd.setImmersiveMode(moduleContext.optBoolean("immersiveMode",false));

                ZyGoogleAd.this.rewardedInterstitialAd.setFullScreenContentCallback(setFullScreenContentCallback(moduleContext,"插页激励视频"));
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                T.moduleCallBack(moduleContext, false, loadAdError.toString());
                // As with rewardedAd, a failed load drops any earlier unshown ad.
                ZyGoogleAd.this.rewardedInterstitialAd = null;
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(T.getApplication(), setCodeId,
                adRequest, adLoadCallback);
    }

    /*
     *10.显示插页激励视频
     * */
    public void jsmethod_showRewardedInterstitialVideoAd(UZModuleContext moduleContext) {
        // The rewarded flow's rules apply here too: load before show, and one show per load.
        boolean isReady = rewardedInterstitialAd != null;
        if (isReady) {
            rewardedInterstitialAd.show(activity() , new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    T.moduleCallBack(rewardedInterstitialAdContext, true, "插页激励视频奖励发放,type:"+rewardItem.getType()+",amount:"+rewardItem.getAmount(),false);
                }
            });
            rewardedInterstitialAd = null;
            T.moduleCallBack(moduleContext, true, "展示广告");
        } else {
            T.moduleCallBack(moduleContext, false, "请先加载广告");
        }
    }
    /*
     * 信息流广告
     *
     * */
    public void jsmethod_showNativeExpressAd(UZModuleContext moduleContext) {

        ModuleBean moduleBean;
        // The tag keys the ad in T.nativeExpressADs; it is final because the load listener reads
        // it.
        final String tag = moduleContext.optString("tag", "_default");
        moduleBean = T.getItemForKey(T.nativeExpressADs, tag);
        if (moduleBean != null) {
            // A native ad with the same tag is replaced, and no closed message is sent for the old
            // one.
            closeNativeExpressAd(moduleBean, false, moduleBean.getContext());
        }
        ModuleBean addModuleBean = new ModuleBean();
        String setCodeId = moduleContext.optString("setCodeId", "ca-app-pub-3940256099942544/2247696110");
        // Only "medium" selects the medium template; any other value, including a misspelled one,
        // gives the small one.
        String layoutType = moduleContext.optString("layoutType","small");//small,medium
        JSONObject rect = T.ConversionJSON(moduleContext.optJSONObject("rect"));
        int x = rect.optInt("x", 0);
        int y = rect.optInt("y", 0);
        int w = rect.optInt("w", ViewGroup.LayoutParams.MATCH_PARENT);
        // Height defaults to 300 here, unlike the banner's MATCH_PARENT.
        int h = rect.optInt("h", 300);
        String fixedOn = moduleContext.optString("fixedOn");
        boolean fixed = moduleContext.optBoolean("fixed", true);
        boolean needVerScroll = moduleContext.optBoolean("needVerScroll", true);
        // The inflated layout holds both templates; only the chosen one is made visible below.
        final RelativeLayout layout = (RelativeLayout) View.inflate(moduleContext.getContext(), R.layout.mo_zygooglead_activity_container, null);
        TemplateView finalTemplate;
        if (layoutType.equals("medium")) {
            finalTemplate = layout.findViewById(R.id.mo_zygooglead_container_medium);
        } else {
            finalTemplate = layout.findViewById(R.id.mo_zygooglead_container_small);
        }
        finalTemplate.setVisibility(View.VISIBLE);

        AdLoader adLoader;
        JSONObject addRet = new JSONObject();
        try {
            addRet.put("tag", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero is treated like a missing value. For example, rect {w:0,h:0} gives MATCH_PARENT x
        // 300.
        if(w==0) w=ViewGroup.LayoutParams.MATCH_PARENT;
        if(h==0) h=300;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.leftMargin = x;
        rlp.topMargin = y;

        // The layout is placed before the ad loads, so its space shows as soon as this method
        // runs.
        insertViewToCurWindow(layout, rlp, fixedOn, fixed, needVerScroll);

        adLoader = new AdLoader.Builder(moduleContext.getContext(), setCodeId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // After the ad is bound, the template's measured height is passed through
                        // CustomAdapter.px2dip and returned as viewH with the tag.
                        finalTemplate.setNativeAd(unifiedNativeAd);
                        JSONObject addRet = new JSONObject();
                        int containerHeight = CustomAdapter.px2dip(moduleContext.getContext(), finalTemplate.getMeasuredHeight());
                        try {
                            addRet.put("tag", tag);
                            addRet.put("viewH", containerHeight);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        T.moduleCallBack(moduleContext, true, "view已添加", addRet, false);
                    }
                })
                .withAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        T.moduleCallBack(moduleContext, true, "信息流展示",false);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The error is passed first; the close below then adds its own message.
                        T.moduleCallBack(moduleContext, false, loadAdError.toString(),false);
                        // Removes this ad's own view, not a newer one with the same tag, and sends
                        // "信息流已关闭" after the error.
                        closeNativeExpressAd(addModuleBean, true, moduleContext);
                    }

                    @Override
                    public void onAdOpened() {
                        T.moduleCallBack(moduleContext, true, "信息流点击",false);
                    }

                    @Override
                    public void onAdClosed() {
                        T.moduleCallBack(moduleContext, true, "信息流返回应用",false);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // Loading starts before the bean is registered, so the loading message and registration
        // come after the loadAd call.
        adLoader.loadAd(new AdRequest.Builder().build());

        T.moduleCallBack(moduleContext, true, "信息流广告加载中", addRet, false);

        addModuleBean.setView(layout);
        addModuleBean.setTag(tag);
        addModuleBean.setContext(moduleContext);
        // The AdLoader is kept on the bean together with the view and the context.
        addModuleBean.setAdLoader(adLoader);

        // Registration here lets jsmethod_closeNativeExpressAd and setAttr find the ad by its tag.
        T.nativeExpressADs.add(addModuleBean);
    }
    private void closeNativeExpressAd(ModuleBean moduleBean, boolean close, UZModuleContext moduleContext) {
        // Any exception while removing the view is ignored, so the bean is still dropped from the
        // list. No ad object is destroyed here, unlike closeBanner.
        try {
            removeViewFromCurWindow(moduleBean.getView());
        } catch (Exception e) {
        }
        if (close) {
            T.moduleCallBack(moduleContext, true, "信息流已关闭");
        }
        T.nativeExpressADs.remove(moduleBean);
    }
    // 关闭信息流广告，tag为all时关闭全部
    public void jsmethod_closeNativeExpressAd(UZModuleContext moduleContext) {
        ModuleBean moduleBean;
        String tag = moduleContext.optString("tag", "_default");
        // With "all", each ad's view is removed and its own context gets "信息流已关闭". The list is
        // cleared once after the loop so the indexes stay valid while iterating; then the caller
        // gets "所有信息流已关闭".
        if (tag.equals("all")) {
            for (int i = 0; i < T.nativeExpressADs.size(); i++) {
                removeViewFromCurWindow(T.nativeExpressADs.get(i).getView());

                T.moduleCallBack(T.nativeExpressADs.get(i).getContext(), true, "信息流已关闭");
            }
            T.nativeExpressADs.clear();
            T.moduleCallBack(moduleContext, true, "所有信息流已关闭");
        } else {
            // For any other tag, only that ad is closed, and its closed message goes to the
            // caller's context.
            moduleBean = T.getItemForKey(T.nativeExpressADs, tag);
            if (moduleBean == null) {
                T.moduleCallBack(moduleContext, false, "无此tag");
            } else {
                closeNativeExpressAd(moduleBean, true, moduleContext);
            }
        }
    }
    /*
     * 修改banner和信息流广告属性
     *
     * */
    public void jsmethod_setAttr(UZModuleContext moduleContext) {
        // type has no usable default; an empty or unknown value fails before any lookup.
        String type = moduleContext.optString("type", "");// 必填
        if (!type.equals("banner") && !type.equals("nativeExpress")) {
            T.moduleCallBack(moduleContext, false, "type只能为banner、nativeExpress");
        } else {
            String tag = moduleContext.optString("tag", "_default");
            // The null branch is never reached, because of the type check above.
            ModuleBean moduleBean = T.getItemForKey(type.equals("banner") ? T.banners : (type.equals("nativeExpress") ? T.nativeExpressADs : null), tag);
            if (moduleBean != null) {
                // Missing x and y default to 0, and a missing or zero w or h gives MATCH_PARENT.
                // For a native ad, rect {} therefore fills the parent instead of using the 300
                // height from show.
                JSONObject rect = T.ConversionJSON(moduleContext.optJSONObject("rect"));
                int x = rect.optInt("x", 0);
                int y = rect.optInt("y", 0);
                int w = rect.optInt("w", ViewGroup.LayoutParams.MATCH_PARENT);
                int h = rect.optInt("h", ViewGroup.LayoutParams.MATCH_PARENT);
                // fixedOn, fixed and needVerScroll fall back to the options of the original show
                // call. The bean's context is not updated, so a later setAttr falls back to those
                // same original values.
                String fixedOn = moduleContext.optString("fixedOn", moduleBean.getContext().optString("fixedOn"));
                boolean fixed = moduleContext.optBoolean("fixed", moduleBean.getContext().optBoolean("fixed", true));
                boolean needVerScroll = moduleContext.optBoolean("needVerScroll", moduleBean.getContext().optBoolean("needVerScroll", true));
                // The same view is removed and inserted again with new layout params, so the
                // loaded ad content is kept.
                removeViewFromCurWindow(moduleBean.getView());
                if(w==0) w=ViewGroup.LayoutParams.MATCH_PARENT;
                if(h==0) h=ViewGroup.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
                rlp.leftMargin = x;
                rlp.topMargin = y;
                insertViewToCurWindow(moduleBean.getView(), rlp, fixedOn, fixed, needVerScroll);
            }
            // The context is interrupted whether or not the tag was found, and no success or
            // "无此tag" message is passed.
            moduleContext.interrupt();
        }
    }
}
