/*
 * Hosts AreaCodePickerFragment in the add_account_main layout below a toolbar that shows an up
 * arrow and no title, and hides the help_center icon.
 */
package com.xiaomi.passport.ui.internal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.account.login.ui.session.AreaCodePickerFragment
import com.xiaomi.passport.ui.R

class AreaCodePickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.add_account_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The tag area lets a recreated activity find the fragment the manager restored instead of
        // adding a second one.
        var areaCodeFragment = supportFragmentManager.findFragmentByTag("area")
        if (areaCodeFragment == null) {
            areaCodeFragment = AreaCodePickerFragment()
            // Allows the add after state is saved, but the change is lost if that saved state is
            // later restored.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, areaCodeFragment, "area")
                .commitAllowingStateLoss()
        }

        // The safe call skips hiding when the layout has no help_center view.
        findViewById<ImageView>(R.id.help_center)?.visibility = View.GONE
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar acts the same as the back button.
        onBackPressed()
        return true
    }
}
