/*
 * Phone-book section header row, identified by one string. Two headers are equal when they have
 * the same class and equal strings, and that string is also the sort key.
 */
package com.evnevik.mvp.contacts.item;

import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderViewModel extends ListItemViewModel {

    private final String sortableField;

    public String getSortableField() {
        return this.sortableField;
    }

    public SectionHeaderViewModel(String sortableField) {
        super();
        this.sortableField = sortableField;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && Intrinsics.areEqual(this.getClass(), o.getClass())) {
            SectionHeaderViewModel other = (SectionHeaderViewModel) o;
            return Intrinsics.areEqual(this.getSortableField(), other.getSortableField());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // hashCode dereferences the field, so the field must be non-null.
        return this.getSortableField().hashCode();
    }

    public final String getSortKey() {
        return this.getSortableField();
    }
}
