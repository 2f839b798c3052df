package core.collections

import java.util.RandomAccess

fun <T> MutableCollection<in T>.addAllFrom(elements: Iterable<T>): Boolean {
    // Collections go through a single addAll call, and other iterables are added one by one.
    if (elements is Collection) return addAll(elements)

    var changed = false
    for (element in elements) {
        if (add(element)) {
            changed = true
        }
    }
    return changed
}

private fun <T> MutableIterable<T>.removeMatching(predicate: (T) -> Boolean, shouldRemove: Boolean): Boolean {
    val iterator = iterator()
    var changed = false
    while (iterator.hasNext()) {
        // When shouldRemove is true, matching elements are removed; when it is false, non-matching
        // ones are.
        if (predicate(iterator.next()) == shouldRemove) {
            iterator.remove()
            changed = true
        }
    }
    return changed
}

fun <T> MutableList<T>.removeAllMatching(predicate: (T) -> Boolean): Boolean =
    filterInPlace(predicate, shouldRemove = true)

private fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean, shouldRemove: Boolean): Boolean {
    // RandomAccess lists are compacted in one pass instead of shifting on every removal, and other
    // lists use the iterator.
    return if (this is RandomAccess) {
        var writeIndex = 0
        for (readIndex in indices) {
            val element = this[readIndex]
            // writeIndex ≤ readIndex, therefore it is safe to store elements within indices
            if (predicate(element) != shouldRemove) {
                if (writeIndex != readIndex) {
                    this[writeIndex] = element
                }
                writeIndex++
            }
        }
        if (writeIndex < size) {
            // Removing from the end shifts nothing; for example, size 5 with 3 kept removes index
            // 4, then 3.
            for (removeIndex in lastIndex downTo writeIndex) {
                removeAt(removeIndex)
            }
            true
        } else {
            false
        }
    } else {
        removeMatching(predicate, shouldRemove)
    }
}
