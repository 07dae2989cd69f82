/*
 * Supplies ApiViewModel objects through Dagger's Factory interface: get fetches an ApiRepository
 * from the stored provider and hands it to newInstance, which runs the constructor.
 */
package com.belvidor.aadhavantv.viewmodel;

import com.belvidor.aadhavantv.repository.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiViewModel_Factory implements Factory<ApiViewModel> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  public ApiViewModel_Factory(Provider<ApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public ApiViewModel get() {
    // Each call asks the provider again and builds a new view model, since this class holds no
    // instance of its own.
    return newInstance(apiRepositoryProvider.get());
  }

  public static ApiViewModel_Factory create(Provider<ApiRepository> apiRepositoryProvider) {
    return new ApiViewModel_Factory(apiRepositoryProvider);
  }

  public static ApiViewModel newInstance(ApiRepository apiRepository) {
    return new ApiViewModel(apiRepository);
  }
}
