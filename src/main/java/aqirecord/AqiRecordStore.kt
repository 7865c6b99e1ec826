package aqirecord

/** The sound player under the name the history page uses (one of six clips by AQI band). */
typealias AqiRecordStore = app.alerts.SoundPlayer
