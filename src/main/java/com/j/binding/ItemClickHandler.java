package com.j.binding;

/**
 * Click callback of one list row; ListBinder binds it to each row beside the row's item.
 */
public interface ItemClickHandler<T> {

    void onItemSelected(T item);
}
