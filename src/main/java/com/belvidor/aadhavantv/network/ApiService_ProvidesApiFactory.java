package com.belvidor.aadhavantv.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiService_ProvidesApiFactory implements Factory<ApiInterface> {
  @Override
  public ApiInterface get() {
    return providesApi();
  }

  public static ApiService_ProvidesApiFactory create() {
    // One stateless instance, created when InstanceHolder first loads, serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static ApiInterface providesApi() {
    // A null from ApiService throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(ApiService.INSTANCE.providesApi());
  }

  private static final class InstanceHolder {
    private static final ApiService_ProvidesApiFactory INSTANCE = new ApiService_ProvidesApiFactory();
  }
}
