package com.belvidor.aadhavantv.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One stateless instance, created when InstanceHolder first loads, serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key string is null rather than returning null.
    return Preconditions.checkNotNullFromProvides(ApiViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ApiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
