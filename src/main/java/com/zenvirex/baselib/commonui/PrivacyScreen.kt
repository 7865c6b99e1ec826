/*
 * Compose UI for PrivacyActivity: the content paragraph with its focus phrase coloured, a checkbox
 * bound to the activity's agreed value, and two buttons that set the activity result and close it.
 * The checkbox and the Agree button read and write activity.agreed, so ticking the box enables
 * Agree. RESULT_OK is returned only through Agree.
 */
package com.zenvirex.baselib.commonui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.solrevia.airquality.R

/**
 * The privacy text with its focus phrase highlighted (a tap opens the policy page), the agree
 * checkbox and the Agree / Disagree buttons; Agree is enabled once the box is ticked.
 */
@Composable
fun PrivacyScreen(activity: PrivacyActivity, content: String, focus: String, url: String) {
    val linkColor = MaterialTheme.colors.primary
    val text = buildAnnotatedString {
        // An empty focus would match at index 0, so it is treated as absent. A focus that does not
        // occur in content gives -1, and the text is shown plain.
        val start = if (focus.isEmpty()) -1 else content.indexOf(focus)
        if (start < 0) append(content) else {
            // For example, content "Read the policy now" with focus "policy" gives start 9. The
            // text becomes "Read the ", then "policy" in the link colour, then " now".
            append(content.substring(0, start))
            withStyle(SpanStyle(color = linkColor)) { append(focus) }
            append(content.substring(start + focus.length))
        }
    }
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        // The whole text is the click target: the tap offset is ignored, so a tap anywhere, on the
        // phrase or not, opens url.
        ClickableText(text, style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground)) {
            // An empty url makes taps do nothing. A non-empty url is parsed as it stands and sent
            // as ACTION_VIEW.
            if (url.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The tag lets UI tests find the checkbox as privacy_check.
            Checkbox(activity.agreed.value, { activity.agreed.value = it }, Modifier.testTag("privacy_check"))
            Text(stringResource(R.string.privacy_read_agree))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Disagree needs no tick and sends RESULT_CANCELED.
            OutlinedButton({ activity.finishWith(false) }) { Text(stringResource(R.string.privacy_disagree)) }
            Button({ activity.finishWith(true) }, enabled = activity.agreed.value) {
                Text(stringResource(R.string.privacy_agree))
            }
        }
    }
}

/**
 * The result is set before finish so that it is in place when the activity finishes and the
 * launcher receives it.
 */
private fun Activity.finishWith(agreed: Boolean) {
    setResult(if (agreed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    finish()
}
