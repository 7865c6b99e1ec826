package com.solrevia.airquality;

/**
 * Empty class. Colors here are passed as inline numeric ids.
 */
public final class R$color {}
