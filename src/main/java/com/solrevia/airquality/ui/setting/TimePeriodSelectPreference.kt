/*
 * Shows and edits one daily time window as two HH:mm fields in a preference row, storing it
 * through ForecastPrefs. The bad-exercise-period key selects one stored window, and any other key
 * selects the other. Tapping a field goes through the companion helpers to a 24-hour
 * TimePickerDialog preset from storage. A confirmed time is saved, its field is redrawn and the
 * summary is recomputed. The text views and the listeners that open the dialogs are both set in
 * onBindViewHolder.
 */
package com.solrevia.airquality.ui.setting

import android.app.TimePickerDialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.TimePicker

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import app.alerts.ForecastPrefs

import com.solrevia.airquality.R

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar

class TimePeriodSelectPreference constructor(context: Context, attrs: AttributeSet?) :
        Preference(context, attrs) {

    companion object {

        @JvmStatic
        fun onEndTimeSet(thisRef: TimePeriodSelectPreference, timePicker: TimePicker?, hour: Int, minute: Int) {
            thisRef.onTimeSelected(false, hour, minute)
        }

        @JvmStatic
        fun onStartTimeSet(thisRef: TimePeriodSelectPreference, timePicker: TimePicker?, hour: Int, minute: Int) {
            thisRef.onTimeSelected(true, hour, minute)
        }

        @JvmStatic
        fun showStartPicker(thisRef: TimePeriodSelectPreference, view: View?) {
            // Stored times are two-element arrays, index 0 the hour and 1 the minute, matching
            // updateTime's argument order.
            val startTime = thisRef.spUtil.getPeriodStart(thisRef.isBadExercisePeriod())
            thisRef.startTimePickerDialog.updateTime(startTime[0], startTime[1])
            thisRef.startTimePickerDialog.show()

        }

        @JvmStatic
        fun showEndPicker(thisRef: TimePeriodSelectPreference, view: View?) {
            val endTime = thisRef.spUtil.getPeriodEnd(thisRef.isBadExercisePeriod())
            thisRef.endTimePickerDialog.updateTime(endTime[0], endTime[1])
            thisRef.endTimePickerDialog.show()
        }
    }

    private val calendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * HH gives a zero-padded 24-hour hour, so 7:05 shows as 07:05; the calendar's date part is
     * never shown.
     */
    private val simpleDateFormat: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm") }

    private val spUtil: ForecastPrefs by lazy { ForecastPrefs(context) }

    // 开始时间选择器
    private val startTimePickerDialog: TimePickerDialog = TimePickerDialog(
        context,
        { timePicker, hour, minute -> onStartTimeSet(this, timePicker, hour, minute) },
        0,
        0,
        true
    ).apply {
        // The 0:00 start time is replaced from storage before each show; the final true selects
        // 24-hour mode.
        setTitle(R.string.start_time)
    }

    // 结束时间选择器
    private val endTimePickerDialog: TimePickerDialog = TimePickerDialog(
        context,
        { timePicker, hour, minute -> onEndTimeSet(this, timePicker, hour, minute) },
        0,
        0,
        true
    ).apply {
        setTitle(R.string.end_time)
    }

    private lateinit var startTextView: TextView
    private lateinit var endTextView: TextView


    init {
        widgetLayoutResource = R.layout.prefs_widget_select_time_period
        // The Preference constructor has already read the key from attrs, so the summary reflects
        // the right window from creation.
        initSummary()
    }

    // 更新选择框当前的熟知
    private fun initStartEndTime(isStartTextView: Boolean, times: IntArray) {
        // run returns whichever TextView its branch ends with, and that view gets the formatted
        // calendar time; times [22, 30] on the end side show as 22:30.
        run {
            if (isStartTextView) {
                calendar[Calendar.HOUR_OF_DAY] = times[0]
                calendar[Calendar.MINUTE] = times[1]
                startTextView
            } else {
                calendar[Calendar.HOUR_OF_DAY] = times[0]
                calendar[Calendar.MINUTE] = times[1]
                endTextView
            }
        }.text = simpleDateFormat.format(calendar.timeInMillis)
    }

    private fun initSummary() {
        val periodStart = spUtil.getPeriodStart(isBadExercisePeriod())
        val periodEnd = spUtil.getPeriodEnd(isBadExercisePeriod())

        // Arrays.equals compares contents, so a start and end of [8, 0] both count as an unset
        // period and show the not-set text; any difference clears the summary.
        summary = if (Arrays.equals(periodStart, periodEnd)) {
            context.getString(R.string.period_not_set)
        } else {
            ""
        }
    }

    /**
     * Saving comes first because initSummary rereads both ends from storage.
     */
    private fun onTimeSelected(isStartTextView: Boolean, hour: Int, minute: Int) {
        // 保存数据
        if (isStartTextView) {
            spUtil.savePeriodStart(isBadExercisePeriod(), hour, minute)
        } else {
            spUtil.savePeriodEnd(isBadExercisePeriod(), hour, minute)
        }

        // 更新控件
        initStartEndTime(isStartTextView,
            intArrayOf(hour, minute))

        // 更新摘要
        initSummary()
    }

    // 是否是不适合出行的时间设置
    private fun isBadExercisePeriod(): Boolean {
        // TextUtils.equals treats a null key as unequal, so a preference without a key uses the
        // other window.
        return TextUtils.equals(context.getString(R.string.key_bad_exercise_period), key)
    }

    /**
     * Runs on every bind, so the lateinit views and their listeners are reassigned and both fields
     * are reloaded from storage each time.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        startTextView = holder.findViewById(R.id.start_time_view) as TextView
        endTextView = holder.findViewById(R.id.end_time_view) as TextView

        startTextView.setOnClickListener { showStartPicker(this, it) }
        endTextView.setOnClickListener { showEndPicker(this, it) }

        initStartEndTime(true, spUtil.getPeriodStart(isBadExercisePeriod()))
        initStartEndTime(false, spUtil.getPeriodEnd(isBadExercisePeriod()))
    }
}
