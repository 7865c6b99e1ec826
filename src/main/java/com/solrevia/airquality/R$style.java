package com.solrevia.airquality;

/**
 * Empty resource holder that declares no style constants here.
 */
public final class R$style {}
