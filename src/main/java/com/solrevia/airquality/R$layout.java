package com.solrevia.airquality;

/**
 * Empty resource holder that declares no layout constants here.
 */
public final class R$layout {}
