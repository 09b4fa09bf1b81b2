package com.priraren.vltotto.bt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the shrunk Kotlin null checks the model classes call; hands on to Kotlin's own
 * Intrinsics.
 */
public final class b {

  private b() {
  }

  public static void b(Object value, String name) {
    Intrinsics.checkParameterIsNotNull(value, name);
  }

  public static void a() {
    Intrinsics.throwNpe();
  }
}
