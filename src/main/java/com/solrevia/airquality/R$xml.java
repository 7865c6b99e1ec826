package com.solrevia.airquality;

/**
 * Empty resource holder that declares no xml constants here.
 */
public final class R$xml {}
