package com.valtavex.roy.midelin

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun name() {
        val c = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Midelin", c.getString(R.string.app_name))
    }
}
