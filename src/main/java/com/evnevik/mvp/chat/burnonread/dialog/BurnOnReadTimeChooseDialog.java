/*
 * Shows an alert dialog listing every burn-on-read interval and reports the confirmed one to a
 * listener the caller supplies. The caller must use the custom show overload, which stores the
 * initial selection and builds the view model before the fragment is added. onCreateDialog then
 * seeds the view model's selection, binds it to the layout and scrolls the list to that entry. Row
 * taps only move the selection, and only the OK button passes it on, through chooseSelected.
 */
package com.evnevik.mvp.chat.burnonread.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tungsten.app.R;
import com.evnevik.binding.BurnOnReadTimeChooseDialogBinding;
import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BurnOnReadTimeChooseDialog extends DialogFragment {

    private BurningTime selection;

    private BurnOnReadTimeChooseViewModel viewModel;

    public final void show(FragmentManager manager,
                           BurningTime initialSelection,
                           OnItemChosenListener onItemChosenListener,
                           BurningTimeFormatter burnOnReadIntervalNameProvider) {
        // Both fields must be set before show(manager, tag) below, because onCreate and
        // onCreateDialog run after it and read them.
        selection = initialSelection;
        viewModel = new BurnOnReadTimeChooseViewModel(onItemChosenListener, burnOnReadIntervalNameProvider);
        show(manager, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (rotation, process restore), it has no listener to report to: it
        // closes instead of showing.
        if (viewModel == null) {
            // Turning off dialog mode keeps DialogFragment from calling onCreateDialog, which
            // would dereference the null view model.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        BurnOnReadTimeChooseDialogBinding binding = BurnOnReadTimeChooseDialogBinding.inflate(activity.getLayoutInflater());
        // Overwrites the NONE default the view model starts with, so the row matching the caller's
        // selection appears checked.
        viewModel.getSelectedInterval().setValue(selection);
        binding.setPresenter(viewModel);
        binding.timeOptionsList.scrollToPosition(getSelectedIndex());
        // Lets the LiveData-backed expressions in the layout refresh when a row tap changes the
        // selected interval.
        binding.setLifecycleOwner(this);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.burn_on_read__choose_interval_title)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.generic__ok, (DialogInterface.OnClickListener) (dialogInterface, which) -> viewModel.chooseSelected())
                .setNegativeButton(R.string.generic__cancel, BurnOnReadTimeChooseDialog.DoNothingClickListener.INSTANCE)
                .create();
        return dialog;
    }

    private final int getSelectedIndex() {
        List<BurningTime> intervals = (List<BurningTime>) viewModel.getIntervals().getValue();
        // The list holds the enum values in declaration order, so indexOf gives the selection's
        // ordinal position, which is the row to scroll to.
        return (intervals != null ? intervals.indexOf(selection) : 0);
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when the dialog was
     * never shown through the custom show overload.
     */
    public static final BurnOnReadTimeChooseViewModel getViewModel(BurnOnReadTimeChooseDialog dialog) {
        BurnOnReadTimeChooseViewModel viewModel = dialog.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return viewModel;
    }

    // The cancel button only dismisses the dialog.
    static final class DoNothingClickListener implements DialogInterface.OnClickListener {
        public static final DoNothingClickListener INSTANCE = new DoNothingClickListener();

        @Override
        public final void onClick(DialogInterface dialog, int which) {
        }
    }
}
