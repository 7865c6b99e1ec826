package com.solrevia.airquality.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ErrorHandlerSuspend extends 
	SuspendLambda 
	implements 
		Function3<Object, Object, Object, Object>
{
	public Throwable exception;
	public ErrorHandlerSuspend(int paramCount, Continuation completion) {
		super(paramCount, completion);
	}

	@Override
	public final Object invoke(Object cause, Object paramThrowable, Object continuation) {
		Object billed;

		ErrorHandlerSuspend handler = new ErrorHandlerSuspend(3, (Continuation) continuation);
		handler.exception = (Throwable)paramThrowable;
		billed = Unit.INSTANCE;
		handler.invokeSuspend(billed);
		return billed;
	}

	@Override 
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		// The throwable is only printed. Nothing is rethrown from here.
		exception.printStackTrace();
		return Unit.INSTANCE;
	}
}
