package app.net;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jc.c_2;

public final class LiveDataCallAdapterFactory extends c_2.a_2 {

    @Override
    public final c_2<?, ?> a(Type returnType, Annotation[] annotations) {

        // Returning null leaves other return types to other adapter factories.
        if (retrofit2.b_2.e(returnType) != LiveData.class) {
            return null;
        }
        // The first type argument becomes the response type, so LiveData<User> gives User. A raw
        // LiveData return type fails the cast.
        Type observableType = retrofit2.b_2.d(0, (ParameterizedType)returnType);
        return new LiveDataCallAdapter<>(observableType);

    }

}
