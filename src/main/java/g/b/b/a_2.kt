/*
 * Copies any collection into an Object array, working like Collection.toArray with and without a
 * destination array. Both functions trust the iterator over the reported size. They allocate from
 * the size, grow by about half if more elements arrive, and trim if fewer do. The shared empty
 * array a is returned for empty input instead of a new allocation.
 */
@file:JvmName("a_2")

package g.b.b

import java.util.Arrays

@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    // The size can disagree with what the iterator yields, as when a collection changes during the
    // copy, so iteration decides the result.
    if (!iterator.hasNext()) return a
    var idx = 0
    var dst = arrayOfNulls<Any>(size)
    while (true) {
        dst[idx++] = iterator.next()
        if (idx >= dst.size) {
            if (!iterator.hasNext()) {
                return dst
            }
            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (idx * 3 + 1) ushr 1
            if (newSize <= idx) {
                if (idx >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            dst = Arrays.copyOf(dst, newSize)
        } else if (!iterator.hasNext()) {
            return Arrays.copyOf(dst, idx)
        }
    }
}

/**
 * Keeps the toArray(T[]) contract. A caller's array that is big enough is filled in place;
 * otherwise a new array of the same component type is made. A null array throws
 * NullPointerException.
 */
fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    var idx = 0
    @Suppress("UNCHECKED_CAST")
    var dst = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<Any?>

    while (true) {
        dst[idx++] = iterator.next()
        if (idx >= dst.size) {
            if (!iterator.hasNext()) {
                return dst
            }

            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (idx * 3 + 1) ushr 1
            if (newSize <= idx) {
                if (idx >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            dst = Arrays.copyOf(dst, newSize)
        } else if (!iterator.hasNext()) {
            // When the caller's array was used and has room left, the null marks where the
            // elements end. An exactly filled array returns earlier with no marker.
            if (dst === array) {
                array[idx] = null
                return array
            } else {
                return Arrays.copyOf(dst, idx)
            }
        }
    }
}
