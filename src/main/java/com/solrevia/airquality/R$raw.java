package com.solrevia.airquality;

/**
 * Empty resource holder that declares no raw constants here.
 */
public final class R$raw {}
