package eventloop

/** A ring buffer of tasks: elements from head up to tail, its size a power of two. */
class ArrayQueue<T : Any> {
    @JvmField
    var elements = arrayOfNulls<Any>(16)

    @JvmField
    var head = 0

    @JvmField
    var tail = 0
}
