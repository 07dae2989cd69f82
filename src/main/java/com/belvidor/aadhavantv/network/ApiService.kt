package com.belvidor.aadhavantv.network

import com.belvidor.aadhavantv.repository.ApiRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * Provides one Retrofit ApiInterface and one ApiRepository for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiService {
    // The channel API on this machine (loopback), where the API server stand-in listens.
    const val BASE_URL = "http://localhost:8089/"

    @Provides
    @Singleton
    fun providesApi(): ApiInterface = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)

    @Provides
    @Singleton
    fun provideApiRepository(api: ApiInterface): ApiRepository = ApiRepository(api)
}
