/*
 * Backs the interval-choice dialog. It exposes the full list of burn-on-read intervals, tracks the
 * highlighted one in LiveData and forwards the confirmed one to an OnItemChosenListener. Each list
 * row is bound with this object as both listener and view model, so a row tap calls
 * onIntervalChanged, which only moves the selection. The listener fires only when chooseSelected
 * runs.
 */
package com.evnevik.mvp.chat.burnonread.dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class BurnOnReadTimeChooseViewModel extends ViewModel implements OnIntervalChangedListener {
    private final ItemBinding<BurningTime> itemBinding;
    private final MutableLiveData<BurningTime> selectedIntervalLiveData;
    private final MutableLiveData<List<BurningTime>> intervals;
    private final OnItemChosenListener listener;
    private final BurningTimeFormatter intervalNameProvider;

    public final ItemBinding<BurningTime> getItemBinding() {
        return this.itemBinding;
    }

    public final MutableLiveData<BurningTime> getSelectedInterval() {
        return this.selectedIntervalLiveData;
    }

    public final MutableLiveData<List<BurningTime>> getIntervals() {
        return this.intervals;
    }

    public BurnOnReadTimeChooseViewModel(OnItemChosenListener onItemChosenAction, BurningTimeFormatter burnOnReadIntervalNameProvider) {
        Intrinsics.checkParameterIsNotNull(onItemChosenAction, "onItemChosenAction");
        Intrinsics.checkParameterIsNotNull(burnOnReadIntervalNameProvider, "burnOnReadIntervalNameProvider");
        this.listener = onItemChosenAction;
        this.intervalNameProvider = burnOnReadIntervalNameProvider;
        this.selectedIntervalLiveData = new MutableLiveData<>();
        this.intervals = new MutableLiveData<>();
        // values() returns the constants in declaration order, and that becomes the list order
        // that the dialog's index lookup for scrolling depends on.
        BurningTime[] allIntervals = BurningTime.values();
        MutableLiveData<BurningTime> selectedInterval = selectedIntervalLiveData;
        // The listener and viewModel extras both point at this view model.
        ItemBinding binding = ItemBinding.of(BR.item, R.layout.view_burn_on_read_time_choose_item).bindExtra(BR.listener, this).bindExtra(BR.viewModel, this);
        // The message text is only what gets reported if the binding is null; it has no effect on
        // the binding itself.
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of<BurningTi\u2026Extra(BR.viewModel, this)");
        itemBinding = binding;
        intervals.setValue(kotlin.collections.ArraysKt.toList(allIntervals));
        // NONE holds the place until the dialog writes its own initial selection in
        // onCreateDialog.
        selectedInterval.setValue(BurningTime.NONE);
    }

    public final String getIntervalName(BurningTime item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Row labels use the formatter's long form, and toString turns its result into a plain
        // String for the layout.
        return intervalNameProvider.formatLong(item).toString();
    }

    public final void chooseSelected() {
        OnItemChosenListener itemChosenListener = listener;
        Object selected = selectedIntervalLiveData.getValue();
        // The value can be null only if null was written into it, for example a null initial
        // selection passed to the dialog with no row tapped since.
        if (selected == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        itemChosenListener.onItemChosen((BurningTime) selected);
    }

    @Override
    public void onIntervalChanged(BurningTime interval) {
        Intrinsics.checkParameterIsNotNull(interval, "interval");
        selectedIntervalLiveData.setValue(interval);
    }
}
