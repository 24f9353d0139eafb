/*
 * Checks two two-argument lambdas: a fold step that adds a coroutine context element to an empty
 * context, and a step that hands back the flag it is given.
 */
package eventloop

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Test

class BinaryLambdaTest {
    @Test
    fun foldAddsTheElementToTheContext() {
        val name = CoroutineName("loop")
        val folded = BinaryLambda.FOLD_ELEMENT(EmptyCoroutineContext, name) as CoroutineContext
        assertEquals(name, folded[CoroutineName])
    }

    @Test
    fun keepActiveReturnsTheFlag() {
        // Passing false with any element must still return false.
        assertEquals(false, BinaryLambda.KEEP_ACTIVE(false, CoroutineName("loop")))
    }
}
