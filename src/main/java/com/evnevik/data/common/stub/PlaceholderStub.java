/*
 * Empty public class with no fields, methods or constructors beyond the default one.
 */
package com.evnevik.data.common.stub;

public class PlaceholderStub
{
}
