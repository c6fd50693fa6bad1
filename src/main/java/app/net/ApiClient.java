/*
 * Builds one shared Retrofit instance on first use and creates service proxies from it. The
 * instance sits on a shared OkHttp client with a signing interceptor, Gson conversion and LiveData
 * call adapters. Later calls reuse the cached static fields, so setting retrofit or httpClient
 * before the first call replaces what would be built. Before a proxy is created, the requested
 * type and all its superinterfaces are checked for generic type parameters.
 */
package app.net;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static Retrofit retrofit = null;

    public static OkHttpClient httpClient = null;

    public static <T> T create(final Class<T> service) {

        // Only the first call builds; after that every service shares this instance and its
        // client.
        if (retrofit == null) {

            String baseUrl = ServerAddress.resolve("https://app.example/service/");
            Retrofit.Builder platform = new Retrofit.Builder();

            ArrayList<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
            ArrayList<Converter.Factory> converterFactories = new ArrayList<>();

            HttpUrl.Builder builder = HttpUrl.get(baseUrl).newBuilder();
            HttpUrl baseUrlParsed = builder.build();
            List<String> paths = baseUrlParsed.pathSegments();

            // OkHttp reports a trailing slash as a final empty path segment, so a base URL not
            // ending in "/" is rejected; for example, ".../service" would give "service" as the
            // last segment.
            if (!"".equals(paths.get((paths.size() - 1)))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlParsed);
            }

            // A client set earlier is kept as is, without the timeouts or interceptor added below.
            if (httpClient == null) {

                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
                // Every request through this client passes through SignInterceptor, which adds the
                // headers and the signature.
                clientBuilder.interceptors().add(new SignInterceptor());
                httpClient = clientBuilder.build();

            }

            OkHttpClient callFactory = httpClient;
            Objects.requireNonNull(callFactory, "client == null");

            final Gson gson = new Gson();
            converterFactories.add(GsonConverterFactory.create(gson));
            callAdapterFactories.add(new LiveDataCallAdapterFactory());

            // build() adds the platform's own call adapter and converter factories after these
            // (built-in converters first, the Gson converter after them) and the callback
            // executor.
            platform.baseUrl(baseUrlParsed).client(callFactory);
            for (CallAdapter.Factory factory : callAdapterFactories) {
                platform.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : converterFactories) {
                platform.addConverterFactory(factory);
            }
            retrofit = platform.build();

        }

        final Retrofit retrofitCallBack = retrofit;

        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk: each interface taken from the front adds its superinterfaces to the
        // back, until none remain.
        final ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);

        while (!check.isEmpty()) {

            final Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message =
                        new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                // When the generic type is an inherited interface, the message names the requested
                // service too.
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }

            Collections.addAll(check, candidate.getInterfaces());
        }

        // Retrofit's proxy implements only the given interface and sends every call through the
        // shared client.
        return retrofitCallBack.create(service);
    }

}
