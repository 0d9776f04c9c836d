/*
 * Shows native ad rows in a RecyclerView and reports each new row's height back to the calling
 * script. Each call to addADViewToPosition adds one list entry, but only the list's size is used:
 * every bound row shows the one ad set by setUnifiedNativeAd in a TemplateView. After the first
 * layout that follows an add, the container's height in dp goes to the callback with the tag. The
 * view saved for that tag in T.nativeExpressADs is then placed again in the current window at that
 * height plus 5.
 */
package com.belrivia.zygooglead;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder>{

  private static final String TAG = CustomAdapter.class.getSimpleName();
  /**
   * Only its size is read, to give the row count; newer entries sit at lower indexes.
   */
  private List<Object> mData = new ArrayList<>();
  private UnifiedNativeAd unifiedNativeAd;
  private UZModuleContext context;
  private String tag;
  /**
   * Shared by all rows; set on the first layout after an add so that later layouts of any row send
   * nothing.
   */
  private boolean isReturnHeight = false;
  private UZModule uzModule;
  class CustomViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;

    public CustomViewHolder(View view) {
      super(view);
      container = view.findViewById(R.id.mo_zygooglead_container_small);
    }
  }

  public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd){
    this.unifiedNativeAd = unifiedNativeAd;
  }

  public void addADViewToPosition(View adView, UZModuleContext context, String tag, UZModule uzModule){
    // New views go to index 0. Context, tag and module are overwritten on each call and shared by
    // every row; the next layout reports the height for the new tag.
    mData.add(0,adView);
    isReturnHeight = false;
    this.context = context;
    this.tag = tag;
    this.uzModule = uzModule;
    notifyDataSetChanged();
  }

  @Override
  public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.mo_zygooglead_activity_container, null);
    return new CustomViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public void onBindViewHolder(final CustomViewHolder customViewHolder, int position) {
    if (customViewHolder.container != null) {
      NativeTemplateStyle styles =
              new NativeTemplateStyle.Builder().build();

      // The cast assumes the container id is a TemplateView in the layout; any other view type
      // throws ClassCastException here.
      TemplateView template = (TemplateView) customViewHolder.container;
      template.setStyles(styles);
      template.setNativeAd(unifiedNativeAd);
      customViewHolder.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // Each listener runs once. isReturnHeight is shared by the whole adapter and reset by
          // each add, so only the first global layout after an add reports a height and moves the
          // view.
          customViewHolder.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          if (!isReturnHeight){
            isReturnHeight =true;
            JSONObject addRet = new JSONObject();
            // Converts the measured pixel height to dp using the screen density.
            int containerHeight = px2dip(context.getContext(), customViewHolder.container.getMeasuredHeight());
            try {
              addRet.put("tag", tag);
              addRet.put("viewH",containerHeight);
            } catch (Exception e) {
              e.printStackTrace();
            }
            // Passing false removes the callback after this one answer.
            T.moduleCallBack(context, true, "view已添加", addRet, false);
            ModuleBean moduleBean = T.getItemForKey(T.nativeExpressADs, tag);
            if (moduleBean!=null) {
              //更新位置和大小
              JSONObject rectJson = T.ConversionJSON( context.optJSONObject("rect"));
              int marginX = rectJson.optInt("x", 0);
              int marginY = rectJson.optInt("y", 0);
              int viewWidth = rectJson.optInt("w", ViewGroup.LayoutParams.MATCH_PARENT);
              int viewHeight = containerHeight+5;
              // Values in the latest call win; otherwise those saved with the bean are used, then
              // the defaults.
              String fixedOn = context.optString("fixedOn", moduleBean.getContext().optString("fixedOn"));
              boolean fixed = context.optBoolean("fixed", moduleBean.getContext().optBoolean("fixed", true));
              boolean needVerScroll = context.optBoolean("needVerScroll", moduleBean.getContext().optBoolean("needVerScroll", true));
              // The view is taken out first so the next insert does not add it a second time.
              uzModule.removeViewFromCurWindow(moduleBean.getView());
              //构造布局
              if (viewWidth == 0) {
                viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
              }
              if (viewHeight == 0) {
                viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
              }
              RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
              layoutParam.leftMargin = marginX;
              layoutParam.topMargin = marginY;
              //添加 View 到 Window
              uzModule.insertViewToCurWindow(moduleBean.getView(), layoutParam, fixedOn, fixed, needVerScroll);
            }


          }
        }
      });
    }
  }

  /**
   * Rounds to the nearest whole dp for positive input, e.g. 301 px at density 2.0 gives 150.5 +
   * 0.5 = 151.
   */
  public static int px2dip(Context context, float pxValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (pxValue / scale + 0.5f);
  }
}
