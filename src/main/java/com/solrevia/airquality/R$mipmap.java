package com.solrevia.airquality;

/**
 * Empty resource holder that declares no mipmap constants here.
 */
public final class R$mipmap {}
