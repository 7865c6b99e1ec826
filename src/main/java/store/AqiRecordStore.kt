package store

/** The sound player under the name the forecast click uses (one of six clips by AQI band). */
typealias AqiRecordStore = app.alerts.SoundPlayer
