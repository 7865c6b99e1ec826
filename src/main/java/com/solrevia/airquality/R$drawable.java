package com.solrevia.airquality;

/**
 * Empty resource holder that declares no drawable constants here.
 */
public final class R$drawable {}
