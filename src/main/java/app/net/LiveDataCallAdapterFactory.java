/*
 * Lets Retrofit service methods return LiveData by handing back an adapter built for the LiveData
 * type argument.
 */
package app.net;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public final CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {

        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit to try the next registered factory for any other
            // return type.
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType)returnType);
        return new LiveDataCallAdapter<>(observableType);

    }

}
