package com.evnevik.mvp.quickguide.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;

/**
 * One onboarding slide of the quick guide: an image, a title and a description, bound into
 * activity_quick_guide_slide by QuickGuideItemBinding.
 */
public final class QuickGuideSlide extends BaseObservable {

    @DrawableRes private final int imageRes;
    @StringRes private final int titleRes;
    @StringRes private final int descriptionRes;

    public QuickGuideSlide(@DrawableRes int imageRes, @StringRes int titleRes, @StringRes int descriptionRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }
}
