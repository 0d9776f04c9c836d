package com.google.android.ads.nativetemplates;

/** Stand-in for the style of Google's native ad templates; the project sets none. */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
