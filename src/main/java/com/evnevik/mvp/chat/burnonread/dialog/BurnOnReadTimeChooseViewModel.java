package com.evnevik.mvp.chat.burnonread.dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p;

import com.tungsten.app.R;
import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;

import e.e.b.j;

import java.util.List;

import me.a.a.i;

/**
 * Holds the interval list and the current selection for the chooser dialog; the selection is
 * reported only on confirmation.
 */
public final class BurnOnReadTimeChooseViewModel extends ViewModel implements OnIntervalChangedListener {
    private final i<BurningTime> itemBinding;
    private final p<BurningTime> selectedIntervalLiveData;
    private final p<List<BurningTime>> intervals;
    private final OnItemChosenListener listener;
    private final BurningTimeFormatter intervalNameProvider;

    public final i<BurningTime> getItemBinding() {
        return this.itemBinding;
    }

    public final p<BurningTime> getSelectedInterval() {
        return this.selectedIntervalLiveData;
    }

    public final p<List<BurningTime>> getIntervals() {
        return this.intervals;
    }

    /**
     * The listener is told only about confirmed choices, and the formatter supplies item labels.
     */
    public BurnOnReadTimeChooseViewModel(OnItemChosenListener onItemChosenAction, BurningTimeFormatter burnOnReadIntervalNameProvider) {
        j.b(onItemChosenAction, "onItemChosenAction");
        j.b(burnOnReadIntervalNameProvider, "burnOnReadIntervalNameProvider");
        this.listener = onItemChosenAction;
        this.intervalNameProvider = burnOnReadIntervalNameProvider;
        this.selectedIntervalLiveData = new p<>();
        this.intervals = new p<>();
        // The options are every BurningTime value, in declaration order.
        BurningTime[] allIntervals = BurningTime.values();
        p<BurningTime> selectedInterval = selectedIntervalLiveData;
        // Binding variable ids: 127 for the item, 2 and 83 for extras pointing at this view model.
        i binding = i.a(127, R.layout.view_burn_on_read_time_choose_item).a(2, this).a(83, this);
        j.a(binding, "ItemBinding.of<BurningTi\u2026Extra(BR.viewModel, this)");
        itemBinding = binding;
        intervals.b(e.a.d_2.c(allIntervals));
        // Selection starts at NONE until the dialog supplies its initial value.
        selectedInterval.b(BurningTime.NONE);
    }

    /**
     * Label for one list item, in the formatter's long form.
     */
    public final String getIntervalName(BurningTime item) {
        j.b(item, "item");
        return intervalNameProvider.formatLong(item);
    }

    /**
     * Hands the current selection to the listener; throws IllegalArgumentException if no selection
     * is held.
     */
    public final void chooseSelected() {
        OnItemChosenListener itemChosenListener = listener;
        Object selected = selectedIntervalLiveData.a();
        if (selected == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        itemChosenListener.onItemChosen((BurningTime) selected);
    }

    /**
     * Updates the selection only; the listener hears nothing until chooseSelected runs.
     */
    @Override
    public void onIntervalChanged(BurningTime interval) {
        j.b(interval, "interval");
        selectedIntervalLiveData.b(interval);
    }
}
