/*
 * Retrofit converter that parses each response body twice with Gson. It first reads the body as an
 * HttpResult wrapper with a raw JsonElement payload so it can inspect data, then parses it as the
 * requested type.
 */
package com.common.sdk.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {

    private final Gson gson;
    private final Type type;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return readBody(value);
    }

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public T readBody(ResponseBody value) throws IOException {
        // string() consumes the whole body; the same text is reused for both parses because the
        // body cannot be read a second time.
        String response = value.string();
        Type wrptype = new TypeToken<HttpResult<JsonElement>>() {
        }.getType();
        HttpResult<JsonElement> wrapper = gson.fromJson(response, wrptype);
        JsonElement data = wrapper.getData();
        // Only a primitive payload is checked: the string "9999" or the number written 9999 both
        // give "9999" from getAsString and abort the conversion; objects, arrays and JSON null
        // pass through.
        boolean tip = data != null && data.isJsonPrimitive()
                && TextUtils.equals("9999", data.getAsString());
        if (tip) {
            //data为9999时中断解析
            throw new RuntimeException("9999");
        }
        return gson.fromJson(response, type);
    }
}
