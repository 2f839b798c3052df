/*
 * Holds the fixed list of onboarding slides and the item binding that maps each slide to its
 * layout, for a binding collection adapter to render. The constructor fills the list once, so
 * getSlides returns the same three-slide list for the object's whole life.
 */
package com.evnevik.mvp.quickguide.model;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class QuickGuideViewModel extends BaseObservable {

    // 83 is the data binding variable id of the slide's view model
    private final ItemBinding<QuickGuideSlide> itemBinding = ItemBinding.of(83, R.layout.activity_quick_guide_slide);
    /**
     * Filled only by addSlides from the constructor, and getSlides hands out this same mutable
     * list rather than a copy.
     */
    private final List<QuickGuideSlide> slides = new ArrayList<QuickGuideSlide>();

    public QuickGuideViewModel() {
        addSlides();
    }

    public ItemBinding<QuickGuideSlide> getItemBinding() { return itemBinding; }

    public List<QuickGuideSlide> getSlides() {
        return slides;
    }

    private void addSlides() {

        // The order of the adds sets the slide order, and each slide's image, title and
        // description share the same index from 1 to 3.
        QuickGuideSlide slide1 = new QuickGuideSlide(R.drawable.onboarding_image_1, R.string.onboarding__title_1, R.string.onboarding__description_1);
        QuickGuideSlide slide2 = new QuickGuideSlide(R.drawable.onboarding_image_2, R.string.onboarding__title_2, R.string.onboarding__description_2);
        QuickGuideSlide slide3 = new QuickGuideSlide(R.drawable.onboarding_image_3, R.string.onboarding__title_3, R.string.onboarding__description_3);
        slides.add(slide1);
        slides.add(slide2);
        slides.add(slide3);
    }

}
