package com.solrevia.airquality;

/**
 * Empty resource class that declares no constants of its own.
 */
public final class R$array {}
