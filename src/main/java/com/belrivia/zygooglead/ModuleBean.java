/*
 * Holds the tag, call context and views of one ad instance. T.getItemForKey finds a bean by tag,
 * and CustomAdapter reads its view and its saved fixedOn, fixed and needVerScroll values.
 */
package com.belrivia.zygooglead;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * module bean
 **/

public class ModuleBean {
    private String tag;
    private UZModuleContext context;
    /**
     * Stored as Object; getView casts it to ViewGroup, so any other type fails only when read.
     */
    Object view;
    AdView adView;
    AdLoader adLoader;

    public ViewGroup getView() {
        return (ViewGroup) view;
    }

    public void setView(Object view) {
        this.view = view;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public UZModuleContext getContext() {
        return context;
    }

    public void setContext(UZModuleContext context) {
        this.context = context;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
