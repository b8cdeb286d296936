/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.bytedance.sdk.dp.feed;

public class ReservedSlot {}
