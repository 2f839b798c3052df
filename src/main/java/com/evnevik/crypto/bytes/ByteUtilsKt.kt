/*
 * Byte-array helpers that build a new array for each result and never change their input, plus hex
 * conversion through HexCodec that lowercases the hex output.
 */
@file:JvmName("ByteUtilsKt")

package com.evnevik.crypto.bytes

fun concat(array1: ByteArray, array2: ByteArray): ByteArray {
    return array1 + array2
}

fun prependByte(b: Byte, array: ByteArray): ByteArray {
    return byteArrayOf(b) + array
}

fun dropFirstByte(array: ByteArray): ByteArray {
    // An empty input gives a size of -1, and ByteArray then throws NegativeArraySizeException.
    val result = ByteArray(array.size - 1)
    System.arraycopy(array, 1, result, 0, result.size)
    return result
}

fun truncate(array: ByteArray, length: Int): ByteArray {
    val result = ByteArray(length)
    // A length larger than the input makes arraycopy throw IndexOutOfBoundsException.
    System.arraycopy(array, 0, result, 0, result.size)
    return result
}

// Splits into parts of the given lengths; the remaining bytes form the last part
fun split(array: ByteArray, vararg lengths: Int): List<ByteArray> {
    val list = mutableListOf<ByteArray>()

    var offset = 0
    lengths.forEach {
        val part = ByteArray(it)
        System.arraycopy(array, offset, part, 0, it)
        list.add(part)
        offset += it
    }

    // Example: a 10-byte array split by lengths 3 and 4 gives parts of 3, 4 and 3 bytes; lengths
    // that add up to more than the array size make a copy throw.
    val rest = ByteArray(array.size - offset)
    System.arraycopy(array, offset, rest, 0, rest.size)
    list.add(rest)

    return list
}

fun ByteArray.toLowerHex(): String {
    return HexCodec.toHex(this).lowercase()
}

fun String.hexToBytes(): ByteArray {
    return HexCodec.fromHex(this)
}

fun repeatByte(b: Byte, count: Int): ByteArray {
    val list = ArrayList<Byte>()
    for (i in 0 until count) {
        list.add(b)
    }
    return list.toByteArray()
}
