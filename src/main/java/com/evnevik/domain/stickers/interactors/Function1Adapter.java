package com.evnevik.domain.stickers.interactors;

// Exposes a one-argument Kotlin function as an Rx mapping function.
final class Function1Adapter implements c.a.d.g_2 {
	private final e.e.a.b_2 function;

	Function1Adapter(e.e.a.b_2 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object p1) {
		// Passes each item to function and returns its result as is.
		return this.function.invoke(p1);
	}
}
