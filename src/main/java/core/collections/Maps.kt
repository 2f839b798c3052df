/*
 * Builds maps from key-value pairs, sized up front by mapCapacity; later pairs overwrite earlier
 * ones with the same key.
 */
package core.collections

fun <K, V> emptyMapValue(): Map<K, V> = EmptyMap as Map<K, V>

/**
 * No pairs returns the shared empty map; otherwise insertion order is kept.
 */
fun <K, V> mapOfPairs(vararg pairs: Pair<out K, out V>): Map<K, V> =
    if (pairs.isNotEmpty()) pairs.pairsInto(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMapValue()

fun <K, V> hashMapOfPairs(vararg pairs: Pair<out K, out V>): HashMap<K, V> {
    val map = HashMap<K, V>(mapCapacity(pairs.size))
    map.putPairs(pairs)
    return map
}

/**
 * Keeps capacity above the size so HashMap's default 0.75 load factor is not passed. Example: 6
 * gives 8, 2 gives 3.
 */
fun mapCapacity(expectedSize: Int): Int =
    if (expectedSize < 3) {
        expectedSize + 1
    } else if (expectedSize < 1 shl 30) {
        expectedSize + expectedSize / 3
    } else {
        Int.MAX_VALUE
    }

fun <K, V> MutableMap<in K, in V>.putPairs(pairs: Array<out Pair<out K, out V>>) {
    for (pair in pairs) {
        this[pair.first] = pair.second
    }
}

fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<out K, out V>>.pairsInto(destination: M): M {
    destination.putPairs(this)
    return destination
}
