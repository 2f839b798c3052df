/*
 * Dagger factory kept as one shared instance; each get builds a new generator using the registry's
 * key agreement.
 */
package com.evnevik.data.initkeybundle;

import dagger.internal.Factory;

public final class InitKeyGeneratorFactory implements Factory<InitKeyGenerator>
{
	private static final InitKeyGeneratorFactory INSTANCE = new InitKeyGeneratorFactory();

	@Override
	public InitKeyGenerator get()
	{
		return createGenerator();
	}

	public static InitKeyGeneratorFactory getInstance()
	{
		return INSTANCE;
	}

	public InitKeyGenerator createGenerator()
	{
		return newGenerator();
	}

	public static InitKeyGenerator newGenerator()
	{
		return new InitKeyGenerator();
	}
}
