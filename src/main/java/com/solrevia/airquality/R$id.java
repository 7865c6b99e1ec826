package com.solrevia.airquality;

/**
 * Empty resource holder that declares no view id constants here.
 */
public final class R$id {}
