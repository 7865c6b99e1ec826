/*
 * Reads three string extras from the launching intent and shows them in a privacy screen, wrapped
 * in the app theme, with the activity passed along and its agreed flag kept as Compose state.
 */
package com.zenvirex.baselib.commonui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zenvirex.baselib.baseui.BaseActivity
import com.zenvirex.baselib.baseui.BaseViewModel
import theme.AppTheme

class PrivacyActivity : BaseActivity<BaseViewModel>() {
    /**
     * Starts false on every creation, since nothing here restores it from savedInstanceState.
     */
    val agreed: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each missing extra becomes an empty string, so the screen never receives null.
        val content = intent.getStringExtra("content") ?: ""
        val focus = intent.getStringExtra("privacy_focus") ?: ""
        val url = intent.getStringExtra("privacy_url") ?: ""

        setContent {
            AppTheme {
                PrivacyScreen(this@PrivacyActivity, content, focus, url)
            }
        }
    }
}
