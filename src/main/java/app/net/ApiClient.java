package app.net;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import jc.f_2;
import jc.j_2;
import jc.p_2;
import jc.t_2;
import jc.x_2;
import jc.y;

import rb.q_2;
import rb.u_2;

public final class ApiClient {

    public static y retrofit = null;

    public static u_2 httpClient = null;

    public static <T> T create(final Class<T> service) {

        // The client is built on the first call and reused for every later service.
        if (retrofit == null) {

            String baseUrl = "https://app.example/service/";
            t_2 platform = t_2.c;

            ArrayList<jc.c_2.a_2> callAdapterFactories = new ArrayList<>();
            ArrayList converterFactories = new ArrayList<>();

            q_2.a_2 builder = new q_2.a_2();
            builder.b(null, baseUrl);
            q_2 baseUrlParsed = builder.a();
            List<String> paths = baseUrlParsed.f;

            // The last path segment must be empty, meaning the URL ends in "/". Without it,
            // relative endpoint paths would replace "service" instead of resolving under it.
            if (!"".equals(paths.get((paths.size() - 1)))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrlParsed);
            }

            // A preset httpClient is kept as is. Only a missing one gets built, with 10-second
            // timeouts and SignInterceptor so every request is signed.
            if (httpClient == null) {

                u_2.b_2 clientBuilder = new u_2.b_2();
                clientBuilder.t = sb.d_2.c(10L, TimeUnit.SECONDS);
                clientBuilder.u = sb.d_2.c(10L, TimeUnit.SECONDS);
                clientBuilder.d.add(new SignInterceptor());
                httpClient = new u_2(clientBuilder);

            }

            u_2 callFactory = httpClient;
            Objects.requireNonNull(callFactory, "client == null");

            final Gson gson = new Gson();
            converterFactories.add(new kc.a_2(gson));
            callAdapterFactories.add(new LiveDataCallAdapterFactory());

            Executor callbackExecutor = platform.a();

            List<jc.c_2.a_2> callAdapterFactoriesCopy = new ArrayList<>(callAdapterFactories);
            final j_2 scheduledExecutor = new j_2(callbackExecutor);
            // When platform.a is set, s is 1: f_2.a goes before scheduledExecutor and p_2.a is
            // added last among converters.
            int s = platform.a ? 1 : 0;
            callAdapterFactoriesCopy.addAll(s != 0
                    ? Arrays.asList(new jc.c_2.a_2[] {f_2.a, scheduledExecutor})
                    : Collections.singletonList(scheduledExecutor));

            // The capacity 1 + size + s equals the exact number of elements added below.
            List converterFactoriesCopy2 = new ArrayList<>(1 + converterFactories.size() + s);
            // jc.a_2 always comes first, ahead of the Gson converter, and the list keeps this
            // order.
            converterFactoriesCopy2.add(new jc.a_2());
            converterFactoriesCopy2.addAll(converterFactories);
            converterFactoriesCopy2.addAll(s != 0
                    ? Collections.singletonList(p_2.a)
                    : Collections.emptyList());

            retrofit = new y(callFactory, baseUrlParsed, Collections.unmodifiableList(converterFactoriesCopy2),
                    Collections.unmodifiableList(callAdapterFactoriesCopy), callbackExecutor);

        }

        final y retrofitCallBack = retrofit;

        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The service and all its superinterfaces are checked breadth-first, and any type
        // parameter anywhere is rejected.
        final ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(service);

        while (!check.isEmpty()) {

            final Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message =
                        new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != service) {
                    message.append(" which is an interface of ").append(service.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }

            Collections.addAll(check, candidate.getInterfaces());
        }

        // When g is set, b runs up front on every declared method. Static methods are skipped, and
        // default methods only when platform.a is set.
        if (retrofitCallBack.g) {

            t_2 platform = t_2.c;

            for (Method method : service.getDeclaredMethods()) {

                boolean defaultFlag = false;
                if(platform.a){
                    defaultFlag = method.isDefault();
                }
                if (defaultFlag || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                retrofitCallBack.b(method);

            }

        }

        // The proxy implements only the given interface and sends every call to x_2 with the
        // shared client.
        return (T)
                Proxy.newProxyInstance(
                        service.getClassLoader(),
                        new Class<?>[] {service},
                        new x_2(retrofitCallBack, service));
    }

}
