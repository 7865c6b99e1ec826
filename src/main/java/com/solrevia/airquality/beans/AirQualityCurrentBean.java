/*
 * Holds one current air-quality reading: an index value, station fields, a dominant pollutant,
 * per-pollutant readings and a time, with plain getters and setters. As a BarData it exposes aqi
 * through getValue and two slices of the time string through getTag and getDay. Each slice is an
 * empty string when time, its string or enough characters are missing.
 */
package com.solrevia.airquality.beans;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AirQualityCurrentBean extends BarData {

    private long id;
    private int aqi;
    private int idx;
    private CityBean city;
    private String dominentpol;
    private IaqiBean iaqi;
    private TimeBean time;
    /**
     * Not set by either constructor, so it stays null until setAttributions is called.
     */
    private List<AttributionsBean> attributions;

    public AirQualityCurrentBean(long id, int aqi, int idx, CityBean city, String dominentpol, IaqiBean iaqi, TimeBean time) {
        this.id = id;
        this.aqi = aqi;
        this.idx = idx;
        this.city = city;
        this.dominentpol = dominentpol;
        this.iaqi = iaqi;
        this.time = time;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public AirQualityCurrentBean(long id, int aqi, int idx, CityBean city, String dominentpol, IaqiBean iaqi, TimeBean time,
            int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x0A sets bits 0x2 and 0x8, so aqi becomes 0 and city null while the other
        // arguments pass through; time has no bit and is always passed as given, and marker is not
        // read.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? 0 : aqi, (mask & 4) != 0 ? 0 : idx, (mask & 8) != 0 ? null : city,
                (mask & 0x10) != 0 ? null : dominentpol, (mask & 0x20) != 0 ? null : iaqi, time);
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getAqi() {
        return aqi;
    }

    public final void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public final int getIdx() {
        return idx;
    }

    public final void setIdx(int idx) {
        this.idx = idx;
    }

    public final CityBean getCity() {
        return city;
    }

    public final void setCity(CityBean cityBean) {
        city = cityBean;
    }

    public final String getDominentpol() {
        return dominentpol;
    }

    public final void setDominentpol(String dominentpol) {
        this.dominentpol = dominentpol;
    }

    public final IaqiBean getIaqi() {
        return iaqi;
    }

    public final void setIaqi(IaqiBean iaqiBean) {
        iaqi = iaqiBean;
    }

    public final TimeBean getTime() {
        return time;
    }

    public final void setTime(TimeBean timeBean) {
        time = timeBean;
    }

    public final List<AttributionsBean> getAttributions() {
        return attributions;
    }

    public final void setAttributions(List<AttributionsBean> list) {
        attributions = list;
    }

    @Override
    public int getValue() {
        return aqi;
    }

    // Characters 11 to 16 of the time string, or "" when it is too short.
    @Override
    public String getTag() {
        String text = time != null ? time.getS() : null;
        int length = text != null ? text.length() : 0;
        String tag = "";
        // The guard needs more than 16 characters, so a string of exactly 16 also yields ""
        // although substring(11, 16) would fit it.
        if (length > 16) {
            TimeBean current = time;
            if (current != null) {
                String s = current.getS();
                if (s != null) {
                    // The end index is exclusive, so this takes five characters, indices 11 to 15;
                    // a 19-character string loses its last three.
                    tag = s.substring(11, 16);
                }
            }
        }
        return tag;
    }

    // Characters 5 to 10 of the time string, or "" when it is too short.
    @Override
    public String getDay() {
        String text = time != null ? time.getS() : null;
        int length = text != null ? text.length() : 0;
        String day = "";
        // Likewise a string of length 10 gives ""; otherwise substring(5, 10) takes the five
        // characters at indices 5 to 9.
        if (length > 10) {
            TimeBean current = time;
            if (current != null) {
                String s = current.getS();
                if (s != null) {
                    day = s.substring(5, 10);
                }
            }
        }
        return day;
    }

}
