package com.priraren.vltotto.be;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Gson's shrunk expose annotation, kept under the name the model classes use. Every
 * model field carries it, so it selects nothing; Gson names each field by its SerializedName.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
}
