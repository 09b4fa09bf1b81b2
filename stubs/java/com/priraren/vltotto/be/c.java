package com.priraren.vltotto.be;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Gson's shrunk serialized-name annotation: a() is the JSON key of the field. The
 * converter in cj.a names each model field by it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {
  String a();
}
