/*
 * Acts as a three-argument suspend function that prints the given throwable's stack trace and
 * returns Unit.
 */
package com.solrevia.airquality.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorHandlerSuspend extends 
	SuspendLambda 
	implements 
		Function3<Object, Object, Object, Object>
{
	public Throwable exception;
	public ErrorHandlerSuspend(int arity, Continuation completion) {
		super(arity, completion);
	}

	@Override
	public final Object invoke(Object receiver, Object throwable, Object continuation) {
		// Each call gets a fresh instance holding that throwable, and its body runs at once
		// without suspending.
		ErrorHandlerSuspend handler = new ErrorHandlerSuspend(3, (Continuation) continuation);
		handler.exception = (Throwable)throwable;
		handler.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override 
	public final Object invokeSuspend(Object result) {
		// Rethrows only when result is a failure; invoke passes Unit, so the body goes on to
		// print.
		kotlin.ResultKt.throwOnFailure(result);
		exception.printStackTrace();
		return Unit.INSTANCE;
	}
}
