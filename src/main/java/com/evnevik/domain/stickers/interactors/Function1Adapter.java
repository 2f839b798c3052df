package com.evnevik.domain.stickers.interactors;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

// Exposes a one-argument Kotlin function as an Rx mapping function.
final class Function1Adapter implements Function {
	private final Function1 function;

	Function1Adapter(Function1 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object p1) {
		// Passes each item to function and returns its result as is.
		return this.function.invoke(p1);
	}
}
