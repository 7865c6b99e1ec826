/*
 * Wraps an upstream flow so that each collection passes values through a ThrottledCollector built
 * around the downstream collector and the stored source. kind decides how source is cast before it
 * is handed on: 0 and 1 use typed view models, and any other value passes source untyped with kind
 * 2.
 */
package com.solrevia.airquality.ui;

import com.solrevia.airquality.widget.WeatherViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingFlow implements Flow {
	public final int kind;
	public final Flow flow;
	public final Object source;

	public CollectingFlow(Flow flow, Object source, int kind){
		super();
		this.flow = flow;
		this.source = source;
		this.kind = kind;
	}

	/**
	 * source must be a MainViewModel for kind 0 and a WeatherViewModel for kind 1.
	 */
	@Override public Object collect(FlowCollector collector, Continuation continuation) {
		Unit result = Unit.INSTANCE;
		switch (kind) { case 0:{
			ThrottledCollector it = new ThrottledCollector(collector, (MainViewModel) source, 0);
			// Passes the suspension marker up unchanged so the caller suspends too; any other
			// return means upstream has finished, and Unit is reported.
			Object error = flow.collect(it, continuation);
			if (error == CoroutineSingletons.COROUTINE_SUSPENDED) {
				return error;
			} else {
				return result;
			}
		}
		case 1:{
		ThrottledCollector it = new ThrottledCollector(collector, (WeatherViewModel) source, 1);
		Object error = flow.collect(it, continuation);
		if (error == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return error;
		} else {
			return result;
		}
		}
		default:{
		// Every unmatched kind maps to ThrottledCollector kind 2.
		ThrottledCollector it = new ThrottledCollector(collector, source, 2);
		Object collect = flow.collect(it, continuation);
		if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return collect;
		} else {
			return result;
		}
		}
		}
	}
}
