package com.belvidor.aadhavantv.network;

import com.belvidor.aadhavantv.repository.ApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiService_ProvideApiRepositoryFactory implements Factory<ApiRepository> {
  private final Provider<ApiInterface> apiProvider;

  public ApiService_ProvideApiRepositoryFactory(Provider<ApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiRepository get() {
    // The ApiInterface is fetched on each call, not when the factory is built.
    return provideApiRepository(apiProvider.get());
  }

  public static ApiService_ProvideApiRepositoryFactory create(Provider<ApiInterface> apiProvider) {
    return new ApiService_ProvideApiRepositoryFactory(apiProvider);
  }

  public static ApiRepository provideApiRepository(ApiInterface api) {
    // Throws if ApiService returns null, so get() never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(ApiService.INSTANCE.provideApiRepository(api));
  }
}
