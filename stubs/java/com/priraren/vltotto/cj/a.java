package com.priraren.vltotto.cj;

import com.google.gson.GsonBuilder;
import com.priraren.vltotto.be.c;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the shrunk converter factory: Retrofit's Gson converter, with a Gson that names
 * each model field by its be.c key.
 */
public final class a {

  private a() {
  }

  public static Converter.Factory a() {
    return GsonConverterFactory.create(new GsonBuilder()
        .setFieldNamingStrategy(field -> {
          c key = field.getAnnotation(c.class);
          return key != null ? key.a() : field.getName();
        })
        .create());
  }
}
