package com.belvidor.aadhavantv.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ApiViewModel_HiltModules {
  private ApiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule adds to the set; both are this view model's
     * fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.belvidor.aadhavantv.viewmodel.ApiViewModel")
    public abstract ViewModel binds(ApiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds.
      return "com.belvidor.aadhavantv.viewmodel.ApiViewModel";
    }
  }
}
