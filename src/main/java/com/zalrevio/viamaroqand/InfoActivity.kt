package com.zalrevio.viamaroqand

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.ui.InfoClickListener

/** About screen, opened from the main toolbar's menu: rate the app or close. */
class InfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        // Both buttons share InfoClickListener; the int argument tells the two apart.
        findViewById<View>(R.id.btnRate).setOnClickListener(InfoClickListener(this, 0))
        findViewById<View>(R.id.btnClose).setOnClickListener(InfoClickListener(this, 1))
    }
}
