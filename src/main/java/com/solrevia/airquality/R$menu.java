package com.solrevia.airquality;

/**
 * Empty resource holder that declares no menu constants here.
 */
public final class R$menu {}
