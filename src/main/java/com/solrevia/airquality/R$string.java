package com.solrevia.airquality;

/**
 * Empty class. Strings here are looked up by inline numeric ids.
 */
public final class R$string {}
