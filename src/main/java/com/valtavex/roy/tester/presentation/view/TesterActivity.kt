/*
 * Shows the tester screen by inflating activity_tester; the activity holds no other state or
 * logic.
 */
package com.valtavex.roy.tester.presentation.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valtavex.roy.midelin.tester.R

class TesterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tester)
    }
}
