package core.collections

/**
 * The one empty read-only map that emptyMapValue() hands out for every K and V. It equals any
 * other empty map.
 */
internal object EmptyMap : Map<Any?, Nothing> by emptyMap() {
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "{}"
}
