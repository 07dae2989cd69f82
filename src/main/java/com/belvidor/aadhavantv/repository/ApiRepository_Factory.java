/*
 * Supplies ApiRepository objects through Dagger's Factory interface: get fetches an ApiInterface
 * from the stored provider and hands it to newInstance, which runs the constructor.
 */
package com.belvidor.aadhavantv.repository;

import com.belvidor.aadhavantv.network.ApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public ApiRepository_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public ApiRepository get() {
    // Each call asks the provider again and builds a new repository, since this class holds no
    // instance of its own.
    return newInstance(apiInterfaceProvider.get());
  }

  public static ApiRepository_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
    return new ApiRepository_Factory(apiInterfaceProvider);
  }

  public static ApiRepository newInstance(ApiInterface apiInterface) {
    return new ApiRepository(apiInterface);
  }
}
