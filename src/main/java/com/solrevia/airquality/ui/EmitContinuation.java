/*
 * Holds the suspended state of a ThrottledCollector.emit call and resumes it by storing the
 * result, setting label's sign bit and calling emit again with this continuation and a null value.
 */
package com.solrevia.airquality.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
	public final ThrottledCollector collector;
	public int label;
	public Object result;

	public EmitContinuation(ThrottledCollector self, Continuation completion) {
		super(completion);
		this.collector = self;
	}

	@Override public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the resume flag before re-entering emit.
		this.label |= Integer.MIN_VALUE;
		return collector.emit(null, this);
	}
}
