/*
 * Retrofit converter factory that passes every requested response type to
 * GsonResponseBodyConverter with one shared Gson. create() with no argument builds a default Gson,
 * and a null Gson is rejected at construction.
 */
package com.common.sdk.helper;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConvertFactory extends Converter.Factory {

    public static ResponseConvertFactory create() {
        return create(new Gson());
    }

    public static ResponseConvertFactory create(Gson gson) {
        return new ResponseConvertFactory(gson);
    }

    private final Gson gson;

    private ResponseConvertFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                        Retrofit retrofit) {
        // Never returns null, so this factory accepts every type and annotation set it is asked
        // about.
        return new GsonResponseBodyConverter<>(gson, type);
    }


}
