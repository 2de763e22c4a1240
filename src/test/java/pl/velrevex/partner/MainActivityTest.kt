package pl.velrevex.partner

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun osversion() {
        assertEquals(35, startApp().call("getLocation", "osversion"))
    }
}
