/*
 * Pages a four-slide post-pairing wizard. currentPage holds the slide index, and an observer on it
 * copies that slide's button label into nextButtonLabel. onNextClicked advances the index until
 * the last slide, then sends CLOSE_WIZARD. Because the observer runs as soon as the constructor
 * sets page 0, the slides must already exist at that point. Construction must therefore happen on
 * the main thread, where LiveData.setValue is allowed.
 */
package com.evnevik.mvp.v2.securitykey.success;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.tungsten.app.R;
import com.evnevik.mvp.v2.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class PairSecurityKeySuccessViewModel extends ViewModel {
    private final ItemBinding<PairSecurityKeyWizardSlideViewModel> itemBinding;
    private final List<PairSecurityKeyWizardSlideViewModel> slides;
    private final MutableLiveData<Integer> currentPage;
    /**
     * One-shot channel that carries only CLOSE_WIZARD.
     */
    private SingleEventLiveData<PairSecurityKeySuccessViewModel.SuccessEvent> events;
    /**
     * Holds a string resource id, first set to slide 1's label and then kept in step with
     * currentPage by the observer.
     */
    private MutableLiveData<Integer> nextButtonLabel;

    public final SingleEventLiveData<PairSecurityKeySuccessViewModel.SuccessEvent> getEvents() {
        return this.events;
    }

    public final MutableLiveData<Integer> getNextButtonLabel() {
        return this.nextButtonLabel;
    }

    public final ItemBinding<PairSecurityKeyWizardSlideViewModel> getItemBinding() {
        return this.itemBinding;
    }

    public final List<PairSecurityKeyWizardSlideViewModel> getSlides() {
        return this.slides;
    }

    public final MutableLiveData<Integer> getCurrentPage() {
        return this.currentPage;
    }

    /**
     * The page index only increases here; nothing in this class moves it backwards.
     */
    public final void onNextClicked() {
        Integer currentPage = this.currentPage.getValue();
        if(currentPage != null) {
            // With four slides the bound is 3: pages 0, 1 and 2 step forward, and a click on page
            // 3 closes the wizard instead of leaving the range.
            if(Intrinsics.compare(currentPage.intValue(), this.slides.size() - 1) < 0) {
                this.currentPage.setValue(Integer.valueOf(currentPage.intValue() + 1));
            } else {
                this.events.sendEvent(PairSecurityKeySuccessViewModel.SuccessEvent.CLOSE_WIZARD);
            }
        }
    }

    public PairSecurityKeySuccessViewModel() {
        this.events = new SingleEventLiveData<>();
        MutableLiveData<Integer> label = new MutableLiveData<>();
        // Seeded with slide 1's label so the button shows text even before the page observer first
        // fires.
        label.setValue(Integer.valueOf(R.string.pair_security_key_success_slide1__next_button));
        this.nextButtonLabel = label;
        // 83 is the data binding variable id the slide layout is bound to
        ItemBinding<PairSecurityKeyWizardSlideViewModel> binding = ItemBinding.of(83, R.layout.pair_security_key_wizard_slide);
        this.itemBinding = binding;
        // The slide list is built before the page LiveData is observed, since the observer indexes
        // into it at once.
        this.slides = kotlin.collections.CollectionsKt.listOf(new PairSecurityKeyWizardSlideViewModel[] { new PairSecurityKeyWizardSlideViewModel(R.drawable.phone_2, R.string.pair_security_key_success_slide1__title, R.string.pair_security_key_success_slide1__description, R.string.pair_security_key_success_slide1__next_button), new PairSecurityKeyWizardSlideViewModel(R.drawable.keys, R.string.pair_security_key_success_slide2__title, R.string.pair_security_key_success_slide2__description, R.string.pair_security_key_success_slide2__next_button), new PairSecurityKeyWizardSlideViewModel(R.drawable.phone, R.string.pair_security_key_success_slide3__title, R.string.pair_security_key_success_slide3__description, R.string.pair_security_key_success_slide3__next_button), new PairSecurityKeyWizardSlideViewModel(R.drawable.phone_3, R.string.pair_security_key_success_slide4__title, R.string.pair_security_key_success_slide4__description, R.string.pair_security_key_success_slide4__next_button) });
        MutableLiveData<Integer> page = new MutableLiveData<>();
        // observeForever keeps this observer active without a lifecycle owner, so every setValue
        // on the page, including the initial 0, updates the label.
        page.observeForever((Observer)(new Observer() {
            public final void updateNextButtonLabel(Integer selectedPage) {
                MutableLiveData<Integer> buttonLabel = PairSecurityKeySuccessViewModel.this.getNextButtonLabel();
                List slideList = PairSecurityKeySuccessViewModel.this.getSlides();
                // Indexes the slide list directly, so any page value written from outside must
                // stay within 0..3 or get() throws IndexOutOfBoundsException.
                buttonLabel.setValue(Integer.valueOf(((PairSecurityKeyWizardSlideViewModel)slideList.get(selectedPage.intValue())).getButtonLabelRes()));
            }

            @Override
            public void onChanged(Object value) {

                this.updateNextButtonLabel((Integer)value);
            }
        }));
        // Triggers the observer synchronously: page 0 selects slide 1's button label before
        // currentPage is even assigned.
        page.setValue(Integer.valueOf(0));
        this.currentPage = page;
    }

    public enum SuccessEvent {
        CLOSE_WIZARD;
    }
}
