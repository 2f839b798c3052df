/*
 * Fills a ViewGroup with one data-bound child per list entry, passing each entry and the shared
 * click handler into the binding's item and handler variables. A null group or null list is sent
 * to the crash reporter and leaves the group unchanged.
 */
package com.j.binding.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.j.binding.BindingIds;
import com.j.binding.ItemClickHandler;
import com.j.core.report.CrashReporter;

import java.util.List;

public final class ListBinder {

    // Replaces the group's children with one inflated binding per entry.
    public static <T> void populate(
            final ViewGroup viewGroup,
            final List<T> entries,
            int layout,
            final ItemClickHandler<T> handler
    ) {
        if (viewGroup == null) {
            CrashReporter.report("View group is null");
            return;
        }
        if (entries == null) {
            CrashReporter.report("Entries are null");
            return;
        }
        // Existing children are removed first, so repeated calls rebuild the list instead of
        // appending to it. An empty list leaves the group empty.
        viewGroup.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        for (int i = 0; i < entries.size(); i++) {
            T item = entries.get(i);
            final ViewDataBinding binding =
                    DataBindingUtil.inflate(inflater, layout, viewGroup, true);
            binding.setVariable(BindingIds.item, item);
            binding.setVariable(BindingIds.handler, handler);
        }
    }
}
