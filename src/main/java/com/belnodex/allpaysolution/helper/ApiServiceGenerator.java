/*
 * Builds a new Retrofit client on each call. The base URL is read from the api.base.url system
 * property, falling back to localhost, and JSON bodies are decoded through Gson.
 */
package com.belnodex.allpaysolution.helper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
