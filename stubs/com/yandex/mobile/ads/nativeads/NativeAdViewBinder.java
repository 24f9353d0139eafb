// Stand-in for the Yandex Mobile Ads SDK's native ad view binder: the views an ad is bound into.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdViewBinder {
    final TextView titleView;
    final List<View> views;

    private NativeAdViewBinder(Builder builder) {
        titleView = builder.titleView;
        views = builder.views;
    }

    public static final class Builder {
        private final List<View> views = new ArrayList<>();
        private TextView titleView;

        public Builder(NativeAdView nativeAdView) {
            views.add(nativeAdView);
        }

        /**
         * In this stub, every setter except setTitleView only adds its view to one shared list, so
         * the binder cannot tell which view is the body, icon or price; the SDK's binder keeps
         * each view under its own asset.
         */
        private Builder add(View view) {
            views.add(view);
            return this;
        }

        public Builder setAgeView(TextView view) {
            return add(view);
        }

        public Builder setBodyView(TextView view) {
            return add(view);
        }

        public Builder setCallToActionView(TextView view) {
            return add(view);
        }

        public Builder setDomainView(TextView view) {
            return add(view);
        }

        public Builder setFaviconView(ImageView view) {
            return add(view);
        }

        public Builder setFeedbackView(ImageView view) {
            return add(view);
        }

        public Builder setIconView(ImageView view) {
            return add(view);
        }

        public Builder setMediaView(MediaView view) {
            return add(view);
        }

        public Builder setPriceView(TextView view) {
            return add(view);
        }

        public Builder setRatingView(View view) {
            return add(view);
        }

        public Builder setReviewCountView(TextView view) {
            return add(view);
        }

        public Builder setSponsoredView(TextView view) {
            return add(view);
        }

        public Builder setTitleView(TextView view) {
            titleView = view;
            return add(view);
        }

        public Builder setWarningView(TextView view) {
            return add(view);
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
